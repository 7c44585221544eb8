/*
 * Copies the selected clip's text to the system clipboard as plain text under the label
 * CLIP_LABEL, then confirms with a short toast. When the update flag is false, it does nothing.
 * The clipboard ClipData named here is Android's class, which is why it is written with its full
 * package name to keep it apart from the model ClipData.
 */
@file:JvmName("CopyActionKt")

package com.obreto.santa.clipboard.data.model

import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.helper.util.showToast
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

/**
 * define some static final property
 */
val CLIP_LABEL = "clip_everywhere"

/**
 * define copy action
 */
class CopyAction: BaseClipAction(ActionType.COPY) {
    override fun onClick(context: Context, clipDatas: List<ClipData>, position: Int, adapter: HomeAdapter,isNeedUpdate:Boolean) {
        if(isNeedUpdate) {
            val clipData = clipDatas[position]

            // copy content of clip data to system clipboard
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = android.content.ClipData.newPlainText(CLIP_LABEL, clipData.content)
            // Setting primaryClip replaces whatever the clipboard held before.
            clipboard.primaryClip = clip

            // The toast text comes from a string resource and appears only after the clip has been
            // set.
            showToast(context, context.resources.getString(R.string.action_has_copy), Toast.LENGTH_SHORT)
        }
    }

    override fun getNameId() = R.string.action_copy

    override fun getResId() = R.mipmap.ic_copy
}
