/*
 * Starts the system's insert-event activity for the calendar's Events content URI. The selected
 * clip's text is filled in as the event title, and this happens only when the update flag is set.
 */
package com.obreto.santa.clipboard.data.model

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract

import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

class EventAction: BaseClipAction(ActionType.COMM){
    override fun onClick(context: Context, clipDatas: List<ClipData>, position: Int, adapter: HomeAdapter, isNeedUpdate:Boolean) {
        if(isNeedUpdate) {
            val content = clipDatas[position].content
            val intent = Intent(Intent.ACTION_INSERT)
            intent.data = CalendarContract.Events.CONTENT_URI
            // The content goes in as the title extra without any check, so a null clip gives an
            // event with no title.
            intent.putExtra(CalendarContract.Events.TITLE, content)
            context.startActivity(intent)
        }
    }
    override fun getNameId() = R.string.action_event

    override fun getResId() = R.mipmap.ic_event
}
