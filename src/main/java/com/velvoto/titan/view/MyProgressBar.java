/*
 * Draws a horizontal percentage bar as a LinearLayout that holds one child, whose width is set to
 * a share of the parent's width. setProgress only stores the target value; nothing moves until
 * reShow posts a ProgressRunnable that grows the child from 0 to that value. The runnable and the
 * view share one LayoutParams object. Each frame rewrites that object's width and calls
 * requestLayout on the child to apply it.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.velvoto.titan.R;

public class MyProgressBar extends LinearLayout {

    /**
     * Target percentage that reShow animates to; the width becomes value × parent width / 100, so
     * 100 fills the bar.
     */
    private int mProgress;
    private LinearLayout mProgressBar;
    /**
     * Shared with ProgressRunnable, which changes only its width; it starts at width 0 and full
     * height, so the bar shows empty until an animation runs.
     */
    private LinearLayout.LayoutParams mProgressBarLayoutParams;
    private Runnable mProgressRunnable;

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundResource(R.drawable.drawable_progressbar_bg);
        mProgressBarLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        mProgressBar = new LinearLayout(context);
        mProgressBar.setBackgroundResource(R.drawable.drawable_progressbar_win);
        this.addView(mProgressBar, mProgressBarLayoutParams);
    }

    /**
     * 更改进度条背景颜色皮肤
     *
     * @param resId
     */
    public void setProgressBackground(int resId) {
        mProgressBar.setBackgroundResource(resId);
    }

    /**
     * 更改当前进度条进度值
     *
     * @param progress
     */
    public synchronized void setProgress(int progress) {
        // Only stores the value; the bar's width changes only when reShow is called after this.
        this.mProgress = progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    /**
     * Restarts the animation from 0 to the last stored progress over 200 ms, queued on the UI
     * thread with post.
     */
    public void reShow() {
        mProgressRunnable = new ProgressRunnable(0, mProgress, 200);
        post(mProgressRunnable);
    }

    /**
     * 启动运行时动画
     */
    private class ProgressRunnable implements Runnable {
        private long delay, time;
        private int from, to, distance, currentProgress;
        private DecelerateInterpolator interpolator = new DecelerateInterpolator();

        public ProgressRunnable(int from, int to, long delay) {
            this.delay = delay;
            this.from = from;
            this.to = to;
            time = -1;
            // Stored as from minus to, so it is negative when the bar grows; the frame step
            // subtracts the eased share back, e.g. 0 to 60 gives -60, and the end is 0 - (-60) =
            // 60.
            distance = from - to;
            currentProgress = -1;
        }

        @Override
        public void run() {
            if (delay <= 0) {// Jump to the target immediately
                // With no duration the width is set straight to the target share of the parent's
                // width, and no further frame is scheduled.
                mProgressBarLayoutParams.width = to * (getWidth()) / 100;
                mProgressBar.requestLayout();
                return;
            }

            if (time == -1) {// Never drawn
                // The first frame only records the start time and moves nothing; currentProgress
                // stays -1, so the check below always schedules a second frame.
                time = System.currentTimeMillis();
            } else {// No the first draw
                long dur = System.currentTimeMillis() - time;
                // Elapsed time is scaled to 0..1000 of the duration and clamped; e.g. 100 ms into
                // 200 ms gives 500, the decelerating curve maps 0.5 to 0.75, l = round(-60 × 0.75)
                // = -45, progress is 45, and a 400 px bar gets 180 px.
                dur = Math.max(Math.min(dur * 1000 / delay, 1000), 0);
                int l = Math.round(distance
                        * interpolator.getInterpolation(dur / 1000f));
                currentProgress = from - l;
                mProgressBarLayoutParams.width = currentProgress
                        * (getWidth()) / 100;
                mProgressBar.requestLayout();
            }
            // not to the target point
            if (to != currentProgress) {
                // Repeats about every 8 ms; it stops once the clamped fraction reaches 1, where
                // the interpolator returns 1 and currentProgress equals to exactly.
                postDelayed(this, 8);
            }
        }
    }

}
