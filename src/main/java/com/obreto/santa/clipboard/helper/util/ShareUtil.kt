package com.obreto.santa.clipboard.helper.util

import android.content.Context
import android.content.Intent

import com.obreto.santa.clipboard.R

import java.util.Locale

class ShareUtil {
    companion object {
        /**
         * Opens a plain-text share aimed at the app identified by `type`. If that app is not
         * installed, a toast names it instead.
         */
        fun toShare(context:Context,type: String, name: String, text: String) {
            if (AppUtil.isApplicationAvailable(context, type)) {
                toShareIntent(context, type, text)
            } else {
                showToast(context, name + context.getString(R.string.action_app_not_installed))
            }
        }

        fun toShareIntent(context:Context,type: String, text: String) {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, text)
            sharingIntent.putExtra(Intent.EXTRA_TEXT, text)

            val resinfo = context.packageManager.queryIntentActivities(sharingIntent, 0)
            println("resinfo: $resinfo")

            if (!resinfo.isEmpty()) {
                // Target the first share activity whose package contains "fds" or whose name contains the type
                for (info in resinfo) {
                    // `type` is compared with a lowercased activity name, so only a lowercase
                    // `type` can match here.
                    if (info.activityInfo.packageName.lowercase(Locale.getDefault()).contains("fds")
                        || info.activityInfo.name.lowercase(Locale.getDefault()).contains(type)
                    ) {
                        sharingIntent.setPackage(info.activityInfo.packageName)
                        break
                    }
                }
            }
            // With no matching activity, the intent starts without a target package, so the
            // system asks which app takes the text.
            context.startActivity(sharingIntent)
        }
    }
}
