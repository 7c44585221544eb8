/*
 * Runs an image search for the selected clip in a browser through BrowerUtil. If UrlUtil.isUrl
 * accepts the clip as a URL, that address is opened directly instead. Nothing happens unless
 * isNeedUpdate is true.
 */
package com.obreto.santa.clipboard.data.model

import android.content.Context
import android.net.Uri

import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.helper.util.BrowerUtil
import com.obreto.santa.clipboard.helper.util.UrlUtil
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

class  PicBaiduAction : BaseClipAction (type = ActionType.COMM) {

    override fun getResId() = R.mipmap.ic_baidu_pic

    override fun getNameId() = R.string.action_baidu_pic

    override fun onClick(context: Context, clipDatas: List<ClipData>, position: Int, adapter: HomeAdapter, isNeedUpdate: Boolean) {
        if (isNeedUpdate) {
            // A null content throws NullPointerException here, before either branch runs.
            val content = clipDatas[position].content!!
            if (UrlUtil.isUrl(content)) {
                BrowerUtil.start(context, content)
            } else {
                BrowerUtil.start(context, "https://image.baidu.com/search/wiseala?tn=wiseala&word=${Uri.encode(content)}")
            }
        }
    }
}
