package com.obreto.santa.clipboard.helper.busdata

import com.obreto.santa.clipboard.data.model.ClipType

/**
 * When omitted, type defaults to null and isNeedUpdate defaults to true.
 */
class DataRefresh(val type: ClipType? = null, val isNeedUpdate : Boolean = true)
