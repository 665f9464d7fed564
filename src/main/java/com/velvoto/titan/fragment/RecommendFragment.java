/*
 * Shows a news feed filtered by the user's chosen recommendation keywords and columns, or a prompt
 * layout asking the user to choose some when none exist. isSelectRecommend decides where the
 * selections come from: logged-out users read the ones stored in the local database, while
 * logged-in users fetch them from the server and fall back to the local ones if that request
 * fails. loadSelectRecommendSuccess splits the selections into the key_words and columns sets, and
 * getInitUrl turns those sets plus the page counter into the URL used by initData and loadMore.
 * The page counter is shared state: initData resets it to 0, loadMore increments it and undoes
 * that on failure, and initDataSuccess replaces the list on page 0 and appends on later pages.
 */
package com.velvoto.titan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.RecommendGridActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.adapter.NewsListFragmentListViewAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.BaseFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DbUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 推荐
 */
public class RecommendFragment extends BaseFragment {

    /**
     * Prompt shown when there are no selections; hidden whenever a feed load starts or succeeds.
     */
    private View layout_group;
    /**
     * Opens the selection screen, as does the list header.
     */
    private View layout_add_recommend;
    /**
     * Selections whose type is not 1, sent as the keywords parameter.
     */
    private Set<String> key_words;
    /**
     * Selections of type 1, sent as the columns parameter.
     */
    private Set<String> columns;

    @Override
    protected int getRes() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void init(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.init(rootView, inflater, container, savedInstanceState);
        layout_group = rootView.findViewById(R.id.layout_group);
        layout_add_recommend = rootView.findViewById(R.id.layout_add_recommend);

        // Created here so getInitUrl can iterate them even before any selections are loaded.
        key_words = new HashSet<>();
        columns = new HashSet<>();

        // onItemClick subtracts one from the list position to account for this header row.
        header_view = inflater.inflate(R.layout.header_view_tj, list_view, false);
        footer_view = inflater.inflate(R.layout.footer_view, list_view, false);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        tv_loading.setText(text_loading);
    }

    @Override
    public void onPause() {
        super.onPause();
        //延迟刷新列表
        if(adapter != null && adapter.getCount()>0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RecommendFragment.this.adapter.notifyDataSetChanged();
                }
            },1000);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load always starts by working out the selections, not by requesting news
        // directly.
        isSelectRecommend();
    }

    @Override
    protected void setListener() {
        super.setListener();
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh re-reads the selections before reloading news, so changes made
                // elsewhere are picked up.
                RecommendFragment.this.isSelectRecommend();
            }
        });

        //点击列表头部，进入精选推荐设置
        header_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(RecommendGridActivity.class);
            }
        });

        layout_add_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(RecommendGridActivity.class);
            }
        });

        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (view == header_view || view == footer_view) {
                    return;
                }

                if (adapter.getCount() <= 0) {
                    return;
                }

                // Position 1, the first row under the header, maps to adapter item 0.
                TTNews ttNews = (TTNews) adapter.getItem(position - 1);
                if (ttNews == null || ttNews.type == null) {
                    return;
                }

                // Same type dispatch as the list-item handler: "2" logs action 1, "5" logs 7, "10"
                // logs 8, and "3" or "4" do nothing.
                if (ttNews.type.equals("2")) {
                    //头条新闻

                    saveReadNewsId(ttNews.id);
                    NetworkUtils.getInstance().upLoadNewsLog(ttNews.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 1, 1, context);
                    activity.startActivity(NewsDetailActivity.class, "detailurl", ttNews.detailurl);
                } else if (ttNews.type.equals("3") || ttNews.type.equals("4")) {
                    //专栏文章
                } else if (ttNews.type.equals("5")) {
                    //视频(原生)
                    saveReadNewsId(ttNews.id);
                    NetworkUtils.getInstance().upLoadNewsLog(ttNews.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 7, 1, context);
                    VideoDetailActivity.toVideoDetailActivity(getActivity(), ttNews.id, ttNews.detailurl, ttNews.videourl, ttNews.superVideourl, ttNews.standardVideourl, ttNews.title
                            , ttNews.summary, ttNews.thumbnail, ttNews.authorName, ttNews.authorHeadImage, ttNews.autohrDescription, ttNews.authorId, ttNews.authorSubscribe, ttNews.authorAuthentication);
                } else if (ttNews.type.equals("8")) {
                    //视频(网页)
                    TTVedioActivity.toTTVedioActivity(activity, null, ttNews.url, ttNews.title, ttNews.summary);
                } else if (ttNews.type.equals("10")) {
                    //直播

                    //新闻阅读计入新闻日志
                    saveReadNewsId(ttNews.id);
                    NetworkUtils.getInstance().upLoadNewsLog(ttNews.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 8, 1, context);
                    XmppConnection.getInstance().openConnectionAndLogin();
                    Intent intent = new Intent(getActivity(), NewsLiveActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("TTNews",ttNews);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void noNetworkClick() {

    }

    /**
     * 判断是否有精选推荐
     * 已登录时从服务器获取，否则读取本地的精选栏目
     * 有精选推荐则加载推荐新闻，没有则显示layout_group
     */
    private void isSelectRecommend() {
        // The spinner is shown up front; each branch below turns it off, directly or once the news
        // request finishes.
        layout_swipe_refresh.setRefreshing(true);
        // An empty user id counts the same as being logged out.
        if (!SPUtils.getInstance().isLogin() || NetworkUtils.getInstance().getUserId() == null
                || "".equals(NetworkUtils.getInstance().getUserId())) {
            //未登录或用户id为null

            //本地的精选栏目
            List<TTNews> news_grids = DbUtils.getInstance().getRecommendGrid();
            // Any non-null list counts as having selections, even an empty one; an empty list
            // leaves both sets empty, so the feed URL ends in "?columns=" with no values.
            if (news_grids != null) {
                //已选中精选推荐的，直接加载精选推荐新闻
                loadSelectRecommendSuccess(null);
                layout_group.setVisibility(View.GONE);
            } else {
                //没有精选推荐，则显示layout_group
                layout_group.setVisibility(View.VISIBLE);
                layout_swipe_refresh.setRefreshing(false);
            }

            return;
        }

        // The connectivity check happens only on the logged-in path; the local path needs no
        // network.
        if (!NetworkUtils.isNetworkConnected()) {
            LogUtils.logE(TAG, "fragment : " + RecommendFragment.this.getClass().getSimpleName() + " , visibily to be user : " + isVisibleToUser());
            if (isVisibleToUser()) {
                NetworkUtils.noNetworkToast();
            }
            layout_swipe_refresh.setRefreshing(false);
            // Clearing the loading flag lets a later attempt start.
            is_loading = false;
            return;
        }

        // The user id is passed as the userid query parameter.
        String  url = TTApp.getApp().initEntity.getApp().getUrls().getAttention_findbyuser() + "?userid=" + NetworkUtils.getInstance().getUserId();
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {

            @Override
            public void success(String result) {
                loadSelectRecommendSuccess(result);
            }

            @Override
            public void failed() {
                //请求失败时使用本地的精选栏目
                if (DbUtils.getInstance().getRecommendGrid() != null) {
                    loadSelectRecommendSuccess(null);
                    layout_group.setVisibility(View.GONE);
                } else {
                    layout_group.setVisibility(View.VISIBLE);
                    layout_swipe_refresh.setRefreshing(false);
                }
            }
        });
    }

    private void loadSelectRecommendSuccess(final String result) {
        LogUtils.logE(TAG, "loadSelectRecommendSuccess result = " + result);
        List<TTNews> grids;
        // A null result means "use the local database"; otherwise the server JSON is parsed.
        if (result != null) {
            grids = JsonParserUtils.parserSelectRecommendDatas(result);
        } else {
            grids = DbUtils.getInstance().getRecommendGrid();
        }

        if (grids != null) {
            // Clearing first drops selections the user has since removed.
            key_words.clear();
            columns.clear();
            for (TTNews news_grid : grids) {
                // A type of 1 goes to columns and anything else to keywords; a non-numeric type
                // throws NumberFormatException here.
                if (Integer.parseInt(news_grid.type) == 1) {
                    columns.add(news_grid.content);
                } else {
                    key_words.add(news_grid.content);
                }
            }
            layout_group.setVisibility(View.GONE);
            initData();
        } else {
            layout_group.setVisibility(View.VISIBLE);
            layout_swipe_refresh.setRefreshing(false);
        }

    }

    @Override
    protected void initData() {
        // Hides the prompt and footer and resets page to 0, so a successful result replaces the
        // list rather than appending.
        layout_group.setVisibility(View.GONE);
        footer_view.setVisibility(View.GONE);
        page = 0;
        String url = getInitUrl();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {

            @Override
            public void success(String result) {
                initDataSuccess(result);
            }

            @Override
            public void failed() {
                layout_swipe_refresh.setRefreshing(false);
            }
        });
    }

    @Override
    protected void loadMore() {
        if (!NetworkUtils.isNetworkConnected()) {
            // When offline, the footer is scrolled back out of view 10 ms later and the loading
            // flag is cleared.
            NetworkUtils.noNetworkToast();
            if (footer_view != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list_view.scrollBy(0, -footer_view.getHeight());
                    }
                }, 10);
            }
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            return;
        }

        // Incremented before the URL is built, because getInitUrl reads page; the failure path
        // decrements it again.
        page++;
        String url = getInitUrl();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String res) {
                initDataSuccess(res);
            }

            @Override
            public void failed() {
                page--;
                is_loading = false;
                layout_swipe_refresh.setRefreshing(false);
                if (footer_view != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            list_view.scrollBy(0, -footer_view.getHeight());
                        }
                    }, 10);
                }
            }
        });
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case NOTIFY_REFRESH:
                // NOTIFY_REFRESH re-runs the whole selection check, as pull-to-refresh does.
                isSelectRecommend();
                break;
            case TOP:
                if (isVisibleToUser()) {
                    list_view.smoothScrollToPosition(0);
                }
                break;
        }
    }

    @Override
    protected void initDataSuccess(final String result) {
        LogUtils.logE(TAG, "initDataSuccess result = " + result);
        // The footer, hidden by initData, is shown again once results arrive.
        footer_view.setVisibility(View.VISIBLE);
        layout_swipe_refresh.setRefreshing(false);
        final List<TTNews> news_list = parserResult(result);
        if (news_list != null && news_list.size() > 0) {
            LogUtils.logE(TAG, "list.size = " + news_list.size());
            if (page == 0) {
                adapter.resetDataList(news_list);
                // Selecting position 1 scrolls past the header row to the first news item.
                list_view.setSelection(1);
            } else {
                adapter.appendDataList(news_list);
            }
            layout_group.setVisibility(View.GONE);
        } else {
            // An empty or unparsable result calls noMore even on page 0, and the previous rows
            // stay in the adapter.
            noMore();
        }
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new NewsListFragmentListViewAdapter(activity);
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void onFirst() {

    }

    @Override
    protected void onOthorPosition() {

    }

    @Override
    protected String getInitUrl() {
        String url;
        // The page number is appended to the path before the query string, e.g. page 2 gives a
        // path ending in "2?".
        url = TTApp.getApp().initEntity.getApp().getUrls().getCache_news_findby() + page;
        // Keywords come first when present; otherwise the query starts directly with columns.
        if (key_words != null && key_words.size() > 0) {
            url += "?keywords=";
        } else {
            url += "?columns=";
        }
        // Values are UTF-8 encoded and comma-joined, and the counter stops a comma after the last
        // one. Example: keywords {"ai"} and columns {"sports","tech"} on page 0 give
        // "...0?keywords=ai&columns=sports,tech", with the order within each set following HashSet
        // iteration.
        int i = 0;
        for (String key : key_words) {
            i++;
            try {
                url += URLEncoder.encode(key, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (i < key_words.size()) {
                url += ",";
            }
        }

        // The "&columns=" separator is added only when both sets are non-empty.
        if (key_words != null && key_words.size() > 0 && columns != null && columns.size() > 0) {
            url += "&columns=";
        }

        i = 0;
        for (String key : columns) {
            i++;
            try {
                url += URLEncoder.encode(key, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (i < columns.size()) {
                url += ",";
            }
        }
        return url;
    }

    @Override
    protected String getLoadMoreUrl() {
        // Moves page forward as a side effect, so each call targets the next page.
        page++;
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        return JsonParserUtils.parserRecommentNewsList(result);
    }

    @Override
    protected void onVisibleToUser() {
        MobclickAgent.onPageStart(RecommendFragment.this.getClass().getSimpleName());
    }

    @Override
    protected void onInvisibleToUser() {
        // The page-end event is sent only when isStartPage is set.
        if (isStartPage) {
            MobclickAgent.onPageEnd(RecommendFragment.this.getClass().getSimpleName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static flag signals changed selections; it is cleared after reloading so the reload
        // happens once per change.
        if (RecommendGridActivity.RecommendHasChange) {
            isSelectRecommend();
            RecommendGridActivity.RecommendHasChange = false;
        }
    }
}
