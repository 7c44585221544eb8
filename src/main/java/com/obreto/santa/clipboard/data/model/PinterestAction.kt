/*
 * Opens a pin search in the browser through BrowerUtil for the selected clip's text, only when
 * isNeedUpdate is true.
 */
package com.obreto.santa.clipboard.data.model

import android.content.Context
import android.net.Uri

import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.helper.util.BrowerUtil
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

class  PinterestAction : BaseClipAction (type = ActionType.COMM) {
    override fun getResId() = R.mipmap.ic_pinterest

    override fun getNameId() = R.string.action_pinterest

    override fun onClick(context: Context, clipDatas: List<ClipData>, position: Int, adapter: HomeAdapter, isNeedUpdate: Boolean) {
        if (isNeedUpdate) {
            // Unlike the image-search actions, there is no URL check. Even a pasted link is
            // encoded into q, so "a/b" becomes q=a%2Fb.
            val url = "https://www.pinterest.com/search/pins/?q=${Uri.encode(clipDatas[position].content)}&rs=typed"
            BrowerUtil.start(context, url)
        }
    }
}
