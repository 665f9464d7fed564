/*
 * Shows the signed-in user's follow list in a swipe-refresh list and reloads it from the server on
 * every resume and on each REFRESH event. initData posts the user id with page 1 and a page size
 * of 100, and loadMore posts the current page number with no page size. Each success path first
 * hands the raw response to the base class's initDataSuccess(result, boolean), then to the
 * override here, which switches between the list and the empty-state layout by adapter count. Both
 * "add follow" buttons open AllRecommendActivity.
 */
package com.velvoto.titan.activity.recommend;

import android.view.View;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.recommend.MyRecommendAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.MySwipeRefreshListViewActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 我的关注
 */
public class MyRecommendActivity extends MySwipeRefreshListViewActivity {
    private TextView tv_add_recommend;
    private TextView tv_add_recommend_2;
    private View layout_no_recommend;

    @Override
    protected void initView() {
        super.initView();
        layout_no_recommend = findViewById(R.id.layout_no_recommend);
        tv_add_recommend = (TextView) findViewById(R.id.tv_add_recommend);
        tv_add_recommend_2 = (TextView) findViewById(R.id.tv_add_recommend_2);
        // The empty-state layout starts hidden so it does not flash before the first response
        // decides whether the list is empty.
        layout_no_recommend.setVisibility(View.GONE);
        setTopLogoText("我的关注");//设置标题
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_recommend;
    }

    @Override
    protected void setListener() {
        super.setListener();
        //点击添加关注-跳转至关注页
        tv_add_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(AllRecommendActivity.class);
            }
        });
        //点击添加关注-跳转至关注页
        tv_add_recommend_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(AllRecommendActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // Reloading on every resume means that returning from AllRecommendActivity shows the
        // current follow list.
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new MyRecommendAdapter(this);
    }  //适配器

    @Override
    protected String getInitUrl() {
        return TTApp.getApp().initEntity.getApp().getUrls().getCustom_follow_list();
    }//初始化url

    @Override
    protected String getLoadMoreUrl() {
        // Both requests use the same URL; paging is carried by the pageNumber parameter, not by
        // the URL.
        return getInitUrl();
    }//加载更多url

    @Override
    protected void initData(final String url) {
        // page is reset to 1 before the network check, so even an aborted refresh leaves the
        // counter at the first page.
        page = 1;
        // With no connection the spinner is stopped and is_loading is cleared so a later pull can
        // retry; no request is sent.
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.noNetworkToast();
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            return;
        }
        footer_view.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载中...");
        // The first request asks for up to 100 items in one page via the trailing key/value pairs.
        NetworkUtils.getInstance().post(url, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                initDataSuccess(result,false);
                // This runs after the base-class call, so the empty-state check reads the adapter
                // as that call leaves it.
                initDataSuccess(url,result);
            }

            @Override
            public void error(Call call, IOException e) {
                onErr();
            }
        },
        "userId", SPUtils.getInstance().getUid(), "pageNumber", page + "", "pageSize", "100");
    }

    @Override
    protected void loadMore(final String url) {
        // Every early exit and the error path step page back by one, so a failed attempt does not
        // leave the counter on a page that was never loaded.
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.noNetworkToast();
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            page--;
            return;
        }
        // is_loading blocks a second load-more while one is in flight; it is set just before the
        // request is sent.
        if (is_loading) {
            page--;
            return;
        }
        is_loading = true;
        NetworkUtils.getInstance().post(url, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                // The comment-count request is made only when the base-class hook allows it.
                if (isCanGetCommentNumList()) {
                    getCommentNumList(url);
                }
                initDataSuccess(result,true);
                initDataSuccess(url,result);
            }

            @Override
            public void error(Call call, IOException e) {
                page--;
                onErr();
            }
        }, "userId", SPUtils.getInstance().getUid(), "pageNumber", page + "");
    }

    @Override
    protected List parserResult(String result) {
        return JsonParserUtils.parserMyRecommend(result);
    }

    @Override
    protected void initDataSuccess(String url, String result) {
        // After any successful response the top add button is shown. With 0 items the empty layout
        // and second button become VISIBLE; with, say, 3 items both become INVISIBLE, which keeps
        // their space in the layout.
        tv_add_recommend.setVisibility(View.VISIBLE);
        if (adapter.getCount() > 0) {
            layout_no_recommend.setVisibility(View.INVISIBLE);
            tv_add_recommend_2.setVisibility(View.INVISIBLE);
        } else {
            layout_no_recommend.setVisibility(View.VISIBLE);
            tv_add_recommend_2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        // Only REFRESH events trigger a reload; other types are ignored.
        switch (eventMessage.getType()) {
            case REFRESH:
                initData();
                break;
        }
    }
}
