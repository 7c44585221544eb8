/*
 * Runs the screen that buys or restores a single VIP purchase through PlayManager and its
 * IabHelper. onCreate shows an optional message passed in the MSG extra and switches to the paid
 * state when SettingManager already records VIP. onVip starts the purchase flow and onRebuy
 * queries owned items for PlayManager's SKU; on success both store the VIP flag and call
 * toPayedState. onActivityResult passes results to the billing helper first, which returns the
 * outcome of the purchase flow to onVip's listener.
 */
package com.obreto.santa.clipboard.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.data.local.SettingManager
import com.obreto.santa.clipboard.play.PlayManager
import com.obreto.santa.clipboard.play.util.IabHelper
import com.obreto.santa.clipboard.play.util.IabResult
import com.obreto.santa.clipboard.play.util.Inventory
import com.obreto.santa.clipboard.play.util.Purchase

public class VIPActivity : BaseToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip)

        // When the extra is absent, vip_tip keeps the visibility set in the layout.
        val msg = intent.getStringExtra(MSG)
        if (msg != null) {
            (findViewById(R.id.vip_tip) as TextView).setVisibility(View.VISIBLE);
            (findViewById(R.id.vip_tip) as TextView).setText(msg)
        }
        // This runs after setContentView so toPayedState can find its views, and a user already
        // marked VIP never sees the pay layout.
        if (SettingManager.instance.isVip()) {
            toPayedState()
        }
    }

    @Throws(IabHelper.IabAsyncInProgressException::class)
    fun onVip(view: View) {
        // Without Google services support only a toast is shown and no billing call is made.
        if (!SettingManager.instance.isSupportGoogle()) {
            Toast.makeText(this, getString(R.string.not_support_google_services), Toast.LENGTH_SHORT).show()
        } else {
            PlayManager.instance.pay(this, object : IabHelper.OnIabPurchaseFinishedListener {
                override fun onIabPurchaseFinished(result: IabResult?, info: Purchase?) {
                    // A null result ends the callback without any toast or state change.
                    if (result != null) {
                        // response 7 counts as an earlier purchase
                        if (result.isSuccess || result.response == 7) {
                            SettingManager.instance.setIsVip(true)
                            toPayedState()
                            // Both accepted outcomes reach the paid state and differ only in the
                            // toast shown.
                            if (result.isSuccess) {
                                Toast.makeText(this@VIPActivity, getString(R.string.vip_succ), Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(this@VIPActivity, getString(R.string.vip_repay_succ), Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(this@VIPActivity, getString(R.string.vip_fail), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            })
        }
    }

    /**
     * Hides the pay controls and replaces the state text; nothing in this class shows them again.
     */
    private fun toPayedState() {
        (findViewById(R.id.vip_pay_layout) as LinearLayout).setVisibility(View.GONE)
        (findViewById(R.id.vip_state) as TextView).setText(getString(R.string.draw_vip_already))
    }

    @Throws(IabHelper.IabAsyncInProgressException::class)
    fun onRebuy(view: View) {
        if (!SettingManager.instance.isSupportGoogle()) {
            Toast.makeText(this, getString(R.string.not_support_google_services), Toast.LENGTH_SHORT).show()
        } else {
            // Restores rather than buys: VIP is set only when the returned inventory holds
            // PlayManager.instance.SKU.
            PlayManager.instance.search(object : IabHelper.QueryInventoryFinishedListener {
                override fun onQueryInventoryFinished(result: IabResult?, inv: Inventory?) {
                    if (result != null) {
                        if (result.isSuccess) {
                            // A successful query with a null inventory shows no toast.
                            if (inv != null) {
                                if (inv.hasPurchase(PlayManager.instance.SKU)) {
                                    SettingManager.instance.setIsVip(true)
                                    toPayedState()
                                    Toast.makeText(this@VIPActivity, getString(R.string.vip_repay_succ), Toast.LENGTH_SHORT).show()
                                } else {
                                    Toast.makeText(this@VIPActivity, getString(R.string.vip_repay_fail), Toast.LENGTH_SHORT).show()
                                }
                            }
                        } else {
                            Toast.makeText(this@VIPActivity, getString(R.string.vip_repay_fail), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The helper returns true when the result belongs to its purchase flow, and only other
        // results go on to super.
        if (!PlayManager.instance.getHelper().handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun getToolBarTitle(): String {
        // An empty title leaves the toolbar without text on this screen.
        return ""
    }

    companion object {
        /**
         * Key for the optional string extra that onCreate shows in vip_tip.
         */
        public val MSG: String = "msg"
    }
}
