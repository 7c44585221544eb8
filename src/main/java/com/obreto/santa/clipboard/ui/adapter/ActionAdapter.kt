/*
 * Lists SetAction entries in a RecyclerView through one delegate registered as view type 0; a null
 * list leaves the base adapter's items unchanged.
 */
package com.obreto.santa.clipboard.ui.adapter

import android.content.Context

import com.obreto.santa.clipboard.ui.adapter.delegate.ActionItemDelegate
import com.obreto.santa.clipboard.ui.view.recyclerview.AbsRecyclerViewAdapter

class ActionAdapter(private val mContext: Context, itemList: List<Any>?)
    : AbsRecyclerViewAdapter<Any>() {
    init {
        mDelegatesManager.addDelegate(ActionItemDelegate(mContext, 0, this))
        if (itemList !=null){
            mItems = itemList
        }
    }

    fun setCurClipData() {
    }
}
