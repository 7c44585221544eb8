/*
 * A LinearLayout that offers each key event to an optional listener first. If the listener returns
 * true, the event counts as handled; otherwise, or when no listener is set, normal dispatch runs.
 */
package com.obreto.santa.clipboard.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.LinearLayout

class WindowRootLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var mDispatchKeyEventListener: DispatchKeyEventListener? = null

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // A null listener makes the comparison false, so the event falls through to super.
        return mDispatchKeyEventListener?.dispatchKeyEvent(event) == true || super.dispatchKeyEvent(event)
    }

    fun getDispatchKeyEventListener(): DispatchKeyEventListener? {
        return mDispatchKeyEventListener
    }

    fun setDispatchKeyEventListener(mDispatchKeyEventListener: DispatchKeyEventListener) {
        this.mDispatchKeyEventListener = mDispatchKeyEventListener
    }

    interface DispatchKeyEventListener {
        fun dispatchKeyEvent(event: KeyEvent): Boolean
    }
}
