package com.velvoto.titan.utils.discreteScrollView.transform;

import android.view.View;

/**
 * Changes an item of a DiscreteScrollView by its place: position 0 is the centre, -1 and 1 one
 * item to the left and right.
 */
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
