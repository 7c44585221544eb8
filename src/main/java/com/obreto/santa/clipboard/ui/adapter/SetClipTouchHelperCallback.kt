/*
 * Gives a RecyclerView drag-to-reorder in all four directions, with no swipe. ItemTouchHelper
 * calls onMove for each step over a neighbour, and calls onSelectedChanged and clearView around a
 * drag. ClipTouchHelperCallback extends this class to add swiping.
 */
package com.obreto.santa.clipboard.ui.adapter

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper

/**
 * Drags items into a new order through the RecyclerView's adapter, which must be an
 * onDragListener. The held item's holder, when an OnDragVHListener, hears the pick-up and the
 * release.
 */
open class SetClipTouchHelperCallback : ItemTouchHelper.Callback() {

    /**
     * Implemented by the adapter. Returning true tells ItemTouchHelper the move took place, so the
     * held item keeps following the finger.
     */
    interface onDragListener {
        fun onItemDrag(fromPosition: Int, toPosition: Int): Boolean
    }

    interface OnDragVHListener {
        fun onItemSelected()
        fun onItemFinish()
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // The cast throws ClassCastException when the adapter is not an onDragListener.
        return (recyclerView.adapter as onDragListener).onItemDrag(viewHolder.adapterPosition, target.adapterPosition)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // The idle state ends a drag, and clearView reports that end instead, so only the other
        // states count as a pick-up.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            (viewHolder as? OnDragVHListener)?.onItemSelected()
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        (viewHolder as? OnDragVHListener)?.onItemFinish()
    }
}
