/*
 * Sets up app-wide state at startup: keeps the Application in a static field, builds the clip
 * templates, then reads PlayManager.instance.
 */
package com.obreto.santa.clipboard

import android.app.Application
import com.obreto.santa.clipboard.data.template.TemplateClipData
import com.obreto.santa.clipboard.play.PlayManager

class MyApplication : Application() {


    companion object {
        lateinit var context: MyApplication
    }

    override fun onCreate() {
        super.onCreate()

        // Assigned first, so any code run afterwards can read MyApplication.context.
        context = this
        initTemplateData()
        initPlay()
    }

    private fun initTemplateData() {

        TemplateClipData.createClipDataTemplate(this)

    }

    fun initPlay() {
        PlayManager.instance
    }
}
