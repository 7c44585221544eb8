/*
 * Searches for the selected clip's text, opening the search URL in the installed app for one fixed
 * package when AppUtil.isAppInstalled reports it, or in a browser through BrowerUtil.start
 * otherwise.
 */
package com.obreto.santa.clipboard.data.model

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.helper.util.AppUtil
import com.obreto.santa.clipboard.helper.util.BrowerUtil
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

class YoutubeAction : BaseClipAction(ActionType.COMM) {
    override fun getNameId(): Int {
        return R.string.action_youtube
    }

    override fun getResId(): Int {
        return R.mipmap.ic_youtube
    }

    override fun onClick(
        context: Context,
        clipDatas: List<ClipData>,
        position: Int,
        adapter: HomeAdapter,
        isNeedUpdate: Boolean
    ) {
        if (isNeedUpdate){
            // Built once and reused by both branches, so a clip reading cat video searches for
            // cat%20video either way.
            val url="https://www.youtube.com/results?search_query=${Uri.encode(clipDatas[position].content)}"

            if (AppUtil.isAppInstalled(context,"com.google.android.youtube")){

                val intent =  Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                // The explicit class name bypasses intent resolution, so if the installed package
                // has no such activity, startActivity throws ActivityNotFoundException.
                intent.setClassName(
                    "com.google.android.youtube",
                    "com.google.android.youtube.UrlActivity"
                )
                context.startActivity(intent)

            }else  {
                BrowerUtil.start(context,url)
            }

        }
    }
}
