/*
 * Offers two ways to check whether a package is installed. One scans the full installed-package
 * list for an exact name match; the other asks PackageManager for that single package and treats
 * NameNotFoundException as not installed.
 */
package com.obreto.santa.clipboard.helper.util

import android.content.Context
import android.content.pm.PackageManager

class AppUtil {

    companion object {
        fun isApplicationAvailable(context: Context, appPackageName: String): Boolean {
            val packageManager = context.packageManager
            // Flag 0 asks for basic package info only, and the whole list is then walked one entry
            // at a time.
            val packageInfos = packageManager.getInstalledPackages(0)
            // A null list yields false.
            if (packageInfos != null) {
                val count = packageInfos.size
                for (i in 0 until count) {
                    val packName = packageInfos[i].packageName
                    if (appPackageName == packName) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * 判断APP是否安装
         */
        fun isAppInstalled(context: Context, packageName: String): Boolean {
            val packageManager = context.packageManager

            try {
                // The returned info is ignored; only whether the lookup throws matters.
                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                return false
            }

            return true
        }
    }
}
