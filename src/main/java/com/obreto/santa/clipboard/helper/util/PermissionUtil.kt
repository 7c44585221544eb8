/*
 * Answers whether the app may draw over other apps and whether it may show notifications.
 */
package com.obreto.santa.clipboard.helper.util

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.support.v4.app.NotificationManagerCompat

object PermissionUtil {

    /**
     * Before Android M the manifest's SYSTEM_ALERT_WINDOW is enough.
     */
    fun hasFloatingPermission(context: Context): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
    }

    fun hasNotifyPermission(context: Context): Boolean {
        // Reflects the user's notification switch for this app rather than any runtime permission.
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}
