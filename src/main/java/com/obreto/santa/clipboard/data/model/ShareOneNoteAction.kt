/*
 * Offers a clip action that passes the chosen clip's text to ShareUtil.toShare, aimed at a fixed
 * package and labelled with its own name string.
 */
package com.obreto.santa.clipboard.data.model

import android.content.Context
import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.helper.util.ShareUtil
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

class ShareOneNoteAction : BaseClipAction(ActionType.COMM) {

    override fun getNameId(): Int {
        return R.string.action_onenote
    }

    override fun getResId(): Int {
        return R.mipmap.ic_onenote
    }

    override fun onClick(
        context: Context,
        clipDatas: List<ClipData>,
        position: Int,
        adapter: HomeAdapter,
        isNeedUpdate: Boolean
    ) {
        // When isNeedUpdate is false the click does nothing; otherwise a null content throws
        // NullPointerException before sharing.
        if (isNeedUpdate) {
            ShareUtil.toShare(
                context,

                "com.microsoft.office.onenote",
                text = clipDatas[position].content?:throw java.lang.NullPointerException(),

                name = context.getString(getNameId()) )
        }
    }
}
