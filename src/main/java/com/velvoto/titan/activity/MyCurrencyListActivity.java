/*
 * Shows a paged list of the user's T-coin or gold-coin wallet records, with the `type` intent
 * extra choosing which. `onCreate` binds the views, sets the labels for the chosen type, attaches
 * the adapter and footer, registers listeners, and then requests page 1. After that, scrolling to
 * the end calls `loadMore`, and pull-to-refresh calls `initData`. Both go through `loadData`,
 * which shares the `page` counter and the `is_loading` guard with the success and failure
 * handlers. Each `onResume` also re-fetches the balance shown at the top.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.MyCurrencyListAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.WalletRecords;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.fragment.UserFragment;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * describe: 个人消费记录界面
 */
public class MyCurrencyListActivity extends BaseNonPercentActivity {
    /**
     * Footer texts: the first is shown while a page is being fetched, the second once an empty
     * page signals the end of the records.
     */
    private static final String text_loading = "加载更多...";
    private static final String text_no_more = "已显示全部";
    //我的T币消费记录类型
    public static final int CURRENCY_T = 0;
    //我的金币消费记录类型
    public static final int CURRENCY_GOLD = 1;
    //加载更多提示布局
    protected View footer_view;
    private TextView tv_top_logo, tv_time, tv_tag_currency_num;
    private LinearLayout layout_top_right;
    /**
     * 数据加载中进度条
     */
    protected ProgressBar pb_loading;
    protected TextView tv_loading;
    private View iv_top_back;
    private ViewGroup layout_bg;
    /**
     * 是否正在加载数据
     */
    protected boolean is_loading = false;
    /**
     * ListView列表控件，数据列表控件，刷新控件,用来显示消费记录的文本控件
     */
    private ListView list_view;
    /**
     * Holds the record list; the scroll handler reads it back to label the current position with a
     * record's creation time.
     */
    private CustomAdapter adapter;
    private SwipeRefreshLayout layout_swipe_refresh;
    private TextView tv_currency_num;
    /**
     * 页码数
     */
    private int page = 1;
    /**
     * 消费记录类型
     */
    private int type;

    /**
     * Launches this screen and passes `type` as an extra; `init` reads it back and treats a
     * missing extra as `CURRENCY_T`.
     */
    public static void intent(EventActivity activity, int type) {
        Intent intent = new Intent(activity, MyCurrencyListActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_currency_list);
        try {
            // Binds the view fields first, because every call below uses them; a binding failure
            // is only printed, and the later calls would then hit null views.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Order matters: `init` inflates `footer_view`, `initAdapterView` attaches it and looks up
        // `pb_loading` and `tv_loading`, and `initData` needs all of them.
        init();
        initAdapterView();
        setListener();
        initData();
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        // No event type has a case here, so every message posted to this class is ignored.
        EventType type = eventMessage.getType();
        switch (type) {
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // Runs on every resume, so the balance is re-fetched each time the screen returns to the
        // foreground, for example after the buy or exchange screens.
        refreshTGoldNum();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * T币消费列表界面数据初始化
     */
    private void init() {
        type = getIntent().getIntExtra("type", CURRENCY_T);
        // For labels, any type other than `CURRENCY_T` gets the gold-coin text.
        setText(tv_tag_currency_num, "T币数量", "金币数量");
        setText(tv_top_logo, "T币", "金币");
        iv_top_back.setBackground(BitmapUtil.tintDrawable(getResources().getDrawable(R.mipmap.top_arrow_back_red), ColorStateList.valueOf(Color.WHITE)));
        // Inflated with no parent, so it has no layout params until `addFooterView` attaches it.
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, null);
    }

    /**
     * 界面组件初始化
     */
    private void initAdapterView() {
        adapter = new MyCurrencyListAdapter(this);
        if (footer_view != null) {
            // The footer is added before `setAdapter`, which older `ListView` versions require,
            // and starts hidden until a load begins.
            list_view.addFooterView(footer_view);
            footer_view.setVisibility(View.GONE);
            pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
            tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        }
        list_view.setAdapter(adapter);
    }

    /**
     * 消费记录列表界面组件监听器
     */
    private void setListener() {
        //返回
        iv_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //列表滚动监听
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Caches the end-of-list check from the latest `onScroll` so the idle-state callback
            // can decide whether to page.
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only loads more when scrolling stops near the end, not on every scroll frame.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mLastItemVisible) {
                    //加载更多
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                LogUtils.logE("onScroll", firstVisibleItem + "");
                View firstVisibleChildView = list_view.getChildAt(firstVisibleItem);
                // Counts as "last visible" when within one row of the end, and the footer counts
                // as a row. Example: 10 records plus footer gives total 11; first 3 and visible 7
                // gives 10 >= 10, which is true.
                mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
                // Pull-to-refresh is enabled only when the list sits at its very top, so the swipe
                // gesture does not fight normal upward scrolling.
                if ((firstVisibleItem == 0) && ((firstVisibleChildView == null) || (firstVisibleChildView.getTop() == 0))) {
                    layout_swipe_refresh.setEnabled(true);
                } else {
                    layout_swipe_refresh.setEnabled(false);
                }
                if (adapter != null && adapter.getDataList().size() > 0) {
                    //获取第一个可见子项的记录
                    WalletRecords.WalletRecord record = (WalletRecords.WalletRecord) adapter.getItem(firstVisibleItem);
                    tv_time.setText(DateFormedUtils.formatDate(record.createTime));
                } else {
                    tv_time.setText(DateFormedUtils.formateDate(System.currentTimeMillis()));
                }
            }
        });
        //刷新监听
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reuses `initData`, which resets to page 1 and replaces the list on
                // success.
                initData();
            }
        });
        layout_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top-right action opens recharge for T coins or exchange for gold; other type
                // values do nothing.
                switch (type) {
                    case CURRENCY_T:
                        NetworkUtils.getInstance().sendEventLogs("05080101", "", context);
                        //T币充值
                        MyCurrencyListActivity.this.startActivity(BuyTGoldActivity.class);
                        break;
                    case CURRENCY_GOLD:
                        NetworkUtils.getInstance().sendEventLogs("05080201", "", context);
                        //金币兑换
                        MyCurrencyListActivity.this.startActivity(ExchangeActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 获取数据的网络请求URL
     *
     * @return 数据的网络请求URL
     */
    private String getUrl() {
        String url;
        // Any type other than `CURRENCY_GOLD` queries the T-coin bill URL.
        if (type != CURRENCY_GOLD) {
            //查询T币消费列表
            url = TTApp.getApp().initEntity.getApp().getUrls().getPay2_tgoldbill();
        } else {
            //查询金币消费列表
            url = TTApp.getApp().initEntity.getApp().getUrls().getPay2_goldbill();
        }
        return url;
    }

    /**
     * 刷新控件刷新数据
     */
    private void initData() {
        // `is_loading` stops a refresh from overlapping a request already in flight; it is cleared
        // only in the success or failure callbacks.
        if (is_loading) {
            return;
        }
        is_loading = true;
        // Resets the footer to its loading state, since `noMore` may have switched it to the end
        // text earlier.
        footer_view.setVisibility(View.VISIBLE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText(text_loading);
        page = 1;
        loadData();
    }

    /**
     * 加载下一页数据
     */
    private void loadMore() {
        if (is_loading) {
            return;
        }
        is_loading = true;
        // Advances the page before the request; on failure, `loadData` rolls it back so the next
        // attempt retries the same page.
        page++;
        loadData();
    }

    private void loadData() {
        String url = getUrl();
        // Sends page size 10, the current `page` and the stored user id as form parameters; the
        // page size must match the 10 checked in `initDataSuccess`.
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String response) {
                initDataSuccess(response);
            }

            @Override
            public void failed() {
                // Ends the refresh spinner and releases the loading guard so the user can retry.
                layout_swipe_refresh.setRefreshing(false);
                is_loading = false;
                // A failed later page steps `page` back; a failed first page hides the footer
                // entirely.
                if (page > 1) {
                    page--;
                } else {
                    footer_view.setVisibility(View.GONE);
                }
            }
        }, "pageSize", "10", "pageNumber", page + "", "userId", SPUtils.getInstance().getUid());
    }

    /**
     * 获取数据成功的处理方法
     *
     * @param json 网络请求回来的数据
     */
    private void initDataSuccess(String json) {
        layout_swipe_refresh.setRefreshing(false);
        is_loading = false;
        // Parsing depends on `type`, so T-coin and gold responses can be read differently.
        WalletRecords list = JsonParserUtils.parserBillDatas(json, type);
        if (list != null && list.list != null && list.list.size() > 0) {
            // Page 1 replaces the adapter contents, which covers both the first load and
            // pull-to-refresh; later pages append.
            if (page == 1) {
                adapter.resetDataList(list.list);
            } else {
                adapter.appendDataList(list.list);
            }
            // A page with fewer than 10 records chains another request; `is_loading` was already
            // cleared above, so it goes through. Example: 7 records on page 1 lead to a request
            // for page 2, which comes back empty and calls `noMore`.
            if (list.list.size() < 10) {
                loadMore();
            }
        } else {
            // A null or empty result ends paging by showing the end text; `page` stays at the
            // value just requested.
            noMore();
        }
    }

    private void setText(TextView textView, String textT, String textGold) {
        // Picks `textT` only for `CURRENCY_T` and falls back to `textGold` for every other value.
        switch (type) {
            case CURRENCY_T:
                textView.setText(textT);
                break;
            default:
                textView.setText(textGold);
                break;
        }
    }

    /**
     * 显示没有更多数据提示
     */
    private void noMore() {
        // Hides the spinner but keeps the footer visible with the end text; only `initData`
        // restores the loading state.
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText(text_no_more);
    }

    /**
     * 获取T币或金币数量
     */
    private void refreshTGoldNum() {
        // The user id is appended as a query parameter to the user-info URL and sent as a GET.
        String getUserUrl = TTApp.getApp().initEntity.getApp().getUrls().getJob_userlist_v2() + "?userid=" + NetworkUtils.getInstance().getUserId();
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), getUserUrl, new RequestUrlCallback<String>() {
            @Override
            public void success(String json) {
                TTNews ttNews = JsonParserUtils.getMyLevelDatas(json);
                //刷新用户界面的用户信息
                EventPost.post(EventType.LOGIN_SUCCESS, UserFragment.class);
                switch (type) {
                    case CURRENCY_T:
                        //T币数量
                        String strT = String.format("%1$,d", ttNews.point.tgold);
                        tv_currency_num.setText(strT);
                        break;
                    case CURRENCY_GOLD:
                        //金币数量
                        String strGold = String.format("%1$,d", ttNews.point.gold);
                        tv_currency_num.setText(strGold);
                        break;
                    default:
                        break;
                }
            }

            // A failed balance fetch is ignored, and the previous number stays on screen.
            @Override
            public void failed() {
            }
        });
    }
}
