/*
 * Gives the clip list an action that, on an update request, hands the clip's text and this
 * action's resolved name to ShareUtil.toShare for one fixed package.
 */
package com.obreto.santa.clipboard.data.model

import android.content.Context
import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.helper.util.ShareUtil
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

class ShareWechatAction : BaseClipAction(ActionType.COMM) {


    override fun getNameId(): Int {
        return R.string.action_wechat
    }

    override fun getResId(): Int {
        return R.mipmap.ic_wechat
    }

    override fun onClick(
        context: Context,
        clipDatas: List<ClipData>,
        position: Int,
        adapter: HomeAdapter,
        isNeedUpdate: Boolean
    ) {
        // A false isNeedUpdate skips everything; a null content throws NullPointerException rather
        // than sharing nothing.
        if (isNeedUpdate){
            ShareUtil.toShare(
                context,

                "com.tencent.mm",
                text = clipDatas[position].content ?: throw NullPointerException(),
                name = context.getString(getNameId())
            )
        }
    }
}
