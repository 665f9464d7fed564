/*
 * Wraps a DiscreteScrollView.ScrollListener so it can be registered where a
 * ScrollStateChangeListener is expected. Each onScroll call goes straight to the wrapped listener,
 * while scroll start and end events are dropped.
 */
package com.velvoto.titan.utils.discreteScrollView.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.utils.discreteScrollView.DiscreteScrollView;

public class ScrollListenerAdapter<T extends RecyclerView.ViewHolder> implements DiscreteScrollView.ScrollStateChangeListener<T> {

    private DiscreteScrollView.ScrollListener<T> adaptee;

    public ScrollListenerAdapter(@NonNull DiscreteScrollView.ScrollListener<T> adaptee) {
        this.adaptee = adaptee;
    }

    @Override public void onScroll(float currentViewPosition, int currentPosition, int newPosition, @Nullable T currentHolder, @Nullable T newCurrentHolder) {
        adaptee.onScroll(currentViewPosition, currentPosition, newPosition, currentHolder, newCurrentHolder);
    }

    /**
     * Start and end events have no counterpart on the wrapped listener, so they are ignored.
     */
    @Override public void onScrollStart(@NonNull T currentHolder, int adapterPosition) {
    }

    @Override public void onScrollEnd(@NonNull T currentHolder, int adapterPosition) {
    }

    /**
     * Two wrappers are equal when they wrap equal listeners, so a fresh wrapper around the same
     * listener matches one already stored.
     */
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass") @Override public boolean equals(Object o) {
        if (o instanceof ScrollListenerAdapter) {
            return adaptee.equals(((ScrollListenerAdapter) o).adaptee);
        }
        return super.equals(o);
    }
}
