/*
 * Seeds the clip store with records built from a string array resource, but returns early when the
 * DAO finds any IDEL-type record. Each string gets a fresh order number from SettingManager, and
 * its position in the array decides its type.
 */
package com.obreto.santa.clipboard.data.template

import android.content.Context
import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.data.local.ClipDataDao
import com.obreto.santa.clipboard.data.local.SettingManager
import com.obreto.santa.clipboard.data.model.ClipData
import com.obreto.santa.clipboard.data.model.ClipType

class TemplateClipData {

    companion object {
        fun createClipDataTemplate(context: Context) {
            var dao = ClipDataDao(context)
            var list = dao.find(ClipType.IDEL)
            if (list.size > 0) {
                return
            }
            val clipDatas = context.resources.getStringArray(R.array.clip_items)
            var index = 0
            clipDatas.forEach { value: String ->
                var order = SettingManager.instance.increaseMaxOrder()
                // Indexes 0 to 2 become ARCHIVE, index 3 becomes COLLECT and every later index
                // becomes NORMAL; a five-item array yields three ARCHIVE, one COLLECT and one
                // NORMAL record.
                var type =
                    if (index <= 2) ClipType.ARCHIVE else if (index <= 3) ClipType.COLLECT else ClipType.NORMAL
                dao.create(ClipData(type = type, content = value, order = order))
                index++
            }
        }
    }
}
