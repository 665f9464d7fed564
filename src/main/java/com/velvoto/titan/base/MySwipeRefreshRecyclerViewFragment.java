/*
 * Base fragment that shows a pull-to-refresh list fed by paged HTTP GET requests, with a footer
 * row that shows either a loading state or an end-of-list message. onCreateView binds the views,
 * builds the adapter and wires the listeners. initData runs shortly after activity creation and on
 * each swipe; it resets page to 0 and replaces the adapter's list. Scrolling to the end calls
 * loadMore, which increments page and appends. Both paths end in initDataSuccess, which parses the
 * response through the subclass's parserResult. The two paths share is_loading and
 * load_generation, so a refresh can discard load-more responses that were issued before it.
 */
package com.velvoto.titan.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import okhttp3.Call;

public abstract class MySwipeRefreshRecyclerViewFragment<T> extends AgentFragment {
    protected BaseActivity activity;
    protected View root_view;
    protected RecyclerView recycler_view;
    protected CustomRecyclerAdapter adapter;
    protected View footer_view;
    protected TextView tv_loading;
    protected ProgressBar pb_loading;
    /**
     * End-of-list footer text that also acts as a flag: the scroll listener stops calling loadMore
     * while the footer shows exactly this string.
     */
    private String text_no_more = "已显示全部";
    private String text_loading = "加载更多...";
    /**
     * Zero-based page index that getInitUrl and getLoadMoreUrl can read; loadMore increments it
     * before building the URL, and it is decremented again when going offline or when the request
     * fails.
     */
    protected int page = 0;
    /**
     * Set true only by loading(); cleared on success, error, noMore and the offline paths; it
     * blocks a second scroll-triggered loadMore while one is in flight.
     */
    protected boolean is_loading = false;
    /**
     * Bumped by each online initData; load-more callbacks capture it and drop their result if a
     * refresh has started since.
     */
    private int load_generation = 0;
    public ImageView no_data_iv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up before the init hooks run, so subclass hooks can already use them;
        // initAdapterView needs both activity and recycler_view set.
        activity = (BaseActivity) getActivity();
        root_view = inflater.inflate(getLayoutRes(), container, false);
        layout_swipe_refresh = root_view.findViewById(R.id.layout_swipe_refresh);
        recycler_view = root_view.findViewById(R.id.recycler_view);
        layout_no_netwrok = root_view.findViewById(R.id.layout_no_netwrok);
        tv_refresh = root_view.findViewById(R.id.tv_refresh);
        iv_no_network = root_view.findViewById(R.id.iv_no_network);
        tv_network_msg=root_view.findViewById(R.id.tv_network_msg);
        no_data_iv = root_view.findViewById(R.id.no_data_iv);
        init(root_view);
        init(inflater, container, savedInstanceState);
        initAdapterView();
        setListener();
        return root_view;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load is posted to run 50 ms later on this thread's looper rather than inside
        // this callback.
        new Handler().postDelayed(() -> initData(), 50);
    }

    private int getLayoutRes() {
        // A positive id selects the subclass layout; 0 or less falls back to the default one, and
        // either layout must contain the ids looked up in onCreateView.
        return getRootRes() > 0 ? getRootRes() : R.layout.fragment_my_swipe_refresh_recycler_view;
    }

    protected void initAdapterView() {
        recycler_view.setLayoutManager(getLayoutManager());
        // The footer must exist before the adapter is given it below.
        initHeaderOrFooter();
        adapter = getMyAdapter();
        if (getLayoutDivider() != null)
            recycler_view.addItemDecoration(getLayoutDivider());
        adapter.addHeaderView(addHeaderView());
        adapter.addFooterView(footer_view);
        recycler_view.setAdapter(adapter);
    }

    protected void initHeaderOrFooter() {
        // Inflated against recycler_view without attaching, so it gets list layout params, and it
        // is hidden straight away.
        footer_view = activity.getLayoutInflater().inflate(R.layout.footer_view, recycler_view, false);
        tv_loading = footer_view.findViewById(R.id.tv_loading);
        pb_loading = footer_view.findViewById(R.id.pb_loading);
        hideFooter();
    }

    protected void setListener() {
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // These values persist between callbacks: onScrolled records them and
            // onScrollStateChanged reads them once scrolling stops.
            int lastVisibleItem, firstVisibleItem;
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.logE(TAG, "newState = " + newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    onRecyclerScrollStop();
                else if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    onRecyclerScroll();
                else if (newState == RecyclerView.SCROLL_STATE_SETTLING)
                    onRecyclerFling();

                // A page is appended only when scrolling settles with the end in view, no load
                // running, the footer not showing the end text, and the list non-empty.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible && !is_loading
                        && !text_no_more.equals(tv_loading.getText().toString()) &&
                        adapter.getDataList() != null && adapter.getDataList().size() != 0) {
                    loadMore();
                }

                // When only positions 0 and 1 are visible and the adapter has no content items, a
                // scroll on the empty list triggers a full reload.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem == 1 && firstVisibleItem == 0 && adapter.getContentItemCount() == 0) {
                    initData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast requires the subclass's layout manager to be a LinearLayoutManager or
                // one of its subclasses.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                View firstView = recyclerView.getChildAt(firstVisibleItem);
                // Pull-to-refresh is enabled only when position 0 is first and its top edge sits
                // at 0, so a downward drag mid-list scrolls instead of refreshing.
                if (firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)) {
                    layout_swipe_refresh.setEnabled(true);
                } else {
                    layout_swipe_refresh.setEnabled(false);
                }
                // The end counts as visible at the second-to-last adapter position, which leaves
                // room for the footer; for example, with 12 positions, lastVisibleItem 10 gives 10
                // >= 10.
                mLastItemVisible = layoutManager.getItemCount() > 0 && lastVisibleItem >= layoutManager
                        .getItemCount() - 2;
            }
        });
        // The refresh button is optional in subclass layouts.
        if (tv_refresh != null) {
            tv_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noNetworkRefresh();
                }
            });
        }
    }

    public void refresh(){
        initData();
    }

    protected void initData() {
        // The page is reset before getInitUrl is called, so the URL can be built from page 0.
        page = 0;
        initData(getInitUrl());
    }

    protected void loadMore() {
        // A null last item is treated as having no data to page from, so the end footer is shown
        // instead of issuing a request.
        if (adapter.getLastItem() == null) {
            noMore();
            return;
        }
        page++;
        loadMore(getLoadMoreUrl());
    }

    protected void firstInitData() {}

    protected void initData(String url) {
        LogUtils.logE(TAG, "url = " + url);
        // When offline, the spinner is stopped and is_loading is cleared without bumping
        // load_generation; the toast appears only if the fragment is visible to the user.
        if (!NetworkUtils.isNetworkConnected()) {
            LogUtils.logE(TAG, "fragment : " + this.getClass().getSimpleName() + " , visibily to be user : " + isVisibleToUser());
            if (isVisibleToUser()) {
                NetworkUtils.noNetworkToast();
            }
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            return;
        }
        load_generation++;
        layout_swipe_refresh.setRefreshing(true);
        // The footer stays hidden, but its text is reset from the end message to the loading text,
        // which lets scroll-triggered loadMore work again after a refresh.
        hideFooter();
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText(text_loading);


        // The relative url is requested against the base address held by the app's init entity.
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                // When the subclass opts in, comment counts are fetched with the same url before
                // the list itself is applied.
                if(MySwipeRefreshRecyclerViewFragment.this.isCanGetCommentNumList()){
                    MySwipeRefreshRecyclerViewFragment.this.getCommentNumList(url);
                }
                initDataSuccess(result, false);
            }

            @Override
            public void failed() {
                onErr();
            }
        });
    }

    protected void loadMore(String url) {
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.noNetworkToast();
            hideFooter();
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            // Undoes the increment made in loadMore() so the next attempt asks for the same page.
            page--;
            return;
        }
        loading();
        // Captured before the request so the callbacks can tell whether a refresh has replaced the
        // list since.
        final int generation = load_generation;
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                if(generation != load_generation) return;
                if(isCanGetCommentNumList()){
                    getCommentNumList(url);
                }
                initDataSuccess(result, true);
            }

            @Override
            public void failed() {
                if(generation != load_generation) return;
                onErr();
                hideFooter();
                // Rolls the page back so the next scroll to the end retries it.
                page--;
            }
        });
    }

    protected void initDataSuccess(String result, boolean isAppend) {
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        List<T> news_list = parserResult(result);
        // A non-empty result replaces the list on refresh or appends it on load-more. An empty
        // result clears the list only on page 0; for example, an empty page 3 keeps the existing
        // rows and shows the end footer.
        if (news_list != null && news_list.size() > 0) {
            if (isAppend)
                adapter.appendDataList(news_list);
            else
                adapter.resetDataList(news_list);
            hideFooter();
        } else {
            if (page == 0) {
                adapter.clearDataList();
            }
            noMore();
        }
        // The subclass hook runs after every successful response, whether the data was empty or
        // not.
        initDataSuccess(result);
    }

    protected void loading() {
        showFooter();
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText(text_loading);
        // This is the only place is_loading becomes true, and any open no-network panel is hidden.
        is_loading = true;
        if (layout_no_netwrok != null)
            layout_no_netwrok.setVisibility(View.GONE);
    }

    protected void noMore() {
        showFooter();
        pb_loading.setVisibility(View.GONE);
        // Scroll loads stay blocked by this text until initData resets it.
        tv_loading.setText(text_no_more);
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
    }

    protected void onErr() {
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
    }

    protected void showFooter() {
        footer_view.setVisibility(View.VISIBLE);
        footer_view.setPadding(0, 0, 0, 0);
    }

    protected void hideFooter() {
        footer_view.setVisibility(View.GONE);
        // A negative top padding equal to the height collapses the row; before layout getHeight is
        // 0, so only the visibility change applies.
        footer_view.setPadding(0, -1 * footer_view.getHeight(), 0, 0);
    }

    protected void saveReadNewsId(String id) {
        // Asks MainActivity, through a main-thread event, to record the id as read.
        EventMessage msg = new EventMessage(EventType.SAVE_READ_NEWS_ID, MainActivity.class);
        msg.putData("id", id);
        EventPost.postMainThread(msg);
    }

    /*获取某一个新闻列表的评论数据*/
    protected void getCommentNumList(String url) {
        // Errors on the comment-count request are ignored, leaving the displayed counts unchanged.
        NetworkUtils.getInstance().get(getCommentNumListUrl(url), new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                getCommentNumListSuccess(result);
            }

            @Override
            public void error(Call call, IOException e) {

            }
        });
    }

    protected boolean isCanGetCommentNumList() {
        // Off by default; subclasses override this to have comment counts fetched after each list
        // load.
        return false;
    }

    @Override
    protected void noNetworkRefresh() {
        super.noNetworkRefresh();
        initData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears Fragment's private child manager field by reflection after detach; a missing
            // field or access failure is rethrown unchecked.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }}

    private void getCommentNumListSuccess(String result) {
        LogUtils.logE(TAG, "getCommentNumListSuccess result = " + result);
        // Parsed counts are passed to the adapter together with the list view.
        List<TTNews> result_list = JsonParserUtils.getCommentNumListDatas(result);
        adapter.changeCommentNum(result_list, recycler_view);
    }

    protected void initDataSuccess(String result) {
    }

    public View addHeaderView() {
        return null;
    }

    protected void init(View root_view) {
    }

    protected void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    protected abstract CustomRecyclerAdapter getMyAdapter();

    protected abstract RecyclerView.ItemDecoration getLayoutDivider();

    protected abstract String getInitUrl();

    /**
     * Return 0 or less to use the default layout.
     */
    protected abstract int getRootRes();

    protected abstract String getLoadMoreUrl();

    /**
     * A null or empty list is treated as no more data.
     */
    protected abstract List<T> parserResult(String result);

    protected void onRecyclerScrollStop() {
    }

    protected void onRecyclerFling() {
    }

    protected void onRecyclerScroll() {
    }

    /**
     * The scroll listener compares the footer text against the current value, so set this before
     * the footer first shows the end message.
     */
    protected void setText_no_more(String text_no_more) {
        this.text_no_more = text_no_more;
    }
}
