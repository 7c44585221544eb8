/*
 * Lists BaseClipAction entries through one delegate at view type 0 and reorders them when
 * SetClipTouchHelperCallback reports a drag.
 */
package com.obreto.santa.clipboard.ui.adapter

import android.content.Context

import com.obreto.santa.clipboard.data.model.BaseClipAction
import com.obreto.santa.clipboard.ui.adapter.delegate.SetActionItemDelegate
import com.obreto.santa.clipboard.ui.view.recyclerview.AbsRecyclerViewAdapter

import java.util.Collections

class SetActionAdapter(private val mContext: Context, itemList: List<BaseClipAction>?)
    : AbsRecyclerViewAdapter<BaseClipAction>(), SetClipTouchHelperCallback.onDragListener {

    init {
        mDelegatesManager.addDelegate(SetActionItemDelegate(mContext, 0, this))
        if (itemList != null) {
            mItems = itemList
        }
    }

    fun setCurClipData() {
    }

    override fun onItemDrag(fromPosition: Int, toPosition: Int): Boolean {
        // The move changes only the in-memory list and the view; nothing is saved here, and the
        // callback always gets false back.
        Collections.swap(mItems, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)

        return false
    }
}
