/*
 * Chooses the overlay window type: TYPE_APPLICATION_OVERLAY from API 26 (Android O) onward,
 * TYPE_SYSTEM_ALERT on older releases.
 */
package com.obreto.santa.clipboard.helper.util

import android.os.Build
import android.view.WindowManager

class WindowTypeUtil {

    fun getType(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // TYPE_APPLICATION_OVERLAY, 8.0与以上
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        // 2003
    }
}
