// Stand-in for the material-intro guide library, which no registry here serves: a dimmed guide over the
// activity with a line of text under the target view, shown once per id; a click closes it and tells the
// listener.
package co.mobiwise.materialintro.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.mobiwise.materialintro.animation.MaterialIntroListener;

/**
 * Unlike the material-intro library, which highlights the target with a focus shape, this stub
 * only dims the whole window with a translucent layer and places the text below the target. It
 * also has a plain constructor and setters in place of the library's builder.
 */
public class MaterialIntroView extends FrameLayout {
    private static final String PREFERENCES = "material_intro_preferences";

    private final TextView infoView;
    private String usageId;
    private MaterialIntroListener listener;

    public MaterialIntroView(Context context) {
        super(context);
        setBackgroundColor(0xB0000000);
        infoView = new TextView(context);
        infoView.setTextColor(Color.WHITE);
        infoView.setTextSize(18);
        infoView.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        infoView.setPadding(padding, padding, padding, padding);
        addView(infoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private static boolean isDisplayed(Context context, String usageId) {
        return prefs(context).getBoolean(usageId, false);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void setInfoText(CharSequence text) {
        infoView.setText(text);
    }

    public void setUsageId(String usageId) {
        this.usageId = usageId;
    }

    public void setListener(MaterialIntroListener listener) {
        this.listener = listener;
    }

    /** Adds the guide over the activity after delayMillis, the text just under the target. */
    public void show(final Activity activity, final View target, long delayMillis) {
        if (isDisplayed(activity, usageId)) {
            return;
        }
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                target.getLocationInWindow(location);
                infoView.setTranslationY(location[1] + target.getHeight());
                ((ViewGroup) activity.getWindow().getDecorView()).addView(MaterialIntroView.this,
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }, delayMillis);
    }

    private void dismiss() {
        prefs(getContext()).edit().putBoolean(usageId, true).apply();
        ((ViewGroup) getParent()).removeView(this);
        if (listener != null) {
            listener.onUserClicked(usageId);
        }
    }
}
