package com.obreto.santa.clipboard.ui.view

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import com.obreto.santa.clipboard.helper.util.WindowTypeUtil

/**
 * The floating button over other apps: a FloatingLayout in an overlay window that follows the
 * drags FloatingLayout reports, and hears the Home key while shown.
 */
class FloatingButtonWindow(context: Context) {

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // FloatingLayout reads MarginLayoutParams from its parent, which a window's root never has.
    private val root = FrameLayout(context)
    private val floatingLayout = FloatingLayout(context)
    private val params = WindowManager.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            WindowTypeUtil().getType(), WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT)

    var isShowing = false
        private set

    init {
        params.gravity = Gravity.TOP or Gravity.START
        params.y = context.resources.displayMetrics.heightPixels / 4
        root.addView(floatingLayout, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        floatingLayout.setOnLayoutListener { x, y, touchX, touchY ->
            params.x = (x - touchX).toInt()
            params.y = (y - touchY).toInt()
            windowManager.updateViewLayout(root, params)
        }
    }

    fun show() {
        if (!isShowing) {
            windowManager.addView(root, params)
            floatingLayout.registerReceiver()
            isShowing = true
        }
    }

    fun hide() {
        if (isShowing) {
            windowManager.removeView(root)
            floatingLayout.unregisterReceiver()
            isShowing = false
        }
    }

    /**
     * Stops the button and its clip list hearing events, once the service is destroyed.
     */
    fun release() {
        floatingLayout.release()
    }

    /**
     * A short pulse of the button, for a newly recorded clip.
     */
    fun startAnimator() {
        ObjectAnimator.ofPropertyValuesHolder(floatingLayout.floatingButton,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f, 1f))
                .setDuration(500)
                .start()
    }
}
