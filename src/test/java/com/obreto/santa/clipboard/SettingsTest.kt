/*
 * Checks the settings screens and the stored list of chosen actions. The tests cover the
 * floating-button colour, the landscape-hiding switch, choosing and reordering actions and where
 * the new order shows up, the VIP limit on actions, how the stored selection is read back, and the
 * how-to screen. State goes through SettingManager and ActionManager, and the FreshApp rule drops
 * those singletons after each test.
 */
package com.obreto.santa.clipboard

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.SwitchCompat
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.obreto.santa.clipboard.data.local.SettingManager
import com.obreto.santa.clipboard.data.model.BaiduAction
import com.obreto.santa.clipboard.data.model.GoogleAction
import com.obreto.santa.clipboard.data.model.WikiAction
import com.obreto.santa.clipboard.manager.ActionManager
import com.obreto.santa.clipboard.ui.activity.ActionSettingActivity
import com.obreto.santa.clipboard.ui.activity.HowToUseActivity
import com.obreto.santa.clipboard.ui.activity.SettingActivity
import com.obreto.santa.clipboard.ui.activity.VIPActivity
import com.obreto.santa.clipboard.ui.adapter.SetClipTouchHelperCallback
import com.obreto.santa.clipboard.ui.view.FloatingButton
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class SettingsTest {
    @get:Rule
    val freshApp = FreshApp()

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun tappedColourIsStoredAndTheSwatchAndFloatingButtonTakeIt() {
        // The button is created before the colour is chosen, so the test shows that an existing
        // button takes the new colour.
        val button = FloatingButton(app)
        val activity = launch(SettingActivity::class.java)

        // Row 5 of the swatch list stands for R.color.color5Floating.
        activity.recycler(R.id.set_recycler_view).row(5).performClick()

        val colour = app.getColor(R.color.color5Floating)
        assertEquals(colour, SettingManager.instance.getFloatingColor())
        assertEquals(colour, (activity.findViewById<View>(R.id.set_color).background as ColorDrawable).color)
        assertEquals(colour, button.color)
    }

    @Test
    fun landscapeSwitchTurnsHidingOffAndOn() {
        val switch = launch(SettingActivity::class.java).findViewById<SwitchCompat>(R.id.set_floating_switch)

        // Hiding in landscape is on by default; each click flips the stored flag.
        assertTrue(switch.isChecked)
        switch.performClick()
        assertFalse(SettingManager.instance.isHorizonHide())
        switch.performClick()
        assertTrue(SettingManager.instance.isHorizonHide())
    }

    @Test
    fun chosenActionsAreReorderedSavedAndShownByTheBarAndSettings() {
        // The main screen and the settings screen are opened before saving, to check that both
        // pick up the new order. The settings controller is kept so it can be paused and resumed.
        val main = launch(MainActivity::class.java)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup()
        settle()
        // The default selection has 11 actions.
        assertEquals(11, settings.get().recycler(R.id.set_selected_action_recycler).adapter!!.itemCount)
        settings.get().findViewById<View>(R.id.set_action).performClick()
        assertEquals(ActionSettingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        val activity = launch(ActionSettingActivity::class.java)
        val list = activity.recycler(R.id.set_action_recycler)
        val strip = activity.recycler(R.id.set_selected_action_recycler)
        val all = ActionManager.getActions()
        // The checkboxes follow ActionManager.getActions() in order, each ticked just when its
        // action is selected.
        assertEquals(all.map { it.isSelected }, (0 until list.adapter!!.itemCount).map { checkBox(list, it).isChecked })

        // Unticking takes the action off the strip (11 to 10), and ticking it again puts it back
        // before the reorder.
        checkBox(list, 0).performClick()
        settle()
        assertEquals(10, strip.adapter!!.itemCount)
        checkBox(list, 0).performClick()
        settle()
        // Calls the touch helper's onMove directly instead of dragging, swapping strip positions 0
        // and 1.
        SetClipTouchHelperCallback().onMove(strip, strip.findViewHolderForAdapterPosition(0)!!, strip.findViewHolderForAdapterPosition(1)!!)
        activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_save, 0)
        settle()

        val saved = listOf("MapAction", "BingAction", "TranslateAction", "PicGoogleAction", "PicBingAction", "EventAction",
                "MailAction", "WikiAction", "YoutubeAction", "ShareAlloAction", "GoogleAction")
        // The selection is stored as a JSON array of class names in strip order, built here as
        // ["MapAction","BingAction",…,"GoogleAction"].
        assertEquals(saved.joinToString("\",\"", "[\"", "\"]"), SettingManager.instance.getSelectedActions())
        assertEquals(app.getString(R.string.save_success), ShadowToast.getTextOfLatestToast())
        // Saving shows a success toast and closes the screen.
        assertTrue(activity.isFinishing)
        // The main screen opened before saving shows the new order in its action bar. Each name is
        // read from the toast a long press shows.
        assertEquals(listOf("Map", "Google"), listOf(3, 13).map { nameOf(main.recycler(R.id.main_action_recycler).row(it)) })

        // The settings screen rereads the order when resumed, so its strip starts with Map and
        // Bing.
        settings.pause().resume()
        settle()
        assertEquals(listOf("Map", "Bing"), listOf(0, 1).map { nameOf(settings.get().recycler(R.id.set_selected_action_recycler).row(it), false) })
    }

    @Test
    fun usersWithoutVipMayChooseOnlyFreeActions() {
        val activity = launch(ActionSettingActivity::class.java)
        val baidu = checkBox(activity.recycler(R.id.set_action_recycler), ActionManager.getActions().indexOfFirst { it.action is BaiduAction })
        val strip = activity.recycler(R.id.set_selected_action_recycler)

        // Without VIP, ticking Baidu is refused: the box stays clear, the strip keeps 11 actions,
        // and VIPActivity opens with a message saying why.
        baidu.performClick()
        assertFalse(baidu.isChecked)
        assertEquals(11, strip.adapter!!.itemCount)
        val vip = shadowOf(app).nextStartedActivity
        assertEquals(VIPActivity::class.java.name, vip.component!!.className)
        assertEquals(app.getString(R.string.vip_clip_item_action_set), vip.getStringExtra(VIPActivity.MSG))

        // With VIP the same tap ticks Baidu and the strip grows to 12.
        SettingManager.instance.setIsVip(true)
        baidu.performClick()
        assertTrue(baidu.isChecked)
        assertEquals(12, strip.adapter!!.itemCount)
    }

    @Test
    fun storedSelectionIsReadBackInOrderWithUnknownNamesDropped() {
        assertEquals(11, ActionManager.getSelectedActions().size)

        // A stored selection reads back in the order it was saved.
        ActionManager.setSelectedActions(listOf(WikiAction(), GoogleAction()))
        assertEquals(listOf(R.string.action_wiki, R.string.action_google), ActionManager.getSelectedActions().map { it.getNameId() })

        // Names that match no action are skipped, so ["NoSuchAction","MapAction"] gives only Map.
        // An empty array gives an empty list, not the 11 defaults.
        SettingManager.instance.setSelectedActions("[\"NoSuchAction\",\"MapAction\"]")
        assertEquals(listOf(R.string.action_map), ActionManager.getSelectedActions().map { it.getNameId() })
        SettingManager.instance.setSelectedActions("[]")
        assertTrue(ActionManager.getSelectedActions().isEmpty())
    }

    @Test
    fun howToUseOpensTheVideoInTheBrowserAndUpFinishes() {
        val activity = launch(HowToUseActivity::class.java)
        assertEquals(app.getString(R.string.draw_use), activity.supportActionBar!!.title)

        (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(2).performClick()
        // The third child of the screen's root opens the video as an implicit VIEW intent, so no
        // component is set and a browser can handle it.
        val video = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, video.action)
        assertEquals("https://youtu.be/Ka2bAoZixgI", video.dataString)
        assertNull(video.component)

        // The up arrow finishes the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }

    private fun checkBox(list: android.support.v7.widget.RecyclerView, position: Int) =
            list.row(position).findViewById<CheckBox>(R.id.action_selected)!!

    /** An action's name, from the toast its long press (bar) or tap (settings strip) shows. */
    private fun nameOf(item: View, longPress: Boolean = true): String {
        // Reads the latest toast, so each call relies on this click raising a new one.
        if (longPress) item.performLongClick() else item.performClick()
        return ShadowToast.getTextOfLatestToast().toString()
    }
}
