/*
 * Holds the database name and version, plus the SharedPreferences file name and the key strings
 * that SettingManager reads and writes.
 */
package com.obreto.santa.clipboard.data.local

object Constants {

    val DATABASE_VERSION = 1

    val DATABASE_NAME = "clipboard.db"

    val SP_SETTING = "setting"

    val IS_SUPPORT_GOOGLE = "is_support_google"

    /**
     * Key for the counter that increaseMaxOrder bumps.
     */
    val MAX_ORDER = "max_order"

    val IS_FLOATING = "is_floating"

    val IS_HORIZON_HIDE = "is_horizon_hide"

    val COLOR_FLOATING = "floating_color"

    val SELECTED_ACTIONS = "selected_actions"

    val IS_VIP = "is_vip"

    /**
     * Key for the item limit, which reads as 10 when unset.
     */
    val MAX_ITEM_LIMITED = "max_item_limited"

    val IS_COMMENT = "is_comment"

    val IS_ALREADY_COPIED = "is_already_copied"

    val IS_CLICK_HOME_USE = "is_click_home_use"


}
