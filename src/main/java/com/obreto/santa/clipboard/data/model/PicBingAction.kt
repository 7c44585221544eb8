/*
 * Searches images for the selected clip in a browser through BrowerUtil. If UrlUtil.isUrl accepts
 * the clip, it is opened as an address instead. The action runs only when isNeedUpdate is true.
 */
package com.obreto.santa.clipboard.data.model

import android.content.Context
import android.net.Uri

import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.helper.util.BrowerUtil
import com.obreto.santa.clipboard.helper.util.UrlUtil
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

class  PicBingAction : BaseClipAction (type = ActionType.COMM) {

    override fun getResId() = R.mipmap.ic_bing_pic

    override fun getNameId() = R.string.action_bing_pic

    override fun onClick(context: Context, clipDatas: List<ClipData>, position: Int, adapter: HomeAdapter, isNeedUpdate: Boolean) {
        if (isNeedUpdate) {
            val content = clipDatas[position].content!!
            if (UrlUtil.isUrl(content)) {
                BrowerUtil.start(context, content)
            } else {
                // Non-URL text is percent-encoded into q, so "red fox" yields q=red%20fox. A null
                // content has already thrown at the !! above.
                BrowerUtil.start(context, "https://www.bing.com/images/search?q=${Uri.encode(content)}")
            }
        }
    }
}
