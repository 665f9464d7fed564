// Stand-in for ImageCoverFlow (not served by any registry): the source of a cover flow's images;
// notifyDataSetChanged tells the registered observers (the view showing them) to redraw.
package com.dolphinwang.imagecoverflow;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Bitmap;

public abstract class CoverFlowAdapter {

    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    /** The image at position, or null while it is not ready. */
    public abstract Bitmap getImage(int position);

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }
}
