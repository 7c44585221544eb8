/*
 * When the update flag is set, removes the selected clip from the database by its ID and from the
 * caller's list, which must support removal. The adapter is then told which row went away and
 * which rows after it moved.
 */
package com.obreto.santa.clipboard.data.model

import android.content.Context
import android.net.Uri

import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.data.local.ClipDataDao
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

/**
 * define delete action
 */
class DeleteAction: BaseClipAction(ActionType.DELETE) {
    override fun onClick(context: Context, clipDatas: List<ClipData>, position: Int, adapter: HomeAdapter,isNeedUpdate:Boolean) {
        if(isNeedUpdate) {
            val clipData = clipDatas[position]
            // delete original clip data
            val clipDataDao = ClipDataDao(context)
            // The database row is deleted before the list entry, so a failing delete leaves the
            // list unchanged.
            clipDataDao.delete(clipData.ID)
            (clipDatas as MutableList<ClipData>).removeAt(position)
        }
        // These notifications run even when isNeedUpdate is false.
        adapter.notifyItemRemoved(position)
        // The range runs from the removed position to the end of the list. With itemCount 4 and
        // position 1, rows 1 to 3 are rebound so that their positions are current again.
        adapter.notifyItemRangeChanged(position, adapter.itemCount - position)
    }

    override fun getNameId() = R.string.action_delete

    override fun getResId() = R.mipmap.ic_delete
}
