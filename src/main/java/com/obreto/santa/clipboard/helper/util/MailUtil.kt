package com.obreto.santa.clipboard.helper.util

import android.content.Context
import android.os.Build

object MailUtil {

    /**
     * The feedback mail's body: room to write, then the app's version, the device and Android.
     */
    fun getFeedbackContent(context: Context): String {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return "\n\n\n----\n" +
                "App: ${packageInfo.versionName}(${packageInfo.versionCode})\n" +
                "Device: ${Build.MANUFACTURER} ${Build.MODEL}\n" +
                "Android: ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
    }
}
