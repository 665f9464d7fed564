/*
 * Shows a paged list of news found by the search word of the TTNews passed in the "ttNews"
 * argument, fetching each page with a POST to the cached find-by URL plus the page number and
 * URL-encoded keywords. initData resets to page 0 and replaces the adapter's list, while loadMore
 * advances the page and appends to it. A scroll listener calls loadMore when the list settles near
 * its end. The is_loading and noMoreData flags are shared by the callbacks and the listener: they
 * keep page loads from overlapping and stop paging once a page comes back empty or shorter than
 * ten items. Swipe-to-refresh and the no-network retry both rerun initData.
 */
package com.velvoto.titan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.adapter.NewsListFragmentListViewAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.BaseFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveNewsFragment extends BaseFragment {
    /**
     * Rebuilt before each request from the current page number; if encoding throws, the previous
     * URL is left in place.
     */
    private String searchUrl;
    private TTNews mTTNews;
    /**
     * Set once a page returns fewer than ten items or none; the scroll listener then stops calling
     * loadMore until initData clears it.
     */
    private boolean noMoreData;

    @Override
    protected void initData() {
        // A refresh starts over at page 0 and turns paging back on.
        page = 0;
        noMoreData = false;
        // The arguments must carry a TTNews under "ttNews" with a non-null search_word, because
        // URLEncoder.encode throws on a null string.
        mTTNews = (TTNews)getArguments().getSerializable("ttNews");
        try {
            // Example: for page 0 and search word "a b" the URL is the find-by prefix followed by
            // "0?keywords=a+b", since URLEncoder turns spaces into plus signs.
            searchUrl = TTApp.getApp().initEntity.getApp().getUrls().getCache_news_findby() + page + "?keywords=" + URLEncoder.encode(mTTNews.search_word, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), searchUrl, new RequestUrlCallback<String>() {

            @Override
            public void success(String result) {
                initDataSuccess(result);
            }

            @Override
            public void failed() {
                // On failure only the loading flag and the spinner are reset; the list keeps
                // whatever it showed before.
                is_loading = false;
                layout_swipe_refresh.setRefreshing(false);
            }
        });
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        return null;
    }

    @Override
    protected void onFirst() {
    }

    @Override
    protected void onOthorPosition() {
    }

    @Override
    protected void loadMore() {
        // Set here as well as in the scroll listener, because initDataSuccess calls loadMore
        // directly.
        is_loading = true;
        // The page is advanced before the request so the URL names the next page; the failure
        // callback rolls it back.
        page ++;
        try {
            searchUrl = TTApp.getApp().initEntity.getApp().getUrls().getCache_news_findby() + page + "?keywords=" + URLEncoder.encode(mTTNews.search_word, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), searchUrl, new RequestUrlCallback<String>() {

            @Override
            public void success(String result) {
                loadMoreSuccess(result);
            }

            @Override
            public void failed() {
                // Undo the increment so the next scroll retries the same page instead of skipping
                // it.
                page --;
                is_loading = false;
            }
        });
    }

    private void loadMoreSuccess(String response){
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        if(footer_view != null) {
            footer_view.setVisibility(View.VISIBLE);
        }
        List<TTNews> list = null;
        try {
            list = JsonParserUtils.getLiveSearchDatas(new JSONObject(response));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A page of ten or more items counts as full, so paging continues. For example, a page of
        // 7 items is appended and then paging stops.
        if(list != null && list.size() > 0) {
            adapter.appendDataList(list);
            if(list.size() < 10) {
                noMoreData = true;
                pb_loading.setVisibility(View.GONE);
                tv_loading.setText(text_no_more);
            }
        }else{
            // An empty page or an unparseable response also ends paging.
            noMoreData = true;
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText(text_no_more);
        }
    }

    @Override
    protected void initDataSuccess(String result) {
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        if(footer_view != null) {
            footer_view.setVisibility(View.VISIBLE);
        }
        List<TTNews> list = null;
        try {
            list = JsonParserUtils.getLiveSearchDatas(new JSONObject(result));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(list != null && list.size() > 0) {
            // The first page replaces the whole list, and if fewer than ten entries came back,
            // loadMore fetches page 1 straight away.
            adapter.resetDataList(list);
            if(adapter.getCount() < 10){
                loadMore();
            }
        }else{
            // With nothing on the first page, paging is switched off and the footer shows its end
            // text.
            pb_loading.setVisibility(View.GONE);
            noMoreData = true;
            tv_loading.setText("已显示全部");
            is_loading = false;
        }
    }

    @Override
    protected void noNetworkClick() {
        // Retrying after a network error simply reruns the first-page load.
        initData();
    }

    @Override
    protected String getInitUrl() {
        // Requests are built inside initData and loadMore, so these URL hooks return null.
        return null;
    }

    @Override
    protected String getLoadMoreUrl() {
        return null;
    }

    @Override
    protected int getRes() {
        return 0;
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        // Rows are rendered by the news list adapter bound to the hosting activity.
        return new NewsListFragmentListViewAdapter(activity);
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
    protected void onNotifyThisClass(EventMessage event) {

    }

    @Override
    protected void setListener() {
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean mLastItemVisible;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads only when scrolling has stopped near the end, no request is in flight and
                // more pages remain.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mLastItemVisible && !is_loading && !noMoreData) {
                    is_loading = true;
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View first_view = list_view.getChildAt(firstVisibleItem);
                // True when the last visible row reaches the second-to-last item or beyond. For
                // example, first 5, visible 10 and total 16 gives 15 >= 15.
                mLastItemVisible = (totalItemCount > 0) && ((firstVisibleItem + visibleItemCount) >= (totalItemCount - 1));
                // Pull-to-refresh is enabled only while the list sits at its very top; elsewhere
                // it is disabled.
                if(firstVisibleItem == 0 && (first_view == null || first_view.getTop() == 0)){
                    layout_swipe_refresh.setEnabled(true);
                    onFirst();
                }else{
                    layout_swipe_refresh.setEnabled(false);
                    onOthorPosition();
                }
            }
        });
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
                TTNews ttNews = (TTNews) adapter.getItem(position);
                // Type "2" opens the article screen with its detail URL; type "5" opens the video
                // screen with the item's video, text and author fields.
                if (ttNews.type.equals("2")) {
                    Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                    intent.putExtra("detailurl", ttNews.detailurl);
                    getActivity().startActivity(intent);
                } else if (ttNews.type.equals("3")) {
                } else if (ttNews.type.equals("4")) {
                } else if (ttNews.type.equals("5")) {
                    VideoDetailActivity.toVideoDetailActivity(activity, ttNews.id + "", ttNews.detailurl,
                            ttNews.videourl, null, null, ttNews.title, ttNews.summary, ttNews.thumbnail, ttNews.authorName,
                            ttNews.authorHeadImage, ttNews.autohrDescription, ttNews.authorId,
                            ttNews.authorSubscribe, ttNews.authorAuthentication);
                }
            }
        });
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                initData();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the first load once the hosting activity exists.
        firstInitData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported in pairs under the class's simple name, so each resume
        // is matched by the pause that follows.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }
}
