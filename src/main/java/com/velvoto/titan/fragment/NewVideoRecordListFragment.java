/*
 * Shows a two-column staggered list of recorded videos with a three-column topic grid as its
 * header. It builds on a swipe-refresh list fragment whose page, is_loading, loadMore and initData
 * come from the base class, while this subclass supplies the adapter, layout manager and URLs.
 * Each list load also reloads the header topics, and the fragment reloads when it becomes visible
 * after a failed request. Scroll handling enables pull-to-refresh near the top and calls loadMore
 * when the list settles near the end. Upload-success events register the new video with the server
 * and then reload, and refresh events reload after a delay.
 */
package com.velvoto.titan.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.adapter.HeaderTopicRecyclerAdapter;
import com.velvoto.titan.adapter.VideoRecordRecyclerViewAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.MySwipeRefreshRecyclerViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.DividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.Call;

/**
 * 视频列表
 */
public class NewVideoRecordListFragment extends MySwipeRefreshRecyclerViewFragment {
    private HeaderTopicRecyclerAdapter adapter_header_topic;
    private RecyclerView recycler_view_topic_list;
    /**
     * Video length sent with the upload registration; it stays 0 unless setDuration was called
     * before the upload event arrives.
     */
    private long duration = 0;
    /**
     * Cleared by a failed list or header request or by an empty topic list, and set again at the
     * start of initData; onVisibleToUser retries the load while it is false.
     */
    private boolean isRequestSuccess = true;

    @Override
    protected void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.init(inflater, container, savedInstanceState);
        // Later callbacks such as addHeaderView and getMyAdapter read activity to inflate views
        // and build adapters.
        activity = (BaseActivity) getActivity();
        recycler_view.setBackgroundColor(getResources().getColor(R.color.color_f2f2f2));
    }

    @Override
    public View addHeaderView() {
        recycler_view_topic_list = (RecyclerView) activity.getLayoutInflater().inflate(R.layout.header_view_topic_list, recycler_view, false);
        // The header requests nine topics (pagenum=0&size=9), so three columns lay them out as
        // three rows of three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        recycler_view_topic_list.setLayoutManager(gridLayoutManager);
        adapter_header_topic = new HeaderTopicRecyclerAdapter(activity);
        recycler_view_topic_list.setAdapter(adapter_header_topic);
        adapter_header_topic.setOnItemClickLitener(new CustomRecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a topic only sends an event log that carries the topic name in a small
                // JSON object; it does not open another screen.
                String content_album_inform = "020201";
                String content = "{\"topic_name\":" + "\"" + adapter_header_topic.getItem(position).topic_name + "\"" + "}";
                NetworkUtils.getInstance().sendEventLogs(content_album_inform, content, context);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        return recycler_view_topic_list;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If a load is already running, no extra load starts; otherwise the spinner is shown and
        // data is loaded after a 50 ms delay posted through a Handler.
        if (this.is_loading)
            return;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layout_swipe_refresh.setRefreshing(true);
                initData();
            }
        }, 50);
    }

    @Override
    protected void setListener() {
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean mLastItemVisible;
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // loadMore runs only once scrolling stops, the end of the list is in view and no
                // load is running, so a fling past the end triggers a single request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible && !is_loading) {
                    loadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                // The loop below always reassigns this, because the position array holds one entry
                // per span, two here.
                mLastItemVisible = layoutManager.getItemCount() > 0 && lastVisibleItem >= layoutManager.getItemCount() - 1;

                int[] lastItemPositions = layoutManager.findLastCompletelyVisibleItemPositions(null);
                int[] firstItemPositions = layoutManager.findFirstCompletelyVisibleItemPositions(null);

                // Each span's first fully visible position sets the enabled state in turn, so the
                // last span decides; refresh is allowed when that position is 0 or 1.
                for (int i = 0; i < firstItemPositions.length; i++) {
                    if (firstItemPositions[i] == 0 || firstItemPositions[i] == 1) {
                        layout_swipe_refresh.setEnabled(true);
                    } else {
                        layout_swipe_refresh.setEnabled(false);
                    }
                }

                for (int i = 0; i < lastItemPositions.length; i++) {
                    // The end counts as reached when any span's last fully visible position is
                    // within the final two items; for example, with 20 items, position 18 or 19
                    // sets mLastItemVisible and stops the loop.
                    if (lastItemPositions[i] >= (layoutManager.getItemCount() - 2) && layoutManager.getItemCount() > 0) {
                        mLastItemVisible = true;
                        break;
                    } else {
                        mLastItemVisible = false;
                    }
                }
            }
        });
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    @Override
    protected CustomRecyclerAdapter getMyAdapter() {
        return new VideoRecordRecyclerViewAdapter(activity);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected void initData() {
        // The flag is reset before both requests, so only a failure from this round makes
        // onVisibleToUser retry.
        isRequestSuccess = true;
        super.initData();
        initHeaderRecyclerData();
    }

    @Override
    protected void onErr() {
        super.onErr();
        isRequestSuccess = false;
    }

    @Override
    protected String getInitUrl() {
        // page is read on every call, so load-more reuses this builder and gets whatever page
        // value is current at that moment.
        return TTApp.getApp().initEntity.getApp().getUrls().getQupai_list() + "?pagenum=" + page;
    }

    @Override
    protected String getLoadMoreUrl() {
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        // Clearing is_loading here lets the scroll listener request the next page once this
        // response has been parsed.
        is_loading = false;
        return JsonParserUtils.getRecordVideoListDatas(result);
    }

    private void initHeaderRecyclerData() {
        String url = TTApp.getApp().initEntity.getApp().getUrls().getQupai_topiclist() + "?pagenum=0&size=9";
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                initHeaderRecyclerDataSuccess(result);
            }

            @Override
            public void failed() {
                isRequestSuccess = false;
            }
        });
    }

    private void initHeaderRecyclerDataSuccess(String result) {
        List<TTNews> data = JsonParserUtils.parseTopicList(result);
        // An empty topic list hides the header and counts as a failure, so the next
        // onVisibleToUser reloads both the list and the topics.
        if (data != null && data.size() > 0) {
            adapter_header_topic.resetDataList(data);
            recycler_view_topic_list.setVisibility(View.VISIBLE);
        } else {
            isRequestSuccess = false;
            recycler_view_topic_list.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onVisibleToUser() {
        if (!isRequestSuccess) {
            initData();//若请求不成功，重新加载
        }
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void onInvisibleToUser() {

    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case UPLOAD_VIDEO_SUCCESS:
                String title = (String) message.getData("title");
                String videoId = (String) message.getData("videoId");
                String upload_url = null;
                try {
                    // The uid is DES-encrypted and the title URL-encoded as UTF-8; duration is the
                    // last value passed to setDuration.
                    upload_url = TTApp.getApp().initEntity.getApp().getUrls().getQupai_update() + "?userid=" + SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid())
                            + "&title=" + URLEncoder.encode(title, "UTF-8") + "&details=&videoid=" + videoId + "&duration=" + duration + "&source=ttplus";
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), upload_url, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        // A successful registration reloads the list from the start so the new
                        // video can appear.
                        initData();
                    }

                    @Override
                    public void failed() {
                        ToastUtils.getInstance().makeToast("上传失败");
                    }
                });
                break;
            case REFRESH:
                // Refresh events reload after a 1000 ms delay rather than immediately.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 1000);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is paired: onPageStart here and onPageEnd in onPause, both keyed by the
        // class's simple name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    protected void noNetworkClick() {
        // A retry from the no-network view runs the full load, reloading both the list and the
        // header topics.
        initData();
    }

    @Override
    protected DividerItemDecoration getLayoutDivider() {
        return null;
    }

    @Override
    protected int getRootRes() {
        return R.layout.new_fragment_record_video;
    }

}
