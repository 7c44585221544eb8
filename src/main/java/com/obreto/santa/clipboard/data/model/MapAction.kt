/*
 * Opens a map view that searches for the selected clip's text through a geo URI, but only when
 * onClick receives isNeedUpdate as true.
 */
package com.obreto.santa.clipboard.data.model

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

class  MapAction : BaseClipAction (type = ActionType.COMM) {
    override fun getResId() = R.mipmap.ic_map

    override fun getNameId() = R.string.action_map

    override fun onClick(context: Context, clipDatas: List<ClipData>, position: Int, adapter: HomeAdapter, isNeedUpdate: Boolean) {
        if (isNeedUpdate) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // Coordinates 0,0 leave the place to the q query. The text is percent-encoded, so
                // "Main St & 5th" becomes "Main%20St%20%26%205th" and stays one parameter.
                this.data = Uri.parse("geo:0,0?q=${Uri.encode(clipDatas.get(position).content)}")
            }
            context.startActivity(intent)
        }
    }
}
