/*
 * Base activity for a pull-to-refresh RecyclerView feed that pages from page 1. onCreate sets the
 * layout, binds the optional title-bar views and wires the listeners, then builds the adapter with
 * a header and footer. initData POSTs getInitUrl and replaces the list. loadMore sends a GET for
 * getLoadMoreUrl when the user stops scrolling at the end. Both requests feed initDataSuccess.
 * page, is_loading and load_generation coordinate these calls so that one load-more is pending at
 * a time and a refresh discards earlier load-more replies. A full-screen overlay image is also
 * animated open and closed.
 */
package com.velvoto.titan.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.ProgressBarUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public abstract class MySwipeRefreshRecycleViewActivity extends BaseNonPercentActivity {

    protected RecyclerView recycler_view;

    /**
     * Shown in the footer once noMore() runs. It is private, so subclasses change it through
     * setText_no_more.
     */
    private String text_no_more = "已显示全部";
    private String text_loading = "加载更多...";
    protected View header_view;


    protected View footer_view;
    protected LinearLayout ll_root;
    protected TextView tv_loading;
    protected ProgressBar pb_loading;
    protected View layout_mark_list;

    protected TextView tv_no_mark;
    protected ImageView iv_screen;
    protected SwipeRefreshLayout layout_swipe_refresh;
    protected CustomRecyclerAdapter adapter;

    /**
     * Starts at 1 and initData() resets it to 1. loadMore() raises it first and lowers it on
     * refusal or failure, e.g. 3 and then back to 2 after a failed request.
     */
    protected int page = 1;                          //当前页码
    protected boolean is_loading = false;          //是否正在加载更多
    /**
     * Raised by each networked initData(). Load-more callbacks that captured an older value return
     * without effect.
     */
    private int load_generation = 0;

    private View layout_header;
    private View top_left_btn_header_layout;
    private View layout_top_logo_header_layout;
    private View top_right_btn_header_layout;
    private ImageButton img_btn_top_left;
    private TextView tv_top_logo_header_layout;
    private TextView tv_top_right_header_layout;
    private ImageView iv_top_logo_header_layout;
    private ImageView iv_top_right_header_layout;
    private View layout_money;
    private TextView tv_money;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getRootRes());
        // Created in onCreate, so startIvScreenAnim can be called at any point afterwards.
        iv_screen = ProgressBarUtils.createBlackBackgroundImage(this);
        // Order matters: views are bound before setListener registers on them, and the adapter is
        // built last because its footer comes from initHeaderOrFooter.
        initView();
        setListener();
        initAdapterView();
    }

    private int getRootRes(){
        return getLayoutRes() > 0 ? getLayoutRes() : R.layout.fragment_my_swipe_refresh_recycler_view;
    }

    /**
     * getLayoutRes:获取页面的布局id
     * @return
     */
    protected abstract int getLayoutRes();

    /**
     * addHeaderView:添加headerView，如果要添加就重写这个方法
     * @return
     */
    public View addHeaderView() {
        return null;
    }

    protected void initView(){
        // Title-bar views can be null when the layout lacks them. Only the left button is
        // null-checked before use.
        layout_header = findViewById(R.id.layout_header);
        top_left_btn_header_layout = findViewById(com.allwin.sport.R.id.layout_top_left);
        layout_top_logo_header_layout = findViewById(R.id.layout_top_logo);
        top_right_btn_header_layout = findViewById(R.id.layout_top_right);
        img_btn_top_left = (ImageButton) findViewById(R.id.iv_top_left);
        tv_top_logo_header_layout = (TextView) findViewById(R.id.tv_top_logo);
        tv_top_right_header_layout = (TextView) findViewById(R.id.tv_top_right);
        iv_top_logo_header_layout = (ImageView) findViewById(R.id.iv_top_logo);
        iv_top_right_header_layout = (ImageView) findViewById(R.id.iv_top_right);
        layout_money = findViewById(R.id.layout_money);
        tv_money = (TextView) findViewById(R.id.tv_money);
        layout_mark_list = findViewById(R.id.layout_mark_list);
        layout_swipe_refresh = (SwipeRefreshLayout) findViewById(R.id.layout_swipe_refresh);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        tv_no_mark = (TextView) findViewById(R.id.tv_no_mark);
    }

    private void initAdapterView(){
        // The scroll listener casts this manager to LinearLayoutManager, so getLayoutManager()
        // must return one or a subclass of it.
        recycler_view.setLayoutManager(getLayoutManager());
        initHeaderOrFooter();
        adapter = getMyAdapter();
        // getLayoutDivider() is called twice. A subclass that builds a new decoration on each call
        // has the second instance added.
        if (getLayoutDivider() != null) {
            recycler_view.addItemDecoration(getLayoutDivider());
        }

        // Header and footer are both attached before setAdapter.
        adapter.addHeaderView(addHeaderView());  //这个地方添加header，子类可以重写这个方法
        adapter.addFooterView(footer_view);

        recycler_view.setAdapter(adapter);
    }

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    protected abstract RecyclerView.ItemDecoration getLayoutDivider();

    /**
     * 初始化尾部 如果非特殊情况不需要修改
     */
    protected void initHeaderOrFooter() {
        // Inflated against recycler_view without attaching, so it gets RecyclerView layout params.
        // It starts GONE until initDataSuccess shows it.
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, recycler_view, false);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        ll_root = (LinearLayout) footer_view.findViewById(R.id.ll_root);
        footer_view.setVisibility(View.GONE);
    }

    /**
     * 获取列表Adapter
     * @return
     */
    protected abstract CustomRecyclerAdapter getMyAdapter();

    /**
     * 设置滑动事件，加载事件....
     */
    protected void setListener(){
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int lastVisibleItem ;   //最后一个可见的item的position
            int firstVisibleItem ;  //第一个可见的item的position
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.logE(TAG, "newState = " + newState);

                // Subclass hooks run on each state change before the load-more check.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    onRecyclerScrollStop();
                }else if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    onRecyclerScroll();
                }else if(newState == RecyclerView.SCROLL_STATE_SETTLING){
                    onRecyclerFling();
                }

                // mLastItemVisible comes from the latest onScrolled, so loading starts only when a
                // scroll settles at the end.
                if((newState == RecyclerView.SCROLL_STATE_IDLE) && mLastItemVisible) {
                    loadMore();
                }

                if(newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == (adapter.getItemCount() + 1)){
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // getChildAt takes a child index, so this view is the top row only when
                // firstVisibleItem is 0, the one case in which it is read.
                View view = recyclerView.getChildAt(firstVisibleItem);

                //判断刷新的开关
                if (firstVisibleItem == 0 && (view == null || view.getTop() == 0)) {
                    layout_swipe_refresh.setEnabled(true);
                } else {
                    layout_swipe_refresh.setEnabled(false);
                }

                //判断是否是滑到最底端了
                if (layoutManager.getItemCount() > 0){
                    // Uses the layout manager's count of adapter rows: with 21 rows, a last
                    // visible position of 20 marks the end.
                    if (lastVisibleItem >= layoutManager.getItemCount() - 1) {
                        mLastItemVisible = true;
                    } else {
                        mLastItemVisible = false;
                    }
                }else{
                    mLastItemVisible = false;
                }
            }
        });

        // Present only when the layout has a left title button; tapping it closes the activity.
        if(top_left_btn_header_layout != null) {
            top_left_btn_header_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
    /**
     * Empty hooks for subclasses, called for the dragging, settling and idle states respectively.
     */
    protected void onRecyclerScroll(){}

    protected void onRecyclerFling(){}

    protected void onRecyclerScrollStop(){}

    /**
     * 初始化数据
     */
    protected void initData(){
        // Reset before the request, so the next loadMore() asks for page 2.
        page = 1;
        initData(getInitUrl());
    }

    /**
     * 加载更多
     */
    protected void loadMore(){
        page++;
        loadMore(getLoadMoreUrl());
    }

    /**
     * 获取加载的url
     * @return
     */
    protected abstract String getInitUrl();

    protected abstract String getLoadMoreUrl();

    /**
     * 加载数据
     * @param url
     */
    protected void initData(String url) {
        LogUtils.logE(TAG, "url = " + url);
        // Without a network nothing is sent, the spinner stops, and page and load_generation are
        // untouched. The toast is shown whether or not the activity is in view.
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.noNetworkToast();
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            return;
        }

        // Invalidates pending load-more replies. This refresh's own success or error clears
        // is_loading.
        load_generation++;
        // Hidden during a refresh and made visible again only in initDataSuccess, so a failed
        // refresh leaves the footer hidden.
        footer_view.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText(text_loading);
        // The first page is requested with POST, while loadMore uses GET on the same base.
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                if(isCanGetCommentNumList()) {
                    getCommentNumList(url);
                }
                initDataSuccess(result, false);
                initDataSuccess(url, result);
            }

            @Override
            public void failed() {
                onErr();
            }
        });
    }

    /**
     * 加载更多
     * @param url
     */
    protected void loadMore(String url){
        if(!NetworkUtils.isNetworkConnected()){
            NetworkUtils.noNetworkToast();
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            page--;
            return;
        }

        // Refused while a request is pending, and the page increment is undone.
        if (is_loading) {
            page--;
            return;
        }
        is_loading = true;
        final int generation = load_generation;
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                // A reply from before the latest refresh is dropped so it cannot append onto the
                // new first page.
                if(generation != load_generation) return;
                if(isCanGetCommentNumList()) {
                    getCommentNumList(url);
                }
                initDataSuccess(result, true);
                initDataSuccess(url, result);
            }

            @Override
            public void failed() {
                if(generation != load_generation) return;
                // Page is rolled back first, then onErr shows the no-more text in the footer.
                // Because is_loading is cleared, a later scroll to the end retries the same page.
                page--;
                onErr();
            }
        });
    }

    /**
     * 联网成功
     * @param result
     * @param is_load_more
     */
    protected void initDataSuccess(String result, boolean is_load_more){
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        // The footer shows on every success, with loading text unless noMore() changes it below.
        footer_view.setVisibility(View.VISIBLE);
        List list = parserResult(result);
        if(list != null && list.size() > 0){
            if(is_load_more){
                adapter.appendDataList(list);
            }else{
                adapter.resetDataList(list);
            }
            // A batch of under 9 items ends paging, e.g. 8 items are shown with text_no_more in
            // the footer.
            if(list.size() < 9){
                noMore();
            }
        }else{
            // An empty first page clears the old rows; an empty later page keeps them.
            if(!is_load_more) {
                adapter.clearDataList();
                noMore();
            }else{
                noMore();
            }
        }
    }

    /**
     * 数据请求成功后的回调，带有请求的url
     * @param url
     * @param result
     */
    protected void initDataSuccess(String url, String result){}

    /**
     * 解析
     * @param result
     * @return
     */
    protected abstract List parserResult(String result);

    /**
     * 已没有更多
     */
    protected void noMore(){
        // Changes only the footer's content and not its visibility, which depends on
        // initDataSuccess having shown it.
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText(text_no_more);
        is_loading = false;
    }

    /**
     * 联网异常
     */
    protected void onErr(){
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        noMore();
    }

    /**
     * 启动遮罩动画效果
     */
    @Override
    public void startIvScreenAnim(boolean isopen) {
        // Opening shows the overlay before animating. Closing hides it only when the close
        // animation ends, so it stays visible while sliding out.
        Animation anim = AnimationUtils.loadAnimation(this, isopen ? R.anim.slide_menu_open : R.anim.slide_menu_close);
        if (isopen) {
            iv_screen.setVisibility(View.VISIBLE);
        } else {
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    iv_screen.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        iv_screen.startAnimation(anim);
    }



    /**
     * 延迟后显示刷新状态并自动加载数据
     */
    protected void firstInitData(){
        // Needs a looper on the calling thread. After 200 ms the spinner is shown and the first
        // page is requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layout_swipe_refresh.setRefreshing(true);
                initData();
            }
        }, 200);
    }

    protected void setText_loading(String text){
        // Read in initData(String), so it takes effect on the next refresh.
        text_loading = text;
    }

    protected void setText_no_more(String text){
        text_no_more = text;
    }

    /**
     * 是否需要获取评论数量，需要某些场合才显示
     * @return
     */
    protected boolean isCanGetCommentNumList(){
        return false;
    }


    protected String getCommentNumListUrl(String url){
        // Replaces everything from the last '.' with the suffix, e.g. .../news_1.json becomes
        // .../news_1_info.json. A URL with no '.' makes substring(0, -1) throw
        // StringIndexOutOfBoundsException.
        return url.substring(0, url.lastIndexOf(".")) + "_info.json";
    }

    protected void getCommentNumList(String url ){
        // Independent of the list request; on error the counts stay as they were.
        NetworkUtils.getInstance().get(getCommentNumListUrl(url),  new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                getCommentNumListSuccess(result);
            }

            @Override
            public void error(Call call, IOException e  ) {

            }
        });
    }

    private void getCommentNumListSuccess(String result){
        LogUtils.logE(TAG, "getCommentNumListSuccess result = " + result);
        List<TTNews> temp_datas = JsonParserUtils.getCommentNumListDatas(result);
        // Applied to the adapter's rows as they stand when this reply arrives.
        adapter.changeCommentNum(temp_datas, recycler_view);

    }

}
