/*
 * Reads the selected clip aloud by handing its text and the context to SpeakUtil.speak when an
 * update is requested.
 */
package com.obreto.santa.clipboard.data.model

import android.content.Context
import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.helper.util.SpeakUtil
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

class SpeakAction : BaseClipAction(ActionType.COMM) {

    override fun getNameId(): Int {
        return R.string.action_speak
    }

    override fun getResId(): Int {
        return R.mipmap.ic_speak
    }

    override fun onClick(
        context: Context,
        clipDatas: List<ClipData>,
        position: Int,
        adapter: HomeAdapter,
        isNeedUpdate: Boolean
    ) {
        if (isNeedUpdate){
            // A clip with null content is skipped silently, so speak only ever receives a non-null
            // string.
            clipDatas[position].content?.let {
                SpeakUtil.speak(context,it)
            }
        }
    }
}
