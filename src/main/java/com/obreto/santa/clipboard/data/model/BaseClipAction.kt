/*
 * Common base for the clip actions. Each subclass supplies its own click handling, a name string
 * resource and an icon resource, and the ActionType passed to the constructor labels what kind of
 * action it is.
 */
package com.obreto.santa.clipboard.data.model

import android.content.Context
import android.net.Uri

import com.obreto.santa.clipboard.ui.adapter.HomeAdapter

abstract class BaseClipAction(val type: ActionType) {

    abstract fun onClick(context: Context, clipDatas: List<ClipData>, position: Int, adapter: HomeAdapter,isNeedUpdate:Boolean)

    fun onLongClick(){

    }

    abstract fun getNameId():Int
    abstract fun getResId():Int

    /**
     * Equality and the hash both use only the name resource id, so two actions with the same name
     * count as one, for example in sets or in list lookups.
     */
    override fun equals(other: Any?): Boolean {
        return (other is BaseClipAction && other.getNameId() == getNameId())
    }

    override fun hashCode() = getNameId()
}
