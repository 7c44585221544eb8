package com.obreto.santa.clipboard.helper.util

import com.obreto.santa.clipboard.data.local.SettingManager

/**
 * Columns of the action grid: one column for each action, but no more than SettingManager's
 * maximum, so 12 actions make two full rows of 6.
 */
fun getSpanCount(actionCount: Int): Int {
    return Math.min(actionCount, SettingManager.instance.getMaxIndexAction())
}
