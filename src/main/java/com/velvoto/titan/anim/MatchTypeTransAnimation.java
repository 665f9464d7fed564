/*
 * Slides a selection border by animating its translationX from wherever it stands to a target: its
 * own width for leftToRight, 0 for rightToLeft. The slide takes 250 ms and eases in and out. A new
 * move cancels any running slide first, so a quick second tap reverses from mid-way. The end
 * listener reports the direction tag only for a slide that finished uncancelled. After clear, the
 * next move builds a fresh animator.
 */
package com.velvoto.titan.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Slides the selection border of a two-way switch (soccer/basketball, newest/hottest) by its own
 * width: leftToRight moves it onto the right half, rightToLeft back onto the left half.
 */
public class MatchTypeTransAnimation {

    public static final String LEFT_TO_RIGHT = "left_to_right";
    public static final String RIGHT_TO_LEFT = "right_to_left";
    private static final long DURATION = 250;

    private ValueAnimator animator;
    private String tag;
    private CustomEasingAnimatorLisitener easingAnimLisitener;

    /** Builds the animator; call once the border has been laid out. */
    public void createAnim(final View border) {
        // Rebuilding cancels the old animator, so its update listener stops writing to the
        // previously bound view.
        if (animator != null) animator.cancel();
        animator = new ValueAnimator();
        animator.setDuration(DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is an absolute translation, not a step added to the current
                // one.
                border.setTranslationX((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator calls onAnimationEnd after onAnimationCancel as well; this flag keeps
            // an interrupted slide from being reported. The same listener serves every run, so
            // onAnimationStart resets it.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                cancelled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && easingAnimLisitener != null) {
                    easingAnimLisitener.easingEnd(animator, tag);
                }
            }
        });
    }

    public void setEasingAnimLisitener(CustomEasingAnimatorLisitener lisitener) {
        this.easingAnimLisitener = lisitener;
    }

    public void leftToRight(View border) {
        // The target is one border width, e.g. a 200 px border ends at translationX 200.
        move(border, border.getWidth(), LEFT_TO_RIGHT);
    }

    public void rightToLeft(View border) {
        move(border, 0, RIGHT_TO_LEFT);
    }

    private void move(View border, float toX, String direction) {
        // The animator is built on the first move if createAnim was not called beforehand.
        if (animator == null) createAnim(border);
        // Cancelling before the tag is changed means the interrupted slide fires its end callback
        // with cancelled set, so it is never reported under the new tag.
        animator.cancel();
        tag = direction;
        // The slide starts from the current translation, e.g. reversed at 120 of 200, it runs 120
        // to 0 over the full 250 ms.
        animator.setFloatValues(border.getTranslationX(), toX);
        animator.start();
    }

    /** Stops the move and lets go of the views and the listener. */
    public void clear() {
        // After clear, a later move finds animator null and builds a new one through createAnim.
        easingAnimLisitener = null;
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }
}
