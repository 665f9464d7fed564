/*
 * Lists the user's notices by filling in the hooks of MySwipeRefreshListViewActivity: layout,
 * adapter, request URL and parser, with the base class running refresh and paging. Tapping a
 * notice opens UserMsgDetailActivity with the TTNews item under the key "ttNews", which the detail
 * screen reads in its NOTIFY_INIT handler.
 */
package com.velvoto.titan.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.UserMsgAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.MySwipeRefreshListViewActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.utils.JsonParserUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class UserMsgActivity extends MySwipeRefreshListViewActivity 
{

    @Override
    protected void initView() {
        super.initView();

        setHeaderColor(R.color.ttplus_red);
        setTopLogoText("我的消息", R.color.white);
        setTopLeftImage(R.mipmap.back_white);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(this);          //统计时长

        // Calls firstInitData on every resume, not only at creation, so returning from a detail
        // screen triggers it again.
        firstInitData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onNotifyThisClass(EventMessage msg) {
    	
    }

    @Override
    protected void setListener() {
        super.setListener();

        // The selector color follows the night-mode flag as read at this point.
        list_view.setSelector(TTApp.getApp().getIsNight() ? R.color.night_color_bg : R.color.white);

        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on the footer row or at positions past the adapter's items are ignored.
                if (view == footer_view || position >= adapter.getCount())return;
                TTNews ttNews = (TTNews) adapter.getItem(position);
                startActivity(UserMsgDetailActivity.class, "ttNews", ttNews);
            }
        });
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new UserMsgAdapter(this);
    }

    @Override
    protected String getInitUrl() {
        // The page number comes from the base class's page field, so one method serves both first
        // load and load-more.
        return TTApp.getApp().initEntity.getApp().getUrls().getNotice_list() + "?pagenum=" + page;
    }

    @Override
    protected String getLoadMoreUrl() {
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String data) {
        return JsonParserUtils.parserNoticeList(data);
    }

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_user_msg;
	}
}
