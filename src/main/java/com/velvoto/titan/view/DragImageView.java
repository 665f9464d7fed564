package com.velvoto.titan.view;

import android.content.Context;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoView;

/**
 * The pictures of the image pagers: pinch and double tap zoom, dragging the zoomed picture, taps
 * on the picture reported through setOnPhotoTapListener (all from PhotoView). When the picture is
 * dragged to its edge the pager may take the drag over and turn the page.
 */
public class DragImageView extends PhotoView {

    public DragImageView(Context context) {
        super(context);
        setAllowParentInterceptOnEdge(true);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAllowParentInterceptOnEdge(true);
    }

    public DragImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAllowParentInterceptOnEdge(true);
    }
}
