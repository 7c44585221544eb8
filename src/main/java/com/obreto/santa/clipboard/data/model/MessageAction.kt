/*
 * Starts an SMS compose screen prefilled with the selected clip's text when isNeedUpdate is true;
 * otherwise onClick does nothing.
 */
package com.obreto.santa.clipboard.data.model

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

class  MessageAction : BaseClipAction (type = ActionType.COMM) {
    override fun getResId() = R.mipmap.ic_message

    override fun getNameId() = R.string.action_message

    override fun onClick(context: Context, clipDatas: List<ClipData>, position: Int, adapter: HomeAdapter, isNeedUpdate: Boolean) {
        if (isNeedUpdate) {
            val smsText: String? = clipDatas.get(position).content
             // The smsto: URI names no recipient, so the user picks one. The text travels in the
             // "sms_body" extra rather than in the URI.
             val smsToUri : Uri = Uri.parse("smsto:")
             val intent = Intent(Intent.ACTION_SENDTO, smsToUri)
                intent.putExtra("sms_body" , smsText)
               context.startActivity(intent)
        }
    }
}
