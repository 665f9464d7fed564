/*
 * A text tab that reads its continent id, red-dot flag and fragment class name from qqw
 * attributes. It draws a small red dot near its top right when the flag is set, and creates its
 * fragment by reflection. The constructor registers a broadcast receiver on the context, so the
 * owner must call unregisterReceiver before that context goes away to balance the registration.
 */
package com.velvoto.titan.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.ResourceUtil;

public class NavigationItem extends AppCompatTextView {
	/**
	 * Action the receiver listens for; PARAM_TIPS is the int extra it reads.
	 */
	public final static String NAVITEM_FOCUS_ACTION = "NAVITEM_FOCUS_ACTION";
	public final static String PARAM_TIPS = "PARAM_TIPS";
	private Context mContext;
	private int continentId;
	private boolean isRedTipsShow;
	private String fragmentReference;
	private Fragment fragment;
	private int tips;

	public NavigationItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.qqw);
		continentId = ta.getInt(R.styleable.qqw_nav_continent_id, 0);
		isRedTipsShow = ta.getBoolean(R.styleable.qqw_nav_red_tips_show, false);
		fragmentReference = ta.getString(R.styleable.qqw_nav_fragment);
		ta.recycle();
		// Reads PARAM_TIPS (default 0) and redraws. The receiver is created and registered here
		// with the same context that unregisterReceiver uses.
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				tips = intent.getIntExtra(PARAM_TIPS, 0);
				invalidate();
			}
		};
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// From API 33 the receiver is registered as not exported, so only broadcasts from this
			// app reach it.
			mContext.registerReceiver(receiver, new IntentFilter(NAVITEM_FOCUS_ACTION), Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(receiver, new IntentFilter(NAVITEM_FOCUS_ACTION));
		}
	}
	public void setRedTipsShow(boolean show){
		isRedTipsShow=show;
		requestLayout();
	}
	private BroadcastReceiver receiver;

	public void unregisterReceiver() {
		if (receiver != null) {
			mContext.unregisterReceiver(receiver);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isRedTipsShow) {
			// Dot geometry, e.g. with 1dp = 1px and a 100px wide item: cy = 1 + 12/4 = 4, radius =
			// 12/4 = 3, cx = 100 - 25 = 75.
			int leftPadding = (int) ResourceUtil.getDimension(mContext, R.dimen.dip_1);
			int rightPadding = (int) ResourceUtil.getDimension(mContext, R.dimen.dip_12);
			int cy = leftPadding + rightPadding / 4 ;
			int cx = getWidth() - getWidth() / 4;
			int radius = rightPadding / 4;
			Paint paint = new Paint();
			paint.setColor(Color.RED);
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			canvas.drawCircle(cx, cy, radius, paint);
		}
	}

	public Fragment newInstanceFragment() {
		try {
			// The instance is created once and cached, so every later call returns the same
			// fragment.
			if (fragment == null) {
				fragment = (Fragment) Class.forName(fragmentReference).newInstance();
			}
			return fragment;
		} catch (Exception e) {
			LogUtils.logE("fragment", "【" + getText() + "】未配置fragmentReference属性");
			return null;
		}
	}
}
