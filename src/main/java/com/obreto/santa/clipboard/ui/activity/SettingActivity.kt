/*
 * Runs the settings screen with three parts: a horizontal strip of floating colors read from 22
 * color resources, a switch bound to SettingManager's horizon-hide flag, and a horizontal list of
 * the clip actions chosen in ActionManager. onCreate builds every view before it loads data,
 * because loading the actions needs the action adapter to exist already. Each onResume reloads the
 * selected actions and starts a chain of three guides. While the activity is registered on
 * EventBus, a FloatingColor event repaints the color preview from SettingManager.
 */
package com.obreto.santa.clipboard.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.widget.LinearLayout

import co.mobiwise.materialintro.animation.MaterialIntroListener

import com.obreto.santa.clipboard.MyApplication
import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.data.local.SettingManager
import com.obreto.santa.clipboard.data.model.BaseClipAction
import com.obreto.santa.clipboard.data.model.SetColor
import com.obreto.santa.clipboard.helper.busdata.FloatingColor
import com.obreto.santa.clipboard.helper.util.GuideUtil
import com.obreto.santa.clipboard.manager.ActionManager
import com.obreto.santa.clipboard.ui.adapter.SetActionAdapter
import com.obreto.santa.clipboard.ui.adapter.SettingColorAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingActivity : BaseToolbarActivity() {

    private lateinit var recyclerView: RecyclerView

    private lateinit var settingColorAdapter: SettingColorAdapter

    /**
     * Passed to SettingColorAdapter in initRecyclerView and only filled afterwards, in bindData.
     */
    private val colorData = ArrayList<SetColor>()

    /**
     * Kept as one list object that bindActionData clears and refills in place rather than
     * replaces.
     */
    private val selectedClipActions = ArrayList<BaseClipAction>()

    private lateinit var setActionAdapter: SetActionAdapter

    private lateinit var selectedActionRecyclerView: RecyclerView

    override fun getToolBarTitle(): String {
        return getString(R.string.draw_set);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        // bindView must come first, because bindData calls bindActionData, which uses the lateinit
        // setActionAdapter; in the other order it would throw
        // UninitializedPropertyAccessException.
        bindView()
        bindData()
        // Registration comes after the views exist, so onEvent can reach set_color.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // On first start this repeats the load done in onCreate, and on later resumes it picks up
        // actions changed elsewhere, for example in ActionSettingActivity.
        bindActionData()
        startGuide()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun bindView() {
        initColorFloating()
        initRecyclerView()
        initFloating()
        initSelectedActionRecyclerView()
    }

    private fun initColorFloating() {
        // Also called from onEvent, so the preview always shows the color currently stored in
        // SettingManager.
        findViewById<View>(R.id.set_color).setBackgroundColor(SettingManager.instance.getFloatingColor())
    }

    private fun initRecyclerView() {
        recyclerView = findViewById(R.id.set_recycler_view) as RecyclerView
        val linearLayoutManager = LinearLayoutManager(MyApplication.context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.setHasFixedSize(true)
        settingColorAdapter = SettingColorAdapter(MyApplication.context, colorData)
        recyclerView.adapter = settingColorAdapter

    }

    /**
     * Builds the resource name from the index, e.g. 3 gives "color3Floating". getIdentifier
     * returns 0 when no such color exists, and getColor in bindData would then throw
     * Resources.NotFoundException.
     */
    fun getResIdByIndex(index: Int): Int {
        return MyApplication.context.getResources().getIdentifier("color" + index + "Floating",
                "color", MyApplication.context.packageName)
    }

    private fun bindData() {
        // The inclusive range 0..21 gives 22 entries, color0Floating through color21Floating.
        for (i in 0..21) {
            val color = SetColor(resources.getColor(getResIdByIndex(i)))
            colorData.add(color)
        }

        bindActionData()
    }

    /**
     * Public with a single View parameter, the form a layout android:onClick handler takes.
     */
    fun onActionSet(view: View) {
        startActivity(Intent(this, ActionSettingActivity::class.java))
    }

    /**
     * MAIN delivery means the view update runs on the UI thread, whatever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FloatingColor) {
        initColorFloating()
    }

    private fun initFloating() {
        val floatingSwitch = findViewById(R.id.set_floating_switch) as SwitchCompat
        floatingSwitch.isChecked = SettingManager.instance.isHorizonHide()
        // The listener is attached after isChecked is set, so showing the stored value does not
        // write it back through setIsHorizonHide.
        floatingSwitch.setOnCheckedChangeListener { _, b -> SettingManager.instance.setIsHorizonHide(b) }
    }

    private fun initSelectedActionRecyclerView() {
        selectedActionRecyclerView = findViewById(R.id.set_selected_action_recycler) as RecyclerView
        val linearLayoutManager = LinearLayoutManager(MyApplication.context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        selectedActionRecyclerView.layoutManager = linearLayoutManager
        selectedActionRecyclerView.setHasFixedSize(true)
        setActionAdapter = SetActionAdapter(MyApplication.context, selectedClipActions)
        selectedActionRecyclerView.adapter = setActionAdapter
    }

    private fun bindActionData() {
        // Clearing first keeps repeated calls, from onCreate and then onResume, from duplicating
        // entries.
        selectedClipActions.clear()
        selectedClipActions.addAll(ActionManager.getSelectedActions())
        setActionAdapter.notifyDataSetChanged()
    }

    // Chained guides: actions, then the selected action list, then the floating colors
    private fun startGuide() {
        // Each guide starts only from the previous guide's onUserClicked, so they appear one after
        // another, and the empty listener on the third ends the chain.
        GuideUtil.startGuide(this, findViewById(R.id.set_action) as LinearLayout,
                getString(R.string.guide_set_actions), "action9", true, 500,
                listener = object : MaterialIntroListener {
                    override fun onUserClicked(viewId: String?) {
                        GuideUtil.startGuide(this@SettingActivity,
                                findViewById(R.id.set_selected_action_recycler) as RecyclerView,
                                getString(R.string.guide_set_actions_list),
                                "action_list9",
                                listener = object : MaterialIntroListener {
                                    override fun onUserClicked(viewId: String?) {
                                        GuideUtil.startGuide(this@SettingActivity,
                                                findViewById(R.id.set_recycler_view) as RecyclerView,
                                                getString(R.string.guide_set_floating_color),
                                                "action_color9",
                                                listener = object : MaterialIntroListener {
                                                    override fun onUserClicked(viewId: String?) {
                                                    }
                                                }
                                        )
                                    }
                                }
                        )
                    }
                }
        )
    }
}
