/*
 * Keeps delegates keyed by view type and answers the two questions a multi-type adapter asks:
 * which view type an item has, and which delegate binds it. getItemViewType and convert both scan
 * in ascending view-type order and stop at the first delegate whose isForViewType is true. When
 * two delegates accept one item, the lower key wins. An item that no delegate accepts throws
 * IllegalArgumentException.
 */
package com.velvoto.titan.adapter.base;

import androidx.collection.SparseArrayCompat;

/**
 * The delegates of a MultiItemTypeAdapter by view type: picks the first delegate that takes an
 * item, and hands binding to it.
 */
public class ItemViewDelegateManager<T> {

    private final SparseArrayCompat<ItemViewDelegate<T>> delegates = new SparseArrayCompat<>();

    public int getItemViewDelegateCount() {
        return delegates.size();
    }

    /** Adds a delegate under the next free view type. */
    public ItemViewDelegateManager<T> addDelegate(ItemViewDelegate<T> delegate) {
        // Starts at the current count and steps past taken keys: with types 0 and 2 taken, 2 is
        // busy, so the new delegate gets 3.
        int viewType = delegates.size();
        while (delegates.get(viewType) != null) viewType++;
        delegates.put(viewType, delegate);
        return this;
    }

    public ItemViewDelegateManager<T> addDelegate(int viewType, ItemViewDelegate<T> delegate) {
        // Explicit view types must be unique; a repeated type throws instead of replacing the
        // delegate.
        if (delegates.get(viewType) != null) {
            throw new IllegalArgumentException("An ItemViewDelegate is already registered for the viewType = " + viewType);
        }
        delegates.put(viewType, delegate);
        return this;
    }

    public int getItemViewType(T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    public void convert(ViewHolder holder, T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                delegate.convert(holder, item, position);
                return;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegateManager added that matches position=" + position + " in data source");
    }

    public ItemViewDelegate<T> getItemViewDelegate(int viewType) {
        // Returns null for a view type that was never registered.
        return delegates.get(viewType);
    }
}
