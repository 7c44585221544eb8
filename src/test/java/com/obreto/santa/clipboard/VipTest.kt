/*
 * Checks VIPActivity's buy and restore buttons against PlayManager's billing helper and the VIP
 * flag in SettingManager. Without a recorded purchase, buying and restoring each fail with their
 * own toast. With billing turned off, both buttons say it is unsupported. Once the SKU is recorded
 * as bought, either button makes the user VIP, and the VIP screen and the drawer then show the
 * paid state. The FreshApp rule drops the PlayManager and SettingManager singletons after each
 * test.
 */
package com.obreto.santa.clipboard

import android.content.Intent
import android.support.design.widget.NavigationView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obreto.santa.clipboard.data.local.SettingManager
import com.obreto.santa.clipboard.play.PlayManager
import com.obreto.santa.clipboard.ui.activity.VIPActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VipTest {
    @get:Rule
    val freshApp = FreshApp()

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun buyingShowsWhyItOpenedAndAnswersUnpaid() {
        // The MSG extra becomes the visible tip; without it, as in the next test, the tip stays
        // hidden.
        val activity = Robolectric.buildActivity(VIPActivity::class.java,
                Intent(app, VIPActivity::class.java).putExtra(VIPActivity.MSG, "Go VIP")).setup().get()
        val tip = activity.findViewById<TextView>(R.id.vip_tip)!!
        assertEquals(View.VISIBLE, tip.visibility)
        assertEquals("Go VIP", tip.text.toString())

        // Buying with no recorded purchase shows vip_fail, leaves VIP off and keeps the pay
        // buttons visible.
        button(activity, 0).performClick()
        assertEquals(app.getString(R.string.vip_fail), ShadowToast.getTextOfLatestToast())
        assertFalse(SettingManager.instance.isVip())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.vip_pay_layout)!!.visibility)
    }

    @Test
    fun restoringFindsNoEarlierPurchase() {
        val activity = launch(VIPActivity::class.java)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.vip_tip)!!.visibility)

        button(activity, 1).performClick()
        assertEquals(app.getString(R.string.vip_repay_fail), ShadowToast.getTextOfLatestToast())
        assertFalse(SettingManager.instance.isVip())
    }

    @Test
    fun withoutBillingBothButtonsSayItIsUnavailable() {
        // Turned off before launch, so the activity starts without billing support.
        SettingManager.instance.setIsSupportGoogle(false)
        val activity = launch(VIPActivity::class.java)

        for (index in 0..1) {
            // Resets the toast record so the second button's toast is not confused with the first
            // one's.
            ShadowToast.reset()
            button(activity, index).performClick()
            assertEquals(app.getString(R.string.not_support_google_services), ShadowToast.getTextOfLatestToast())
        }
        assertFalse(SettingManager.instance.isVip())
    }

    @Test
    fun anEarlierPurchaseMakesVipByRestoreOrBuyAndVipSeesThePaidState() {
        // Records the SKU as bought before any screen opens, so restore finds it.
        PlayManager.instance.getHelper().recordPurchase(PlayManager.instance.SKU)

        button(launch(VIPActivity::class.java), 1).performClick()
        assertEquals(app.getString(R.string.vip_repay_succ), ShadowToast.getTextOfLatestToast())
        assertTrue(SettingManager.instance.isVip())

        // With the purchase already on record, buying also sets VIP again.
        SettingManager.instance.setIsVip(false)
        button(launch(VIPActivity::class.java), 0).performClick()
        assertTrue(SettingManager.instance.isVip())

        // A VIP user sees no pay buttons, and both the state label and the drawer's third item
        // read draw_vip_already.
        val paid = launch(VIPActivity::class.java)
        assertEquals(View.GONE, paid.findViewById<View>(R.id.vip_pay_layout)!!.visibility)
        assertEquals(app.getString(R.string.draw_vip_already), paid.findViewById<TextView>(R.id.vip_state)!!.text.toString())
        val drawer = launch(MainActivity::class.java).findViewById<NavigationView>(R.id.nav_view)!!.menu
        assertEquals(app.getString(R.string.draw_vip_already), drawer.getItem(2).title.toString())
    }

    /** The buy (0) and restore (1) buttons. */
    private fun button(activity: VIPActivity, index: Int) =
            activity.findViewById<ViewGroup>(R.id.vip_pay_layout)!!.getChildAt(index)
}
