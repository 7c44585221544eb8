package com.obreto.santa.clipboard.helper.util

import android.app.Activity
import android.view.View

import co.mobiwise.materialintro.animation.MaterialIntroListener
import co.mobiwise.materialintro.view.MaterialIntroView

object GuideUtil {

    /**
     * Shows text over the activity, under target, delay ms from now, once per id. A click on the
     * guide closes it, clicks target too when performClick is set, and tells listener, which may
     * start the next guide. maskColor, when given, replaces the default dimming.
     */
    fun startGuide(activity: Activity, target: View, text: String, id: String, performClick: Boolean = false,
                   delay: Int = 100, maskColor: Int? = null, listener: MaterialIntroListener? = null) {
        val guide = MaterialIntroView(activity)
        guide.setInfoText(text)
        guide.setUsageId(id)
        maskColor?.let { guide.setBackgroundColor(it) }
        guide.setListener(MaterialIntroListener { viewId ->
            if (performClick) {
                target.performClick()
            }
            listener?.onUserClicked(viewId)
        })
        guide.show(activity, target, delay.toLong())
    }
}
