/*
 * Shows the privacy policy text from the activity_user_protocol layout under a title bar; the only
 * behavior is the back area and MobclickAgent page timing.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.umeng.analytics.MobclickAgent;

/**
 * 隐私协议界面
 */
public class UserProtocolActivity extends BaseNonPercentActivity {

	private TextView tv;
	private boolean isNight;

	private View top_left_btn_header_layout;
	private LinearLayout top_left_btn;
	private TextView tv_top_logo, tv_top_logo_header_layout;
	private LinearLayout layout_header;
	private LinearLayout layout_bg;
	private ImageView iv_line;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_protocol);

		// Night mode is read once at creation and is not re-read if the mode changes later.
		isNight = TTApp.getApp().getIsNight();
		
		tv = (TextView) findViewById(R.id.tv);

		layout_header = (LinearLayout) findViewById(R.id.layout_header);
		layout_bg = (LinearLayout) findViewById(R.id.layout_bg);
		iv_line = (ImageView) findViewById(R.id.iv_line);
		// The back area is looked up with the id from the com.allwin.sport R class, not the app's
		// own.
		top_left_btn_header_layout = findViewById(com.allwin.sport.R.id.layout_top_left);
		tv_top_logo_header_layout = (TextView) findViewById(R.id.tv_top_logo);

		top_left_btn_header_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses onBackPressed rather than finish, so the tap goes through the activity's
				// normal back handling.
				onBackPressed();
			}
		});
		tv_top_logo_header_layout.setText("隐私策略");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName()); //统计页面
		MobclickAgent.onResume(this);          //统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		// Closes the page and session timing opened in onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onNotifyThisClass(EventMessage msg) {

	}
}
