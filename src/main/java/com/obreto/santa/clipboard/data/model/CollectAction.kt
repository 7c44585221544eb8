/*
 * Moves the selected clip through the cycle NORMAL, then COLLECT, then ARCHIVE, then back to
 * NORMAL, saves it through ClipDataDao and redraws its row. The type change and the save happen
 * only when the update flag is set.
 */
package com.obreto.santa.clipboard.data.model

import android.content.Context

import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.data.local.ClipDataDao
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

class CollectAction: BaseClipAction(ActionType.COLLECT){
    override fun onClick(context: Context, clipDatas: List<ClipData>, position: Int, adapter: HomeAdapter, isNeedUpdate:Boolean) {
        if(isNeedUpdate) {
            val clipData = clipDatas[position]
            // IDEL, like ARCHIVE, falls into the else branch and goes back to NORMAL.
            clipData.type =  when{
                clipData.type == ClipType.NORMAL ->  ClipType.COLLECT
                clipData.type == ClipType.COLLECT -> ClipType.ARCHIVE
                else -> ClipType.NORMAL
            }
            val clipDataDao = ClipDataDao(context)
            clipDataDao.update(clipData)
        }
        // This refresh runs even when isNeedUpdate is false, so the row is redrawn without any
        // change being stored.
        adapter.notifyItemChanged(position)
    }
    override fun getNameId() = R.string.action_star

    override fun getResId() = R.mipmap.ic_star
}
