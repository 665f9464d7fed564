/*
 * Shows one static image, the job_desc bitmap, stretched to the full screen width with its height
 * scaled to keep the aspect ratio, under a title bar whose left area closes the screen. The only
 * other work is page and session timing through MobclickAgent, started in onResume and ended in
 * onPause.
 */
package com.velvoto.titan.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.umeng.analytics.MobclickAgent;

public class TaskDescActivity extends BaseNonPercentActivity {

    private ImageView iv_task;
    private TextView tv_top_logo;
    private LinearLayout layout_top_left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_desc);
        iv_task=(ImageView)findViewById(R.id.iv_task);
        tv_top_logo=(TextView)findViewById(R.id.tv_top_logo);
        layout_top_left=(LinearLayout)findViewById(com.allwin.sport.R.id.layout_top_left);

        // The bitmap is decoded in full first because its decoded pixel width and height are
        // needed to size the view.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.job_desc);
        int screenWidth = TTApp.getApp().getScreenWidth();
        // Integer scaling with the multiply done first, e.g. a 750×3000 bitmap on a
        // 1080-pixel-wide screen gives 3000*1080/750 = 4320; dividing first would drop the
        // fraction.
        int height = bmp.getHeight() * screenWidth / bmp.getWidth();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, height);
        iv_task.setLayoutParams(params);
        iv_task.setImageBitmap(bmp);
        tv_top_logo.setText("任务介绍");
        layout_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
        // Ends the page opened in onResume under the same simple class name, so the two calls pair
        // up.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onNotifyThisClass(EventMessage msg) {

    }
}
