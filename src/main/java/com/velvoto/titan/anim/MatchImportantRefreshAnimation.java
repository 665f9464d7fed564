package com.velvoto.titan.anim;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Spins the refresh button one full turn each time a refresh starts.
 */
public class MatchImportantRefreshAnimation {

    private static final long DURATION = 600;
    private ObjectAnimator animator;

    public void createAnim(View view) {
        animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
    }

    /** Starts a turn unless one is still running. */
    public void rotation(View view) {
        if (animator == null || animator.getTarget() != view) createAnim(view);
        if (!animator.isRunning()) animator.start();
    }
}
