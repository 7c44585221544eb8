/*
 * Launches a video search for the chosen clip by placing its encoded text in a fixed search URL
 * and opening it with BrowerUtil.start.
 */
package com.obreto.santa.clipboard.data.model

import android.content.Context
import android.net.Uri
import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.helper.util.BrowerUtil
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

class YoukuAction : BaseClipAction(ActionType.COMM) {


    override fun getNameId(): Int {
        return R.string.action_youku
    }

    override fun getResId(): Int {
        return R.mipmap.ic_youku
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
            // The encoded text follows the q_ prefix in the path, so a clip reading a b yields
            // q_a%20b.
            BrowerUtil.start(context,"https://www.soku.com/search_video/q_${Uri.encode(content)}")
        }
    }
}
