/*
 * Opens a translation of the clip at position through BrowerUtil, offered as a common action with
 * its own name and icon in the clip action bar.
 */
package com.obreto.santa.clipboard.data.model

import android.content.Context

import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.helper.util.BrowerUtil
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

class TranslateAction : BaseClipAction(ActionType.COMM) {

    override fun getNameId(): Int {
        return R.string.action_translate
    }

    override fun getResId(): Int {
        return R.mipmap.ic_translate
    }

    override fun onClick(
        context: Context,
        clipDatas: List<ClipData>,
        position: Int,
        adapter: HomeAdapter,
        isNeedUpdate: Boolean
    ) {
        // Nothing happens when isNeedUpdate is false or the clip has no content.
        if (isNeedUpdate) {
            clipDatas[position].content?.let {
                BrowerUtil.startTranslate(context, it)
            }
        }
    }
}
