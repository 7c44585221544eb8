/*
 * Offers the selected clip to an email app: when onClick gets isNeedUpdate true, it opens a
 * compose screen whose subject and body are both the clip's text.
 */
package com.obreto.santa.clipboard.data.model

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

class  MailAction : BaseClipAction (type = ActionType.COMM) {
    override fun getResId() = R.mipmap.ic_mail

    override fun getNameId() = R.string.action_mail

    override fun onClick(context: Context, clipDatas: List<ClipData>, position: Int, adapter: HomeAdapter, isNeedUpdate: Boolean) {
        if (isNeedUpdate) {
            // Subject and body read the same content field, so a clip "Meeting at 5" fills both
            // with "Meeting at 5". A null content is passed on as null extras.
            val subject: String? = clipDatas.get(position).content
            //需要发送的正文
            val body: String? = clipDatas.get(position).content
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:") // 只有发邮件的应用会响应
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, body)
            }
            context.startActivity(intent)
        }
    }
}
