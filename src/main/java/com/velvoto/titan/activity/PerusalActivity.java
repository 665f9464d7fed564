/*
 * Runs a pull-to-refresh list of reading entries: the request URL is the search base URL from the
 * app's startup config plus a fixed path, and each response is parsed into TTNews items.
 * Pull-to-refresh and adapter readiness both call the inherited initData, while paging asks for
 * items after the last row's best_order. A tap is routed by the item's type string to a web
 * detail, video, plain-video or live screen, and most branches record the id as read. onResume and
 * onPause report page start and end to MobclickAgent.
 */
package com.velvoto.titan.activity;

import android.view.View;
import android.widget.AdapterView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.PerusalAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.MySwipeRefreshListViewActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class PerusalActivity extends MySwipeRefreshListViewActivity {

    private int sction_id = 0;
    private boolean is_load_more = false;

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        setTopLogoText("精读", R.color.white);
        setHeaderColor(R.color.ttplus_red);
        setTopLeftImage(R.mipmap.back_white);
    }

    @Override
    protected void setListener() {
        super.setListener();

        // Pull-to-refresh reruns the same first-page request as the initial load rather than a
        // separate refresh request.
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The footer row is excluded so that only real list positions are looked up
                    // and cast to TTNews.
                    if (view != footer_view) {
                        TTNews ttNews = (TTNews) adapter.getItem(position);
                        // Routing by type: "2" records the read id and opens NewsDetailActivity
                        // with detailurl. "3" only records the read id. "5" records it and opens
                        // the video detail. "6" and "7" do nothing. "8" opens TTVedioActivity
                        // without recording a read. "10" records it and opens the live screen. Any
                        // other value is ignored. A null item or type throws here and ends in the
                        // catch below.
                        if (ttNews.type.equals("2")) {
                            saveReadNewsId(ttNews.id);
                            LogUtils.logE(TAG, "onItemClick id = " + ttNews.id);
                            startActivity(NewsDetailActivity.class, "detailurl", ttNews.detailurl);
                        } else if (ttNews.type.equals("3")) {
                            saveReadNewsId(ttNews.id);
                        } else if (ttNews.type.equals("5")) {
                            saveReadNewsId(ttNews.id);
                            // The video screen gets every playback URL variant plus author fields,
                            // so it can show them without a second request for this item.
                            VideoDetailActivity.toVideoDetailActivity(PerusalActivity.this, ttNews.id, ttNews.detailurl,
                                    ttNews.videourl, ttNews.superVideourl, ttNews.standardVideourl, ttNews.title,
                                    ttNews.summary, ttNews.thumbnail, ttNews.authorName, ttNews.authorHeadImage,
                                    ttNews.autohrDescription, ttNews.authorId, ttNews.authorSubscribe, ttNews.authorAuthentication);
                        } else if (ttNews.type.equals("6") ||
                                ttNews.type.equals("7")) {

                        } else if (ttNews.type.equals("8")) {
                            TTVedioActivity.toTTVedioActivity(PerusalActivity.this,
                                    null, ttNews.url, ttNews.title, ttNews.summary);
                        } else if (ttNews.type.equals("10")) {
                            saveReadNewsId(ttNews.id);
                            // The XMPP connect-and-login call is issued before the live screen
                            // starts.
                            XmppConnection.getInstance().openConnectionAndLogin();
                            startActivity(NewsLiveActivity.class, "ttNews", ttNews);
                        }
                    }
                } catch (Exception e) {
                    // Any failure in routing is only printed, so the tap has no visible effect.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initDataSuccess(String url, String result) {

    }

    @Override
    protected void onAdapterReady() {
        // The first page loads once the base class reports the adapter is ready, so results always
        // have a list to fill.
        initData();
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
        // Logs the ids recorded so far, which grow with each tap routed through saveReadNewsId.
        LogUtils.logE(TAG, "onPause read_news_id = " + getRead_news_id().toString());
        // Redraws every row when leaving the screen, after any read ids added by the last tap.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new PerusalAdapter(this);
    }

    @Override
    protected String getInitUrl() {
        // For example, a search base of "base/" gives "base/perusal".
        return TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + SCTION_PATH;
    }

    @Override
    protected String getLoadMoreUrl() {
        // Pages by the last loaded item's best_order, e.g. 120 gives "base/perusal?lastid=120".
        return getInitUrl() + "?lastid=" + ((TTNews) adapter.getLastItem()).best_order;
    }

    @Override
    protected boolean isCanGetCommentNumList() {
        return true;
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        // Parsing is delegated, so this screen's row format is fixed by parserPerusalDatas.
        return JsonParserUtils.parserPerusalDatas(result);
    }

    private static final String SCTION_PATH = "perusal";
}
