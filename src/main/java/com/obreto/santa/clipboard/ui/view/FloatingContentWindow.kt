package com.obreto.santa.clipboard.ui.view

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager

import com.obreto.santa.clipboard.helper.util.WindowTypeUtil

/**
 * The clip list over other apps: a FloatingContent in an overlay window on the lower half of the
 * screen, leaving the floating button above it within reach.
 */
class FloatingContentWindow(context: Context) {

    /**
     * Its actions start activities from outside any Activity, which since Android P needs a new
     * task.
     */
    @JvmField
    val mFloatingContent = FloatingContent(object : ContextWrapper(context) {
        override fun startActivity(intent: Intent) {
            super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    })

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val params = WindowManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, context.resources.displayMetrics.heightPixels / 2,
            WindowTypeUtil().getType(), WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT)

    init {
        params.gravity = Gravity.BOTTOM
    }

    fun show() {
        windowManager.addView(mFloatingContent, params)
    }

    fun hide() {
        windowManager.removeView(mFloatingContent)
    }
}
