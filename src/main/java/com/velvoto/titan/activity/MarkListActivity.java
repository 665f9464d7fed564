/*
 * Shows a paged list of all ratings for one news item, taken from the score list endpoint in pages
 * treated as holding ten entries. Nothing loads until a NOTIFY_INIT event supplies the news id and
 * requests page 0; pull-to-refresh also starts again from page 0, and a scroll that stops at the
 * end calls loadMore for the next page. These paths share page and is_loading: initData requests
 * the current page, initDataSuccess replaces or appends rows and decides whether the list is
 * exhausted, and a failure steps page back. A footer view shows either a loading state or that
 * everything is shown.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.MarkListActivityAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 全部点评
 */
public class MarkListActivity extends BaseNonPercentActivity
{
    private TextView tv_top_logo;
    private View layout_top_left;
    
    private SwipeRefreshLayout layout_swipe_refresh;
    private ListView list_view;
    private View footer_view;
    private TextView tv_loading;
    private ProgressBar pb_loading;
    private MarkListActivityAdapter adapter;
    private TextView tv_no_mark;
    
    /**
     * Zero-based page index sent as pagenum; page 0 replaces the adapter's rows, and higher pages
     * append to them.
     */
    private int page = 0;
    /**
     * True while a request started by loadMore runs, and also after the last page, which blocks
     * loadMore until a successful load clears it again.
     */
    private boolean is_loading = false;
    private String news_id;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_list_all);
        
        // Inflated before the view binding and init, because init looks up the spinner and the
        // text inside it.
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, null);
        try
        {
            InitViewByIdUtils.init(this);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        
        init();
        setListener();
        initAdapterView();
        // Starts with the list shown and the empty message hidden; rows only arrive after
        // NOTIFY_INIT.
        showData(true);
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
    
    private void init()
    {
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        
        layout_top_left.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        
        tv_top_logo.setText("全部点评");
    }
    
    protected void setListener()
    {
        list_view.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            boolean mLastItemVisible;// 是否到底部的标示
            
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                // Paging waits for the scroll to come to rest at the end, so loading starts once
                // the scroll stops and not on every scroll frame.
                if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && mLastItemVisible)
                {
                    loadMore();
                }
                
            }
            
            @Override
            public void onScroll(final AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                View firstChild = list_view.getChildAt(firstVisibleItem);
                // totalItemCount includes the footer, so this turns true once the last data row is
                // on screen; for example, 10 rows plus the footer (11) with first 3 and 7 visible
                // gives 10 >= 10.
                mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
                // The refresh gesture is allowed only while the list is scrolled fully to the top,
                // so a downward drag in mid-list scrolls instead; an empty list, with no child,
                // also allows it.
                if (firstVisibleItem == 0)
                {
                    if (firstChild == null || firstChild.getTop() == 0)
                    {
                        layout_swipe_refresh.setEnabled(true);
                    } else layout_swipe_refresh.setEnabled(false);
                } else layout_swipe_refresh.setEnabled(false);
            }
        });
        
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Refresh resets to page 0 without touching is_loading, so it still works after
                // the last page; a successful response then clears is_loading.
                page = 0;
                initData();
            }
        });
        
    }
    
    private void initAdapterView()
    {
        adapter = new MarkListActivityAdapter(this);
        
        if (footer_view != null)
        {
            // The footer is added before setAdapter, which older Android versions require, and
            // stays hidden until the first response.
            list_view.addFooterView(footer_view);
            footer_view.setVisibility(View.GONE);
        }
        list_view.setAdapter(adapter);
    }
    
    private void initData()
    {
        // The footer is hidden and reset to its loading state until this response arrives.
        footer_view.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载更多...");
        
        String url_ = TTApp.getApp().initEntity.getApp().getUrls().getScore_newsscorelist()+"?newsid="+news_id+"&pagenum="+page;

        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url_, new RequestUrlCallback<String>()
        {
            @Override
            public void success(String response)
            {
                initDataSuccess(response);
            }

            @Override
            public void failed() {
                // The page that failed is asked for again by the next load.
                is_loading = false;
                if (page > 0) page--;
                layout_swipe_refresh.setRefreshing(false);
            }
        });
    }
    
    private void loadMore()
    {
        // is_loading stays set while a page request runs and once the last page was shown.
        if (is_loading) return;
        is_loading = true;
        // page is advanced before the request so that initData asks for the next page; failed()
        // steps it back.
        page++;
        initData();
    }
    
    private void initDataSuccess(String response)
    {
        // is_loading is cleared first so that the end-of-list checks below can set it again.
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        
        footer_view.setVisibility(View.VISIBLE);
        
        TTNews newsDatas = JsonParserUtils.getMarkListDatas(response);
        
        if (newsDatas != null && newsDatas.mark_list != null && newsDatas.mark_list.size() > 0)
        {
            if (page == 0) adapter.resetDataList(newsDatas.mark_list);
            else adapter.appendDataList(newsDatas.mark_list);
            
            showData(true);
            
            // Fewer than 10 rows is read as the last page; for example, page 2 returning 4 rows
            // appends them, shows 已显示全部 and blocks any further loadMore.
            if (newsDatas.mark_list.size() < 10)
            {
                pb_loading.setVisibility(View.GONE);
                tv_loading.setText("已显示全部");
                is_loading = true;
            }
        } else
        {
            // No rows also counts as the end, and page keeps its advanced value until a refresh or
            // NOTIFY_INIT resets it; only an empty first page switches to the empty message.
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("已显示全部");
            is_loading = true;
            if (page == 0) showData(false);
        }
    }
    
    private void showData(boolean hasData)
    {
        tv_no_mark.setVisibility(hasData ? View.GONE : View.VISIBLE);
        list_view.setVisibility(hasData ? View.VISIBLE : View.GONE);
        
        LogUtils.logE(TAG, "tv_no_mark.isVisibility = " + (tv_no_mark.getVisibility() == View.VISIBLE));
        LogUtils.logE(TAG, "listView.isVisibility = " + (list_view.getVisibility() == View.VISIBLE));
    }
    
    @Override
    protected void onNotifyThisClass(EventMessage event)
    {
        switch (event.getType())
        {
            case NOTIFY_INIT:
                
                news_id = (String) event.getData("news_id");
                
                // A new id starts again from page 0, so the adapter's rows are replaced, not
                // appended.
                page = 0;
                initData();
                break;
            default:
                break;
        }
    }
    
}
