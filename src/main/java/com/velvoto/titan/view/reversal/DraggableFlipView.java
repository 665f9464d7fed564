/*
 * FlipListener holds which child is the current face and the last angle applied, and
 * DragGestureDetector feeds it angles. While the finger moves, angles come from the drag distance;
 * after the finger lifts or onStartAnima is called, they come from a ValueAnimator. When the
 * animator ends it calls FlipListener.finish, which swaps the current face if the flip completed
 * and lays both faces flat again. The view takes the touch stream from its children only after a
 * horizontal move passes the touch slop, so taps still reach the faces.
 */
package com.velvoto.titan.view.reversal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Card with two faces: the first child is the front, the second the back. Dragging sideways turns
 * the card about its vertical axis with the finger; letting go past half a turn completes the
 * flip, else the card turns back. mDragGestureDetector.onStartAnima() flips it in one go, and
 * mFlipListener.currentView() tells which face shows (0 front, 1 back).
 */
public class DraggableFlipView extends FrameLayout {

    private static final long FLIP_DURATION = 400;

    public final DragGestureDetector mDragGestureDetector = new DragGestureDetector();
    public final FlipListener mFlipListener = new FlipListener();

    public DraggableFlipView(Context context) {
        this(context, null);
    }

    public DraggableFlipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableFlipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDragGestureDetector.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A far camera, 8000 dp turned into pixels, keeps the turning faces from being stretched
        // by perspective.
        float distance = 8000 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setCameraDistance(distance);
        }
        // Starts with the front visible and the back hidden.
        mFlipListener.apply(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragGestureDetector.intercept(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mDragGestureDetector.onTouch(ev);
    }

    /** Keeps the face shown and turns both faces to a given angle of the flip. */
    public class FlipListener {
        /**
         * Index of the child currently facing the viewer: 0 or 1.
         */
        private int current;
        /**
         * Last angle applied; the next animation starts from here.
         */
        private float angle;

        public int currentView() {
            return current;
        }

        /** degrees: 0 shows the current face flat, 180 the other face flat. */
        void apply(float degrees) {
            angle = degrees;
            // With fewer than two children the angle is recorded but nothing turns.
            if (getChildCount() < 2) return;
            View shownFace = getChildAt(current);
            View otherFace = getChildAt(1 - current);
            // Past 90 degrees the shown face would be edge-on and then turned away, so the other
            // face takes its place.
            boolean pastHalf = Math.abs(degrees) > 90;
            shownFace.setVisibility(pastHalf ? INVISIBLE : VISIBLE);
            otherFace.setVisibility(pastHalf ? VISIBLE : INVISIBLE);
            shownFace.setRotationY(degrees);
            // The other face stays 180 degrees behind, turning the same way: at 120 it sits at
            // -60, at -120 at 60.
            otherFace.setRotationY(degrees > 0 ? degrees - 180 : degrees + 180);
        }

        void finish(boolean flipped) {
            // After a swap, apply(0) lays the new face flat and puts the old one at 180, hidden;
            // the next line sets the old one back to 0.
            if (flipped) current = 1 - current;
            apply(0);
            if (getChildCount() >= 2) getChildAt(1 - current).setRotationY(0);
        }
    }

    /** Turns drags into turning angles and plays the flip animations. */
    public class DragGestureDetector {
        int touchSlop;
        private float downX;
        private boolean dragging;
        private ValueAnimator animator;

        /** Plays a whole flip to the other face. */
        public void onStartAnima() {
            // Runs from the present angle, normally 0, through to 180 and then swaps faces; it is
            // ignored while an animation is playing.
            animateTo(mFlipListener.angle, 180, true);
        }

        boolean intercept(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                dragging = false;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
                dragging = true;
            }
            return dragging;
        }

        boolean onTouch(MotionEvent ev) {
            // Touches during an animation are consumed and ignored.
            if (animator != null && animator.isRunning()) return true;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    // Claiming DOWN is what brings the later MOVE and UP events here.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - downX;
                    if (!dragging && Math.abs(dx) > touchSlop) dragging = true;
                    if (dragging && getWidth() > 0) {
                        // A drag across the full width turns 180 degrees: with width 400, dx 250
                        // gives 112.5 degrees, and the result is clamped to ±180.
                        float degrees = Math.max(-180, Math.min(180, 180 * dx / getWidth()));
                        mFlipListener.apply(degrees);
                        // Once the card turns, scrolling parents can no longer take over the
                        // gesture.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        float from = mFlipListener.angle;
                        // Past 90 degrees the flip completes in the drag's direction (-130 goes to
                        // -180); otherwise the card returns to 0 (60 goes to 0).
                        boolean flip = Math.abs(from) > 90;
                        animateTo(from, flip ? Math.signum(from) * 180 : 0, flip);
                        dragging = false;
                    }
                    return true;
            }
            return false;
        }

        private void animateTo(float from, float to, final boolean flip) {
            if (animator != null && animator.isRunning()) return;
            animator = ValueAnimator.ofFloat(from, to);
            // Duration scales with the angle left to turn, with a floor of a quarter: 112.5 to 180
            // takes 150 ms, and a 20-degree return still takes 100 ms.
            animator.setDuration((long) (FLIP_DURATION * Math.max(0.25f, Math.abs(to - from) / 180f)));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mFlipListener.apply((Float) animation.getAnimatedValue());
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Commits the result once the animation ends and lays the faces flat.
                    mFlipListener.finish(flip);
                }
            });
            animator.start();
        }
    }
}
