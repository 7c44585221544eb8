/*
 * Registers a communication-type clip action that hands the selected clip's text to
 * ShareUtil.toShare for a single fixed package, labelled with its own name string.
 */
package com.obreto.santa.clipboard.data.model

import android.content.Context
import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.helper.util.ShareUtil
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

class ShareWunderAction : BaseClipAction(ActionType.COMM) {

    override fun getNameId(): Int {
        return R.string.action_wunder
    }

    override fun getResId(): Int {
        return R.mipmap.ic_wunder
    }

    override fun onClick(
        context: Context,
        clipDatas: List<ClipData>,
        position: Int,
        adapter: HomeAdapter,
        isNeedUpdate: Boolean
    ) {
        if (isNeedUpdate) {
            // Evaluating text throws NullPointerException when the clip has no content, and a
            // position out of range throws from the list lookup.
            ShareUtil.toShare(
                context,

                "com.wunderkinder.wunderlistandroid",
                text = clipDatas[position].content?:throw NullPointerException(),

                name = context.getString(getNameId()) )
        }
    }
}
