/*
 * A COMM-type action that takes its name and icon from resources. When the update flag is set, it
 * builds a tel: URI from the selected clip's text and wraps that URI in an ACTION_CALL intent.
 */
package com.obreto.santa.clipboard.data.model

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

class CallAction: BaseClipAction(ActionType.COMM){
    override fun onClick(context: Context, clipDatas: List<ClipData>, position: Int, adapter: HomeAdapter, isNeedUpdate:Boolean) {
        if(isNeedUpdate) {
            // The string template turns null content into the text tel:null.
            val content = Uri.parse("tel:${clipDatas[position].content}")
            val action = Intent(Intent.ACTION_CALL, content)
        }
    }
    override fun getNameId() = R.string.action_call
    override fun getResId() = R.mipmap.ic_delete
}
