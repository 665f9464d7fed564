package com.velvoto.titan.anim;

import android.animation.ValueAnimator;

/**
 * Told when an eased move has ended; tag names the direction ("left_to_right", "right_to_left").
 */
public interface CustomEasingAnimatorLisitener {
    void easingEnd(ValueAnimator animator, String tag);
}
