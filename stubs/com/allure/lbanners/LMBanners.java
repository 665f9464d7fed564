// Stand-in for LMBanners (fork; not served by any registry): a ViewPager of banner pages made by
// an LBaseAdapter, one per data string, with a title line and dot indicators, turned by a Handler
// every "durtion" ms while auto-play is on (wrapping to the first page when it may loop).
package com.allure.lbanners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.allure.lbanners.adapter.LBaseAdapter;
import com.allure.lbanners.transformer.TransitionEffect;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LMBanners extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final TextView titleView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LBaseAdapter adapter;
    private List<String> data = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private boolean autoPlay;
    private boolean vertical;
    private boolean canLoop = true;
    private int durtion = 3000;
    private int selectIndicatorRes;
    private int unSelectIndicatorRes;
    private int indicatorWidthDp = 5;
    private TransitionEffect effect = TransitionEffect.Default;
    private boolean timerRunning;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = data.size();
            if (count > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next < count) {
                    viewPager.setCurrentItem(next, true);
                } else if (canLoop) {
                    viewPager.setCurrentItem(0, true);
                }
            }
            if (timerRunning) {
                handler.postDelayed(this, durtion);
            }
        }
    };

    public LMBanners(Context context) {
        this(context, null);
    }

    public LMBanners(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(8);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setSingleLine(true);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setVisibility(GONE);
        bar.addView(indicatorLayout);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** One page per item of data; titles (may be null) label the pages; the 4th list is not shown. */
    public void setAdapter(LBaseAdapter adapter, List<String> data, List<String> titles, List<String> contents) {
        this.adapter = adapter;
        this.data = data == null ? new ArrayList<String>() : new ArrayList<>(data);
        this.titles = titles == null ? new ArrayList<String>() : new ArrayList<>(titles);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return LMBanners.this.data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = LMBanners.this.adapter.getView(LMBanners.this, getContext(), position, LMBanners.this.data.get(position));
                container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        buildIndicators();
        showPage(0);
        if (autoPlay) {
            startImageTimerTask();
        }
    }

    private void buildIndicators() {
        indicatorLayout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(indicatorWidthDp), dp(indicatorWidthDp));
            lp.leftMargin = dp(4);
            indicatorLayout.addView(dot, lp);
        }
    }

    private void showPage(int position) {
        titleView.setText(position < titles.size() ? titles.get(position) : "");
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            int res = i == position ? selectIndicatorRes : unSelectIndicatorRes;
            ImageView dot = (ImageView) indicatorLayout.getChildAt(i);
            if (res != 0) {
                dot.setImageResource(res);
            } else {
                dot.setImageDrawable(null);
            }
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) {
            startImageTimerTask();
        } else {
            stopImageTimerTask();
        }
    }

    /** Pages always slide sideways here; the flag is kept for the caller. */
    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    /** Duration of the slide from one page to the next. */
    public void setScrollDurtion(final int millis) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            field.set(viewPager, new Scroller(getContext(), (Interpolator) interpolatorField.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, millis);
                }
            });
        } catch (ReflectiveOperationException | RuntimeException e) {
            // the ViewPager keeps its own duration
        }
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setSelectIndicatorRes(int res) {
        selectIndicatorRes = res;
        showPage(viewPager.getCurrentItem());
    }

    public void setUnSelectUnIndicatorRes(int res) {
        unSelectIndicatorRes = res;
        showPage(viewPager.getCurrentItem());
    }

    /** Size of an indicator dot in dp. */
    public void setIndicatorWidth(int dp) {
        indicatorWidthDp = dp;
        buildIndicators();
        showPage(viewPager.getCurrentItem());
    }

    /**
     * The chosen effect is only stored and any page transformer is cleared, so pages always slide
     * plainly in this stub, unlike LMBanners, which applies a page transformer for the chosen
     * effect.
     */
    public void setHoriZontalTransitionEffect(TransitionEffect effect) {
        this.effect = effect;
        viewPager.setPageTransformer(false, null);
    }

    /** Time each page stays before auto-play turns it. */
    public void setDurtion(int millis) {
        durtion = millis;
    }

    public void showIndicatorLayout() {
        indicatorLayout.setVisibility(VISIBLE);
    }

    public void startImageTimerTask() {
        stopImageTimerTask();
        if (autoPlay && data.size() > 1) {
            timerRunning = true;
            handler.postDelayed(turnPage, durtion);
        }
    }

    public void stopImageTimerTask() {
        timerRunning = false;
        handler.removeCallbacks(turnPage);
    }

    /** Stops auto-play for good (until setAutoPlay(true)). */
    public void clearImageTimerTask() {
        stopImageTimerTask();
        autoPlay = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopImageTimerTask();
        super.onDetachedFromWindow();
    }
}
