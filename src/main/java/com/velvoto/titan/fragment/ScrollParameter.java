/*
 * Holds one list view with its first visible item, visible count and total count through plain
 * setters and getters, with no checks tying the four together.
 */
package com.velvoto.titan.fragment;

import android.widget.AbsListView;

/**
 * The last scroll state of a list; -1 until the first scroll is recorded.
 */
public class ScrollParameter {

    /**
     * Null until setView is called; each count is set on its own, so the fields can mix values
     * from different updates if only some setters are called.
     */
    private AbsListView view;
    private int firstVisibleItem = -1;
    private int visibleItemCount = -1;
    private int totalItemCount = -1;

    public AbsListView getView() {
        return view;
    }

    public void setView(AbsListView view) {
        this.view = view;
    }

    public int getFirstVisibleItem() {
        return firstVisibleItem;
    }

    public void setFirstVisibleItem(int firstVisibleItem) {
        this.firstVisibleItem = firstVisibleItem;
    }

    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    public void setVisibleItemCount(int visibleItemCount) {
        this.visibleItemCount = visibleItemCount;
    }

    public int getTotalItemCount() {
        return totalItemCount;
    }

    public void setTotalItemCount(int totalItemCount) {
        this.totalItemCount = totalItemCount;
    }
}
