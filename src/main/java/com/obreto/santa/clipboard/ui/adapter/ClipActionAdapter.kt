/*
 * Lists BaseClipAction entries in a RecyclerView, with ClipActionItemDelegate registered as view
 * type 0 binding each row and posting taps on the EventBus.
 */
package com.obreto.santa.clipboard.ui.adapter

import android.content.Context

import com.obreto.santa.clipboard.data.model.BaseClipAction
import com.obreto.santa.clipboard.ui.adapter.delegate.ClipActionItemDelegate
import com.obreto.santa.clipboard.ui.view.recyclerview.AbsRecyclerViewAdapter

class ClipActionAdapter(private val mContext: Context, itemList: List<BaseClipAction>?)
    : AbsRecyclerViewAdapter<BaseClipAction>(){

    init {
        mDelegatesManager.addDelegate(ClipActionItemDelegate(mContext, 0, this))
        // A null list keeps whatever item list the base adapter starts with.
        if (itemList !=null){
            mItems = itemList
        }
    }


    fun setCurClipData() {
    }
}
