/*
 * Opens an image search for the selected clip through BrowerUtil. If UrlUtil.isUrl accepts the
 * text, the clip is opened as a link instead. It does nothing when isNeedUpdate is false.
 */
package com.obreto.santa.clipboard.data.model

import android.content.Context
import android.net.Uri

import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.helper.util.BrowerUtil
import com.obreto.santa.clipboard.helper.util.UrlUtil
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

class  PicGoogleAction : BaseClipAction (type = ActionType.COMM) {

    override fun getResId() = R.mipmap.ic_google_pic

    override fun getNameId() = R.string.action_google_pic

    override fun onClick(context: Context, clipDatas: List<ClipData>, position: Int, adapter: HomeAdapter, isNeedUpdate: Boolean) {
        if (isNeedUpdate) {
            // Content must be non-null, because !! throws otherwise. The encoded text goes into q,
            // so "red fox" gives q=red%20fox.
            val content = clipDatas[position].content!!
            if (UrlUtil.isUrl(content)) {
                BrowerUtil.start(context, content)
            } else {
                BrowerUtil.start(context, "https://www.google.com/search?q=${Uri.encode(content)}&tbm=isch")
            }
        }
    }
}
