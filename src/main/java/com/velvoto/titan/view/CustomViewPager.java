/*
 * Gates the pager's swiping on one flag. When the flag is false, the pager neither intercepts nor
 * consumes touches and reports that it cannot scroll horizontally, so the gesture goes to children
 * or parents. A helper turns a fragment list into the pager's adapter.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * ViewPager whose swiping between pages can be switched off; setCurrentItem still changes pages.
 */
public class CustomViewPager extends ViewPager {

    private boolean canScrollHorizontal = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the fragments as the pages, in their order.
     */
    public void setAdapter(FragmentManager fm, final List<? extends Fragment> fragments) {
        // With this behaviour only the current page's fragment reaches RESUMED. The other pages
        // stop at STARTED.
        setAdapter(new FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // The list is read on every call, so it must not change without notifying the
                // adapter.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public boolean isCanScrollHorizontal() {
        return canScrollHorizontal;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScrollHorizontal && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false on the down event means the rest of that gesture is not delivered here.
        return canScrollHorizontal && super.onTouchEvent(ev);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Reporting false lets a parent that asks its children before scrolling take the drag
        // instead.
        return canScrollHorizontal && super.canScrollHorizontally(direction);
    }
}
