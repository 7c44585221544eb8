/*
 * RecyclerView adapter that hands view-type lookup, holder creation and both bind calls to an
 * AdapterDelegatesManager, always passing the whole item list. The behaviour of each row therefore
 * lives in the delegates registered with mDelegatesManager. It also attaches an optional
 * long-click listener to each newly created holder.
 */
package com.obreto.santa.clipboard.ui.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class AbsRecyclerViewAdapter<T> extends RecyclerView.Adapter  {

    protected AdapterDelegatesManager<List<T>> mDelegatesManager = new AdapterDelegatesManager<>();
    protected List<T> mItems = new ArrayList<>();

    private OnItemLongClickListener itemLongClickListener;
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return mDelegatesManager.getItemViewType(mItems, position);
    }


    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mDelegatesManager.onBindViewHolder(mItems, position, holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        mDelegatesManager.onBindViewHolder(mItems, position, holder, payloads);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder viewHolder = mDelegatesManager.onCreateViewHolder(parent, viewType);

        // The listener is checked only when a holder is created, so holders made before
        // setItemLongClickListener get no long-click handler.
        if (itemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemLongClickListener != null) {
                        // getAdapterPosition is read at click time so that it follows inserts and
                        // removals; it can be NO_POSITION (-1) for a holder whose item was
                        // removed.
                        itemLongClickListener.onItemLongClick(v, viewHolder.getAdapterPosition());
                    }
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
        }

        return viewHolder;
    }
}
