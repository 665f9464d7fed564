/*
 * Builds a tab strip from the NavigationItem children declared inside it, with a colored focus
 * line under the selected tab that slides between tabs. Inflated children are sent by addView into
 * an inner horizontal row. That row sits in a vertical group above the focus line's frame, and the
 * group is attached to this view only in onAttachedToWindow: inside a HorizontalScrollView in
 * scroll mode, or directly with equal weights otherwise. The focus line starts with zero width,
 * and onLayout sizes and places it under the item at currentIndex; selectItem then moves it with a
 * 300 ms animation, recolors the texts and, in scroll mode, centers the chosen tab. A tap only
 * reports the tab's position to the listener, so the caller has to call selectItem itself.
 */
package com.velvoto.titan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.utils.ScreenUtils;
import com.velvoto.titan.utils.ResourceUtil;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class NavigationBar extends LinearLayout {

	private Context mContext;
	private HorizontalScrollView scrollNavigationGroup;
	private LinearLayout navigationGroup;
	private LinearLayout navigationItemGroup;
	private ImageView focusLine;
	private int currentIndex = 0;
	private boolean isScroll = false;// 是否可滚动选中，即子项均分或是滚动
	private int mScreenWidth = 0;
	/**
	 * Starting width of the focus line. It stays 0 here, and a zero layout width is what onLayout
	 * and selectItem read as "not positioned yet".
	 */
	private int mFocusLineWidth = 0;
	private int mNavigationHeight = 0;
	private int mNavItemMargin = 0;
	private int mNavigationItemHeight = 0;
	private float mNavigationItemTextSize = 0;
	private int mFocusColor;
	private int mNormalColor;

	/**
	 * One entry per added tab, in tab order, filled by NavigationItem.newInstanceFragment. An
	 * entry is null when that item's fragment cannot be created, so positions still match tab
	 * indexes.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<>();

	public interface NavigationBarListener {
		public void onItemSelect(int position);
	}

	/**
	 * Single listener; addListener replaces any earlier one.
	 */
	private NavigationBarListener listener;

	public NavigationBar(Context context, AttributeSet attr) {
		super(context, attr);
		this.mContext = context;
		mScreenWidth = ScreenUtils.getScreenWidth(context);
		// All attributes come from the qqw styleable and fall back to dimen and color resources
		// when absent; the TypedArray is recycled once they are read.
		TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.qqw);
		isScroll = ta.getBoolean(R.styleable.qqw_nav_scroll, false);
		mNavItemMargin = (int) ta.getDimension(R.styleable.qqw_nav_item_margin,
				ResourceUtil.getDimension(context, R.dimen.dip_10));
		int navigationBgColor = ta.getColor(R.styleable.qqw_nav_bg_color,
				ResourceUtil.getColor(context, R.color.color_ffffff));
		mNavigationHeight = (int) ta.getDimension(R.styleable.qqw_nav_height, ResourceUtil.getDimension(context, R.dimen.dip_40));
		mNavigationItemHeight = (int) ta.getDimension(R.styleable.qqw_nav_item_height, ResourceUtil.getDimension(context, R.dimen.dip_37));
		mNavigationItemTextSize = (int) ta.getDimension(R.styleable.qqw_nav_item_text_size, ResourceUtil.getDimension(context, R.dimen.sp_16));
		mFocusColor = ta.getColor(R.styleable.qqw_nav_focus_color, ResourceUtil.getColor(context, R.color.ttplus_red));
		mNormalColor = ta.getColor(R.styleable.qqw_nav_normal_color, ResourceUtil.getColor(context, R.color.color_999999));
		int focusLineBg = ta.getColor(R.styleable.qqw_nav_focus_line_bg, ResourceUtil.getColor(context, R.color.navbar_focus_line_bg));
		ta.recycle();
		setBackgroundColor(navigationBgColor);
		setOrientation(LinearLayout.HORIZONTAL);
		navigationGroup = new LinearLayout(context);
		navigationGroup.setOrientation(LinearLayout.VERTICAL);
		navigationItemGroup = new LinearLayout(context);
		navigationItemGroup.setGravity(Gravity.CENTER);
		navigationItemGroup.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams lpNavigationItemGroup = new LayoutParams(LayoutParams.MATCH_PARENT, mNavigationItemHeight);
		navigationGroup.addView(navigationItemGroup, lpNavigationItemGroup);
		// The focus line takes whatever height the item row leaves, e.g. a 40dp bar with 37dp
		// items gives a 3dp line.
		int focusLineHeight = mNavigationHeight - mNavigationItemHeight;
		FrameLayout focusLineGroup = new FrameLayout(context);
		FrameLayout.LayoutParams lpFocusLineBg = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0);
		lpFocusLineBg.gravity = Gravity.BOTTOM;
		ImageView imgFocusLineBg = new ImageView(context);
		imgFocusLineBg.setBackgroundColor(focusLineBg);
		focusLineGroup.addView(imgFocusLineBg, lpFocusLineBg);

		focusLine = new ImageView(context);
		focusLine.setBackgroundColor(mFocusColor);
		// Added with width mFocusLineWidth (0), so the line stays invisible until onLayout gives
		// it a width.
		focusLineGroup.addView(focusLine, mFocusLineWidth, focusLineHeight);
		LayoutParams lpFocusLineGroup = new LayoutParams(LayoutParams.MATCH_PARENT, focusLineHeight);
		navigationGroup.addView(focusLineGroup, lpFocusLineGroup);
	}

	@Override
	public void addView(final View child, ViewGroup.LayoutParams params) {
		// Read before the add, so it equals this tab's final position (0 for the first child) and
		// is the value the click listener reports.
		final int index = navigationItemGroup.getChildCount();
		// Every child must be a NavigationItem, and in non-scroll mode params must be
		// LinearLayout.LayoutParams, or the casts throw.
		NavigationItem nav = (NavigationItem) child;
		nav.setTextColor(mNormalColor);
		nav.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNavigationItemTextSize);
		nav.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemSelect(index);
				}
			}
		});
		// Non-scroll mode gives each tab weight 1; with the weight sum set to the child count in
		// onAttachedToWindow, n tabs share the width equally.
		if (!isScroll) {
			nav.setGravity(Gravity.CENTER);
			((LinearLayout.LayoutParams) params).weight = 1.0f;
		}
		params.height = LayoutParams.MATCH_PARENT;
		navigationItemGroup.addView(child, params);
		fragments.add(nav.newInstanceFragment());
	}

	public View getNavItemAt(int index) {
		return navigationItemGroup.getChildAt(index);
	}

	@Override
	protected void onAttachedToWindow() {
		// The getParent check keeps the group from being added twice when the view is detached and
		// attached again. super.addView is used because the addView override here would treat the
		// group as a tab.
		if (navigationGroup.getParent() == null && isScroll) {
			scrollNavigationGroup = new HorizontalScrollView(mContext);
			scrollNavigationGroup.setHorizontalScrollBarEnabled(false);
			scrollNavigationGroup.setVerticalScrollBarEnabled(false);
			scrollNavigationGroup.addView(navigationGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, mNavigationHeight));
			super.addView(scrollNavigationGroup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		} else if (navigationGroup.getParent() == null) {
			// For example, 4 tabs give a weight sum of 4, one unit per tab.
			navigationItemGroup.setWeightSum(navigationItemGroup.getChildCount());
			super.addView(navigationGroup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		super.onAttachedToWindow();
	}

	public void selectItem(int index) {
		View oldItem = navigationItemGroup.getChildAt(currentIndex);
		View newItem = navigationItemGroup.getChildAt(index);
		// currentIndex is stored before the width check, so a call made before the first layout
		// still decides which tab onLayout highlights.
		currentIndex = index;
		if (focusLine.getLayoutParams().width == 0) {
			return;
		}
		if (isScroll) {
			// Scroll mode widens the line by the item margin on both sides, e.g. an 80px tab with
			// a 10px margin gets a 100px line starting 10px left of the tab.
			focusLine.getLayoutParams().width = newItem.getWidth() + mNavItemMargin * 2;
		} else {
			focusLine.getLayoutParams().width = newItem.getWidth();
		}
		focusLine.requestLayout();
		// onLayout placed the line with setX. Resetting x to 0 lets the translation below, which
		// runs from the old tab's left to the new tab's left, supply the absolute position;
		// fillAfter keeps the line at the end point.
		if (focusLine.getX() > 0) {
			focusLine.setX(0);
		}
		Animation animation = null;
		if (isScroll) {
			animation = new TranslateAnimation(oldItem.getLeft() - mNavItemMargin, newItem.getLeft() - mNavItemMargin, 0, 0);
		} else {
			animation = new TranslateAnimation(oldItem.getLeft(), newItem.getLeft(), 0, 0);
		}
		animation.setFillAfter(true);
		animation.setDuration(300);
		focusLine.startAnimation(animation);
		// Scrolls so the tab's center meets the screen center, e.g. left 500, width 100 and screen
		// width 1080 give 500 + 50 - 540 = 10.
		if (isScroll) {
			View v = navigationItemGroup.getChildAt(currentIndex);
			int width = v.getMeasuredWidth();
			int moveX = v.getLeft() + width / 2 - mScreenWidth / 2;
			scrollNavigationGroup.smoothScrollTo(moveX, 0);
		}

		// Every child is cast to TextView, and only the selected one gets the focus color.
		for (int i = 0; i < navigationItemGroup.getChildCount(); i++) {
			TextView item = (TextView) navigationItemGroup.getChildAt(i);
			if (i == currentIndex) {
				item.setTextColor(mFocusColor);
			} else {
				item.setTextColor(mNormalColor);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Runs its setup only once: after the line has a width, later layouts leave it to
		// selectItem. It also waits until at least one tab exists.
		if (focusLine.getLayoutParams().width != 0) {
			return;
		}
		if (navigationItemGroup.getChildCount() == 0) {
			return;
		}
		NavigationItem navigationItem = (NavigationItem) navigationItemGroup.getChildAt(currentIndex);
		navigationItem.setTextColor(mFocusColor);
		if (isScroll) {
			// Same geometry as selectItem: scroll mode shifts the line left by the margin and
			// widens it by twice the margin.
			focusLine.setX(navigationItem.getLeft() - mNavItemMargin);
			focusLine.getLayoutParams().width = navigationItem.getWidth() + mNavItemMargin * 2;
		} else {
			focusLine.setX(navigationItem.getLeft());
			focusLine.getLayoutParams().width = navigationItem.getWidth();
		}
		focusLine.requestLayout();
	}

	public void addListener(NavigationBarListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns the live list, not a copy, in tab order.
	 */
	public ArrayList<Fragment> getFragments() {
		return fragments;
	}

	/**
	 * Only changes the stored index, with no recolor or animation; called before the first layout,
	 * it picks the tab that onLayout highlights.
	 */
	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}
}
