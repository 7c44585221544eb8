/*
 * Defines a communication-type clip action that forwards the clip at the given position to
 * ShareUtil.toShare for one fixed package, with the action's display name.
 */
package com.obreto.santa.clipboard.data.model

import android.content.Context
import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.helper.util.ShareUtil
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

class ShareTelegramAction : BaseClipAction(ActionType.COMM){

    override fun getNameId(): Int {
        return R.string.action_telegram
    }

    override fun getResId(): Int {
        return R.mipmap.ic_telegrame
    }

    override fun onClick(
        context: Context,
        clipDatas: List<ClipData>,
        position: Int,
        adapter: HomeAdapter,
        isNeedUpdate: Boolean
    ) {
        if (isNeedUpdate){
            // Position must index clipDatas; a clip with null content throws NullPointerException
            // instead of sharing.
            ShareUtil.toShare(
                context,

                "org.thunderdog.challegram",
                text = clipDatas[position].content?:throw NullPointerException(),

                name = context.getString(getNameId())  )
        }
    }
}
