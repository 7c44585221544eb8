/*
 * When the update flag is set, opens DialogUtil's dialog for the selected clip. Only when that
 * dialog returns data through its callback is the clip saved with ClipDataDao and its row redrawn.
 */
package com.obreto.santa.clipboard.data.model

import android.content.Context

import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.data.local.ClipDataDao
import com.obreto.santa.clipboard.helper.util.DialogUtil
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

/**
 * define edit action
 */
class EditAction: BaseClipAction(ActionType.EDIT) {
    override fun onClick(context: Context, clipDatas: List<ClipData>, position: Int, adapter: HomeAdapter,isNeedUpdate:Boolean) {
        if(isNeedUpdate) {
            // show dialog
            DialogUtil.showClipItemDialog(context, clipDatas[position]) { data->
                // update clip data
                val clipDataDao = ClipDataDao(context)
                // The save and the refresh happen only inside the callback, so closing the dialog
                // without a result stores nothing.
                clipDataDao.update(data)
                adapter.notifyItemChanged(position)
            }
        }
    }

    override fun getNameId() = R.string.action_edit

    override fun getResId() =  R.mipmap.ic_edit
}
