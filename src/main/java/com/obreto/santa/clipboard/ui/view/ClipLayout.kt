/*
 * Builds a fixed preview screen by inflating content_main into this frame and filling its two
 * RecyclerViews with locally made sample data. The vertical list shows 20 ClipData entries through
 * HomeAdapter. The six-column grid shows 12 actions through ClipActionAdapter. All data is created
 * once in init; nothing here updates it afterwards.
 */
package com.obreto.santa.clipboard.ui.view

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.data.model.BaseClipAction
import com.obreto.santa.clipboard.data.model.ClipData
import com.obreto.santa.clipboard.data.model.ClipType
import com.obreto.santa.clipboard.data.model.EditAction
import com.obreto.santa.clipboard.data.model.TranslateAction
import com.obreto.santa.clipboard.ui.adapter.ClipActionAdapter
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

class ClipLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var recyclerView: RecyclerView
    private lateinit var actionRecyclerView: RecyclerView
    /**
     * Typed as Any but only ClipData instances are added; HomeAdapter reads this list.
     */
    private val clipDatas = ArrayList<Any>()
    private val clipActions = ArrayList<BaseClipAction>()
    private lateinit var homeAdapter: HomeAdapter
    private lateinit var actionAdapter: ClipActionAdapter

    init {
        val inflate = LayoutInflater.from(context)
        // With no parent, the root's layout_ attributes are not applied; addView then gives it
        // this FrameLayout's default params.
        val contentView = inflate.inflate(R.layout.content_main, null)
        this.addView(contentView)
        recyclerView = contentView.findViewById(R.id.main_recycler)
        actionRecyclerView = contentView.findViewById(R.id.main_action_recycler)
        // Must follow the findViewById calls, because the setup it starts uses the lateinit
        // RecyclerViews.
        initViews()
    }

    private fun initViews() {
        // Positions 2 and 6 are COLLECT, 4 and 5 are ARCHIVE, and the other 16 use the default
        // type, giving 20 items.
        for (i in 1..20) {
            when (i) {
                2, 6 -> clipDatas.add(ClipData(ClipType.COLLECT))
                4, 5 -> clipDatas.add(ClipData(ClipType.ARCHIVE))
                else -> clipDatas.add(ClipData())
            }
        }
        // Three EditActions plus nine TranslateActions make 12 entries, which fill exactly two
        // rows of the six-column grid.
        clipActions.add(EditAction())
        clipActions.add(EditAction())
        clipActions.add(EditAction())
        for (i in 1..9) {
            clipActions.add(TranslateAction())
        }

        initRecyclerView()
        initActionRecyclerView()
    }

    private fun initActionRecyclerView() {
        val layoutManager = GridLayoutManager(context, 6)
        actionRecyclerView.layoutManager = layoutManager
        // Tells RecyclerView that adapter content changes do not change its own size, so it can
        // skip relayout.
        actionRecyclerView.setHasFixedSize(true)

        actionAdapter = ClipActionAdapter(context, clipActions)
        actionRecyclerView.adapter = actionAdapter
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)

        homeAdapter = HomeAdapter(context, clipDatas)
        recyclerView.adapter = homeAdapter
    }
}
