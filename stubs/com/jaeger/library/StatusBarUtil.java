// Stand-in for com.jaeger.statusbarutil, which no registry here serves: sets the window's status-bar colour.
package com.jaeger.library;

import android.app.Activity;
import android.os.Build;

public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
