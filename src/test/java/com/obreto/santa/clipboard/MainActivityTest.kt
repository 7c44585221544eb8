/*
 * Drives MainActivity under Robolectric and checks the seeded clip list, the type filter and its
 * toolbar colour, clearing, the version label, the floating switch with and without overlay
 * permission, the drawer links and the one-time guides. Each test launches through the Screens.kt
 * helpers, which run the main looper after every step, and answers dialogs with
 * answerLatestDialog. The FreshApp rule drops the app singletons after each test, so every test
 * starts from the same seeded six clips and default settings.
 */
package com.obreto.santa.clipboard

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.support.design.widget.NavigationView
import android.support.v7.widget.SwitchCompat
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.mobiwise.materialintro.view.MaterialIntroView
import com.obreto.santa.clipboard.data.local.ClipDataDao
import com.obreto.santa.clipboard.data.local.SettingManager
import com.obreto.santa.clipboard.data.model.ClipType
import com.obreto.santa.clipboard.data.runtime.RuntimeClipData
import com.obreto.santa.clipboard.service.FloatingService
import com.obreto.santa.clipboard.ui.activity.HowToUseActivity
import com.obreto.santa.clipboard.ui.activity.SettingActivity
import com.obreto.santa.clipboard.ui.activity.VIPActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class MainActivityTest {
    /**
     * JUnit needs the rule on a public member, so the annotation goes on the property's getter
     * rather than on its private backing field.
     */
    @get:Rule
    val freshApp = FreshApp()

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun mainScreenShowsTheSeededClipsNewestFirst() {
        val activity = launch(MainActivity::class.java)

        // The list should show R.array.clip_items in reverse order, the last seeded item on top.
        assertEquals(app.resources.getStringArray(R.array.clip_items).reversed(), activity.recycler(R.id.main_recycler).texts())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.main_no_resource).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.use_tip).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.floating_tip).visibility)
    }

    @Test
    fun filterCyclesTheClipTypesAndRecoloursTheToolbar() {
        val activity = launch(MainActivity::class.java)
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar_main)
        // Each press of action_group moves the filter one step, NORMAL, COLLECT, ARCHIVE, then
        // back to all types (null) with the primary colour.
        val steps = listOf(ClipType.NORMAL to R.color.colorItemNormal, ClipType.COLLECT to R.color.colorItemCollect,
                ClipType.ARCHIVE to R.color.colorItemArchive, null to R.color.colorPrimary)
        val counts = mutableListOf<Int>()

        for ((type, color) in steps) {
            toolbar.menu.performIdentifierAction(R.id.action_group, 0)
            // Runs the posted work so the toolbar colour and adapter reflect the new filter before
            // they are read.
            settle()
            assertEquals(app.getColor(color), (toolbar.background as ColorDrawable).color)
            val shown = RuntimeClipData.instance.clipDatas
            assertTrue(type == null || shown.all { it.type == type })
            counts.add(activity.recycler(R.id.main_recycler).adapter!!.itemCount)
        }
        // The six seeded clips are 2 NORMAL, 1 COLLECT and 3 ARCHIVE, so the filtered counts are
        // 2, 1 and 3, and 6 with no filter.
        assertEquals(listOf(2, 1, 3, 6), counts)
    }

    @Test
    fun clearDeletesTheFilteredTypeOrEverythingOnlyOnceConfirmed() {
        val activity = launch(MainActivity::class.java)
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar_main)
        val dao = ClipDataDao(app)

        toolbar.menu.performIdentifierAction(R.id.action_clear, 0)
        // Cancelling the confirmation must delete nothing: all six clips remain.
        answerLatestDialog(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(6, dao.find(null).size)

        // One press filters to NORMAL, so the confirmed clear removes only the two NORMAL clips
        // and leaves the other four.
        toolbar.menu.performIdentifierAction(R.id.action_group, 0)
        toolbar.menu.performIdentifierAction(R.id.action_clear, 0)
        answerLatestDialog()
        assertEquals(listOf(ClipType.COLLECT, ClipType.ARCHIVE, ClipType.ARCHIVE, ClipType.ARCHIVE), dao.find(null).map { it.type })

        // From NORMAL, three presses step through COLLECT and ARCHIVE back to no filter, so this
        // clear empties the whole table.
        repeat(3) { toolbar.menu.performIdentifierAction(R.id.action_group, 0) }
        toolbar.menu.performIdentifierAction(R.id.action_clear, 0)
        answerLatestDialog()
        assertEquals(0, dao.find(null).size)
        assertEquals(0, activity.recycler(R.id.main_recycler).adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.main_no_resource).visibility)
    }

    @Test
    fun longPressOnTheVersionAddsItsCode() {
        val activity = launch(MainActivity::class.java)
        val version = activity.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<TextView>(R.id.version_name)

        assertEquals("1.0", version.text.toString())
        // A long press appends the version code in brackets, so "1.0" becomes "1.0(1)".
        version.performLongClick()
        assertEquals("1.0(1)", version.text.toString())
    }

    @Test
    fun floatingSwitchStartsTheServiceWhenOverlaysAreAllowed() {
        // Set before launch so the activity already sees overlay permission when it builds the
        // switch.
        ShadowSettings.setCanDrawOverlays(true)
        val activity = launch(MainActivity::class.java)
        val switch = floatingSwitch(activity)
        // Clears services started during launch so the next one read is the one the switch starts.
        shadowOf(app).clearStartedServices()

        switch.isChecked = true

        val started = shadowOf(app).nextStartedService
        assertEquals(FloatingService::class.java.name, started.component!!.className)
        assertEquals(FloatingService.SHOW, started.getStringExtra(FloatingService.ACTION))
        assertTrue(SettingManager.instance.isFloating())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.floating_tip).visibility)
    }

    @Test
    fun floatingSwitchWithoutPermissionAsksForItAndEndsOff() {
        ShadowSettings.setCanDrawOverlays(false)
        // Keeps the controller so the test can pause and resume the activity later, as if the user
        // came back from the settings screen.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        assertFalse(SettingManager.instance.isFloating())

        floatingSwitch(activity).isChecked = true
        // Accepting the dialog should open the overlay-permission settings for this package, and
        // no service starts.
        answerLatestDialog()
        val asked = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.action)
        assertEquals("package:" + app.packageName, asked.dataString)
        assertNull(shadowOf(app).nextStartedService)

        // Coming back without permission shows the dialog again. Declining leaves the floating
        // flag set, and only the next resume, still without permission, turns it off.
        controller.pause().resume()
        assertTrue(latestDialog().isShowing)
        answerLatestDialog(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(SettingManager.instance.isFloating())
        controller.pause().resume()
        assertFalse(SettingManager.instance.isFloating())
    }

    @Test
    fun drawerEntriesAndTheUseTipOpenTheirTargets() {
        val activity = launch(MainActivity::class.java)
        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu

        // Each call takes one intent off Robolectric's queue of started activities, so the calls
        // must follow the order in which the menu items fire.
        fun open(id: Int): Intent {
            menu.performIdentifierAction(id, 0)
            return shadowOf(app).nextStartedActivity
        }

        val mail = open(R.id.nav_feedback)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.dataString!!.startsWith("mailto:"))
        assertEquals("ClipboardFeedback", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // The feedback text carries the version name and code, "1.0(1)".
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("1.0(1)"))
        assertEquals("market://details?id=com.obreto.santa.clipboard", open(R.id.nav_comment).dataString)
        val share = open(R.id.nav_share)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The share entry starts a chooser, and the text to share sits in the intent it wraps
        // under EXTRA_INTENT.
        val shared = (share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared.startsWith(app.getString(R.string.share_msg)))
        assertTrue(shared.endsWith("details?id=com.obreto.santa.clipboard"))
        assertEquals(SettingActivity::class.java.name, open(R.id.nav_set).component!!.className)
        assertEquals(VIPActivity::class.java.name, open(R.id.nav_vip).component!!.className)
        assertEquals(HowToUseActivity::class.java.name, open(R.id.nav_use).component!!.className)

        // Tapping the use tip opens the how-to screen, hides the tip and records that it was used.
        activity.findViewById<View>(R.id.use_tip).performClick()
        assertEquals(HowToUseActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.use_tip).visibility)
        assertTrue(SettingManager.instance.isHomeClickUse())
    }

    @Test
    fun guidesShowOnceEachAndTheNextAfterAClick() {
        val activity = launch(MainActivity::class.java)
        // The guide is added after a delay, so 600 ms of looper time are run before looking for
        // it.
        settle(600)
        assertEquals(app.getString(R.string.guide_home_item_action), guideText(activity))

        // A click removes the guide at once; the next guide appears after a further short delay.
        guide(activity)!!.performClick()
        assertNull(guide(activity))
        settle(200)
        assertEquals(app.getString(R.string.guide_home_selected_action), guideText(activity))

        // The first guide's id was stored as shown when it was clicked, so a new activity in the
        // same test shows no guide.
        val again = launch(MainActivity::class.java)
        settle(600)
        assertNull(guide(again))
    }

    /**
     * The floating switch lives in the action view of the drawer menu's first item.
     */
    private fun floatingSwitch(activity: MainActivity) =
            activity.findViewById<NavigationView>(R.id.nav_view).menu.getItem(0).actionView!!
                    .findViewById<SwitchCompat>(R.id.floating_switch)

    /**
     * A guide is added straight to the decor view, so it is looked for among its direct children;
     * this gives null once the guide is removed.
     */
    private fun guide(activity: MainActivity): MaterialIntroView? {
        val decor = activity.window.decorView as ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<MaterialIntroView>().firstOrNull()
    }

    /**
     * The guide's text view is its first child.
     */
    private fun guideText(activity: MainActivity) = (guide(activity)!!.getChildAt(0) as TextView).text.toString()
}
