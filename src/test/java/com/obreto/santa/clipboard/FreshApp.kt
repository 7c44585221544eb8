package com.obreto.santa.clipboard

import com.obreto.santa.clipboard.data.local.DataBaseHelper
import com.obreto.santa.clipboard.data.local.SettingManager
import com.obreto.santa.clipboard.data.runtime.RuntimeClipData
import com.obreto.santa.clipboard.helper.util.SpeakUtil
import com.obreto.santa.clipboard.play.PlayManager
import org.greenrobot.eventbus.EventBus
import org.junit.rules.ExternalResource

/**
 * Test helper. Robolectric starts each test with a new MyApplication but keeps the app's
 * singletons, which would hold the previous test's context, database, settings and EventBus
 * subscribers: after each test they are dropped, so the next start builds them anew.
 */
class FreshApp : ExternalResource() {

    override fun after() {
        for (owner in listOf(SettingManager::class.java, PlayManager::class.java, RuntimeClipData::class.java)) {
            val lazy = field(owner, "instance\$delegate").get(null)
            field(lazy.javaClass, "initializer").set(lazy, constant(owner.name + "\$Companion\$instance\$2"))
            field(lazy.javaClass, "_value").set(lazy, constant("kotlin.UNINITIALIZED_VALUE"))
        }
        DataBaseHelper.getHelper(MyApplication.context).close()
        field(DataBaseHelper::class.java, "mInstance").set(null, null)
        field(EventBus::class.java, "defaultInstance").set(null, null)
        SpeakUtil.textToSpeech = null
    }

    private fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }

    private fun constant(className: String) = field(Class.forName(className), "INSTANCE").get(null)
}
