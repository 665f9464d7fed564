/*
 * Shows a paged, pull-to-refresh list of authors the user can subscribe to, driven by the base
 * MySwipeRefreshRecyclerViewFragment. The "tag" argument's id picks the data source: -1 means the
 * user's own subscriptions, and any other id lists authors in that category. getInitUrl builds the
 * first-page request, and getLoadMoreUrl adds the lastId cursor that parserResult stores in
 * next_id from each parsed page. Event messages can reload the list or flip one author's
 * subscription state in place. The visibility callbacks keep MySubVisableToUser current, and that
 * flag decides whether the subscriptions list reloads when another tab changes a subscription.
 */
package com.velvoto.titan.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.adapter.SubscribeAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.MySwipeRefreshRecyclerViewFragment;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.Comment;
import com.velvoto.titan.bean.SubscribeTag;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.view.DividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 模    块：订阅作者
 */

public class SubAuthorListFragment extends MySwipeRefreshRecyclerViewFragment {
    private static final int NEWS_DATAS_SUCCESS = 1;
    private static final int NEWS_DATAS_ERROR = -1;

    private static final int CHANGE_SUB_SUCCESS = 83729;
    private static final int CHANGE_SUB_ERROR= -83729;

    /**
     * Holds the next_id of the last item of the most recent non-empty page and is sent as lastId.
     * It keeps its old value when a page parses to null or empty, and initData does not clear it;
     * the next successful parse overwrites it.
     */
    private long next_id;	// 下一页从这里开始

    private Handler handler;
    public SubscribeTag mTag;
    //我的订阅页面在当前页面可见状态
    private boolean MySubVisableToUser = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be created with arguments holding a Serializable SubscribeTag under
        // "tag". Every URL builder, the parser and the visibility handlers read mTag.id.
        Bundle bundle = getArguments();
        mTag = (SubscribeTag) bundle.getSerializable("tag");
        // recycler_view is coloured only after the base class has built the view hierarchy.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        recycler_view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        handler = new SubscribeHandler();
        return view;
    }

    @Override
    protected void setListener() {
        // Pull-to-refresh restarts from the first page through initData.
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean mLastItemVisible;
            int lastVisibleItem;
            int firstVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                View topView = recyclerView.getChildAt(firstVisibleItem);
                // Swipe-to-refresh is enabled only when adapter position 0 is first and its top
                // edge sits at 0, or no child is found. Example: after scrolling 5px the top is
                // -5, so refresh is disabled and a downward drag scrolls the list instead.
                if(firstVisibleItem==0&&(topView==null||topView.getTop()==0)){
                    layout_swipe_refresh.setEnabled(true);
                }else{
                    layout_swipe_refresh.setEnabled(false);
                }
                // True once the last visible position reaches the final index. Example: with 20
                // items and last visible position 19, 19 >= 19 gives true; with 0 items it stays
                // false.
                mLastItemVisible = (layoutManager.getItemCount() > 0 && lastVisibleItem >= layoutManager.getItemCount() - 1);
            }
        });

        // tv_refresh can be null, so the no-network retry listener is attached only when that view
        // exists.
        if(tv_refresh != null) {
            tv_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noNetworkRefresh();
                }
            });
        }

        ((SubscribeAdapter) adapter).setOnLoadMoreListener(new SubscribeAdapter.OnLoadMoreListener() {
            // The cast works because getMyAdapter always returns a SubscribeAdapter. The adapter
            // calls back here when it wants the next page.
            @Override
            public void loadMoreData() {
                loadMore();
            }
        });
    }

    @Override
    protected void initData() {
        loading();
        // Resets the page counter before requesting the first page, so a refresh replaces the list
        // rather than continuing it.
        page = 0;
        initData(getInitUrl());
    }

    @Override
    protected void initDataSuccess(String json, boolean isCache) {
        super.initDataSuccess(json, isCache);
        // Cached responses go only to the base class, so the empty-state view reacts only to fresh
        // network data.
        if (isCache) return;
        // Parsing again here also moves next_id to the end of this first page.
        List<Comment> list = parserResult(json);
        if(list != null && list.size() > 0) {
            no_data_iv.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
        } else {
            no_data_iv.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        }
    }

    @Override
    protected CustomRecyclerAdapter getMyAdapter() {
        // The host activity must be an EventActivity, or this cast throws ClassCastException.
        return new SubscribeAdapter((EventActivity) getActivity(), this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected void noNetworkClick() {

    }

    @Override
    protected String getInitUrl() {
        try {
            // An id of -1 selects the subscriptions endpoint; other ids query the category list
            // with categoryId. Both request 10 items for the stored user id.
            if (mTag.id == -1) {
                return TTApp.getApp().initEntity.getApp().getUrls().getSubscribe_editor_page_v2() + "?pageSize=" + 10 + "&userId=" + SPUtils.getInstance().getUid();
            } else {
                return TTApp.getApp().initEntity.getApp().getUrls().getEditor_list_v3() + "?userId=" + SPUtils.getInstance().getUid() + "&categoryId=" + mTag.id + "&pageSize=" + 10;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void noMore() {
        super.noMore();
    }

    @Override
    protected String getLoadMoreUrl() {
        try {
            if (mTag.id == -1) {
                // Same as the first-page URL plus the cursor. Example: if the last parsed item had
                // next_id 1234, the query gets "lastId=1234&pageSize=10".
                return TTApp.getApp().initEntity.getApp().getUrls().getSubscribe_editor_page_v2() + "?lastId=" + next_id + "&pageSize=" + 10 + "&userId=" + SPUtils.getInstance().getUid();
            } else {
                return TTApp.getApp().initEntity.getApp().getUrls().getEditor_list_v3() + "?userId=" + SPUtils.getInstance().getUid() + "&categoryId=" + mTag.id + "&lastId=" + next_id + "&pageSize=" + 10;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected List<Comment> parserResult(String jsonStr) {
        // The two branches differ only in the parser used. Each advances next_id only when the
        // list is non-null and non-empty.
        if (mTag.id == -1) {
            List<Comment> list = JsonParserUtils.getSubscribeEditorPage(jsonStr);
            if (null != list && list.size() > 0) next_id = list.get(list.size() - 1).next_id;
            return list;
        } else {
            List<Comment> list = JsonParserUtils.getSubscribeEditorList(jsonStr);
            if (null != list && list.size() > 0) next_id = list.get(list.size() - 1).next_id;
            return list;
        }
    }

    class SubscribeHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    }

    @Override
    protected DividerItemDecoration getLayoutDivider() {
        return null;
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        switch (eventMessage.getType()){
            case REFRESH:
                initData();
                break;
            case REFRESH_ITEM:
                // Every row whose authorId matches is toggled: 1 becomes 0, and any other value
                // becomes 1. Rows must have a non-null authorId, because equals is called on the
                // row's value.
                Comment authorInfo = (Comment) eventMessage.getData("REFRESH_ITEM");
                List<Comment> dataList = adapter.getDataList();
                if (dataList != null && dataList.size() > 0){
                    int changePosition = -1;
                    for (int i = 0; i < dataList.size(); i++){
                        if (dataList.get(i).authorId.equals(authorInfo.authorId)){
                            if (dataList.get(i).subscribestatus == 1) dataList.get(i).subscribestatus = 0;
                            else dataList.get(i).subscribestatus = 1;
                            changePosition = i;
                        }
                    }
                    // Only the last matching position is redrawn, and nothing happens when no row
                    // matches.
                    if (changePosition != -1) ((SubscribeAdapter) adapter).refreshItem(changePosition);
                }
                break;
            case REFRESH_MY_SUBSCRIBE_AUTHOR:
                // 仅我的订阅页面在不可见时，响应来自其他Tab的订阅变化并刷新
                if (mTag.id == -1 && !MySubVisableToUser && (int)eventMessage.getData("TAG_ID") != -1){
                    initData();
                }
                break;
        }
    }

    @Override
    protected int getRootRes() {
        return 0;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The change is measured before super updates the hint, because afterwards
        // getUserVisibleHint already returns the new value.
        Boolean isUpdate = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        // Hint changes before the fragment is resumed are ignored here; onResume applies the
        // current state later.
        if (isResumed() && isUpdate) {
            if (getUserVisibleHint()) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean isFragmentHidden){
        super.onHiddenChanged(isFragmentHidden);
        if(isFragmentHidden){
            onInvisible();
        }else{
            onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //记录友盟页面
        MobclickAgent.onPageStart(this.getClass().getSimpleName());


        // onResume and onPause apply the same visible-and-not-hidden test, so the flag follows the
        // fragment through pause and resume.
        if(getUserVisibleHint() && !isHidden()){
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //记录友盟页面
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());

        if(getUserVisibleHint() && !isHidden()){
            onInvisible();
        }
    }

    private void onVisible(){
        // The flag is tracked only for the subscriptions instance, since only that instance reads
        // it in the REFRESH_MY_SUBSCRIBE_AUTHOR case.
        if (mTag.id == -1) MySubVisableToUser = true;
    }

    private void onInvisible(){
        if (mTag.id == -1) MySubVisableToUser = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
    }
}
