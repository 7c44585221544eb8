/*
 * An AlertDialog that shows two lists: a vertical list of sample clip entries and a six-column
 * grid of clip actions. onCreate sets the layout, then bindViews finds both RecyclerViews and
 * calls initViews, which fills the data lists and attaches an adapter to each. It then sizes the
 * window to full width and blocks cancelling.
 */
package com.obreto.santa.clipboard.ui.view

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.WindowManager
import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.data.model.BaseClipAction
import com.obreto.santa.clipboard.data.model.ClipData
import com.obreto.santa.clipboard.data.model.ClipType
import com.obreto.santa.clipboard.data.model.EditAction
import com.obreto.santa.clipboard.data.model.TranslateAction
import com.obreto.santa.clipboard.ui.adapter.ClipActionAdapter
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

/**
 * Des : 悬浮窗
 */
class FloatingDialog protected constructor(private val mContext: Context) : AlertDialog(mContext) {

    /**
     * 历史信息列表
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * Filled with 20 ClipData items in initViews and handed to HomeAdapter as its data list.
     */
    private val clipDatas: MutableList<Any> = ArrayList()
    private lateinit var homeAdapter: HomeAdapter

    /**
     * 操作列表
     */
    private val clipActions: MutableList<BaseClipAction> = ArrayList()

    private lateinit var actionRecyclerView: RecyclerView
    private lateinit var actionAdapter: ClipActionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before bindViews, because findViewById looks up views in this layout.
        setContentView(R.layout.content_float)
        //初始化控件
        bindViews()
        //绑定事件
        bindListeners()

        // 设置dialog的布局大小
        window!!.setBackgroundDrawableResource(R.drawable.course_dialog_background)
        // The changed attributes are assigned back to the window so the new width and height take
        // effect.
        val layoutParams = window!!.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = layoutParams

        // 不可取消
        setCancelable(false)
    }

    /**
     * Assigns the lateinit RecyclerViews before initViews uses them.
     */
    private fun bindViews() {
        recyclerView = findViewById<View>(R.id.main_recycler) as RecyclerView
        actionRecyclerView = findViewById<View>(R.id.main_action_recycler) as RecyclerView

        initViews()
    }


    private fun initViews() {

        // With i from 1 to 20, items 2 and 6 are COLLECT, items 4 and 5 are ARCHIVE, and the other
        // 16 use the default constructor.
        for (i in 1..20) {
            if (i == 2 || i == 6) {
                clipDatas.add(ClipData(ClipType.COLLECT))
            } else if (i == 4 || i == 5) {
                clipDatas.add(ClipData(ClipType.ARCHIVE))
            } else {
                clipDatas.add(ClipData())
            }
        }

        clipActions.add(EditAction())
        clipActions.add(EditAction())
        clipActions.add(EditAction())
        // Three EditActions plus nine TranslateActions give 12 actions, which fill two rows of the
        // six-column grid.
        for (i in 1..9)
            clipActions.add(TranslateAction())
        initRecyclerView()
        initActionRecyclerView()
    }

    private fun initActionRecyclerView() {
        val gridLayoutManager = GridLayoutManager(context, 6)
        actionRecyclerView.layoutManager = gridLayoutManager
        actionRecyclerView.setHasFixedSize(true)
        actionAdapter = ClipActionAdapter(context, clipActions)
        actionRecyclerView.adapter = actionAdapter
    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = linearLayoutManager
        // Tells the RecyclerView that adapter changes do not change its own size.
        recyclerView.setHasFixedSize(true)
        homeAdapter = HomeAdapter(context, clipDatas)
        recyclerView.adapter = homeAdapter
    }


    private fun bindListeners() {

    }

}
