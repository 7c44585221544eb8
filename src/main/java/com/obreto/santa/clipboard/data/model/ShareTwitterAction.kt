/*
 * Builds a clip action whose click sends the clip's text to ShareUtil.toShare for a single
 * hard-coded package, named through getNameId.
 */
package com.obreto.santa.clipboard.data.model

import android.content.Context
import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.helper.util.ShareUtil
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

class ShareTwitterAction : BaseClipAction(ActionType.COMM) {

    override fun getNameId(): Int {
        return R.string.action_twitter
    }

    override fun getResId(): Int {
        return R.mipmap.ic_twitter
    }

    override fun onClick(
        context: Context,
        clipDatas: List<ClipData>,
        position: Int,
        adapter: HomeAdapter,
        isNeedUpdate: Boolean
    ) {
        if (isNeedUpdate) {
            // The label is the getNameId string resolved through the passed context; a clip with
            // null content throws NullPointerException before the call.
            ShareUtil.toShare(
                context,

                "com.twitter.android",
                text = clipDatas[position].content?:throw NullPointerException(),

                name = context.getString(getNameId()) )
        }
    }
}
