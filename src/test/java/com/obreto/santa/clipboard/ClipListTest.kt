/*
 * Drives MainActivity's clip list and action bar under Robolectric on a 1400dp-tall screen,
 * starting each test from the six template clips with the newest at row 0. It covers selecting and
 * copying, expanding, swiping and dragging, Collect, Edit and Delete, the actions chosen in
 * settings, payload binding and ClipLayout. Helpers tap a row or an action item, then settle
 * before anything is asserted.
 */
package com.obreto.santa.clipboard

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.speech.tts.TextToSpeech
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.obreto.santa.clipboard.data.local.ClipDataDao
import com.obreto.santa.clipboard.data.local.SettingManager
import com.obreto.santa.clipboard.data.model.CLIP_LABEL
import com.obreto.santa.clipboard.data.model.ClipType
import com.obreto.santa.clipboard.data.runtime.RuntimeClipData
import com.obreto.santa.clipboard.helper.util.SpeakUtil
import com.obreto.santa.clipboard.ui.adapter.ClipTouchHelperCallback
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter
import com.obreto.santa.clipboard.ui.view.ClipLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class ClipListTest {
    @get:Rule
    val freshApp = FreshApp()

    private val app = RuntimeEnvironment.getApplication()
    private val dao = ClipDataDao(app)
    /**
     * The last template string is the newest clip, which the list shows at row 0.
     */
    private val newest = app.resources.getStringArray(R.array.clip_items).last()

    @Test
    fun tapSelectsOneClipAndCopyPutsItOnTheClipboard() {
        val list = launch(MainActivity::class.java).recycler(R.id.main_recycler)

        // Tapping row 1 and then row 0 shows that the selection moves: only the last tapped row
        // shows its copy button.
        tap(list, 1)
        tap(list, 0)
        assertEquals(listOf(View.VISIBLE, View.GONE), (0..1).map { list.row(it).findViewById<View>(R.id.home_copy).visibility })

        list.row(0).findViewById<View>(R.id.home_copy).performClick()
        // The copy goes out under CLIP_LABEL, the label that FloatingServiceTest shows the
        // recorder skips.
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(CLIP_LABEL, clip.description.label)
        assertEquals(newest, clip.getItemAt(0).text)
        assertEquals(app.getString(R.string.action_has_copy), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun expandTogglesBetweenOneLineAndMore() {
        val list = launch(MainActivity::class.java).recycler(R.id.main_recycler)
        val content = list.row(0).findViewById<TextView>(R.id.home_content)
        val expand = list.row(0).findViewById<View>(R.id.home_expand)

        // A row starts at ten lines. The first expand click drops it to one, and the second brings
        // ten back.
        assertEquals(10, content.maxLines)
        expand.performClick()
        settle()
        assertEquals(1, list.row(0).findViewById<TextView>(R.id.home_content).maxLines)
        expand.performClick()
        assertEquals(10, content.maxLines)
    }

    @Test
    fun swipeDeletesAClipAndDragSwapsTheOrderOfTwo() {
        val list = launch(MainActivity::class.java).recycler(R.id.main_recycler)
        // The adapter itself is the ItemTouchListener, and onMove reaches it cast as an
        // onDragListener, so both paths land in HomeAdapter.
        val callback = ClipTouchHelperCallback(list.adapter as HomeAdapter)

        // Dragging row 0 onto row 1 swaps their orders: the newest clip drops from 6 to 5 and the
        // other clip takes 6. Since dao.find lists the highest order first, the newest clip now
        // comes second.
        callback.onMove(list, holder(list, 0), holder(list, 1))
        val byOrder = dao.find(null).map { it.content to it.order }
        assertEquals(newest to 5L, byOrder[1])
        assertEquals(6L, byOrder[0].second)

        // Swiping row 0 then deletes one clip from both the list and the store, and the newest
        // clip is still kept once.
        callback.onSwiped(holder(list, 0), ItemTouchHelper.LEFT)
        settle()
        assertEquals(5, list.adapter!!.itemCount)
        assertEquals(listOf(newest), dao.find(null).map { it.content }.filter { it == newest })
        assertEquals(5, dao.find(null).size)
    }

    @Test
    fun collectCyclesTheTypeAndEditAndDeleteChangeTheClip() {
        val activity = launch(MainActivity::class.java)
        val list = activity.recycler(R.id.main_recycler)
        tap(list, 0)

        // Three Collect presses cycle the type from NORMAL to COLLECT, then ARCHIVE, then back to
        // NORMAL. Each press waits for a new clock tick inside action().
        val types = (1..3).map {
            action(activity, 0)
            dao.find(null)[0].type
        }
        assertEquals(listOf(ClipType.COLLECT, ClipType.ARCHIVE, ClipType.NORMAL), types)

        action(activity, 1)
        (shadowOf(ShadowAlertDialog.getLatestAlertDialog()).view as EditText).setText("edited")
        answerLatestDialog()
        assertEquals("edited", dao.find(null)[0].content)
        assertEquals("edited", list.texts()[0])

        // Delete removes the edited clip from the store and the list alike, leaving five.
        action(activity, 2)
        assertEquals(5, dao.find(null).size)
        assertEquals(5, list.adapter!!.itemCount)
        assertTrue("edited" !in list.texts())
    }

    @Test
    fun selectedActionsWorkOnTheSelectedClipAndNeedOne() {
        // Selected actions are stored as a JSON array of class names. In the bar they follow
        // Collect, Edit and Delete, so this order puts them at positions 3 to 8.
        SettingManager.instance.setSelectedActions("[\"GoogleAction\",\"TranslateAction\",\"MapAction\",\"MailAction\",\"SpeakAction\",\"ShareWechatAction\"]")
        val activity = launch(MainActivity::class.java)

        // With no clip selected, an action only shows a toast and starts nothing.
        action(activity, 3)
        assertEquals(app.getString(R.string.action_not_select), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)

        tap(activity.recycler(R.id.main_recycler), 0)
        // The search, translate and map intents carry the URI-encoded clip text in their data,
        // while the mail intent carries the raw text in EXTRA_TEXT.
        val encoded = Uri.encode(newest)
        assertEquals("https://www.google.com/#q=$encoded", started(activity, 3).dataString)
        assertEquals("https://translate.google.com/m/translate#auto/en/$encoded", started(activity, 4).dataString)
        assertEquals("geo:0,0?q=$encoded", started(activity, 5).dataString)
        val mail = started(activity, 6)
        assertEquals("mailto:", mail.dataString)
        assertEquals(newest, mail.getStringExtra(Intent.EXTRA_TEXT))

        action(activity, 7)
        // The speech engine is readied by hand with SUCCESS, after which the clip text is spoken.
        shadowOf(SpeakUtil.textToSpeech).onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals(newest, shadowOf(SpeakUtil.textToSpeech).lastSpokenText)

        // The share action first reports by toast that the messaging app is missing. Once that
        // package is installed in the shadow package manager, the action starts an intent with the
        // clip text.
        action(activity, 8)
        assertEquals("WeChat" + app.getString(R.string.action_app_not_installed), ShadowToast.getTextOfLatestToast())
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        assertEquals(newest, started(activity, 8).getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun bindWithoutPayloadsBindsTheRowAndWithPayloadsKeepsIt() {
        val list = launch(MainActivity::class.java).recycler(R.id.main_recycler)
        val holder = holder(list, 0)
        val content = holder.itemView.findViewById<TextView>(R.id.home_content)

        content.text = "stale"
        // A non-empty payload takes the partial-bind path, which leaves the stale text in place.
        // An empty list falls back to a full bind, which restores the clip text.
        list.adapter!!.onBindViewHolder(holder, 0, mutableListOf<Any>("payload"))
        assertEquals("stale", content.text.toString())
        list.adapter!!.onBindViewHolder(holder, 0, mutableListOf<Any>())
        assertEquals(newest, content.text.toString())
    }

    @Test
    fun clipLayoutFillsItsClipListAndItsActionGrid() {
        val layout = ClipLayout(app)
        // ClipLayout, built on its own, fills a list of 20 items and an action grid of 12.
        assertEquals(20, layout.findViewById<RecyclerView>(R.id.main_recycler).adapter!!.itemCount)
        assertEquals(12, layout.findViewById<RecyclerView>(R.id.main_action_recycler).adapter!!.itemCount)
    }

    private fun holder(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!

    private fun tap(list: RecyclerView, position: Int) {
        list.row(position).findViewById<View>(R.id.home_content_layout_out).performClick()
        settle()
    }

    /**
     * Taps the action bar's item at position (Collect, Edit, Delete, then the selected actions),
     * once the real clock has moved past the previous click's tick: FloatingContent takes a click
     * with the same tick as a repeat of that click.
     */
    private fun action(activity: MainActivity, position: Int) {
        while (System.currentTimeMillis() == RuntimeClipData.instance.lastTick) Thread.sleep(1)
        val actions = activity.recycler(R.id.main_action_recycler)
        actions.row(position).performClick()
        settle()
    }

    private fun started(activity: MainActivity, position: Int): Intent {
        action(activity, position)
        return shadowOf(app).nextStartedActivity
    }
}
