/*
 * Exercises FloatingService under Robolectric with overlay drawing allowed. It covers what the
 * service records from the clipboard, the free limit, when the button and clip windows open and
 * close, orientation changes, and that nothing stays on the EventBus afterwards. Overlays are told
 * apart from the activity's windows by their WindowTypeUtil type. Taps are a raw down and up at
 * one point, followed by a 600 ms settle.
 */
package com.obreto.santa.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.obreto.santa.clipboard.data.local.ClipDataDao
import com.obreto.santa.clipboard.data.local.SettingManager
import com.obreto.santa.clipboard.data.model.CLIP_LABEL
import com.obreto.santa.clipboard.data.model.ClipType
import com.obreto.santa.clipboard.helper.busdata.DataRefresh
import com.obreto.santa.clipboard.helper.busdata.FloatingColor
import com.obreto.santa.clipboard.helper.busdata.HideContent
import com.obreto.santa.clipboard.helper.util.WindowTypeUtil
import com.obreto.santa.clipboard.service.FloatingService
import com.obreto.santa.clipboard.ui.activity.VIPActivity
import com.obreto.santa.clipboard.ui.view.FloatingContent
import com.obreto.santa.clipboard.ui.view.FloatingLayout
import com.obreto.santa.clipboard.ui.view.WindowRootLayout
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class FloatingServiceTest {
    @get:Rule
    val freshApp = FreshApp()

    private val app = RuntimeEnvironment.getApplication()
    private val dao = ClipDataDao(app)
    private val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    @Before
    fun allowOverlays() {
        // PermissionUtil.hasFloatingPermission reads this value on Android M and later.
        ShadowSettings.setCanDrawOverlays(true)
    }

    @Test
    fun recordsWhatOtherAppsCopyWhileShowingTheButtonAndTheNotification() {
        val list = launch(MainActivity::class.java).recycler(R.id.main_recycler)
        val service = start(FloatingService.SHOW).get()

        // SHOW puts exactly one overlay on screen. The service runs in the foreground with a
        // notification that opens MainActivity.
        assertEquals(1, windows(service).size)
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(app.getString(R.string.app_name), shadowOf(notification).contentTitle)
        assertEquals(app.getString(R.string.app_text), shadowOf(notification).contentText)
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)

        // A copy from another app becomes the newest clip: NORMAL, with order 7 after the six
        // templates. It appears at once at the top of the open main list.
        copy("hello world")
        val newest = dao.find(null)[0]
        assertEquals(listOf("hello world", ClipType.NORMAL, 7L), listOf(newest.content, newest.type, newest.order))
        assertEquals("hello world", list.texts()[0])
    }

    @Test
    fun ownAndEmptyCopiesAreSkippedAndTheFreeLimitOpensVip() {
        start(FloatingService.SHOW)

        // Copies labelled CLIP_LABEL, as the app's own copy action labels them, and empty copies
        // are not recorded.
        copy("from this app", CLIP_LABEL)
        copy("")
        assertEquals(6, dao.find(null).size)

        (7..10).forEach { copy("clip $it") }
        assertEquals(10, dao.find(null).size)
        copy("one too many")
        assertEquals(10, dao.find(null).size)
        val vip = shadowOf(app).nextStartedActivity
        assertEquals(VIPActivity::class.java.name, vip.component!!.className)
        assertEquals(app.getString(R.string.vip_clip_item_limited), vip.getStringExtra(VIPActivity.MSG))

        SettingManager.instance.setIsVip(true)
        copy("kept for VIP")
        assertEquals(11, dao.find(null).size)
    }

    @Test
    fun buttonTapsOpenAndCloseTheClipWindowAsDoHomeAndAnAction() {
        val service = start(FloatingService.SHOW).get()
        // The button window's root is a FrameLayout whose only child is the FloatingLayout.
        val layout = (windows(service)[0] as ViewGroup).getChildAt(0) as FloatingLayout

        // The first tap adds the clip window as a second overlay, and the next tap removes it.
        tap(layout)
        assertEquals(2, windows(service).size)
        tap(layout)
        assertEquals(1, windows(service).size)

        tap(layout)
        // The close-dialogs broadcast with reason homekey, as a Home press sends it, also closes
        // the clip window.
        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
        settle()
        assertEquals(1, windows(service).size)

        tap(layout)
        val content = windows(service)[1] as FloatingContent
        content.findViewById<android.support.v7.widget.RecyclerView>(R.id.main_recycler)!!.row(0)
                .findViewById<View>(R.id.home_content_layout_out).performClick()
        settle()
        // Position 3 of the action bar runs on row 0 and closes the window. Its intent carries
        // FLAG_ACTIVITY_NEW_TASK, added by FloatingContentWindow's context wrapper.
        content.findViewById<android.support.v7.widget.RecyclerView>(R.id.main_action_recycler)!!.row(3).performClick()
        settle()
        assertEquals(1, windows(service).size)
        val google = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, google.action)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, google.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    @Test
    fun landscapeHidesTheButtonPortraitShowsItAndHideCommandHidesIt() {
        val controller = start(FloatingService.SHOW)
        val service = controller.get()

        // In landscape the button overlay is gone, and back in portrait it returns.
        RuntimeEnvironment.setQualifiers("+land")
        app.sendBroadcast(Intent(Intent.ACTION_CONFIGURATION_CHANGED))
        settle()
        assertEquals(0, windows(service).size)

        RuntimeEnvironment.setQualifiers("+port")
        app.sendBroadcast(Intent(Intent.ACTION_CONFIGURATION_CHANGED))
        settle()
        assertEquals(1, windows(service).size)

        // A HIDE command removes the button and starts no activity.
        controller.withIntent(Intent().putExtra(FloatingService.ACTION, FloatingService.HIDE)).startCommand(0, 2)
        assertEquals(0, windows(service).size)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun closingTheMainScreenAndStoppingTheServiceLeaveNoViewOnTheEventBus() {
        // Destroying the main screen and the service must unregister every view that subscribed to
        // these three events.
        Robolectric.buildActivity(MainActivity::class.java).setup().destroy()
        start(FloatingService.SHOW).destroy()

        val bus = EventBus.getDefault()
        assertFalse(listOf(DataRefresh::class.java, HideContent::class.java, FloatingColor::class.java).any { bus.hasSubscriberForEvent(it) })
    }

    @Test
    fun windowRootLayoutHandsKeysToItsListener() {
        val keys = mutableListOf<Int>()
        val root = WindowRootLayout(app)
        root.setDispatchKeyEventListener(object : WindowRootLayout.DispatchKeyEventListener {
            // Returns true because add() does, so the dispatch result shows that the listener's
            // answer is passed back.
            override fun dispatchKeyEvent(event: KeyEvent): Boolean = keys.add(event.keyCode)
        })

        assertTrue(root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals(listOf(KeyEvent.KEYCODE_BACK), keys)
    }

    /**
     * Builds, creates and starts the service once with the given ACTION extra. The returned
     * controller allows later commands.
     */
    private fun start(action: String) = Robolectric.buildService(FloatingService::class.java,
            Intent().putExtra(FloatingService.ACTION, action)).create().startCommand(0, 1)

    /** The overlay windows on screen. */
    private fun windows(context: Context): List<View> =
            Shadow.extract<ShadowWindowManagerImpl>(context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).views
                    .filter { (it.layoutParams as WindowManager.LayoutParams).type == WindowTypeUtil().getType() }

    /**
     * The default label stands for any other app, so only passing CLIP_LABEL makes a copy look
     * like the app's own.
     */
    private fun copy(text: String, label: String = "another app") {
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
        settle()
    }

    private fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10f, 10f, 0))
        // Settles for 600 ms so that work posted with a delay after the tap also runs.
        settle(600)
    }
}
