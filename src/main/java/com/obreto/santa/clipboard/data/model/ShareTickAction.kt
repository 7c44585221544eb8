/*
 * Shares the selected clip's text with one fixed package through ShareUtil.toShare, using the name
 * string from getNameId as the label.
 */
package com.obreto.santa.clipboard.data.model

import android.content.Context
import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.helper.util.ShareUtil
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

class ShareTickAction : BaseClipAction(ActionType.COMM)  {

    override fun getNameId(): Int {
        return R.string.action_tick
    }

    override fun getResId(): Int {
        return R.mipmap.ic_tick
    }

    override fun onClick(
        context: Context,
        clipDatas: List<ClipData>,
        position: Int,
        adapter: HomeAdapter,
        isNeedUpdate: Boolean
    ) {
        // Nothing runs unless isNeedUpdate is true; a null content raises NullPointerException, so
        // only clips with content reach the share call.
        if (isNeedUpdate) {
            ShareUtil.toShare(
                context,

                "com.ticktick.task",
                text = clipDatas[position].content?:throw NullPointerException(),

                name = context.getString(getNameId()) )
        }
    }

}
