package com.obreto.santa.clipboard.helper.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.Editable
import android.widget.EditText

import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.data.model.ClipData

object DialogUtil {

    /**
     * onConfirm runs only when the positive button is pressed; cancelling does nothing.
     */
    fun showCommonDialog(context: Context, iconRes: Int, title: String?, message: String, onConfirm: () -> Unit) {
        AlertDialog.Builder(context)
                .setIcon(iconRes)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    /**
     * Asks for the permission to draw over other apps; its button opens the system screen that
     * grants it to this package, then runs onGo.
     */
    fun showFloatingDialog(activity: Activity, onGo: () -> Unit) {
        AlertDialog.Builder(activity)
                .setMessage(R.string.floating_permission)
                .setPositiveButton(R.string.floating_permission_go) { _, _ ->
                    activity.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + activity.packageName)))
                    onGo()
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    /**
     * Edits the clip's text; saving puts the text into the clip and hands the clip to onSave. From
     * the floating window the context is the service, so the dialog takes the overlay window type.
     */
    fun showClipItemDialog(context: Context, clip: ClipData, onSave: (ClipData) -> Unit) {
        var text = clip.content
        val editText = EditText(context)
        editText.setText(text)
        editText.addTextChangedListener(object : DefTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                text = s.toString()
            }
        })
        val dialog = AlertDialog.Builder(context)
                .setTitle(R.string.action_edit)
                .setView(editText)
                .setPositiveButton(R.string.action_save) { _, _ ->
                    clip.content = text
                    onSave(clip)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
        if (context !is Activity) {
            dialog.window?.setType(WindowTypeUtil().getType())
        }
        dialog.show()
    }
}
