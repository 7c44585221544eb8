/*
 * Opens a question search in the browser through BrowerUtil with the selected clip's text whenever
 * onClick gets isNeedUpdate true.
 */
package com.obreto.santa.clipboard.data.model

import android.content.Context
import android.net.Uri

import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.helper.util.BrowerUtil
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

class  QuoraAction : BaseClipAction (type = ActionType.COMM) {
    override fun getResId() = R.mipmap.ic_quora

    override fun getNameId() = R.string.action_quora

    override fun onClick(context: Context, clipDatas: List<ClipData>, position: Int, adapter: HomeAdapter, isNeedUpdate: Boolean) {
        if (isNeedUpdate) {
            // The whole clip is percent-encoded into q with no URL check, so "C++ tips" is sent as
            // q=C%2B%2B%20tips.
            val url = "https://www.quora.com/search?q=${Uri.encode(clipDatas[position].content)}"
            BrowerUtil.start(context, url)
        }
    }
}
