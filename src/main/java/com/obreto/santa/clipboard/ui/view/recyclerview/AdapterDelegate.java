/*
 * Base for one kind of row. A delegate is tied to a fixed view type and an adapter, reports
 * through isForViewType whether it handles the item at a position, and creates and binds holders
 * for that type.
 */
package com.obreto.santa.clipboard.ui.view.recyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public abstract class AdapterDelegate<T> implements IDelegate {

    private int viewType;

    /**
     * Left at 0 unless a subclass sets it; read through getItemViewHeight.
     */
    protected int viewHeight;

    private RecyclerView.Adapter mAdapter;

    public AdapterDelegate(int viewType, RecyclerView.Adapter adapter) {
        this.viewType = viewType;
        this.mAdapter = adapter;
    }


    public int getItemViewType() {
        return viewType;
    }


    public int getItemViewHeight() {
        return viewHeight;
    }

    protected RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public abstract boolean isForViewType(@NonNull T items, int position);


    @NonNull
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup);

    public abstract void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder vh);

    /**
     * Empty by default, so a payload bind does nothing unless a subclass overrides it.
     */
    public void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder vh, List payloads) {

    }

}
