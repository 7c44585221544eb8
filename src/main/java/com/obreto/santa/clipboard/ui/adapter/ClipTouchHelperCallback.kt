package com.obreto.santa.clipboard.ui.adapter

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper

/**
 * The clip list's touch rules: a sideways swipe dismisses a clip through listener, and a drag up
 * or down reorders the clips as the strip of SetClipTouchHelperCallback does.
 */
class ClipTouchHelperCallback(private val listener: ItemTouchListener) : SetClipTouchHelperCallback() {

    interface ItemTouchListener {
        fun onItemDismiss(position: Int)
    }

    interface onDragListener : SetClipTouchHelperCallback.onDragListener

    interface OnDragVHListener : SetClipTouchHelperCallback.OnDragVHListener

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        listener.onItemDismiss(viewHolder.adapterPosition)
    }
}
