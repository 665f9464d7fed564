// Stand-in for lany's BannerView (not served by any registry): a ViewPager of image pages bound by
// a SimpleBannerAdapter, with a title line and a page indicator, turned every 3 s by a Handler
// (wrapping round) while it is on screen; a tap reports the item.
package com.lany.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class BannerView extends FrameLayout {

    /** Title on the left, indicator on the right. */
    public static final int STYLE_TITLE_AND_INDICATOR = 0;
    /** Indicator only, centred. */
    public static final int STYLE_INDICATOR = 1;

    private static final long INTERVAL = 3000;

    private final ViewPager viewPager;
    private final TextView titleView;
    private final TextView indicatorView;
    private final LinearLayout bar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SimpleBannerAdapter<?> adapter;
    private int style = STYLE_TITLE_AND_INDICATOR;
    private boolean attached;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        indicatorView = new TextView(context);
        indicatorView.setTextColor(Color.WHITE);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(indicatorView);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    public void setStyle(int style) {
        this.style = style;
        titleView.setVisibility(style == STYLE_INDICATOR ? GONE : VISIBLE);
        bar.setGravity(style == STYLE_INDICATOR ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
    }

    public <T> void setAdapter(final SimpleBannerAdapter<T> adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                adapter.bindImage(image, adapter.getItem(position));
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.onItemClicked(position, adapter.getItem(position));
                    }
                });
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showPage(0);
        restartAutoPlay();
    }

    @SuppressWarnings("unchecked")
    private void showPage(int position) {
        SimpleBannerAdapter<Object> a = (SimpleBannerAdapter<Object>) adapter;
        if (a == null || a.getCount() == 0) {
            titleView.setText("");
            indicatorView.setText("");
            return;
        }
        if (style != STYLE_INDICATOR) {
            a.bindTitle(titleView, a.getItem(position));
        }
        indicatorView.setText((position + 1) + "/" + a.getCount());
    }

    private void restartAutoPlay() {
        handler.removeCallbacks(turnPage);
        if (attached && adapter != null && adapter.getCount() > 1) {
            handler.postDelayed(turnPage, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
