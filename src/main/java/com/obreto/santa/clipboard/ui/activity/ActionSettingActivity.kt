/*
 * Lets the user pick which clip actions are selected and in what order. All actions from
 * ActionManager appear in a vertical list, and the selected ones appear in a horizontal list that
 * can be reordered by dragging. SetAction events from the default EventBus add or remove entries
 * in the selected list while the screen is open. The save menu item stores that list in
 * ActionManager, posts it in an ActionsRefresh event and closes the screen. Each adapter wraps one
 * of the activity's own lists, so every change to a list must be followed by a notify call on its
 * adapter.
 */
package com.obreto.santa.clipboard.ui.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.Menu
import android.view.MenuItem
import android.view.View

import co.mobiwise.materialintro.animation.MaterialIntroListener

import com.obreto.santa.clipboard.MyApplication
import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.data.model.BaseClipAction
import com.obreto.santa.clipboard.data.model.SetAction
import com.obreto.santa.clipboard.helper.busdata.ActionsRefresh
import com.obreto.santa.clipboard.helper.util.GuideUtil
import com.obreto.santa.clipboard.helper.util.showToast
import com.obreto.santa.clipboard.manager.ActionManager
import com.obreto.santa.clipboard.ui.adapter.ActionAdapter
import com.obreto.santa.clipboard.ui.adapter.SetActionAdapter
import com.obreto.santa.clipboard.ui.adapter.SetClipTouchHelperCallback

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ActionSettingActivity : BaseToolbarActivity() {

    /**
     * Backing list for ActionAdapter, filled once in bindData before the adapter is created.
     */
    private val clipActions = ArrayList<SetAction>()
    /**
     * Backing list for SetActionAdapter; its order at save time is the order handed to
     * ActionManager.
     */
    private val selectedClipActions = ArrayList<BaseClipAction>()
    private lateinit var actionAdapter: ActionAdapter
    private lateinit var setActionAdapter: SetActionAdapter
    private lateinit var actionRecyclerView: RecyclerView
    private lateinit var selectedActionRecyclerView: RecyclerView

    override fun getToolBarTitle(): String {
        return getString(R.string.set_action)
    }

    /**
     * The layout must be set before bindView looks up the recyclers. bindData runs first so the
     * adapters start with full lists. The bus is registered only after the adapters exist, because
     * onEvent uses the lateinit setActionAdapter, which would throw if an event arrived before it
     * was set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_actions_setting)
        bindData()
        bindView()
        EventBus.getDefault().register(this)
        startGuide()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun bindView() {
        initSelectedActionRecyclerView()
        initActionRecyclerView()
    }

    private fun initSelectedActionRecyclerView() {
        selectedActionRecyclerView = findViewById<RecyclerView>(R.id.set_selected_action_recycler)
        var manager = LinearLayoutManager(MyApplication.context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        selectedActionRecyclerView.layoutManager = manager
        selectedActionRecyclerView.setHasFixedSize(true)

        setActionAdapter = SetActionAdapter(MyApplication.context, selectedClipActions)
        selectedActionRecyclerView.adapter = setActionAdapter

        // Lets the selected actions be reordered by dragging
        var callback = SetClipTouchHelperCallback()
        var helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(selectedActionRecyclerView)
    }

    private fun initActionRecyclerView() {
        actionRecyclerView = findViewById<RecyclerView>(R.id.set_action_recycler)
        var manager = LinearLayoutManager(MyApplication.context)
        actionRecyclerView.layoutManager = manager
        actionRecyclerView.setHasFixedSize(true)

        actionAdapter = ActionAdapter(MyApplication.context, clipActions)
        actionRecyclerView.adapter = actionAdapter
    }

    private fun bindData() {
        clipActions.addAll(ActionManager.getActions())
        selectedClipActions.addAll(ActionManager.getSelectedActions())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.set_actions, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.action_save -> {
                // Stores the selected list in its current order, including any drag reordering.
                ActionManager.setSelectedActions(selectedClipActions)
                showToast(MyApplication.context, getString(R.string.save_success))
                // The event carries the same list instance this activity holds, not a separate
                // copy made here.
                EventBus.getDefault().post(ActionsRefresh(selectedClipActions))
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SetAction) {
        if (event.isSelected) {
            selectedClipActions.add(event.action)
            // The action was appended, so its position is the new last index; with 2 items before
            // the add, the size becomes 3 and the notified position is 2.
            setActionAdapter.notifyItemInserted(selectedClipActions.size-1)
        } else {
            // Example: with [A, B, C] and B deselected, B is found at i = 1, the list becomes [A,
            // C] and position 1 is reported as removed.
            selectedClipActions.forEachIndexed { i, any ->
                if (any == event.action) {
                    selectedClipActions.removeAt(i)
                    setActionAdapter.notifyItemRemoved(i)
                    setActionAdapter.notifyItemRangeChanged(i, selectedClipActions.size-1)
                    // forEachIndexed is inline, so this return leaves onEvent itself. This stops
                    // the iteration right after removeAt, so it never continues over a list that
                    // was just changed.
                    return
                }
            }

        }
    }

    /**
     * Points a first-run guide at the selected-actions list with its title. The string argument is
     * the key GuideUtil gets for this guide.
     */
    fun startGuide() {
        val view = findViewById<View>(R.id.set_selected_action_recycler)
        val title = getString(R.string.guide_set_selected_action)
        GuideUtil.startGuide(this@ActionSettingActivity, view, title, "selected_action9", delay = 500, listener = object : MaterialIntroListener {
            override fun onUserClicked(materialIntroViewId: String?) {

            }
        })
    }
}
