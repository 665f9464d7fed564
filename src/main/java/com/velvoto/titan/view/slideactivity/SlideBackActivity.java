package com.velvoto.titan.view.slideactivity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.velvoto.titan.view.SlidingFinishLayout;

/**
 * Swipe-right-to-close activity. When slideable, the content set by the subclass is moved into a
 * SlidingFinishLayout, which drags the window's content frame and finishes the activity once the
 * drag passes a third of the width.
 */
public abstract class SlideBackActivity extends AppCompatActivity {

    private boolean slideable = true;
    private SlidingFinishLayout slidingFinishLayout;

    /**
     * Takes effect when called before super.onCreate, as EventActivity does.
     */
    public void setSlideable(boolean slideable) {
        this.slideable = slideable;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (slideable) {
            wrapContent();
        }
    }

    /**
     * Moves the children of android.R.id.content into a SlidingFinishLayout, which scrolls its
     * parent (the content frame) while the user drags.
     */
    private void wrapContent() {
        ViewGroup content = findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0 || slidingFinishLayout != null) {
            return;
        }
        slidingFinishLayout = new SlidingFinishLayout(this, null);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            content.removeViewAt(0);
            slidingFinishLayout.addView(child, new RelativeLayout.LayoutParams(
                    params != null ? params.width : ViewGroup.LayoutParams.MATCH_PARENT,
                    params != null ? params.height : ViewGroup.LayoutParams.MATCH_PARENT));
        }
        content.addView(slidingFinishLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        slidingFinishLayout.setTouchView(slidingFinishLayout);
        slidingFinishLayout.setOnSlidingFinishListener(new SlidingFinishLayout.OnSlidingFinishListener() {
            @Override
            public void onSlidingFinish() {
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }
}
