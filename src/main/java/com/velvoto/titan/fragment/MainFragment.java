/*
 * Builds the home screen: a horizontal strip of channel tabs above a swipeable pager with one
 * child fragment per menu entry, a search box that shows a random hot search word, and an offline
 * view. Menus come from the app-wide top list. When that list is empty, a network load is
 * requested, and the strip is rebuilt when a CHANNEL_CHANGE or ON_LOAD_MENU_SUCCESS event arrives.
 * Tab clicks, pager swipes and the activity's tab callback all go through setTopTabSelect, which
 * keeps position, selectedMenuId, tab styling, strip scroll and the pager page in step.
 * onCreateView must find the views before data and listeners use them, and onActivityCreated then
 * builds the tabs unless the offline view is showing.
 */
package com.velvoto.titan.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.ChannelActivity;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.SearchActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.LazyLoadingFragment;
import com.velvoto.titan.base.event.EventFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.bean.SearchHotBean;
import com.velvoto.titan.fragment.recommend.RecommendFragment;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.video_list.VideoListLayoutFragment;
import com.velvoto.titan.view.CustomViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MainFragment extends LazyLoadingFragment {

    /**
     * Both arguments are ignored, so the instance starts exactly like one made with the
     * no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public MainFragment(MainFragment fragment, Map<String, String> map){

    }

    private View root_view;
    private MainActivity activity;
    public static final String MAIN_KEY_NAME = "name";
    public static final String MAIN_KEY_VALUE = "value";
    public static final String MAIN_KEY_TEMPLATE = "template";
    public static final String MAIN_KEY_ID = "id";
    public static final String MAIN_KEY_SELECTED = "selected";
    private RelativeLayout layout_menu_click;
    private TextView tv_search_word;
    //整个顶部发现的整个布局
    private LinearLayout layout_top_tab;
    private LinearLayout layout_group_top;//顶部的tab栏装载容器
    /**
     * Id of the highlighted menu; setTopTabSelect compares tabs by this id rather than by index,
     * so two menus sharing an id would both be styled as selected.
     */
    private int selectedMenuId = 0;
    private List<Menu> menuList;//所有的menu
    /**
     * views, tvs and ivs are parallel arrays indexed like menuList and are rebuilt together on
     * every initTopTab pass.
     */
    private View[] views;//底部Tab的View集
    private TextView[] tvs;//底部Tab位置的文字标题集合
    private ImageView[] ivs;//底部Tab的下划线集合
    private CustomViewPager view_pager;
    private View header_search_btn;
    private List<EventFragment> fragments;
    private HorizontalScrollView scroll_view;
    /**
     * Becomes true on the first scroll of the tab strip (API 23 and up only) and stops the delayed
     * leader hint from appearing.
     */
    private boolean scolled = false;
    private ImageView iv24hLeader;
    /**
     * Index of the previously selected tab; comparing it with the new index decides which way
     * setTopTabSelect scrolls the strip.
     */
    private int prePosition = 0;
    /**
     * Average tab width: the strip content width divided by the tab count, e.g. 1000 px over 5
     * tabs gives 200.
     */
    private int eachWidth = 0;

    /**
     * Index of the current tab, set before the pager moves so that onPageSelected can tell its own
     * echo from a real swipe.
     */
    private int position = 0;

    /**
     * Duration and interval are both 2000 ms, so onTick does no work and the timer only matters
     * when onFinish runs once, two seconds after start.
     */
    private CountDownTimer timer = new CountDownTimer(2000, 2000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        // Flags the leader hint through SPUtils before hiding the hint image.
        @Override
        public void onFinish() {
            SPUtils.getInstance().setFirst24hLeader();
            iv24hLeader.setVisibility(View.GONE);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host must be a MainActivity; the cast throws for any other activity.
        root_view = inflater.inflate(R.layout.fragment_main, null);
        activity = (MainActivity) getActivity();
        // init must run first because initData and initListener use the views it finds.
        init();
        initData();
        initListener();
        return root_view;
    }

    /**
     * 向外交付
     */
    private CustomTabListener mCustomTabListener;

    public MainFragment() {
    }

    /**
     * Must be set before initTopTab runs, or OnCustomTabShow is not called for the tab at index 1.
     */
    public void setCustonTabLisitener(CustomTabListener listener) {
        mCustomTabListener = listener;
    }

    /**
     * OnCustomTabShow receives the view of the tab at index 1 each time the strip is built.
     */
    public interface CustomTabListener {
        void OnCustomTabSelect();

        void OnCustomTabShow(View v);
    }

    private void init() {
        header_search_btn = root_view.findViewById(R.id.layout_search);
        tv_search_word = root_view.findViewById(R.id.tv_search_word);
        layout_top_tab = root_view.findViewById(R.id.layout_top_tab);
        layout_group_top = root_view.findViewById(R.id.layout_group_top);
        layout_menu_click = root_view.findViewById(R.id.layout_menu_click);
        view_pager = root_view.findViewById(R.id.view_pager);
        scroll_view = root_view.findViewById(R.id.scroll_view);
        iv24hLeader = root_view.findViewById(R.id.iv_24h_leader);
        // Both stay hidden until initTopTab finishes building the strip.
        iv24hLeader.setVisibility(View.GONE);
        layout_top_tab.setVisibility(View.GONE);
        //====无网络实例====
        layout_no_netwrok = root_view.findViewById(R.id.layout_no_netwrok);
        tv_refresh = root_view.findViewById(R.id.tv_refresh);
        iv_no_network = root_view.findViewById(R.id.iv_no_network);
        tv_network_msg = root_view.findViewById(R.id.tv_network_msg);
        //===================
        view_pager.setOffscreenPageLimit(3);

        // The manager is given the root view cast to RelativeLayout, so fragment_main's root must
        // be a RelativeLayout.
        noNetWorkManager = new NoNetWorkManager((RelativeLayout) root_view);
    }

    /**
     * 无网状态
     */
    protected TextView tv_network_msg;
    protected ImageView iv_no_network;
    protected View layout_no_netwrok;
    protected View tv_refresh;


    /**
     * 初始化数据
     */
    private void initData() {
        initSearchHint();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any exception while building tabs is printed and swallowed, which leaves the strip
        // hidden.
        try {
            if (!noNetWorkManager.showView()) {
                initTopTab(activity.getLayoutInflater());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init24hLeader() {
        if (SPUtils.getInstance().isFirst24hLeader()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (scolled) return;
                    iv24hLeader.setVisibility(View.VISIBLE);
                    startTimer();
                }
            }, 10000);
        }
    }

    /**
     * 初始化顶部的tab
     */
    private void initTopTab(LayoutInflater layoutInflater) {
        try {
            // With no menus, the load reports back through events, and onNotifyThisClass rebuilds
            // the strip when they arrive.
            menuList = TTApp.getApp().getListTop();
            if (menuList == null || menuList.size() == 0) {
                NetworkUtils.getInstance().load_news_bottom_menu(MainFragment.class);
                return;
            }
            // Pages are created before the tab views so the adapter already holds them when
            // setTopTabSelect calls setCurrentItem.
            initFragments();
            // Cleared so that rebuilding after a channel change does not add a second set of tabs.
            layout_group_top.removeAllViews();
            views = new View[menuList.size()];
            tvs = new TextView[menuList.size()];
            ivs = new ImageView[menuList.size()];
            for (int i = 0; i < menuList.size(); i++) {
                final Menu menu = menuList.get(i);
                View view = layoutInflater.inflate(R.layout.layout_bottom_tab, null);
                final TextView tv_tab = view.findViewById(R.id.tv_tab);
                final ImageView iv_line = view.findViewById(R.id.iv_line);
                final ImageView ivTab = view.findViewById(R.id.iv_tab);
                iv_line.setVisibility(View.GONE);
                tv_tab.setText(menu.name);
                tv_tab.setTextSize(15);

                final int pos = i;
                views[i] = view;
                tvs[i] = tv_tab;
                ivs[i] = iv_line;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The payload carries the tab's name and sctionpath, joined into the JSON
                        // text by plain string concatenation.
                        String eventJson = "{\"name\":\"" + menu.name + "\",\"sctionpath\":\"" + menu.sctionpath + "\"}";
                        NetworkUtils.getInstance().sendEventLogs("0101", eventJson, MainFragment.this.context);

                        // For the tab at index 1, and only when a uid is stored, a SWITCH event
                        // goes to RecommendFragment before the tab is selected.
                        if (pos == 1 && SPUtils.getInstance().getUid() != null) {
                            EventPost.post(EventType.SWITCH, RecommendFragment.class);
                        }

                        setTopTabSelect(pos);
                    }
                });

                //表示当前为推荐tab
                if (i == 1) {
                    if (mCustomTabListener != null) mCustomTabListener.OnCustomTabShow(view);
                }
                layout_group_top.addView(view);
            }
            layout_top_tab.setVisibility(View.VISIBLE);
            layout_top_tab.setPadding(0, DensityUtils.getTopBar(activity), 0, 0);
            // Starts on tab 1 only when the user is logged in and the stored value is 1; for
            // example, a logged-out user with a stored 1 gets tab 0.
            int pos = SPUtils.getInstance().get_custom_init();
            if (SPUtils.getInstance().isLogin()) {
                if (pos == 1)
                    setTopTabSelect(1);
                else
                    setTopTabSelect(0);
            } else {
                setTopTabSelect(0);
            }

            // The offline manager's loading state is finished one second later, posted to the main
            // looper.
            new Handler(getActivity().getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    noNetWorkManager.loadFinish();
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the index and id, logs the channel and posts POPUP_SHOW, then restyles every tab and
     * scrolls the strip toward the chosen one. With eachWidth 200 and a tab at left 600 that is
     * 200 wide, moving forward scrolls to 600+100-100-400 = 200, leaving the tab's center 2.5 tab
     * widths from the left edge. Moving backward scrolls to 600, putting the tab at the left edge.
     * Reselecting the same index does not scroll.
     */
    private void setTopTabSelect(int pos) {
        try {
            // Must be set before setCurrentItem so that the pager's onPageSelected callback skips
            // re-entry.
            position = pos;
            final Menu m = menuList.get(pos);
            selectedMenuId = m.id;
            // The log and the POPUP_SHOW event fire on every selection, including the initial one
            // made while building the strip.
            LogModel.getInstance().putLogToDb(context, LogIdEnum.HOME_CHANNEL, LogValueFactory.createHomeChannelValue(
                    m.name, m.template + ""));
            EventPost.post(EventType.POPUP_SHOW);
            for (int i = 0; i < menuList.size(); i++) {
                View view = views[i];
                TextView tv_tab = tvs[i];
                ImageView iv_line = ivs[i];
                // This recomputes the same value for each tab; it reads the strip's laid-out
                // width, so before layout it is 0.
                eachWidth = scroll_view.getChildAt(0).getWidth() / views.length;

                final int new_id = menuList.get(i).id;

                iv_line.setVisibility(selectedMenuId == new_id ? View.VISIBLE : View.GONE);
                tv_tab.setTextSize(selectedMenuId == new_id ? 18 : 15);
                tv_tab.setSelected(selectedMenuId == new_id);
                tv_tab.getPaint().setFakeBoldText(selectedMenuId == new_id);
                // The selected tab is made non-clickable, so tapping it again sends no new log or
                // event.
                view.setClickable(selectedMenuId != new_id);
                if (selectedMenuId == new_id) {
                    //选滑动块时的判断
                    int newPosition = pos;
                    if (prePosition < newPosition)
                        scroll_view.smoothScrollTo((int) (view.getLeft() + view.getMeasuredWidth() / 2 - eachWidth / 2
                                - eachWidth * 2.0), 0);
                    else if (prePosition > newPosition)
                        scroll_view.smoothScrollTo(view.getLeft() + view.getMeasuredWidth() / 2 - eachWidth / 2, 0);
                    prePosition = newPosition;
                }
            }
            // When pos differs from the current page, ViewPager calls onPageSelected, which
            // skips this method because position already equals pos.
            view_pager.setCurrentItem(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The page list is reused and refilled in menu order, so page i always belongs to menuList
     * index i. An empty menu restarts the app instead.
     */
    private void initFragments() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        if (menuList != null && menuList.size() > 0) {
            for (int i = 0; i < menuList.size(); i++) {
                fragments.add(getFragment(menuList.get(i)));
            }
            view_pager.setAdapter(getChildFragmentManager(), fragments);
        } else {
            activity.restartApp();
        }
    }

    /**
     * A type of "web" with a non-empty url gives a WebFragment whatever the template is. Otherwise
     * the template decides: 2 and 5 give a news list, 4 live text, 6 recommend, 7 PerusalFragment,
     * and 8 a VideoListLayoutFragment without the menu. 1 and any other value give headlines; for
     * example, template 3 gives NewHeadlinesFragment.
     */
    private LazyLoadingFragment getFragment(final Menu m) {
        if (m.type != null && !"".equals(m.type))

        {
            if ("web".equals(m.type) && m.url != null && !"".equals(m.url)) {
                return new WebFragment(m);
            }
        }

        switch (m.template) {
            case 2:
                //新闻列表
            case 5:
                return new NewsListFragment(m);
            case 4:
                //直播文字
                return new LiveTextFragment(m);
            case 6:
                //推荐
                return new RecommendFragment(m);
            case 7:
                return new PerusalFragment(m);
            case 8:
                return new VideoListLayoutFragment();


            case 1:
            default:
                //新闻头条
                return new NewHeadlinesFragment(m);
        }
    }

    private void initListener() {
        layout_menu_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs locally and sends event 0102 before opening the channel screen.
                LogModel.getInstance().putLogToDb(context, LogIdEnum.HOME_UNFOLD, null);
                NetworkUtils.getInstance().sendEventLogs("0102", "", MainFragment.this.context);
                ChannelActivity.toChannelActivity(activity);
            }
        });
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Ignores the callback caused by setTopTabSelect's own setCurrentItem; only swipes
                // to a different page reach it.
                if (position != MainFragment.this.position) {
                    setTopTabSelect(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // View.setOnScrollChangeListener exists from API 23, so on older devices scolled never
        // becomes true.
        if (Build.VERSION.SDK_INT >= 23)

        {
            scroll_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    iv24hLeader.setVisibility(View.GONE);
                    scolled = true;
                }
            });
        }

        // The activity selects tabs by index; an index outside the menu list throws inside
        // setTopTabSelect, where the exception is printed and swallowed.
        activity.setCustomTabSelectListener(new MainActivity.CustomTabSelectListener() {
            @Override
            public void OnCustomTabSelect(int position) {
                setTopTabSelect(position);
            }
        });

        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {

            public void clickGotoPdf()
            {
                IntentUtils.openPdfOffline(activity);
            }

            // Retries only when the manager no longer shows the offline view, then rebuilds the
            // tabs and fetches the hint again.
            public void clickRefresh() {
                if (!noNetWorkManager.showView()) {
                    initTopTab(activity.getLayoutInflater());
                    initSearchHint();
                }
            }
        });
    }

    /**
     * Does nothing once stopTimer has run, because the timer is then null.
     */
    public void startTimer() {
        if (timer != null) {
            timer.start();
        }
    }

    public void stopTimer() {
        if (timer != null) {
            // Cancelling on destroy stops onFinish from touching the hint image after the fragment
            // is gone; nulling the timer makes the stop final.
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    @Override
    protected void onNotifyThisClass(EventMessage msg) {
        // Menu changes rebuild the strip and scroll it back to the start. A null user menu fetches
        // menu3 and parses it with this class as the target, REFRESH reloads the bottom menu, and
        // the two scroll types turn the pager's horizontal swiping on or off.
        switch (msg.getType()) {
            case CHANNEL_CHANGE://频道改变
            case ON_LOAD_MENU_SUCCESS://载入菜单成功
                initTopTab(activity.getLayoutInflater());
                scroll_view.smoothScrollTo(0, 0);
                break;
            case ON_USER_MENU_IS_NULL:
                NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getWww().getBase(),
                        TTApp.getApp().initEntity.getWww().getUrls().getMenu3(), new RequestUrlCallback<String>() {
                            @Override
                            public void success(String response) {
                                // The parsed menu is delivered back to this class as the target.
                                JsonParserUtils.getMenuListDatas(response, MainFragment.class);
                            }

                            @Override
                            public void failed() {

                            }
                        });
                break;
            case REFRESH:
                NetworkUtils.getInstance().load_news_bottom_menu(this.getClass());
                break;
            case NO_NETWORK_REFRESH:
                if (!noNetWorkManager.showView()) {
                    initTopTab(activity.getLayoutInflater());
                }
                break;
            case MAIN_VIEWPAGER_CAN_SCROLL:
                view_pager.setCanScrollHorizontal(true);
                break;
            case MAIN_VIEWPAGER_CANT_SCROLL:
                view_pager.setCanScrollHorizontal(false);
                break;
            default:
        }
    }

    /**
     * 初始化搜索框提示
     */
    private void initSearchHint() {
        // Success shows a hot word; failure wires the search box to open search with no hint word.
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                TTApp.getApp().initEntity.getApp().getUrls().getHot_search_list(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String response) {
                        initHintWordSuccess(response);
                    }

                    @Override
                    public void failed() {
                        header_search_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogModel.getInstance().putLogToDb(context, LogIdEnum.HOME_SEARCH, null);
                                NetworkUtils.getInstance().sendEventLogs("0109", "", MainFragment.this.context);
                                activity.startActivity(SearchActivity.class);
                            }
                        });
                    }
                });
    }

    /**
     * Shows one randomly picked title behind a fixed prefix and passes that same title to search
     * as "hintWord". The index comes from nextInt(size), so with 3 titles it is 0, 1 or 2. A null
     * or empty response falls back to opening search with no hint word.
     */
    private void initHintWordSuccess(String response) {
        SearchHotBean searchHotBean = (SearchHotBean) NetworkUtils.getInstance().sendSuccessBean(response, SearchHotBean.class);
        if (searchHotBean != null
                && searchHotBean.getContent() != null
                && searchHotBean.getContent().getList() != null
                && searchHotBean.getContent().getList().size() != 0) {
            final String[] hotWord = new String[searchHotBean.getContent().getList().size()];
            for (int i = 0; i < searchHotBean.getContent().getList().size(); i++) {
                hotWord[i] = searchHotBean.getContent().getList().get(i).getTitle();
            }
            final int index = new Random().nextInt(searchHotBean.getContent().getList().size());
            tv_search_word.setText("大家正在搜：" + hotWord[index]);
            header_search_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.HOME_SEARCH, null);
                    NetworkUtils.getInstance().sendEventLogs("0109", "", MainFragment.this.context);
                    activity.startActivity(SearchActivity.class, "hintWord", hotWord[index]);
                }
            });
        } else {
            header_search_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.HOME_SEARCH, null);
                    NetworkUtils.getInstance().sendEventLogs("0109", "", MainFragment.this.context);
                    activity.startActivity(SearchActivity.class);
                }
            });
        }
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        // Returns false to the base class.
        return false;
    }

    @Override
    protected void onVisibleToUser() {
        // If the offline view is up but showView now returns false, the loading state is shown and
        // the tabs are rebuilt; the Umeng page start is recorded in every case.
        if (noNetWorkManager.isShow()) {
            if (!noNetWorkManager.showView()) {
                noNetWorkManager.showLoading();
                initTopTab(activity.getLayoutInflater());
            }
        }
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    protected void onInvisibleToUser() {
        // The Umeng page end is reported only when the inherited isStartPage flag is true.
        if (isStartPage) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
