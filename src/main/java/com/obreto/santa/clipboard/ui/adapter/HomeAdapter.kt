/*
 * Backs a RecyclerView of clips and keeps ClipDataDao in step with swipe and drag gestures from
 * ClipTouchHelperCallback. A swipe deletes the clip from storage, the list and the view, then
 * posts DataRefresh; a drag swaps two rows and their stored order values.
 */
package com.obreto.santa.clipboard.ui.adapter

import android.content.Context

import com.obreto.santa.clipboard.data.local.ClipDataDao
import com.obreto.santa.clipboard.data.model.ClipData
import com.obreto.santa.clipboard.helper.busdata.DataRefresh
import com.obreto.santa.clipboard.ui.adapter.delegate.HomeItemDelegate
import com.obreto.santa.clipboard.ui.view.recyclerview.AbsRecyclerViewAdapter

import java.util.Collections

import org.greenrobot.eventbus.EventBus

class HomeAdapter(private val mContext: Context, itemList: List<Any>?)
    : AbsRecyclerViewAdapter<Any>(), ClipTouchHelperCallback.ItemTouchListener, ClipTouchHelperCallback.onDragListener {


    val clipDataDao: ClipDataDao

    init {
        mDelegatesManager.addDelegate(HomeItemDelegate(mContext, 0, this))
        clipDataDao = ClipDataDao(mContext)
        if (itemList != null) {
            mItems = itemList
        }
    }

    override fun onItemDismiss(position: Int) {
        // Only ClipData rows are dismissed; any other item stays in place.
        if (mItems[position] is ClipData) {
            clipDataDao.delete((mItems[position] as ClipData).ID)
            mItems.removeAt(position)
            notifyItemRemoved(position)
            EventBus.getDefault().post(DataRefresh())
        }
    }

    override fun onItemDrag(fromPosition: Int, toPosition: Int): Boolean {
        Collections.swap(mItems, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        // Both rows must be ClipData, or the cast throws.
        val from = mItems[fromPosition] as ClipData
        val to = mItems[toPosition] as ClipData

        // Swapping order keeps the stored sort matching the screen: orders 3 and 5 become 5 and 3,
        // and both rows are saved.
        val fromOrder = from.order
        from.order = to.order
        to.order = fromOrder
        clipDataDao.update(from)
        clipDataDao.update(to)
        return false
    }
}
