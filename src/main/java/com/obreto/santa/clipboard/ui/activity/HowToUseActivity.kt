/*
 * Shows a usage help screen. onHowToUse takes a View, the signature used for click handlers bound
 * by name, and opens the same video either in the YouTube app or in a browser.
 */
package com.obreto.santa.clipboard.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.helper.util.AppUtil
import com.obreto.santa.clipboard.helper.util.BrowerUtil

class HowToUseActivity : BaseToolbarActivity() {
    override fun getToolBarTitle(): String {
        return getString(R.string.draw_use)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_use)
        bindView()
    }

    fun onHowToUse(v: View) {
        // Open the video in the YouTube app when installed, otherwise in a browser
        if (AppUtil.isAppInstalled(this, "com.google.android.youtube")) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://youtu.be/Ka2bAoZixgI")
            // Naming an explicit component sends the intent straight to that app instead of
            // letting the system pick a handler. The installed check above matters because
            // startActivity throws if the component cannot be found.
            intent.setClassName("com.google.android.youtube", "com.google.android.youtube.UrlActivity")
            startActivity(intent)
        } else {
            BrowerUtil.start(this, "https://youtu.be/Ka2bAoZixgI")
        }
    }

    private fun bindView() {

    }
}
