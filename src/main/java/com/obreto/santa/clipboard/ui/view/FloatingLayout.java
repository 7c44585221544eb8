/*
 * Hosts a draggable floating button that opens and closes a separate content window. Touches on
 * this layout become screen coordinates that go to an OnLayoutListener, which does the actual
 * moving, and a short tap shows or hides the window. On release the button bounces to the nearer
 * left or right edge. Within this class only changeContent flips isContentVisible, and the tap,
 * the window's own action, the home-key broadcast and a HideContent event all go through it. The
 * constructor registers with EventBus, so release() must be called when the owner goes away, and
 * registerReceiver must be paired with unregisterReceiver.
 */
package com.obreto.santa.clipboard.ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

import com.obreto.santa.clipboard.helper.busdata.HideContent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FloatingLayout extends ViewGroup {

    private Context mContext;

    private FloatingButton mFloatingButton;

    private ValueAnimator mContentAnimator;

    /**
     * True while the content window is shown. changeContent is the only method here that flips it,
     * and it keeps the button state in step at the same time.
     */
    public boolean isContentVisible = false;


    private Rect mScreenFrame = new Rect();

    /**
     * Touch point inside this view, captured at ACTION_DOWN. It is passed unchanged with every
     * position update, which gives the finger's offset within the view.
     */
    private float mTouchX, mTouchY;
    /**
     * Latest finger position in screen coordinates, less the visible-frame top and the margin;
     * release(Rect) overwrites x while its snap animation runs.
     */
    private float x, y;
    /**
     * Position and time at ACTION_DOWN; ACTION_UP compares against them to tell a tap from a drag.
     */
    private float mStartX, mStartY;
    /**
     * Top margin of this layout's own params, copied in onLayout; it stays 0 until the first
     * layout pass.
     */
    private int margin = 0;
    private long startTime;

    private OnLayoutListener mOnLayoutListener;
    private InnerRecevier innerReceiver;
    private FloatingContentWindow mFloatingContentWindow;

    private FloatingContent mFloatingContent;

    private View.OnClickListener mClickListener;


    public interface OnLayoutListener {
        void onLayoutChange(float x, float y, float mTouchX, float mTouchY);
    }

    public FloatingLayout(Context context) {
        this(context, null);
    }

    public FloatingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FloatingLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Screen frame read once here; its width sets how far the content animator travels.
        getWindowVisibleDisplayFrame(mScreenFrame);
        mFloatingButton = new FloatingButton(context);
        mFloatingButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mFloatingButton);

        mFloatingContentWindow = new FloatingContentWindow(context);


        // The window's action only ever closes it, and it goes through changeContent so that the
        // flag and the button state change with it.
        mFloatingContentWindow.mFloatingContent.setOnActionListener(new FloatingContent.OnActionListener() {
            @Override
            public void onAction() {
                if (isContentVisible) {
                    changeContent();
                }
            }
        });

        mContentAnimator = ObjectAnimator.ofFloat(mFloatingContent, "TranslationX",
                0, -mScreenFrame.width());
        mContentAnimator.setDuration(500);
        // From here on this object receives HideContent events until release() unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * Listens for the close-system-dialogs broadcast so that pressing home hides the content. Each
     * call registers the same receiver instance again.
     */
    public void registerReceiver() {
        if (innerReceiver == null) {
            innerReceiver = new InnerRecevier();
        }

        IntentFilter localIntentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

        mContext.registerReceiver(innerReceiver, localIntentFilter);
    }

    public void unregisterReceiver() {
        if (innerReceiver != null) {
            mContext.unregisterReceiver(innerReceiver);
        }
    }

    /**
     * Stops this layout, its button and its content hearing events, once their owner is destroyed.
     */
    public void release() {
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(mFloatingButton);
        EventBus.getDefault().unregister(mFloatingContentWindow.mFloatingContent);
    }

    public FloatingButton getFloatingButton() {
        return this.mFloatingButton;
    }

    /**
     * Reads the reason extra of ACTION_CLOSE_SYSTEM_DIALOGS: "homekey" hides shown content; a
     * missing reason or any other reason leads to no action.
     */
    class InnerRecevier extends BroadcastReceiver {
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (reason != null) {
                    if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                        if (isContentVisible) {
                            changeContent();
                        }
                    } else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {

                    }
                }
            }
        }
    }


    /**
     * Converts each raw touch to coordinates below the status area. For example, rawX 300 and rawY
     * 500 with a frame top of 60 and a margin of 10 give x 290 and y 430. Returning true for every
     * event keeps this view receiving the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect rect = new Rect();
        getWindowVisibleDisplayFrame(rect);

        int statusHeight = rect.top + margin ;
        x = event.getRawX() - margin;
        y = event.getRawY() - statusHeight;

        Log.i("tag", "currX" + x + "====currY" + y);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // getX and getY are relative to this view, unlike the raw values used for x and y.
                mTouchX = event.getX();
                mTouchY = event.getY();
                mStartX = x;
                mStartY = y;
                startTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                Log.i("tag_move", "mTouchX" + mTouchX + "====mTouchY" + mTouchY);
                Log.i("tag_move", "x" + x + "====y" + y);
                updateViewPosition(x, y, mTouchX, mTouchY);
                break;
            case MotionEvent.ACTION_UP:
                // The snap runs first and the tap test follows, so a tap both snaps the button and
                // toggles the content.
                release(rect);
                // A short touch with little movement counts as a click
                if (Math.abs(x - mStartX) < 5.0f && Math.abs(y - mStartY) < 5.0f && ( System.currentTimeMillis() - startTime ) < 500) {
                    changeContent();
                }
                break;

        }
        return true;
    }

    /**
     * Flips visibility and keeps the button state and the content window in step.
     */
    private void changeContent() {
        isContentVisible = !isContentVisible;
        mFloatingButton.changeState(isContentVisible);
        if (isContentVisible) {
            mFloatingContentWindow.show();
        } else {
            mFloatingContentWindow.hide();
        }
    }


    // Snaps the button to the nearer horizontal screen edge
    private void release(Rect rect) {
        // With a frame width of 1080, an x of 700 is past 540 and snaps to 1080, while an x of 300
        // snaps to 0; exactly 540 also goes to 0.
        int targetX = x > rect.width() / 2 ? rect.width() : 0;
        ValueAnimator animator = ValueAnimator.ofFloat(x, targetX);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the animated value in the field x and reports it with the held
                // y, so only the horizontal position moves.
                x = (float) animation.getAnimatedValue();
                updateViewPosition(x, y, mTouchX, mTouchY);
            }
        });
        animator.setDuration(500);
        animator.setInterpolator(new BounceInterpolator());
        animator.start();
    }

    /**
     * This view does not move itself, so with no listener set, drags and snaps have no visible
     * effect.
     */
    private void updateViewPosition(float x, float y, float mTouchX, float mTouchY) {
        if (mOnLayoutListener != null) {
            mOnLayoutListener.onLayoutChange(x, y, mTouchX, mTouchY);
        }
    }

    public void setOnLayoutListener(OnLayoutListener listener) {
        this.mOnLayoutListener = listener;
    }


    /**
     * Sizes to the larger of the button and the content, each with its margins, unless a dimension
     * is EXACTLY, in which case the given size is used. For example, a 120 px button with 8 px
     * side margins gives a width of 136 under AT_MOST.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int maxHeight = 0;
        int maxWidth = 0;
        if (mFloatingButton != null) {
            measureChildWithMargins(mFloatingButton, widthMeasureSpec,
                    0, heightMeasureSpec, 0);
            // This cast relies on checkLayoutParams requiring this class's LayoutParams for
            // children.
            MarginLayoutParams lp = (MarginLayoutParams) mFloatingButton.getLayoutParams();

            maxWidth = Math.max(0, lp.leftMargin + lp.rightMargin
                    + mFloatingButton.getMeasuredWidth());
            maxHeight = Math.max(0, lp.topMargin + lp.bottomMargin
                    + mFloatingButton.getMeasuredHeight());
        }


        if (mFloatingContent != null) {
            measureChildWithMargins(mFloatingContent, widthMeasureSpec,
                    0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mFloatingContent.getLayoutParams();

            maxWidth = Math.max(maxWidth, lp.leftMargin + lp.rightMargin
                    + mFloatingContent.getMeasuredWidth());
            maxHeight = Math.max(maxHeight, lp.topMargin + lp.bottomMargin
                    + mFloatingContent.getMeasuredHeight());
        }


        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? widthSize : maxWidth,
                (heightMode == MeasureSpec.EXACTLY) ? heightSize : maxHeight);
    }


    /**
     * Places each child at its margins from the top-left padding, so the children overlap rather
     * than stack.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int parentLeft = getPaddingLeft();

        int parentTop = getPaddingTop();

        // This layout's own params must be MarginLayoutParams or the cast throws. The top margin
        // read here is subtracted from the touch coordinates in onTouchEvent.
        MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
        margin = lp.topMargin;


        if (mFloatingButton != null) {
            MarginLayoutParams buttonParams = (MarginLayoutParams) mFloatingButton.getLayoutParams();
            int l1 = parentLeft + buttonParams.leftMargin;
            int t1 = parentTop + buttonParams.topMargin;
            int r1 = l1 + mFloatingButton.getMeasuredWidth();
            int b1 = t1 + mFloatingButton.getMeasuredHeight();
            mFloatingButton.layout(l1, t1, r1, b1);
        }

        if (mFloatingContent != null) {
            MarginLayoutParams contentParams = (MarginLayoutParams) mFloatingContent.getLayoutParams();
            int l2 = parentLeft + contentParams.leftMargin;
            int t2 = parentTop + contentParams.topMargin;
            int r2 = l2 + mFloatingContent.getMeasuredWidth();
            int b2 = t2 + mFloatingContent.getMeasuredHeight();
            mFloatingContent.layout(l2, t2, r2, b2);
        }

    }


    /**
     * Only this class's LayoutParams pass the check, so addView converts any others through
     * generateLayoutParams, and the margin casts in onMeasure and onLayout hold.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Adds no fields; it gives children margin-aware params of a type that checkLayoutParams
     * accepts.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * EventBus delivers this on the main thread, where changeContent can update views; if the
     * content is already hidden, nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideContent p) {
        if (isContentVisible) {
            changeContent();
        }
    }


}
