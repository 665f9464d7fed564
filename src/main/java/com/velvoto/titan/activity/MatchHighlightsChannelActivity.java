/*
 * Lists highlight videos of one channel, ten per page, with pull-to-refresh and loading of the
 * next page when the list settles at its end. onCreate reads the channel id and name from the
 * intent, binds views, sets the header, builds the adapter with a footer, wires listeners and
 * loads page 1. initData and loadMore build the same URL with a different page number; their
 * callbacks replace or append adapter data and call noMore to show the end footer. page is the
 * only paging state and is stepped back when a next-page request fails or returns nothing.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.MatchHighlightsRecyclerAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.Highlights;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 集锦频道
 */
public class MatchHighlightsChannelActivity extends BaseNonPercentActivity {
    private LinearLayout layout_top_left;
    private TextView tv_top_logo;
    private RecyclerView recycler_content;
    private SwipeRefreshLayout layout_swipe_refresh;
    private View footer_view;
    private TextView tv_loading;
    private ProgressBar pb_loading;
    private MatchHighlightsRecyclerAdapter mAdapter;
    /**
     * Last page requested: 1 after initData, raised by loadMore and lowered again when that page
     * fails or comes back empty.
     */
    private int page;
    private String channelName;
    private int channelId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_highlights_channel);
        // extras is read without a null check, so the intent has to carry the id and channelName
        // extras.
        Bundle extras = getIntent().getExtras();
        channelId = extras.getInt("id");
        channelName = extras.getString("channelName");
        // Exceptions from view binding are printed and swallowed, so setup still continues to the
        // calls below.
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setHeadView();
        initAdapter();
        setListener();
        initData();
    }

    private void setHeadView() {
        layout_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_top_logo.setText(channelName);

    }

    private void initAdapter() {
        recycler_content.setLayoutManager(new LinearLayoutManager(this));
        // The footer is inflated against the list but not attached, then handed to the adapter and
        // hidden until the first page has loaded.
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, recycler_content, false);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        footer_view.setVisibility(View.GONE);
        mAdapter = new MatchHighlightsRecyclerAdapter(this);
        mAdapter.addFooterView(footer_view);
        recycler_content.setAdapter(mAdapter);
    }

    private void setListener() {
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        recycler_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;
            int firstVisibleItem;
            boolean mLastItemVisible;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // Pull-to-refresh is enabled only when position 0 is visible with its top at the
                // list's edge, so pulling down mid-list scrolls instead of refreshing.
                View topView = recyclerView.getChildAt(firstVisibleItem);
                if (firstVisibleItem == 0
                        && (topView == null || topView.getTop() == 0)) {
                    layout_swipe_refresh.setEnabled(true);
                } else {
                    layout_swipe_refresh.setEnabled(false);
                }
                // True once the last adapter position is on screen, for 11 items once position 10
                // is visible; with no items it stays false.
                mLastItemVisible = (layoutManager.getItemCount() > 0)
                        && (lastVisibleItem >= layoutManager
                        .getItemCount() - 1);
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Loading waits for scrolling to settle at the end, so one fling past the end asks
                // for one page; this check does not look at whether noMore was already reached.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible) {
                    loadMore();
                }
            }
        });

        // A click first sends a view log with the item's id and the user id, or an empty string
        // when logged out, then opens the item's h5url in TTVedioActivity under its title; the
        // item is looked up by position in the adapter's list rather than taken from the passed
        // Highlights.
        mAdapter.setOnItemClickListener(new MatchHighlightsRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(Highlights highlights, int position) {
                //日志上传
                NetworkUtils.getInstance().upLoadNewsLog(String.valueOf(mAdapter.getDataList().get(position).id), SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 11, 1, context);
                TTVedioActivity.toTTVedioActivity(MatchHighlightsChannelActivity.this,mAdapter.getDataList().get(position).title,mAdapter.getDataList().get(position).h5url);
            }
        });
    }

    /**
     * Restarts from page 1; the footer is hidden and pull is disabled while the spinner shows, so
     * a second refresh cannot start before this one returns.
     */
    private void initData() {
        page = 1;

        footer_view.setVisibility(View.GONE);
        layout_swipe_refresh.setRefreshing(true);
        layout_swipe_refresh.setEnabled(false);

        // For page 1 and channel 7 the query is ?pageNumber=1&pageSize=10&id=7, appended to the
        // channel-videos path and sent against the configured base.
        String apiUrl = TTApp.getApp().initEntity.getApp().getUrls().getFindVideosByChannelId()
                + "?pageNumber="+page+"&pageSize=10&id="+channelId;

        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), apiUrl, new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                initDataSuccess(result);
            }

            @Override
            public void failed() {
                // On failure the list is emptied and the end footer shown, and pull is re-enabled
                // so the user can retry.
                layout_swipe_refresh.setRefreshing(false);
                layout_swipe_refresh.setEnabled(true);
                mAdapter.clearDataList();
                noMore();
            }
        });
    }

    private void initDataSuccess(String result) {

        layout_swipe_refresh.setEnabled(true);
        layout_swipe_refresh.setRefreshing(false);

        List<Highlights> datas = JsonParserUtils.getHighlightsDatas(result);
        // The old list is cleared before the result is checked, so an empty or unparsable reply
        // leaves the list empty with the end footer.
        mAdapter.clearDataList();

        if(datas != null && datas.size() > 0) {
            mAdapter.resetDataList(datas);
            // A page shorter than the page size of 10 is taken as the last; for 7 items noMore
            // runs and the footer shows the end text.
            if(datas.size() < 10) {
                noMore();
            }
            footer_view.setVisibility(View.VISIBLE);
        } else {
            noMore();
        }
    }

    private void loadMore() {
        // Offline, page is left unchanged, and after 10 ms the list scrolls up by the footer's
        // height to move it back off screen.
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.noNetworkToast();
            if (null != footer_view) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        recycler_content.scrollBy(0, -(footer_view.getHeight()));
                    }
                }, 10);
            }
            layout_swipe_refresh.setRefreshing(false);
            return;
        }
        // page is raised before the request so the URL asks for the next page.
        page++;
        footer_view.setVisibility(View.GONE);
        layout_swipe_refresh.setRefreshing(true);
        layout_swipe_refresh.setEnabled(false);

        String apiUrl = TTApp.getApp().initEntity.getApp().getUrls().getFindVideosByChannelId()
                + "?pageNumber="+page+"&pageSize=10&id="+channelId;

        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), apiUrl, new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                loadMoreSuccess(result);
            }

            @Override
            public void failed() {
                layout_swipe_refresh.setRefreshing(false);
                // Stepping page back makes the next scroll to the end ask for the same page again.
                page--;
                noMore();
                showNoNetworkToast(false);
            }
        });
    }

    private void loadMoreSuccess(String result) {
        layout_swipe_refresh.setEnabled(true);
        layout_swipe_refresh.setRefreshing(false);
        List<Highlights> datas = JsonParserUtils.getHighlightsDatas(result);

        if(datas != null && datas.size() > 0) {
            // Appends rather than replaces, keeping the earlier pages.
            mAdapter.appendDataList(datas);
            if(datas.size() < 10) {
                noMore();
            }
            footer_view.setVisibility(View.VISIBLE);
        } else {
            // An empty page is not counted as loaded, so page returns to the last page that had
            // data.
            page--;
            noMore();
        }
    }

    //滚动到底了
    private void noMore() {
        // Puts the footer in its end state: final text, spinner hidden, footer shown.
        layout_swipe_refresh.setRefreshing(false);
        tv_loading.setText("已显示全部");
        pb_loading.setVisibility(View.GONE);
        footer_view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onNotifyThisClass(EventMessage msg) {

    }
    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking uses the simple class name; onPageStart here pairs with onPageEnd in
        // onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

}
