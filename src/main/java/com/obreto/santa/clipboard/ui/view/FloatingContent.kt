/*
 * Shows a floating clip panel: a list of the shared runtime clips above a grid of actions that
 * apply to the selected clip. The list is backed by RuntimeClipData.instance.clipDatas, so it
 * reflects whatever other code loads there. The action grid has Collect, Edit and Delete first,
 * followed by the actions ActionManager reports as selected. After the views are built, the view
 * registers with EventBus. It then reacts on the main thread to data refreshes, action clicks,
 * content-state changes and action-list changes.
 */
package com.obreto.santa.clipboard.ui.view

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.data.local.SettingManager
import com.obreto.santa.clipboard.data.model.ActionType
import com.obreto.santa.clipboard.data.model.BaseClipAction
import com.obreto.santa.clipboard.data.model.ClipData
import com.obreto.santa.clipboard.data.model.CollectAction
import com.obreto.santa.clipboard.data.model.DeleteAction
import com.obreto.santa.clipboard.data.model.EditAction
import com.obreto.santa.clipboard.data.runtime.RuntimeClipData
import com.obreto.santa.clipboard.helper.busdata.ActionClick
import com.obreto.santa.clipboard.helper.busdata.ActionsRefresh
import com.obreto.santa.clipboard.helper.busdata.ChangeContentState
import com.obreto.santa.clipboard.helper.busdata.DataRefresh
import com.obreto.santa.clipboard.helper.util.getSpanCount
import com.obreto.santa.clipboard.helper.util.showToast
import com.obreto.santa.clipboard.manager.ActionManager
import com.obreto.santa.clipboard.ui.adapter.ClipActionAdapter
import com.obreto.santa.clipboard.ui.adapter.ClipTouchHelperCallback
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FloatingContent @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var recyclerView: RecyclerView
    private lateinit var actionRecyclerView: RecyclerView
    private lateinit var emptyView: View
    /**
     * Shared singleton state; DataRefresh handling replaces its clip list in place.
     */
    private val runtimeClipData = RuntimeClipData.instance
    private lateinit var homeAdapter: HomeAdapter
    private lateinit var actionAdapter: ClipActionAdapter
    private val clipActions = ArrayList<BaseClipAction>()
    private var onActionListener: OnActionListener? = null
    private var curPosition: Int? = null

    init {
        val inflate = LayoutInflater.from(context)
        val contentView = inflate.inflate(R.layout.content_float, null)
        this.addView(contentView)
        recyclerView = contentView.findViewById(R.id.main_recycler)
        actionRecyclerView = contentView.findViewById(R.id.main_action_recycler)
        emptyView = contentView.findViewById(R.id.main_no_resource)

        initViews()
        // Registration comes after initViews so handlers never see uninitialised lateinit
        // adapters.
        EventBus.getDefault().register(this)
    }

    private fun initActions() {
        // Cleared first because ActionsRefresh calls this again; otherwise the actions would be
        // appended twice.
        clipActions.clear()
        clipActions.add(CollectAction())
        clipActions.add(EditAction())
        clipActions.add(DeleteAction())
        clipActions.addAll(ActionManager.getSelectedActions())
    }

    private fun initViews() {
        initActions()

        initRecyclerView()
        initActionRecyclerView()
    }

    private fun initActionRecyclerView() {
        // Column count depends on how many actions there are, so it is recomputed on each rebuild.
        var spanCount = getSpanCount(clipActions.size)
        val layoutManager = GridLayoutManager(context, spanCount)
        actionRecyclerView.layoutManager = layoutManager
        actionRecyclerView.setHasFixedSize(true)

        // A fresh adapter replaces the previous one whenever the action set is rebuilt.
        actionAdapter = ClipActionAdapter(context, clipActions)
        actionRecyclerView.adapter = actionAdapter
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)

        homeAdapter = HomeAdapter(context, runtimeClipData.clipDatas)
        recyclerView.adapter = homeAdapter
        val callback = ClipTouchHelperCallback(homeAdapter)
        // Gives the list swipe and drag handling as defined by ClipTouchHelperCallback for
        // homeAdapter.
        ItemTouchHelper(callback).attachToRecyclerView(recyclerView)
        initEmptyView()
        initFirstLoad()
    }

    private fun initFirstLoad() {
        // Until SettingManager reports a copy has happened, every clip is shown expanded.
        if (!SettingManager.instance.isAlreadyCopied()) {
            runtimeClipData.clipDatas.forEach {
                it.isExpand = true
            }
            homeAdapter.notifyDataSetChanged()
        }
    }

    private fun initEmptyView() {
        emptyView.visibility = if (runtimeClipData.clipDatas.isEmpty()) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: DataRefresh) {
        // If isNeedUpdate is false, the list is only redrawn. If it is true, its contents are
        // replaced with clipDataDao.find(type) first.
        if (data.isNeedUpdate) {
            runtimeClipData.clipDatas.clear()
            runtimeClipData.clipDatas.addAll(runtimeClipData.clipDataDao.find(data.type))
        }

        initEmptyView()
        homeAdapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActionClick) {
        // A repeated tick means the same click was already handled
        val noContinuous = event.tick != runtimeClipData.lastTick
        runtimeClipData.lastTick = event.tick

        // The action runs unless this is a repeated tick of a DELETE. For example, lastTick 5 with
        // a DELETE at tick 5 only redraws, while tick 6 proceeds with noContinuous true.
        if (noContinuous || event.action.type != ActionType.DELETE) {
            val size = runtimeClipData.clipDatas.size
            // Only the first selected clip, by lowest index, is acted on. With no selected clip or
            // an empty list (range 0..-1), the loop ends and the toast is shown.
            for (i in 0..(size - 1)) {
                if (runtimeClipData.clipDatas[i].isSelected) {
                    event.action.onClick(context, runtimeClipData.clipDatas, i, homeAdapter, noContinuous)
                    if (event.action.type == ActionType.COMM ||
                            event.action.type == ActionType.COPY) {
                        // This event comes back to this view's own onEvent(ChangeContentState),
                        // which notifies the listener.
                        EventBus.getDefault().post(ChangeContentState(true))
                    }
                    return
                }
            }

            showToast(context, context.getString(R.string.action_not_select))
        } else {
            homeAdapter.notifyDataSetChanged()
        }
    }

    fun setOnActionListener(listener: OnActionListener) {
        this.onActionListener = listener
    }

    interface OnActionListener {
        fun onAction()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(change: ChangeContentState) {
        // With no listener set, the event is ignored.
        if (onActionListener != null) {
            onActionListener!!.onAction()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(actions: ActionsRefresh) {
        // Re-reads the selected actions and rebuilds the grid, so the span count follows the new
        // action count.
        initActions()
        initActionRecyclerView()
    }
}
