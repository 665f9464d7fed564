/*
 * Shows one menu tab's news items in a swipe-to-refresh list and opens a detail, native video, web
 * video or live screen when a row is tapped, according to the row's type code. Its request URL is
 * the search URL with the tab's value appended, and paging uses the last item's best_order as a
 * cursor. The menu's fields are copied into plain fields so they can be written to the
 * saved-instance bundle and read back, together with the last cached JSON, which lets a recreated
 * fragment redraw its list without a new request. Loads go through initData, which stops early
 * whenever the no-network manager reports its view as showing.
 */
package com.velvoto.titan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.adapter.PerusalAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.MySwipeRefreshListViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 点头阅读Fragment
 */

public class PerusalFragment extends MySwipeRefreshListViewFragment {

    /**
     * Bundle key under which initdataJson is saved and restored.
     */
    private static final String CACHS_DATE_KEY = "cache_data_key";
    //该fragment对应的菜单
    private Menu min;

    //本地存储
    protected int id;
    protected int selected;
    protected int template;
    protected String name;
    protected String value;

    /**
     * Last cache JSON passed to initDataSuccess; it is saved with the instance state and, when
     * non-empty, replayed by restoreData instead of a network request.
     */
    private String initdataJson;

    /**
     * Used when the system recreates the fragment: min stays null and the copied fields stay 0 or
     * null until onViewStateRestored reads them from the bundle.
     */
    public PerusalFragment() {
    }

    public PerusalFragment(Menu min) {
        this.min = min;
        // Copying now sets value before getInitUrl builds the request URL.
        initAttr(min);
    }

    /**
     * A null menu leaves every field at its current value.
     */
    protected void initAttr(Menu tabMenus) {
        if (tabMenus != null) {
            this.id = tabMenus.id;
            this.selected = tabMenus.selected;
            this.template = tabMenus.template;
            this.name = tabMenus.name;
            this.value = tabMenus.value;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("id", id);
        outState.putInt("selected", selected);
        outState.putInt("template", template);
        outState.putString("name", name);
        outState.putString("value", value);
        // The cache JSON is saved too, so a restored fragment can show its old list at once.
        outState.putString(CACHS_DATE_KEY, initdataJson);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState!=null) {
            id = savedInstanceState.getInt("id");
            selected = savedInstanceState.getInt("selected");
            template = savedInstanceState.getInt("template");
            name = savedInstanceState.getString("name");
            value = savedInstanceState.getString("value");
            // Missing key gives null, which TextUtils.isEmpty in restoreData treats the same as an
            // empty string.
            initdataJson = savedInstanceState.getString(CACHS_DATE_KEY,null);

            // Runs only when a bundle exists; a fresh fragment loads from onActivityCreated
            // instead.
            restoreData();
        }
    }

    /**
     *
     * 恢复数据
     */
    private void restoreData() {
        // Nothing is restored before the list adapter exists.
        if (adapter !=null) {
            if (!TextUtils.isEmpty(initdataJson)) {
                // The footer shows its loading state while the cached JSON is replayed through
                // initDataSuccess.
                hideFooter();
                pb_loading.setVisibility(View.VISIBLE);
                tv_loading.setText(text_loading);

                initDataSuccess(initdataJson,false);
            } else {
                // With no cache, a fresh load starts unless isFirstVisibleToUser() reports true.
                if (!isFirstVisibleToUser()) {
                    initData();
                }
            }
        }
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Only value is read here, the part of the URL that getInitUrl needs for the load
            // below.
            value = savedInstanceState.getString("value");
        }

        if (!noNetWorkManager.showView()) {
            initData();
        }
    }

    @Override
    protected void init(View rootView) {
        super.init(rootView);

        // The manager wraps the parent_lyt container and must exist before setListener and
        // initData call into it.
        noNetWorkManager = new NoNetWorkManager((ViewGroup) rootView.findViewById(R.id.parent_lyt));
    }

    @Override
    protected void initData() {
        if (noNetWorkManager.showView()) {
           return;
        }

        super.initData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        //列表项的监听器
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (view == footer_view || view == footer_view) {
                    return;
                }

                if (adapter.getCount() <= 0) {
                    return;
                }

                // No header row is used here, so the list position is the adapter index.
                TTNews ttNews = (TTNews) adapter.getItem(position);
                if (ttNews == null || ttNews.type == null) {
                    return;
                }

                // Type "2" uploads a read log with action code 1; types "3" and "4" do nothing.
                if (ttNews.type.equals("2")) {
                    //头条新闻
                    saveReadNewsId(ttNews.id);
                    // The user id is sent only when logged in, otherwise an empty string.
                    NetworkUtils.getInstance().upLoadNewsLog(ttNews.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 1, 1, context);
                    activity.startActivity(NewsDetailActivity.class, "detailurl", ttNews.detailurl);
                } else if (ttNews.type.equals("3") || ttNews.type.equals("4")) {
                    //专栏文章
                } else if (ttNews.type.equals("5")) {
                    //视频(原生)
                    saveReadNewsId(ttNews.id);
                    // Native video logs action code 7 before opening the video screen with the
                    // item's fields.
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
                    // Live items log action code 8; the connection is opened before the live
                    // screen receives the whole item as a Serializable under key "TTNews".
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

        this.noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                // Retry reloads only when the no-network view is no longer showing.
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

    @Override
    protected int getRootViewRes() {
        return 0;
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new PerusalAdapter(activity);
    }

    @Override
    protected boolean isCanGetCommentNumList() {
        return false;
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected String getInitUrl() {
        // Example: a tab whose value is "abc" requests the search URL followed directly by "abc".
        return TTApp.getApp().initEntity.getApp().getUrls().getSolr_url()+value;
    }

    @Override
    protected String getLoadMoreUrl() {
        // An empty list gives no load-more URL.
        if (adapter.getLastItem() ==null) {
            return null;
        }

        // Cursor paging: if the last item's best_order is 120, the URL ends in "?lastid=120".
        return getInitUrl() + "?lastid=" + ((TTNews)adapter.getLastItem()).best_order;
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        return JsonParserUtils.parserPerusalDatas(result);
    }

    @Override
    protected void initDataSuccess(String result, String cacheJson) {
        noNetWorkManager.loadFinish();
        // Kept so onSaveInstanceState can store it.
        initdataJson = cacheJson;
    }

    @Override
    protected void onVisibleToUser() {
        // An empty list with the no-network view showing means there is nothing to retry.
        if (adapter.getCount() == 0 && noNetWorkManager.showView()) {
           return;
        }

        // If the no-network view is up when the tab becomes visible, it switches to loading and
        // retries.
        if (noNetWorkManager.isShow()) {
            noNetWorkManager.showLoading();
            initData();
        }
    }


    @Override
    protected void onInvisibleToUser() {

    }

    //fragment显示到用户面前
    @Override
    public void onResume() {
        super.onResume();
        //计算页面加载时间
        MobclickAgent.onPageStart(PerusalFragment.this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        //回收页面加载时间
        MobclickAgent.onPageEnd(PerusalFragment.this.getClass().getSimpleName());
        // Redraws the rows one second after pausing; the no-argument Handler posts to the calling
        // thread's looper, the main thread in onPause.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PerusalFragment.this.adapter.notifyDataSetChanged();
            }
        }, 1000);
    }

    @Override
    protected void noNetworkClick() {
        initData();
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case TOP:
                // Only the visible tab reacts: jump to the top, show the spinner and reload.
                if (isVisibleToUser()) {
                    list_view.setSelection(0);
                    layout_swipe_refresh.setRefreshing(true);
                    initData();
                }
                break;
        }
    }


}
