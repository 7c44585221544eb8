/*
 * Lists SetColor entries in a RecyclerView, binding each through a SettingColorItemDelegate
 * registered as view type 0; a null list leaves the base adapter's items unchanged.
 */
package com.obreto.santa.clipboard.ui.adapter

import android.content.Context

import com.obreto.santa.clipboard.data.model.SetColor
import com.obreto.santa.clipboard.ui.adapter.delegate.SettingColorItemDelegate
import com.obreto.santa.clipboard.ui.view.recyclerview.AbsRecyclerViewAdapter

class SettingColorAdapter(private val mContext: Context, itemList: List<SetColor>?)
    : AbsRecyclerViewAdapter<SetColor>() {

    init {
        mDelegatesManager.addDelegate(SettingColorItemDelegate(mContext, 0, this))
        if (itemList != null) {
            mItems = itemList
        }
    }

    fun setCurClipData() {
    }
}
