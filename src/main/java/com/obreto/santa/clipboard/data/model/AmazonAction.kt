package com.obreto.santa.clipboard.data.model

import android.content.Context
import android.net.Uri

import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.helper.util.BrowerUtil
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

class AmazonAction: BaseClipAction(ActionType.COMM){
    override fun onClick(context: Context, clipDatas: List<ClipData>, position: Int, adapter: HomeAdapter, isNeedUpdate:Boolean) {
        // The browser opens only when isNeedUpdate is true; otherwise the click does nothing.
        if(isNeedUpdate){
            val content = clipDatas[position].content
            // The clip text is appended encoded to the string-resource prefix; null content is
            // appended as the text null.
            var uri = context.getString(R.string.action_amazon_url)+Uri.encode(content)
            BrowerUtil.start(context,uri)
        }
    }
    override fun getNameId() = R.string.action_amazon
    override fun getResId() = R.mipmap.ic_amazon
}
