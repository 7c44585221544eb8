/*
 * Wraps the private "setting" SharedPreferences file in typed getters and setters keyed by
 * Constants. Each getter supplies its own default when its key is absent, and every write goes
 * through apply(). The single instance is built lazily from MyApplication.context, so it must not
 * be touched before MyApplication.onCreate has set that field.
 */
package com.obreto.santa.clipboard.data.local

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.obreto.santa.clipboard.MyApplication
import com.obreto.santa.clipboard.R

class SettingManager private constructor(val application: Application) {

    /**
     * Looked up on each call rather than cached; Android hands back the same object for the same
     * name.
     */
    private fun getSharedPreferences(): SharedPreferences {
        return application.getSharedPreferences(Constants.SP_SETTING, Context.MODE_PRIVATE)
    }

    private fun getEditor(): SharedPreferences.Editor {
        return getSharedPreferences().edit()
    }


    fun setIsSupportGoogle(isSupport: Boolean) {
        getEditor().putBoolean(Constants.IS_SUPPORT_GOOGLE, isSupport).apply()
    }

    fun isSupportGoogle(): Boolean {
        return getSharedPreferences().getBoolean(Constants.IS_SUPPORT_GOOGLE, false)
    }

    // Stores the incremented order and returns the new value
    fun increaseMaxOrder(): Long {
        // Starts from 0 when the key is absent, so the first call returns 1 and the next returns
        // 2.
        val maxOrder = getSharedPreferences().getLong(Constants.MAX_ORDER, 0L)
        // apply() updates the in-memory map at once, so the next read sees maxOrder + 1 before the
        // disk write finishes.
        getEditor().putLong(Constants.MAX_ORDER, maxOrder + 1L).apply()
        return maxOrder + 1L
    }

    fun setIsFloating(isFloating: Boolean) {
        getEditor().putBoolean(Constants.IS_FLOATING, isFloating).apply()
    }

    fun isFloating(): Boolean {
        // Defaults to true, so floating stays on until it is stored as false.
        return getSharedPreferences().getBoolean(Constants.IS_FLOATING, true)
    }

    fun setIsHorizonHide(isHorizonHide: Boolean) {
        getEditor().putBoolean(Constants.IS_HORIZON_HIDE, isHorizonHide).apply()
    }

    fun isHorizonHide(): Boolean {
        return getSharedPreferences().getBoolean(Constants.IS_HORIZON_HIDE, true)
    }

    fun setFloatingColor(color: Int) {
        getEditor().putInt(Constants.COLOR_FLOATING, color).apply()
    }

    fun getFloatingColor(): Int {
        // The default comes from the color0Floating resource, read through MyApplication.context
        // rather than the constructor's application.
        return getSharedPreferences().getInt(Constants.COLOR_FLOATING, MyApplication.context.resources.getColor(R.color.color0Floating))
    }

    fun setSelectedActions(actions: String) {
        getEditor().putString(Constants.SELECTED_ACTIONS, actions).apply()
    }

    fun getSelectedActions(): String {
        // Gives an empty string when nothing has been saved.
        return getSharedPreferences().getString(Constants.SELECTED_ACTIONS, "")
    }

    fun setIsVip(isLimited: Boolean) {
        getEditor().putBoolean(Constants.IS_VIP, isLimited).apply()
    }

    fun isVip(): Boolean {
        return getSharedPreferences().getBoolean(Constants.IS_VIP, false)
    }

    fun setLimitedCount(count: Int) {
        getEditor().putInt(Constants.MAX_ITEM_LIMITED, count).apply()
    }

    fun getLimitedCount(): Int {
        // Gives 10 until setLimitedCount stores another count.
        return getSharedPreferences().getInt(Constants.MAX_ITEM_LIMITED, 10)
    }

    fun setIsCommented(isCommented: Boolean) {
        getEditor().putBoolean(Constants.IS_COMMENT, isCommented).apply()
    }

    fun isCommented(): Boolean {
        // Defaults to true, unlike most flags here, which default to false.
        return getSharedPreferences().getBoolean(Constants.IS_COMMENT, true)
    }

    fun setIsAlreadyCopied(isAlreadyCopied: Boolean) {
        getEditor().putBoolean(Constants.IS_ALREADY_COPIED, isAlreadyCopied).apply()
    }

    fun isAlreadyCopied(): Boolean {
        return getSharedPreferences().getBoolean(Constants.IS_ALREADY_COPIED, false)
    }

    fun setIsHomeClickUse(isClicked: Boolean) {
        getEditor().putBoolean(Constants.IS_CLICK_HOME_USE, isClicked).apply()
    }

    fun isHomeClickUse(): Boolean {
        return getSharedPreferences().getBoolean(Constants.IS_CLICK_HOME_USE, false)
    }

    fun getMaxIndexAction(): Int {
        // A fixed value that is not stored in preferences.
        return 6
    }



    companion object {
        /**
         * SYNCHRONIZED makes concurrent first accesses wait on a lock, so the instance is created
         * only once.
         */
        val instance: SettingManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SettingManager(MyApplication.context)
        }
    }

}
