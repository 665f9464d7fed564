/*
 * Base activity for screens built around a pull-to-refresh, paged list, plus a configurable top
 * bar, an optional money area and a dimming overlay. Subclasses supply the layout, adapter, result
 * parser and request URLs through the abstract hooks. onCreate runs initView, setListener and
 * initAdapterView in that order, so views exist before listeners and the adapter are attached. A
 * refresh gesture or firstInitData calls initData(), which resets the page and POSTs the
 * first-page URL. Reaching the list end calls loadMore(), which advances the page and GETs the
 * next URL. Both responses go through initDataSuccess, which parses the result and then resets or
 * appends the adapter data, using shared page, is_loading and load_generation state.
 */
package com.velvoto.titan.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.ProgressBarUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public abstract class MySwipeRefreshListViewActivity extends BaseNonPercentActivity {
    /**
     * Footer texts for the end-of-list and loading states; setText_no_more and setText_loading
     * replace them.
     */
    private String text_no_more = "已显示全部";
    private String text_loading = "加载更多...";
    //头部
    protected View layout_mark_list;           //显示用的列表
    private View layout_header;                 //头部布局
    private View 	top_left_btn_header_layout;        //最左边按钮
    private ImageButton img_btn_top_left;
    private View layout_top_logo_header_layout;       //中间logo
    private ImageView iv_top_logo_header_layout;
    private TextView tv_top_logo_header_layout;
    private View top_right_btn_header_layout;          //最右边按钮
    private ImageView iv_top_right_header_layout;
    private TextView tv_top_right_header_layout;
    protected View header_view;                 //列表上面的headerView

    //金钱
    private View layout_money;
    private TextView tv_money;

    protected SwipeRefreshLayout layout_swipe_refresh;
    protected ListView list_view;               //显示列表
    protected TextView tv_no_mark;             //没有信息的时候显示的
    protected CustomAdapter adapter;
    protected View footer_view;
    protected TextView tv_loading;
    protected ProgressBar pb_loading;
    /**
     * Set only by loadMore and cleared by initDataSuccess, noMore, onErr or a network check; while
     * true, further loadMore calls are undone rather than sent.
     */
    protected boolean is_loading = false;
    /**
     * Zero-based page index that subclasses can read inside getLoadMoreUrl; loadMore raises it
     * before building the URL and lowers it again if the request is not sent or fails.
     */
    protected int page = 0;
    /**
     * Raised on every initData() so load-more callbacks that started before a refresh can tell
     * they are stale and drop their result.
     */
    private int load_generation = 0;
    protected ImageView iv_screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getRootRes());
        // The overlay image is created before initView so startIvScreenAnim has a view to animate.
        iv_screen = ProgressBarUtils.createBlackBackgroundImage(this);
        initView();
        setListener();
        initAdapterView();
    }

    /**
     * Uses the subclass layout when getLayoutRes returns a positive id, otherwise the default list
     * layout; returning 0 is how a subclass opts for the default.
     */
    private int getRootRes(){
        if(getLayoutRes() > 0){
            return getLayoutRes();
        } else {
            return R.layout.activity_my_swipe_refresh_list_view;
        }
    }


    protected abstract int getLayoutRes();
    protected abstract CustomAdapter getMyAdapter();
    /**
     * Must turn one raw response into the page's items; null or an empty list is treated as "no
     * data".
     */
    protected abstract List parserResult(String result);
    /**
     * Called for the first page only, after page has been reset to 0.
     */
    protected abstract String getInitUrl();
    protected abstract String getLoadMoreUrl();
    /**
     * 初始化控件
     */
    protected void initView(){
        layout_header = findViewById(R.id.layout_header);
        top_left_btn_header_layout = findViewById(com.allwin.sport.R.id.layout_top_left);
        layout_top_logo_header_layout = findViewById(R.id.layout_top_logo);
        top_right_btn_header_layout = findViewById(R.id.layout_top_right);

        img_btn_top_left = (ImageButton)findViewById(R.id.iv_top_left);
        tv_top_logo_header_layout = (TextView)findViewById(R.id.tv_top_logo);
        tv_top_right_header_layout = (TextView)findViewById(R.id.tv_top_right);
        iv_top_logo_header_layout = (ImageView)findViewById(R.id.iv_top_logo);
        iv_top_right_header_layout = (ImageView)findViewById(R.id.iv_top_right);

        layout_money = findViewById(R.id.layout_money);
        tv_money = (TextView)findViewById(R.id.tv_money);

        layout_mark_list = findViewById(R.id.layout_mark_list);
        layout_swipe_refresh = (SwipeRefreshLayout)findViewById(R.id.layout_swipe_refresh);
        list_view = (ListView)findViewById(R.id.list_view);
        tv_no_mark = (TextView)findViewById(R.id.tv_no_mark);

        footer_view = getLayoutInflater().inflate(R.layout.footer_view,list_view,false);
        tv_loading = (TextView)footer_view.findViewById(R.id.tv_loading);
        pb_loading = (ProgressBar)footer_view.findViewById(R.id.pb_loading);

        // The selector colour follows the app-wide night-mode flag at creation time and is not
        // updated later.
        list_view.setSelector(TTApp.getApp().getIsNight() ? R.color.night_color_list : R.color.white);

        layout_swipe_refresh = (SwipeRefreshLayout)findViewById(R.id.layout_swipe_refresh);
        list_view = (ListView)findViewById(R.id.list_view);
    }


    /**
     * 初始化适配器相关的View
     */
    private void initAdapterView(){
        adapter = getMyAdapter();
        // header_view is only added when a subclass has assigned it before this point, for example
        // in an initView override.
        if(header_view != null && list_view instanceof ListView){
            list_view.addHeaderView(header_view);
        }
        if(footer_view != null){
            if(list_view instanceof ListView){
                list_view.addFooterView(footer_view);
            }
            // The footer stays hidden until the first successful response makes it visible in
            // initDataSuccess.
            footer_view.setVisibility(View.GONE);
            pb_loading = (ProgressBar)footer_view.findViewById(R.id.pb_loading);
            tv_loading = (TextView)footer_view.findViewById(R.id.tv_loading);
        }
        list_view.setAdapter(adapter);
        // Hook for subclasses that need the adapter and list to be bound before they act.
        onAdapterReady();
    }

    protected void onAdapterReady(){}

    /**
     * 设置控件的监听
     */
    protected void setListener(){
        //列表滚动监听
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            //是否加载更多
            boolean mLastItemVisible ;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){//当不滚动时
                    if(mLastItemVisible){//加载更多
                        // Loading more waits until scrolling stops, so one fling to the end
                        // triggers only one request.
                        loadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Inside the branch below, firstVisibleItem is 0, so this child is the top row;
                // its top being 0 means the list is scrolled fully up. mLastItemVisible counts the
                // header and footer in totalItemCount, and it allows for the last one. Example:
                // first 5 + visible 10 = 15 ≥ 16 − 1 gives true.
                View myView = list_view.getChildAt(firstVisibleItem);
                // 判断是否可以加载更多
                mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
                //处理刷新界面中的刷新控件enable的情况
                if(firstVisibleItem == 0 && (myView == null || myView.getTop() == 0)){
                    // Pull-to-refresh is enabled only at the very top, so a downward swipe in the
                    // middle scrolls the list instead of refreshing.
                    layout_swipe_refresh.setEnabled(true);
                    onFirst();
                } else {
                    layout_swipe_refresh.setEnabled(false);
                    onOthorPosition();
                }
            }
        });

        //刷新监听
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe gesture has already shown the spinner, so only the data reload is
                // needed here.
                initData();
            }
        });
        //退出
        if(top_left_btn_header_layout != null){
            top_left_btn_header_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    protected void onFirst(){}
    protected void onOthorPosition(){}

    /**
     * 初始化数据
     */
    protected void initData(){
        // Page and generation are reset before the URL is built, so getInitUrl sees page 0. Any
        // load-more still in flight is then ignored when it returns.
        page = 0;
        load_generation++;
        initData(getInitUrl());
    }

    /**
     * 加载更多
     */
    protected void loadMore() {
        page ++;
        loadMore(getLoadMoreUrl());
    }

    protected boolean isCanGetCommentNumList(){
        return false;
    }

    protected void initData(final String url){
        LogUtils.logE(TAG,"url = " + url);
        // Without a network the spinner is stopped and is_loading is cleared, so the user can try
        // again later.
        if(!NetworkUtils.isNetworkConnected()){
            NetworkUtils.noNetworkToast();
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
        } else {
            // Hides the footer and restores its loading state, which an earlier noMore or onErr
            // may have switched to the end-of-list text.
            footer_view.setVisibility(View.GONE);
            pb_loading.setVisibility(View.VISIBLE);
            tv_loading.setText(text_loading);
            NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                @Override
                public void success(String ret) {
                    // The comment-count request runs alongside and is not awaited; its result
                    // updates the adapter whenever it arrives.
                    if(isCanGetCommentNumList()){
                        getCommentNumList(url);
                    }
                    // The boolean overload does the parsing and list update; the url overload is
                    // an extra hook that runs after it.
                    initDataSuccess(ret,false);
                    initDataSuccess(url,ret);

                }

                @Override
                public void failed() {
                    onErr();
                }
            });
        }
    }

    protected void initDataSuccess(String url,String ret){}


    /**
     * 加载更多
     * @param url
     */
    protected void loadMore(final String url){
        if(!NetworkUtils.isNetworkConnected()){
            NetworkUtils.noNetworkToast();
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            page--;
        } else {
            // A request is already running, so the page increment from loadMore() is undone.
            // Example: page 2 becomes 3, then goes back to 2.
            if(is_loading){
                page--;
            } else {
                is_loading = true;
                // Records the generation at send time; a refresh in between makes it differ, and
                // the callback then returns without touching the list.
                final int generation = load_generation;
                NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String ret) {
                        if(generation != load_generation) return;
                        if(isCanGetCommentNumList()){
                            getCommentNumList(url);
                        }

                        initDataSuccess(ret,true);
                        initDataSuccess(url,ret);

                    }

                    @Override
                    public void failed() {
                        if(generation != load_generation) return;
                        // Rolls back the increment so the same page is requested again on the next
                        // attempt.
                        page--;
                        onErr();
                    }
                });
            }
        }
    }

    /**
     * 成功获取数据  true代表是加载更多   false代表是初始化数据
     * @param ret
     * @param is_load_more
     */
    protected void initDataSuccess(String ret,boolean is_load_more){
        // Clears the busy flag and spinner before parsing, so they are reset even when the result
        // is empty.
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        // Shows the footer for the first time, or again after initData hid it.
        footer_view.setVisibility(View.VISIBLE);
        //子类实现
        List list = parserResult(ret);
        //根据结果确定怎么操作
        if(list != null && list.size() > 0){
            //根据是否加载更多确定是添加数据还是重置数据
            if(is_load_more){
                adapter.appendDataList(list);
            } else {
                adapter.resetDataList(list);
            }
            // A page with fewer than 10 items is taken as the last one. Example: 7 appended items
            // switch the footer to the no-more text.
            if(list.size() < 10){
                noMore();
            }
        } else {
            //如果不是加载更多的情况，就判定为没有数据并清除该数据
            if(!is_load_more){
                // An empty first page clears old rows, while an empty load-more keeps what is
                // already shown.
                adapter.clearDataList();
                noMore();
            } else {
                noMore();
            }
        }
    }

    /**
     * 已加载完全
     */
    protected void noMore(){
        // Only changes the footer and clears is_loading; a later scroll to the end still calls
        // loadMore.
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText(text_no_more);
        is_loading = false;
    }

    /**
     * 发生错误时
     */
    protected void onErr(){
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        // Errors reuse the end-of-list footer, so the footer's loading progress stops on failure
        // too.
        noMore();
    }

    /**
     * 改变头部的颜色
     * @param headerColor
     */
    protected void setHeaderColor(int headerColor){
        // headerColor is a colour resource id, resolved here, not a packed ARGB value; the same
        // applies to the other colour setters.
        if(layout_header != null)
            layout_header.setBackgroundColor(getResources().getColor(headerColor));
    }

    /**
     * 设置头部的背景资源
     * @param headerRes
     */
    protected void setHeaderRes(int headerRes){
        if(layout_header != null)
            layout_header.setBackgroundResource(headerRes);
    }

    /**
     * 获取头部的高度
     * @return
     */
    protected int getHeaderHeight(){
        // Returns 0 when the layout has no header, or before layout when the view has not been
        // measured yet.
        return layout_header == null ? 0 : layout_header.getHeight();
    }

    /**
     * 获取最右边按钮的高度
     * @return
     */
    protected int getTopRightBtnHeight(){
        return top_right_btn_header_layout == null ? 0 : top_right_btn_header_layout.getHeight();
    }

    protected void setTopRightEnable(boolean isEnable){
        if(top_right_btn_header_layout != null)
            top_right_btn_header_layout.setEnabled(isEnable);
    }

    /**
     * 设置最左边的图标
     * @param imgRes
     */
    protected void setTopLeftImage(int imgRes){
        if(img_btn_top_left != null){
            img_btn_top_left.setBackgroundResource(imgRes);
        }
    }

    /**
     * logo的点击时执行的逻辑
     * @param onClickListener
     */
    protected void setTopLogoClick(View.OnClickListener onClickListener){
        if(layout_top_logo_header_layout != null){
            layout_top_logo_header_layout.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置logo文字
     * @param logo_text
     */
    protected void setTopLogoText(String logo_text){
        // The single-argument form uses a dark default text colour.
        setTopLogoText(logo_text, R.color.color_333333);
    }

    /**
     * 设置logo文字和字体颜色
     * @param logo_text
     * @param color
     */
    protected void setTopLogoText(String logo_text, int color){
        if(tv_top_logo_header_layout != null){
            tv_top_logo_header_layout.setText(logo_text);
            tv_top_logo_header_layout.setTextColor(getResources().getColor(color));
            tv_top_logo_header_layout.setVisibility(View.VISIBLE);
            // Text and image logos share one slot, so showing one hides the other; setTopLogoImage
            // and the top-right setters do the same.
            iv_top_logo_header_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置logo图片
     * @param logo_res
     */
    protected void setTopLogoImage(int logo_res){
        if(iv_top_logo_header_layout != null){
            iv_top_logo_header_layout.setImageResource(logo_res);
            iv_top_logo_header_layout.setVisibility(View.VISIBLE);
            tv_top_logo_header_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置最右边的按钮文字、背景和点击事件
     * @param right_text
     * @param resId
     * @param onClickListener
     */
    protected void setTopRightText(String right_text, int resId, View.OnClickListener onClickListener){
        if(tv_top_right_header_layout != null){
            tv_top_right_header_layout.setText(right_text);
            tv_top_right_header_layout.setBackgroundResource(resId);
            tv_top_right_header_layout.setOnClickListener(onClickListener);
            tv_top_right_header_layout.setVisibility(View.VISIBLE);
            iv_top_right_header_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置最右边按钮的文字颜色
     * @param color
     */
    protected void setTopRightTextColor(int color){
        if(tv_top_right_header_layout != null){
            tv_top_right_header_layout.setTextColor(getResources().getColor(color));
        }
    }


    /**
     * 设置最右边的图片和点击事件
     * @param resId
     * @param onClickListener
     */
    protected void setTopRightImage(int resId,View.OnClickListener onClickListener){
        if(iv_top_right_header_layout != null){
            iv_top_right_header_layout.setImageResource(resId);
            iv_top_right_header_layout.setOnClickListener(onClickListener);
            iv_top_right_header_layout.setVisibility(View.VISIBLE);
            tv_top_right_header_layout.setVisibility(View.GONE);
        }
    }

    /**
     *获取最上边右边的按钮
     * @return
     */
    protected ImageView getTopRightImg(){
        return iv_top_right_header_layout;
    }

    /**
     * 是否显示金钱
     * @param isShow
     */
    protected void setLayoutMoneyVisibility(boolean isShow){
        if(layout_money != null)
            layout_money.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置tvmoney的内容
     * @param money
     */
    protected void setTvMoneyText(int money){
        // Adds three trailing spaces after the number. Example: 25 becomes "25   ".
        setTvMoneyText(money + "" + "   ");
    }

    /**
     * 设置金钱文字并显示金钱布局
     * @param money
     */
    protected void setTvMoneyText(String money){
        if(tv_money != null){
            tv_money.setText(money);
            setLayoutMoneyVisibility(true);
        }
    }

    /**
     * 显示或隐藏黑色背景遮罩的动画
     * @param isShow
     */
    @Override
    public void startIvScreenAnim(boolean isShow){
        Animation animation = AnimationUtils.loadAnimation(this, isShow ? R.anim.slide_menu_open : R.anim.slide_menu_close);
        // When shown, the overlay is made visible before the open animation. When hidden, it is
        // removed only in onAnimationEnd, so the close animation can still play.
        if(isShow){
            iv_screen.setVisibility(View.VISIBLE);
        } else {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}
                @Override
                public void onAnimationEnd(Animation animation) {
                    iv_screen.setVisibility(View.GONE);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
        }
        iv_screen.startAnimation(animation);

    }

    /**
     * 延迟200毫秒后显示刷新状态并初始化数据
     */
    protected void firstInitData(){


        // Waits 200 ms and then shows the spinner by hand, because an initData() call from code,
        // unlike a swipe, does not display it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layout_swipe_refresh.setRefreshing(true);
                initData();
            }
        },200);
    }

    protected void setText_loading(String text_loading) {
        this.text_loading = text_loading;
    }

    protected void setText_no_more(String text_no_more) {
        this.text_no_more = text_no_more;
    }

    /**
     * 设置金钱布局的点击事件
     * @param listenter
     */
    protected void setLayoutMoneyOnClick(View.OnClickListener listenter){
        // A null listener is ignored, so an existing click handler is kept.
        if(layout_money != null && listenter != null)
            layout_money.setOnClickListener(listenter);
    }

    protected void getCommentNumList(String path) {
        // Failures are ignored in error(), so comment counts simply stay as they were.
        NetworkUtils.getInstance().get(getCommentNumListUrl(path), new CustomCallback() {
            @Override
            public void success(Call call, String ret) {
                getCommentNumListSuccess(ret);
            }

            @Override
            public void error(Call call, IOException err) {
            }
        });
    }

    private void getCommentNumListSuccess(String ret) {
        LogUtils.logE(TAG, "getCommentNumListSuccess result = " + ret);
        // The parsed counts are passed to the adapter together with the list view, so visible rows
        // can be updated.
        List<TTNews> commentNumList = JsonParserUtils.getCommentNumListDatas(ret);
        adapter.changeCommentNum(commentNumList,list_view);
    }

    protected String getCommentNumListUrl(String path) {
        // Replaces everything from the last dot onward with "_info.json". Example:
        // "news/list.json" becomes "news/list_info.json". The path must contain a dot, or
        // substring gets an end index of -1.
        return path.substring(0, path.lastIndexOf(".")) + "_info.json";
    }
}
