// Stand-in for lany's BannerView (not served by any registry): binds the items of a banner - its
// image, its title - and hears taps on them.
package com.lany.banner;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleBannerAdapter<T> {

    private final List<T> items;

    public SimpleBannerAdapter(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public abstract void bindImage(ImageView imageView, T item);

    /** By default a banner has no title: the title line stays empty. */
    public void bindTitle(TextView titleView, T item) {
        titleView.setText("");
    }

    public void onItemClicked(int position, T item) {
    }
}
