/*
 * Shows the user's notice list on the shared swipe-refresh list base class, fetching pages from
 * the notice_list endpoint with pagenum as a query parameter and parsing them with
 * JsonParserUtils.parserNoticeList. Tapping a row opens UserMsgDetailActivity with that row's
 * TTNews object. The hosting activity is cast to MyCommentRecordActivity when the adapter is
 * created, and the click handler uses that same reference.
 */
package com.velvoto.titan.fragment.mynews;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MyCommentRecordActivity;
import com.velvoto.titan.activity.UserMsgDetailActivity;
import com.velvoto.titan.adapter.UserMsgAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.MySwipeRefreshListViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.utils.JsonParserUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class UserMsgFragment extends MySwipeRefreshListViewFragment {

    public static final int MY_MSG = 3;
    /**
     * Assigned in getMyAdapter and read by the click handler to start the detail screen.
     */
    public MyCommentRecordActivity activity;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts through the base class's firstInitData as soon as the activity exists.
        firstInitData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The selector matches the theme background, so pressed rows show no highlight in night or
        // day mode.
        list_view.setSelector(TTApp.getApp().getIsNight() ? R.color.night_color_bg : R.color.white);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Footer clicks and positions at or beyond getCount are ignored, so getItem is
                // called only with a row index.
                if (view != footer_view && position < adapter.getCount()) {
                    TTNews news = (TTNews) adapter.getItem(position);
                    activity.startActivity(UserMsgDetailActivity.class, "ttNews", news);
                }
            }
        });
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        // The cast assumes the fragment is hosted by MyCommentRecordActivity.
        activity = (MyCommentRecordActivity) getActivity();
        return new UserMsgAdapter(activity);
    }

    @Override
    protected String getInitUrl() {
        // e.g. page 2 gives the notice_list endpoint followed by ?pagenum=2; no user id is added
        // to this URL.
        StringBuilder sb = new StringBuilder(TTApp.getApp().initEntity.getApp().getUrls().getNotice_list())
                .append("?pagenum=").append(page);
        return sb.toString();
    }

    @Override
    protected String getLoadMoreUrl() {
        // Load-more reuses the same builder, so only the current page value changes the request.
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String s) {
        return JsonParserUtils.parserNoticeList(s);
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    protected int getRootViewRes() {
        return R.layout.activity_user_msg;
    }

    @Override
    protected void noNetworkClick() {

    }

    @Override
    protected void onNotifyThisClass(EventMessage msg) {

    }
}
