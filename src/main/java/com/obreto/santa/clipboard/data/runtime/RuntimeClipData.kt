/*
 * Holds one shared in-memory list of clip records, created lazily with synchronized initialization
 * and filled from the DAO only when that instance is first built.
 */
package com.obreto.santa.clipboard.data.runtime

import com.obreto.santa.clipboard.MyApplication
import com.obreto.santa.clipboard.data.local.ClipDataDao
import com.obreto.santa.clipboard.data.model.ClipData

class RuntimeClipData {

    companion object {
        val instance : RuntimeClipData by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            RuntimeClipData()
        }
    }

    var lastTick :Long = 0

    val clipDatas = ArrayList<ClipData>()
    val clipDataDao = ClipDataDao(MyApplication.context)

    init {
        clipDatas.addAll(clipDataDao.find(null))

    }

}
