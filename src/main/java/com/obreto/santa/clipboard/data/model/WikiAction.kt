package com.obreto.santa.clipboard.data.model

import android.content.Context
import android.net.Uri
import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.helper.util.BrowerUtil
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

class WikiAction : BaseClipAction(ActionType.COMM){


    override fun getNameId(): Int {
        return R.string.action_wiki
    }

    override fun getResId(): Int {
        return R.mipmap.ic_wikipedia
    }

    override fun onClick(
        context: Context,
        clipDatas: List<ClipData>,
        position: Int,
        adapter: HomeAdapter,
        isNeedUpdate: Boolean
    ) {
        if (isNeedUpdate){
             val content=clipDatas[position].content
            // The URL is the action_wiki_url string with the content appended encoded, so that
            // resource must end where the search term begins.
            BrowerUtil.start(context,context.getString(R.string.action_wiki_url)+Uri.encode(content))
        }
    }
}
