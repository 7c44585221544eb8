/*
 * Hands the selected clip's text to ShareUtil.toShare, together with a fixed target package string
 * and this action's localized name as the title. This happens only when isNeedUpdate is true.
 */
package com.obreto.santa.clipboard.data.model

import android.content.Context

import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.helper.util.ShareUtil
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

class ShareAlloAction : BaseClipAction(type = ActionType.COMM) {
    override fun getResId() = R.mipmap.ic_allo

    override fun getNameId() = R.string.action_allo


    override fun onClick(context: Context, clipDatas: List<ClipData>, position: Int, adapter: HomeAdapter, isNeedUpdate: Boolean) {
        if (isNeedUpdate) {
            val content = clipDatas[position].content
            val title =context.getString(getNameId())
            // content!! throws NullPointerException for a null clip before ShareUtil is reached.
            ShareUtil.toShare(context, "com.google.android.apps.fireball", title, content!!)
        }
    }
}
