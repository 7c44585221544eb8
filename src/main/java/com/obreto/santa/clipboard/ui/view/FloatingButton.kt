/*
 * Draws a fixed-size disc in the colour SettingManager holds. It repaints whenever a FloatingColor
 * event arrives over EventBus, delivered on the main thread. Each instance registers itself on the
 * default bus as it is built.
 */
package com.obreto.santa.clipboard.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

import com.obreto.santa.clipboard.data.local.SettingManager
import com.obreto.santa.clipboard.helper.busdata.FloatingColor

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The round floating button in the floating colour; while the clip list is open it is faded.
 */
class FloatingButton(context: Context) : View(context) {

    var color = SettingManager.instance.getFloatingColor()
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * 48dp in pixels, for example 144 at density 3. onMeasure ignores the parent's specs and
     * always takes this square.
     */
    private val size = (48 * resources.displayMetrics.density).toInt()

    init {
        EventBus.getDefault().register(this)
    }

    fun changeState(open: Boolean) {
        alpha = if (open) 0.5f else 1f
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FloatingColor) {
        color = event.color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(size, size)
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = color
        // The radius is half the width, so the circle touches the view's edges.
        canvas.drawCircle(width / 2f, height / 2f, width / 2f, paint)
    }
}
