/*
 * Shows one notice and, when it carries a package, lets the user claim it. The TTNews arrives
 * through onNotifyThisClass with type NOTIFY_INIT under the key "ttNews"; onCreate only styles the
 * header. initData fills the texts, asks the server whether the package can still be claimed, and
 * only then shows the gold area. Tapping tv_get sends the claim, disables the button and posts
 * REFRESH_GOLD for UserFragment.
 */
package com.velvoto.titan.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.fragment.UserFragment;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class UserMsgDetailActivity extends BaseNonPercentActivity implements View.OnClickListener {

    private LinearLayout layout_header;
    private View layout_bg;
    private ImageView iv_line;
    private LinearLayout layout_top_left;
    private ImageButton iv_top_left;
    private TextView tv_top_logo;

    private ImageView iv_aughor_icon;
    private TextView tv_author_name;

    private TextView tv_time;
    private TextView tv_title;
    private TextView tv_notice;

    private RelativeLayout layout_gold;
    private TextView tv_gold;
    private TextView tv_get;

    private TTNews ttNews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_msg_detail);
        try {
            // The view fields are not assigned anywhere else in this class, so the setup below
            // depends on this call having filled them.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        layout_header.setBackgroundColor(getResources().getColor(R.color.ttplus_red));
        layout_top_left.setOnClickListener(this);
        // The red back arrow is tinted opaque white so it shows on the red header.
        iv_top_left.setBackground(BitmapUtil.tintDrawable(getResources().getDrawable(R.mipmap.top_arrow_back_red), ColorStateList.valueOf(0xffffffff)));
        tv_top_logo.setText("消息详情");
        tv_top_logo.setTextColor(getResources().getColor(R.color.white));
    }

    private void initData() {
        iv_aughor_icon.setVisibility(View.VISIBLE);
        tv_author_name.setText(ttNews.user_create);
        CommonUtils.showTodayTime(ttNews.time_create, tv_time, 1);
        tv_title.setText(ttNews.notice_title);
        tv_notice.setText(ttNews.notice_content);
        // Only the first package is shown; notices with no packages skip the status request.
        if (ttNews.packages != null && ttNews.packages.size() > 0) {
            // Both a real null and the literal text "null" fall back to 0金币.
            if (ttNews.packages.get(0).package_name != null && !"null".equals(ttNews.packages.get(0).package_name)) {
                tv_gold.setText(ttNews.packages.get(0).package_name);
            } else {
                tv_gold.setText("0金币");
            }
            // Status is queried per user and notice id, both passed in the query string.
            String url = TTApp.getApp().initEntity.getApp().getUrls().getNotice_status() + "?userid=" + NetworkUtils.getInstance().getUserId() + "&noticeid=" + ttNews.id;
            NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                @Override
                public void success(String str) {
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        layout_gold.setVisibility(View.VISIBLE);
                        // A returncode of 1 leaves the claim button disabled; any other value,
                        // including a missing field read as 0, enables it.
                        tv_get.setEnabled(jsonObject.optInt("returncode") != 1);
                    } catch (JSONException e) {
                        // On a response that is not valid JSON, the gold area is not made visible
                        // here.
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed() {

                }
            });
        }
        // tv_get gets its listener only here, after NOTIFY_INIT delivered the notice, so getGold
        // always runs with ttNews set.
        tv_get.setOnClickListener(this);
    }

    private void getGold() {
        String url = TTApp.getApp().initEntity.getApp().getUrls().getNotice_handlespackages() + "?noticeid=" + ttNews.id + "&userid=" + NetworkUtils.getInstance().getUserId();
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String str) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    ToastUtils.getInstance().makeToast(jsonObject.optString("desc"));
                    // Any parsable reply disables the button, whatever its returncode; desc is
                    // shown as the toast text.
                    tv_get.setEnabled(false);
                    // The event is posted only after a parsable reply, not on failure.
                    EventPost.post(EventType.REFRESH_GOLD, UserFragment.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {
                // A failed request re-enables the button so the claim can be tried again.
                tv_get.setEnabled(true);
            }
        });
    }

    @Override
    protected void onNotifyThisClass(EventMessage msg) {
        switch (msg.getType()) {
            case NOTIFY_INIT:
                // Each NOTIFY_INIT replaces the notice and reruns initData.
                ttNews = (TTNews) msg.getData("ttNews");
                initData();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.allwin.sport.R.id.layout_top_left:
                finish();
                break;
            case R.id.tv_get:
                getGold();
                break;
        }
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Page timing starts here and ends in onPause under the same simple class name.
		MobclickAgent.onPageStart(getClass().getSimpleName()); //统计页面
		MobclickAgent.onResume(this);          //统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}
}
