package com.obreto.santa.clipboard.ui.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the delegates of an adapter. A position belongs to the first delegate whose isForViewType
 * claims it, and that delegate creates and binds its holders.
 */
public class AdapterDelegatesManager<T> implements IManager {

    private final List<AdapterDelegate<T>> mDelegates = new ArrayList<>();

    public AdapterDelegatesManager<T> addDelegate(AdapterDelegate<T> delegate) {
        mDelegates.add(delegate);
        return this;
    }

    public int getItemViewType(T items, int position) {
        for (AdapterDelegate<T> delegate : mDelegates) {
            if (delegate.isForViewType(items, position)) {
                return delegate.getItemViewType();
            }
        }
        throw new IllegalArgumentException("No delegate for position " + position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getDelegate(viewType).onCreateViewHolder(parent);
    }

    public void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder) {
        getDelegate(holder.getItemViewType()).onBindViewHolder(items, position, holder);
    }

    /**
     * RecyclerView always binds through this form: with no payloads it is a full bind.
     */
    public void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List payloads) {
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(items, position, holder);
        } else {
            getDelegate(holder.getItemViewType()).onBindViewHolder(items, position, holder, payloads);
        }
    }

    private AdapterDelegate<T> getDelegate(int viewType) {
        for (AdapterDelegate<T> delegate : mDelegates) {
            if (delegate.getItemViewType() == viewType) {
                return delegate;
            }
        }
        throw new IllegalArgumentException("No delegate for view type " + viewType);
    }
}
