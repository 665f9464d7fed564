/*
 * Shows one headline channel as a pull-to-refresh list with two feeds, newest and hottest, chosen
 * by two tabs whose sliding border is moved by MatchTypeTransAnimation. Loading goes through
 * initData or loadMore, which set the shared is_loading flag and hand off to the base fragment,
 * with the URL built from currentStatus. initDataSuccess then parses suggestion, news and H5 items
 * from the response and merges them into the adapter. H5 items are inserted at their own
 * positions, and those that don't fit yet wait in H5CacheList for later pages. Item clicks record
 * the read id and open a screen chosen by the item's type, and a later event redraws the read
 * state of the clicked row.
 */
package com.velvoto.titan.fragment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsFlashActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.adapter.NewHeadlinesAdapter;
import com.velvoto.titan.anim.CustomEasingAnimatorLisitener;
import com.velvoto.titan.anim.MatchTypeTransAnimation;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.MySwipeRefreshRecyclerViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.MD5Util;
import com.velvoto.titan.utils.PhoneInfoUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个新闻页面
 */
public class NewHeadlinesFragment extends MySwipeRefreshRecyclerViewFragment {
    private static final int HINT = 1;
    private static final int NEXT = 0;
    /**
     * Menu fields copied by initAttr; with the no-arg constructor they keep their defaults until
     * onViewStateRestored brings back saved values.
     */
    private int id;
    private int selected;
    private int template;
    protected String name;
    protected String value;
    private TextView tag_newsest;
    private TextView tag_hotest;
    private RelativeLayout type_border_switch;
    private MatchTypeTransAnimation matchTypeTransAnimation;
    /**
     * Set in init from the address given by PhoneInfoUtils.getMacAddress(): macMD5Up is an
     * upper-cased MD5 of it, and mNoColonMacMD5Up an MD5 of it with colons removed and
     * upper-cased; each falls back to a fixed placeholder string when MD5Util.MD5 returns null.
     */
    private String mMac;
    private String mNoColonMacMD5Up;
    private String macMD5Up;
    private int count = 0;

    /**
     * Instance of the inner Handler subclass; onDestroy removes all its pending callbacks and
     * messages.
     */
    private Handler handler = new Handler();

    /**
     * True while the running request is a load-more; initDataSuccess(String) scrolls back to the
     * top only when it is false.
     */
    private boolean load_more = false;
    private boolean isShow = false;
    /**
     * Selects the feed, the URL and the parsing path; starts as NEWEST and is changed only by the
     * tab clicks.
     */
    private String currentStatus = NEWEST;
    private static String NEWEST = "NEWEST";
    private static String HOTEST = "HOTEST";
    /**
     * -1 means no row clicked yet, -2 means a web view inside a row was clicked, and 0 or more is
     * the adapter position of the last clicked item; the SAVE_READ_NEWS_ID event reads it to
     * decide what to redraw.
     */
    private int lastClickPosition = -1;

    /**
     * H5 items whose position lay beyond the page they came with; initData clears it, and
     * appendH5data tries these items again on later pages.
     */
    List<TTNews> H5CacheList;

    /**
     * Number of suggestion items seen since the last initData, summed over responses; appendH5data
     * subtracts it when turning cached positions into positions inside a new page.
     */
    int suggestCount = 0;

    private List<TTNews> suggestList = null;
    private List<TTNews> normalList = null;
    private List<TTNews> H5List = null;

    private MainActivity activity;

    public NewHeadlinesFragment() {
    }

    /**
     * Builds a fragment for one channel; the Menu values live only in fields, so
     * onSaveInstanceState has to store them for recreation.
     */
    @SuppressLint("ValidFragment")
    public NewHeadlinesFragment(Menu menu) {
        initAttr(menu);
    }

    /**
     * A null menu leaves every field unchanged.
     */
    protected void initAttr(Menu menu) {
        if (menu != null) {
            id = menu.id;
            selected = menu.selected;
            template = menu.template;
            name = menu.name;
            value = menu.value;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match the ones read back in onViewStateRestored; value is also the key for the
        // stored refresh time.
        outState.putInt("id", id);
        outState.putInt("selected", selected);
        outState.putInt("template", template);
        outState.putString("name", name);
        outState.putString("value", value);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            id = savedInstanceState.getInt("id");
            selected = savedInstanceState.getInt("selected");
            template = savedInstanceState.getInt("template");
            name = savedInstanceState.getString("name");
            value = savedInstanceState.getString("value");
        }
    }

    @Override
    protected int getRootRes() {
        return R.layout.fragment_new_headline;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        // Wraps the root view so loading and no-network states can be shown over the list.
        noNetWorkManager = new NoNetWorkManager((ViewGroup) view);
        type_border_switch = (RelativeLayout) view.findViewById(R.id.type_border_switch);
        tag_newsest = (TextView) view.findViewById(R.id.tag_newsest);
        tag_hotest = (TextView) view.findViewById(R.id.tag_hotest);
        matchTypeTransAnimation = new MatchTypeTransAnimation();
        // createAnim runs in a post so it sees the border after layout; the move posted by
        // initStatus is queued after it.
        type_border_switch.post(new Runnable() {
            @Override
            public void run() {
                matchTypeTransAnimation.createAnim(type_border_switch);
            }
        });
        // Applies the current tab's colors at once and logs the matching event.
        initStatus(currentStatus);
        // When a slide ends, the text colors follow its direction: left_to_right darkens the
        // hottest tab and right_to_left darkens the newest.
        matchTypeTransAnimation.setEasingAnimLisitener(new CustomEasingAnimatorLisitener() {
            @Override
            public void easingEnd(ValueAnimator animator, String type) {
                if (TextUtils.equals(type, "left_to_right")) {
                    tag_newsest.setTextColor(Color.parseColor("#757575"));
                    tag_hotest.setTextColor(Color.parseColor("#222222"));
                } else if (TextUtils.equals(type, "right_to_left")) {
                    tag_newsest.setTextColor(Color.parseColor("#222222"));
                    tag_hotest.setTextColor(Color.parseColor("#757575"));
                }
            }
        });

        mMac = PhoneInfoUtils.getMacAddress();
        macMD5Up = MD5Util.MD5(mMac);
        // The colon-free, upper-cased form of the address is hashed here, and this hash is not
        // upper-cased afterwards, unlike macMD5Up.
        mNoColonMacMD5Up = MD5Util.MD5(mMac.replace(":", "").toUpperCase());
        if (macMD5Up != null) {
            macMD5Up = macMD5Up.toUpperCase();
        } else {
            macMD5Up = "__MAC1__";
        }
        if (mNoColonMacMD5Up == null) {
            mNoColonMacMD5Up = "__MAC__";
        }
    }

    /**
     * Gives the active tab #222222 and the other tab #757575 right away, then posts the slide so
     * the border reaches the same side; each call also writes a headline log entry.
     */
    private void initStatus(String currentStatus) {
        if (currentStatus.equals(NEWEST)) {
            LogModel.getInstance().putLogToDb(context, LogIdEnum.HEADLINE_NEWEST, null);
            tag_newsest.setTextColor(Color.parseColor("#222222"));
            tag_hotest.setTextColor(Color.parseColor("#757575"));
            type_border_switch.post(new Runnable() {
                @Override
                public void run() {
                    matchTypeTransAnimation.rightToLeft(type_border_switch);
                }
            });
        } else {
            LogModel.getInstance().putLogToDb(context, LogIdEnum.HEADLINE_HOTTEST, null);
            tag_newsest.setTextColor(Color.parseColor("#757575"));
            tag_hotest.setTextColor(Color.parseColor("#222222"));
            type_border_switch.post(new Runnable() {
                @Override
                public void run() {
                    matchTypeTransAnimation.leftToRight(type_border_switch);
                }
            });
        }
    }

    @Override
    protected void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.init(inflater, container, savedInstanceState);
        // The cast expects the host to be MainActivity; the adapter, the click handlers and the
        // layout manager use this reference.
        activity = (MainActivity) getActivity();
        recycler_view.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initAdapterView() {
        super.initAdapterView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reloads only when the list is empty or more than 5 * MINUTE has passed since the time stored
     * by saveRefreshDataTime for this channel's value, which initData writes; otherwise returning
     * to the page keeps the shown list.
     */
    @Override
    protected void onVisibleToUser() {
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        if (adapter == null || adapter.getDataList() == null || adapter.getDataList().size() == 0 || System.currentTimeMillis() - SPUtils.getInstance().getRefreshDataTime(value) > 5L * MINUTE) {
            layout_swipe_refresh.setRefreshing(true);
            noNetWorkManager.showLoading();
            initData();
        }
    }

    @Override
    protected void onInvisibleToUser() {
        // The page-end call is made only when the base class's isStartPage flag is set.
        if (isStartPage) {
            MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        }
        isShow = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Glide.with must run on the main thread, so this pause and resume is skipped on other
        // threads.
        if (Util.isOnMainThread()) {
            Glide.with(TTApp.getAppContext()).pauseRequests();
            Glide.with(TTApp.getAppContext()).resumeRequests();
        }
        if (handler != null) {
            // Drops anything still queued on this fragment's handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void setListener() {
        tag_newsest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored when this tab is already active or a request is running, so no second
                // request starts over one in flight; with no network the log entry is still
                // written but the tab does not change.
                if (!currentStatus.equals(NEWEST) && !is_loading) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.HEADLINE_NEWEST, null);
                    if (!NetworkUtils.isNetworkConnected()) {
                        NetworkUtils.noNetworkToast();
                        return;
                    }
                    // The border and the status change before initData because getInitUrl reads
                    // currentStatus.
                    matchTypeTransAnimation.rightToLeft(type_border_switch);
                    currentStatus = NEWEST;
                    layout_swipe_refresh.setRefreshing(true);
                    initData();
                }
            }
        });
        tag_hotest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the newest tab, but with no network it shows the ToastUtils
                // message instead.
                if (!currentStatus.equals(HOTEST) && !is_loading) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.HEADLINE_HOTTEST, null);
                    if (!NetworkUtils.isNetworkConnected()) {
                        ToastUtils.getInstance().makeToast(null);
                        return;
                    }
                    matchTypeTransAnimation.leftToRight(type_border_switch);
                    currentStatus = HOTEST;
                    layout_swipe_refresh.setRefreshing(true);
                    initData();
                }
            }
        });
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeToRefresh();
            }
        });
        // Tracks the visible range so pull-to-refresh works only at the very top and loadMore
        // fires when scrolling stops near the end.
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem, firstVisibleItem;
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only once scrolling settles with one of the last two items showing
                // and the list not empty.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible
                        && adapter.getDataList() != null && adapter.getDataList().size() != 0) {
                    loadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // getChildAt takes a child index; it is only used when firstVisibleItem is 0,
                // where it gives the topmost child.
                View firstVisibleItemView = recyclerView.getChildAt(firstVisibleItem);
                // Refresh is enabled only while item 0 sits flush with the top, so the pull
                // gesture doesn't compete with scrolling up.
                if (firstVisibleItem == 0 && (firstVisibleItemView == null || firstVisibleItemView.getTop() == 0)) {
                    layout_swipe_refresh.setEnabled(true);
                    LogUtils.logE("onScrolledv", " layout_swipe_refresh.setEnabled(true)");
                } else {
                    layout_swipe_refresh.setEnabled(false);
                }
                // Example: with 20 items, a last visible position of 18 gives 18 >= 18, so the
                // next idle state loads more.
                mLastItemVisible = (layoutManager.getItemCount() > 0) && (lastVisibleItem >= layoutManager.getItemCount() - 2);
            }
        });
        ((NewHeadlinesAdapter) adapter).setOnWebViewClickCallback(new NewHeadlinesAdapter.OnWebViewClickCallback() {
            @Override
            public void onWebViewClick(int position) {
                // Marks a web view click so the later read-state event redraws nothing.
                lastClickPosition = -2;
            }
        });
        adapter.setOnItemClickLitener(new CustomRecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // jump blocks double taps: it is set here before changeJump(), and while it stays
                // set, further clicks return at once.
                if (jump) {
                    return;
                }
                jump = true;
                changeJump();
                try {
                    // Footer taps open nothing.
                    if (view != footer_view) {
                        lastClickPosition = position;
                        TTNews item = (TTNews) adapter.getItem(position);
                        // type picks the target: 0, 3 and 7 open TTVedioActivity with shareurl, 2
                        // the detail page, 4 the image pager from index 0, 5 the video page, 8
                        // TTVedioActivity with url, and 10 the live page; 6 and unknown types do
                        // nothing.
                        if (item.type.equals("0")) {//视频类型
                            activity.saveReadNewsId(item.id);
                            saveReadNewsId(item.id);
                            TTVedioActivity.toTTVedioActivity(activity, null, item.shareurl, item.title, item.summary);
                        } else if (item.type.equals("1")) {//快讯
                            // Flash items are marked read only on the activity, not through this
                            // fragment's saveReadNewsId.
                            activity.saveReadNewsId(item.id);
                            Intent intent = new Intent(activity, NewsFlashActivity.class);
                            intent.putExtra("jump_id", item.id);
                            startActivity(intent);
                        } else if (item.type.equals("2")) {//普通类型新闻
                            activity.saveReadNewsId(item.id);
                            saveReadNewsId(item.id);
                            activity.startActivity(NewsDetailActivity.class, "detailurl", item.detailurl);
                        } else if (item.type.equals("3")) {
                            activity.saveReadNewsId(item.id);
                            saveReadNewsId(item.id);
                            TTVedioActivity.toTTVedioActivity(activity, null, item.shareurl, item.title, item.summary);
                        } else if (item.type.equals("4")) {//图集
                            activity.saveReadNewsId(item.id);
                            saveReadNewsId(item.id);
                            Intent intent = new Intent(activity, ImagePagerActivity.class);
                            intent.putExtra("imgs", item);
                            intent.putExtra("position", 0);
                            activity.startActivity(intent);
                        } else if (item.type.equals("5")) {//视频
                            activity.saveReadNewsId(item.id);
                            saveReadNewsId(item.id);
                            VideoDetailActivity.toVideoDetailActivity(getActivity(), item.id, item.detailurl, item.videourl, item.superVideourl, item.standardVideourl, item.title, item.summary, item.thumbnail, item.authorName, item.authorHeadImage, item.autohrDescription, item.authorId, item.authorSubscribe, item.authorAuthentication);
                        } else if (item.type.equals("6")) {
                        } else if (item.type.equals("7")) {
                            activity.saveReadNewsId(item.id);
                            saveReadNewsId(item.id);
                            TTVedioActivity.toTTVedioActivity(activity, null, item.shareurl, item.title, item.summary);
                        } else if (item.type.equals("8")) {
                            // Type 8 records no read id.
                            TTVedioActivity.toTTVedioActivity(activity, null, item.url, item.title, item.summary);
                        } else if (item.type.equals("10")) {
                            activity.saveReadNewsId(item.id);
                            saveReadNewsId(item.id);
                            // 直播
                            item.go_from_viewpager = true;
                            // The chat connection is opened before the live screen starts, and the
                            // whole item is passed as a Serializable.
                            XmppConnection.getInstance().openConnectionAndLogin();
                            Intent intent = new Intent(activity, NewsLiveActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("TTNews", item);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading or opening the item is printed and otherwise
                    // ignored; jump was already set before the try.
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {

            @Override
            public void clickRefresh() {
                // showView reports whether the no-network view is shown; the page reloads only
                // when it returns false.
                if (!noNetWorkManager.showView()) {
                    initData();
                }
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(activity);
            }
        });
    }

    /**
     * 刷新重新定位到最新的列表
     */
    private void swipeToRefresh() {
        // Without a network the spinner stops and a toast appears, so the pull ends with the
        // current list kept.
        if (!NetworkUtils.isNetworkConnected()) {
            layout_swipe_refresh.setRefreshing(false);
            ToastUtils.getInstance().makeToast(null);
            return;
        }
        isShow = false;
        layout_swipe_refresh.setRefreshing(true);
        initData();
    }

    @Override
    protected CustomRecyclerAdapter getMyAdapter() {
        // The adapter also receives this fragment; setListener casts adapter back to
        // NewHeadlinesAdapter to set the web view callback.
        return new NewHeadlinesAdapter(activity, this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    protected RecyclerView.ItemDecoration getLayoutDivider() {
        return null;
    }

    @Override
    protected void noNetworkClick() {
    }

    @Override
    protected void initData() {
        // Each full reload starts H5 merging afresh: the cache is emptied and suggestCount is
        // reset to 0.
        if (H5CacheList == null) {
            H5CacheList = new ArrayList<>();
        } else {
            H5CacheList.clear();
        }
        suggestCount = 0;
        // When the list is empty and showView puts up the no-network view, no request is made and
        // the loading states are cleared.
        if (adapter.getDataList() == null || adapter.getDataList().size() == 0) {
            if (noNetWorkManager.showView()) {
                layout_swipe_refresh.setRefreshing(false);
                is_loading = false;
                return;
            }
        }
        // is_loading is checked after the reset, so a call skipped here still empties H5CacheList
        // and suggestCount.
        if (is_loading) {
            return;
        }
        is_loading = true;
        load_more = false;
        // Stored before the request starts; onVisibleToUser measures its 5 * MINUTE window from
        // this time.
        SPUtils.getInstance().saveRefreshDataTime(value);
        // The footer goes back to its loading text for the fresh list.
        if (footer_view != null) {
            hideFooter();
            pb_loading.setVisibility(View.VISIBLE);
            tv_loading.setText("加载更多...");
        }
        recycler_view.setVisibility(View.VISIBLE);
        super.initData();
    }

    @Override
    protected void onErr() {
        super.onErr();
        if (noNetWorkManager.isShow()) {
            noNetWorkManager.showView();
        }
        // An empty list after an error shows the no-network view, while a list already on screen
        // stays.
        if (adapter.getDataList() == null || adapter.getDataList().size() == 0) {
            noNetWorkManager.showView(true);
        }
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void initDataSuccess(String rsp, boolean isLoadMore) {
        noNetWorkManager.loadFinish();
        layout_swipe_refresh.setRefreshing(false);
        showFooter();
        // Newest responses carry suggestions, news and H5 items; hottest responses use only news
        // and H5 items and always replace the list.
        if (currentStatus.equals(NEWEST)) {
            List<TTNews> suggestList = parserSuggestResult(rsp);
            List<TTNews> newsList = parserResult(rsp);
            List<TTNews> h5list = parserH5Result(rsp);
            if ((suggestList != null && suggestList.size() > 0) || (newsList != null && newsList.size() > 0)) {
                if (suggestList != null && suggestList.size() > 0) {
                    // Counted on every response that has suggestions, including load-more ones,
                    // though suggestions are placed only on full loads.
                    suggestCount += suggestList.size();
                }
                if (isLoadMore) {
                    if (newsList != null && newsList.size() > 0) {
                        // Load more appends the merged news after the last adapter row.
                        List<TTNews> dataList = appendH5data(newsList, h5list);
                        adapter.appendDataList(adapter.getDataList().size(), dataList);
                    }
                } else {
                    if (newsList != null && newsList.size() > 0) {
                        List<TTNews> dataList = appendH5data(newsList, h5list);
                        adapter.resetDataList(dataList);
                    }
                    // On a full load, suggestions go in at index 0 after the reset, so they come
                    // before the news; example: 3 suggestions and 10 news with one H5 item at 4
                    // give 14 rows, with the suggestions at 0 to 2.
                    if (suggestList != null && suggestList.size() > 0) {
                        adapter.appendDataList(0, suggestList);
                    }
                    adapter.notifyDataSetChanged();
                    recycler_view.scrollTo(0, 0);
                }
            } else {
                // An empty page ends paging through noMore only during load more; an empty full
                // load leaves the list as it was.
                if (isLoadMore) {
                    noMore();
                }
            }
        } else {
            List<TTNews> dataList = parserResult(rsp);
            List<TTNews> h5list = parserH5Result(rsp);
            if (dataList != null && dataList.size() > 0) {
                dataList = appendH5data(dataList, h5list);
                adapter.resetDataList(dataList);
                adapter.notifyDataSetChanged();
                recycler_view.scrollTo(0, 0);
            } else {
                if (isLoadMore) {
                    noMore();
                }
            }
        }
        // is_loading is cleared here, before the shared success step runs.
        is_loading = false;
        initDataSuccess(rsp);
    }

    /**
     * Merges H5 items into a page of news by their position field, changing dataList in place and
     * returning it. When the page brings H5 items, each one whose position is at most the current
     * size is inserted there; since each insert shifts later rows, the order of h5list matters.
     * Example: 10 news with H5 positions 2 and 15 give 11 rows with the H5 item at index 2, and
     * the item at 15 goes to H5CacheList.
     */
    public List<TTNews> appendH5data(List<TTNews> dataList, List<TTNews> h5list) {
        if (dataList != null && dataList.size() > 0 && h5list != null && h5list.size() > 0) {
            for (TTNews newsBean : h5list) {
                if (newsBean.position <= dataList.size()) {
                    dataList.add(newsBean.position, newsBean);
                } else {
                    if (H5CacheList == null) {
                        H5CacheList = new ArrayList<>();
                    } else {
                        H5CacheList.add(newsBean);
                    }
                }
            }
        } else if (dataList != null && dataList.size() > 0 && (h5list == null || h5list.size() == 0)) {
            // When the page brings no H5 items, cached positions are shifted into the new page's
            // range; example: 23 adapter rows and 2 suggestions give pos 20, so a cached position
            // of 25 becomes 5 and is inserted there if the page has at least 5 items; values below
            // 0 are clamped to 0.
            if (H5CacheList != null && H5CacheList.size() > 0) {
                int pos = adapter.getItemCount() - 1 - suggestCount;
                for (TTNews newsBean : H5CacheList) {
                    // position is changed in place on each call, and added keeps an item from
                    // being inserted twice.
                    newsBean.position -= pos;
                    if (newsBean.position < 0) {
                        newsBean.position = 0;
                    }
                    if (newsBean.position <= dataList.size() && !newsBean.added) {
                        newsBean.added = true;
                        dataList.add(newsBean.position, newsBean);
                    }
                }
            }
        }
        return dataList;
    }

    @Override
    protected void loadMore() {
        // The hottest feed has no paging, so it reports no more at once.
        if (currentStatus.equals(HOTEST)) {
            noMore();
            return;
        } else if (is_loading) {
            return;
        }
        // Both flags are set before the base class loads, so a second scroll event returns early.
        is_loading = true;
        load_more = true;
        super.loadMore();
    }

    @Override
    protected String getInitUrl() {
        if (currentStatus.equals(NEWEST)) {
            // refresh=true is sent for the first page of the newest list.
            return TTApp.getApp().initEntity.getApp().getUrls().getList_newest_v2() + "?refresh=true";
        } else {
            return TTApp.getApp().initEntity.getApp().getUrls().getList_hot_value();
        }
    }

    @Override
    protected String getLoadMoreUrl() {
        if (currentStatus.equals(HOTEST)) {
            return "";
        }
        String url = "";
        if (adapter.getDataList() != null && adapter.getDataList().size() > 0) {
            // The paging key is the nextLastId of whatever item is last in the adapter list; an
            // empty list gives an empty URL.
            String lastId = ((TTNews) adapter.getDataList().get(adapter.getDataList().size() - 1)).nextLastId;
            url = TTApp.getApp().initEntity.getApp().getUrls().getList_newest_v2() + "?refresh=false&lastid=" + lastId;
        }
        return url;
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        // Called with false here and with true in parserSuggestResult; the result is also kept in
        // normalList.
        normalList = JsonParserUtils.getInitDatas(result, false);
        return normalList;
    }

    protected List<TTNews> parserSuggestResult(String result) {
        // Returns null rather than an empty list.
        suggestList = JsonParserUtils.getInitDatas(result, true);
        if (suggestList != null && suggestList.size() > 0) {
            return suggestList;
        }
        return null;
    }

    protected List<TTNews> parserH5Result(String result) {
        H5List = JsonParserUtils.getH5list(result);
        if (H5List != null && H5List.size() > 0) {
            return H5List;
        }
        return null;
    }

    @Override
    protected void initDataSuccess(String rsp) {
        super.initDataSuccess(rsp);
        // Full loads jump back to the top, while load more keeps the scroll position.
        if (!load_more) {
            recycler_view.scrollToPosition(0);
        }
        // Tells MainFragment to hide through the event bus after each successful load.
        EventPost.post(EventType.HIDE, MainFragment.class);
    }

    /**
     * Scrolls to the first row and then refreshes; used by the TOP event.
     */
    private void goToHeader() {
        recycler_view.scrollToPosition(0);
        swipeToRefresh();
    }

    /**
     * Handler subclass with no message cases, used by the handler field and by the delayed
     * read-state redraw.
     */
    private class Handler extends android.os.Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

            }
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case LOGIN_EXIT:
                initData();
                break;
            case SAVE_READ_NEWS_ID://延迟刷新已读状态
                // Waits one second, then redraws read state: only the clicked row when
                // lastClickPosition is 0 or more, nothing after a web view click (-2), and the
                // whole list when no row was clicked (-1).
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (lastClickPosition >= 0) {
                            adapter.notifyItemChanged(lastClickPosition);
                        } else if (lastClickPosition != -2) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, 1000);
                break;
            case TOP:
                goToHeader();
                break;
            case NO_NETWORK_REFRESH:
                // Reloads only when showView reports no no-network view, as clickRefresh does.
                if (!noNetWorkManager.showView()) {
                    initData();
                }
                break;
        }
    }
}
