/*
 * Opens a web search for the selected clip's text by building a query URL and passing it to
 * BrowerUtil.start.
 */
package com.obreto.santa.clipboard.data.model

import android.content.Context
import android.net.Uri
import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.helper.util.BrowerUtil
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

class TaobaoAction : BaseClipAction(ActionType.COMM){

    override fun getNameId(): Int {
        return R.string.action_taobao
    }

    override fun getResId(): Int {
        return R.mipmap.ic_taobao
    }

    override fun onClick(
        context: Context,
        clipDatas: List<ClipData>,
        position: Int,
        adapter: HomeAdapter,
        isNeedUpdate: Boolean
    ) {
        if (isNeedUpdate){
            // Uri.encode escapes the content for the query, so a clip reading red shoes becomes
            // q=red%20shoes.
            val url="https://s.m.taobao.com/h5?q=${Uri.encode(clipDatas[position].content)}"

            BrowerUtil.start(context,url)
        }
    }
}
