/*
 * Lists the user's saved items. For a logged-in user they come from the server page by page.
 * Otherwise they are read once from the local database. Scrolling to the list's end while idle
 * calls loadMore, which raises page and requests the next page through initData. The is_loading
 * flag blocks overlapping requests. Each page is appended to the shared list, and the footer view
 * shows either a progress bar or an "all shown" message.
 */
package com.velvoto.titan.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.CollectNewAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.CollectNews;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DbUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class CollectNewActivity extends BaseNonPercentActivity implements View.OnClickListener {

    private static final String topLogo = "收藏";  //标题

    private LinearLayout topBackLayout;//左箭头返回

    private TextView tvTopLogo;//标题文字
    private View footer_view;//加载更多控件
    private ProgressBar pb_loading;
    private TextView tv_loading;
    private ListView listView;//列表
    private CollectNewAdapter adapter;
    private List<CollectNews> list;
    /**
     * Zero-based page number sent as "pagenum". It is raised before a request and lowered again if
     * that request fails.
     */
    private int page = 0;
    /**
     * True while a request is in flight, so loadMore ignores scroll events during it.
     */
    private boolean is_loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        // The footer is inflated before initView, because initView looks up the progress bar and
        // label inside it.
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, null);
        initView();
        if (SPUtils.getInstance().isLogin()){
            initData();
        } else{
            // Offline users get the whole local list at once, so the footer goes straight to its
            // "no more" text without a spinner.
            List<CollectNews> list = DbUtils.getInstance().getCollectList();
            if (list != null && list.size() > 0){
                this.list.addAll(list);
                adapter.setList(this.list);
                footer_view.setVisibility(View.VISIBLE);
                pb_loading.setVisibility(View.GONE);
                tv_loading.setText(text_no_more);
            } else {
                footer_view.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void onNotifyThisClass(EventMessage msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); // 统计页面，以类名作为页面名称
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName()); //结束页面统计;
        MobclickAgent.onPause(this);
    }

    // 左侧顶部返回键
    @Override
    public void onClick(View v) {
        // Only the top-left back container is registered with this listener.
        if (v.getId() == com.allwin.sport.R.id.layout_top_left) {
            finish();
        }
    }

    //初始化控件
    private void initView(){
        tvTopLogo = (TextView) findViewById(R.id.tv_top_logo);
        pb_loading = footer_view.findViewById(R.id.pb_loading);
        tv_loading = footer_view.findViewById(R.id.tv_loading);
        topBackLayout = (LinearLayout) findViewById(com.allwin.sport.R.id.layout_top_left);
        tvTopLogo.setText(topLogo);
        //顶部左箭头
        topBackLayout.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.collect_list_activity_collect);
        listView.addFooterView(footer_view);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean mLastItemVisible;//是否为ListView到底部状态结束

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mLastItemVisible) {
                    //加载更多数据
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                 // Counts the list as at its end when the last or second-to-last item is visible.
                 // totalItemCount includes the footer, so the last data row is enough.
                 mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);

            }
        });

        // The list is created once and then reused for appending pages, so the adapter always gets
        // the same list.
        if (list == null) {
            list = new ArrayList<>();
        }
        adapter = new CollectNewAdapter(this);

        listView.setAdapter(adapter);
        footer_view.setVisibility(View.GONE);
    }

    private void initData() {
        is_loading = true;
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载更多...");
        try {
            // The request is sent to the base URL and favorites path from the app's init config.
            // The user id is DES-encrypted and then URL-decoded as UTF-8 before it is sent with
            // the page number.
            NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getFavorites_user(), new RequestUrlCallback<String>(){

                @Override
                public void success(String data) {
                    is_loading = false;
                    initDataSuccess(data);
                }

                @Override
                public void failed() {
                    is_loading = false;
                    // Moves the page back so the next loadMore requests the same page again.
                    page --;
                    err();
                }
            }, "userid", URLDecoder.decode(SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()), "UTF-8"), "pagenum", page + "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    private void loadMore() {
        // Offline mode has no server pages, so scrolling never triggers a request.
        if (is_loading || !SPUtils.getInstance().isLogin()){
            return;
        }
        // The first scroll-triggered load raises page from 0 to 1.
        page ++;
        initData();
    }

    private void initDataSuccess(String s) {
        is_loading = false;
        footer_view.setVisibility(View.VISIBLE);
        // An empty or unparsable page ends loading with the "all shown" footer.
        List<CollectNews> collectNews = JsonParserUtils.getCollectDatas(s);
        if (collectNews != null && collectNews.size() > 0){
            list.addAll(collectNews);
            adapter.setList(list);
            if(collectNews.size()<=0){//加载最后一页时
                err();
            } else {
                //加载更多控件完全可见或不可见时，显示已全部加载
                Rect rect = new Rect();
                // After appending, the footer is set to "all shown" when it is either fully on
                // screen or not visible at all. It keeps the spinner only when it is partly
                // visible.
                if(footer_view.getGlobalVisibleRect(rect)){
                    if (rect.width() >= footer_view.getMeasuredWidth() && rect.height() >= footer_view.getMeasuredHeight()) {
                        err();
                    }
                }else{
                    err();//false表示控件不可见
                }
            }
        } else {
            err();
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Stops the spinner and shows the "all shown" message. It is used both for a failure and for
     * the end of the list.
     */
    private void err(){
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText("已显示全部");
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            // The adapter is released before the base class tears down.
            adapter.release();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isSwipeBack() {
        // Returns true to the base class's swipe-back check.
        return true;
    }
}
