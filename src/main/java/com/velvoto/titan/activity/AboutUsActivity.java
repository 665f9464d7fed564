package com.velvoto.titan.activity;

import com.velvoto.titan.base.event.EventMessage;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.utils.CommonUtils;

/**
 * "About us" of the settings: the app's name and version.
 */
public class AboutUsActivity extends BaseNonPercentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setPadding(32, 32, 32, 32);
        back.setOnClickListener(v -> finish());
        root.addView(back);
        TextView name = new TextView(this);
        name.setText(getString(R.string.app_name));
        name.setTextSize(22);
        name.setPadding(0, 96, 0, 16);
        root.addView(name);
        TextView version = new TextView(this);
        version.setText("版本 " + CommonUtils.getAppVersionName(this));
        root.addView(version);
        setContentView(root);
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        // no event is addressed to this screen
    }
}
