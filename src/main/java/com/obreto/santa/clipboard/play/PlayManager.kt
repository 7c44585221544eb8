/*
 * Sets up Google Play in-app billing once per process and offers a purchase and an inventory query
 * for a single product. The lazily built singleton creates its IabHelper in the constructor and
 * starts setup asynchronously. The setup callback stores in SettingManager whether billing is
 * supported, so callers should read that flag rather than assume that billing works.
 */
package com.obreto.santa.clipboard.play

import android.app.Activity
import com.obreto.santa.clipboard.MyApplication
import com.obreto.santa.clipboard.data.local.SettingManager
import com.obreto.santa.clipboard.play.util.IabHelper
import com.obreto.santa.clipboard.play.util.IabResult
import com.orhanobut.logger.Logger

/**
 * Description: google play
 */
class PlayManager {
    private val PLAY_KEY = "YOUR_GOOGLE_PLAY_LICENSE_KEY"
    val SKU = "clipboard_vip"
    private lateinit var mHelper: IabHelper

    companion object {
        /**
         * Synchronized lazy init means concurrent first accesses build only one PlayManager, so
         * setup runs once.
         */
        val instance: PlayManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { PlayManager() }
    }

    init {
        mHelper = IabHelper(MyApplication.context, PLAY_KEY)
        mHelper.enableDebugLogging(true)
        Logger.d("Starting setup.")
        // startSetup returns at once and the callback runs later, so the support flag is not yet
        // set when the constructor returns.
        mHelper.startSetup { result: IabResult ->
            Logger.d("Setup finished.")
            if (result.isSuccess) {
                // 有效的支付版本
                if (mHelper == null) {
                    Logger.d("Setup fail.")
                    SettingManager.instance.setIsSupportGoogle(false)
                    return@startSetup
                }
                SettingManager.instance.setIsSupportGoogle(true)
                Logger.d("Setup success.")
            } else {
                // 无效的支付版本
                SettingManager.instance.setIsSupportGoogle(false)
                Logger.d("Setup fail.")
            }
        }
    }

    @Throws(IabHelper.IabAsyncInProgressException::class)
    fun pay(activity: Activity, listener: IabHelper.OnIabPurchaseFinishedListener) {
        // Clears the helper's in-progress flag first, so an earlier flow still marked as running
        // does not make the launch throw IabAsyncInProgressException.
        mHelper.flagEndAsync()
        mHelper.launchPurchaseFlow(activity, SKU, 0, listener)
    }

    @Throws(IabHelper.IabAsyncInProgressException::class)
    fun search(listener: IabHelper.QueryInventoryFinishedListener) {
        mHelper.flagEndAsync()
        mHelper.queryInventoryAsync(listener)
    }

    fun getHelper(): IabHelper {
        return mHelper
    }
}
