/*
 * Checks what the app's first start leaves behind: the six template clips, their types and their
 * order, and Google support switched on. It also checks that seeding a second time adds nothing.
 */
package com.obreto.santa.clipboard

import com.obreto.santa.clipboard.data.local.ClipDataDao
import com.obreto.santa.clipboard.data.local.SettingManager
import com.obreto.santa.clipboard.data.model.ClipType
import com.obreto.santa.clipboard.data.template.TemplateClipData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val freshApp = FreshApp()

    @Test
    fun firstStartSeedsTheTemplateClipsOnceAndSetsUpBilling() {
        val app = RuntimeEnvironment.getApplication()
        // The reversal puts the found clips into ascending order, so the orders read 1 to 6 and
        // the contents follow R.array.clip_items.
        val clips = ClipDataDao(app).find(ClipType.IDEL).reversed()

        assertEquals(app.resources.getStringArray(R.array.clip_items).toList(), clips.map { it.content })
        assertEquals(listOf(ClipType.ARCHIVE, ClipType.ARCHIVE, ClipType.ARCHIVE, ClipType.COLLECT, ClipType.NORMAL, ClipType.NORMAL),
                clips.map { it.type })
        assertEquals((1L..6L).toList(), clips.map { it.order })
        assertTrue(SettingManager.instance.isSupportGoogle())

        // The second seeding call must leave the count at six.
        TemplateClipData.createClipDataTemplate(app)
        assertEquals(6, ClipDataDao(app).find(null).size)
    }
}
