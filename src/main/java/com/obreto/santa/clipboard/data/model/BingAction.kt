/*
 * Opens the selected clip in a browser when the update flag is set. Text that UrlUtil accepts as a
 * URL is opened directly, and any other text is sent as a Bing search.
 */
package com.obreto.santa.clipboard.data.model

import android.content.Context
import android.net.Uri

import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.helper.util.BrowerUtil
import com.obreto.santa.clipboard.helper.util.UrlUtil
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

class BingAction: BaseClipAction(ActionType.COMM){
    override fun onClick(context: Context, clipDatas: List<ClipData>, position: Int, adapter: HomeAdapter,isNeedUpdate:Boolean) {
        if(isNeedUpdate) {
            // The non-null assertion throws when the clip content is null.
            val content = clipDatas[position].content!!
            if (UrlUtil.isUrl(content)) {
                BrowerUtil.start(context, content)
            } else {
                // Uri.encode escapes the query, so the text a b becomes q=a%20b.
                BrowerUtil.start(context, "https://www.bing.com/search?q="+Uri.encode(content))
            }
        }
    }

    override fun getNameId() = R.string.action_bing

    override fun getResId() = R.mipmap.ic_bing
}
