/*
 * Base for the app's activities. Every screen is locked to portrait, and the status bar is tinted
 * with the primary color during onCreate.
 */
package com.obreto.santa.clipboard.ui.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.obreto.santa.clipboard.R
import com.jaeger.library.StatusBarUtil

abstract class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in the base onCreate, so it takes effect before any subclass inflates its layout.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        StatusBarUtil.setColor(this, resources.getColor(R.color.colorPrimary))
    }
}
