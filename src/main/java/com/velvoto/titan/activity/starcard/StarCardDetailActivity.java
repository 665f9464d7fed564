/*
 * Shows the cards of one star-card suit in a three-column grid with swipe refresh and
 * scroll-triggered paging. The suit id and title come from intent extras read in initView, and the
 * request URL combines the user id, the suit id and the current page. Besides returning the card
 * list, parserResult pushes the member discount list and the membership flag into the adapter.
 * When the first page holds nine or fewer cards, it immediately asks for the next page. A custom
 * scroll listener calls loadMore when scrolling stops with the last item visible.
 */
package com.velvoto.titan.activity.starcard;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.velvoto.titan.R;
import com.velvoto.titan.adapter.starcard.StarCardDetailAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.MySwipeRefreshRecycleViewActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.starcard.MemberCardDetail;
import com.velvoto.titan.bean.starcard.StarCradDetailBean;
import com.velvoto.titan.bean.starcard.StarCradDetailListBean;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 球星卡详情页面
 */

public class StarCardDetailActivity extends MySwipeRefreshRecycleViewActivity implements View.OnClickListener {
    private TextView tvTopLogo;
    private LinearLayout layoutTopLeft;
    /**
     * suit_id defaults to 0 when the "suit_id" extra is missing.
     */
    private int suit_id;
    private List<MemberCardDetail> memberDiscount;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_card_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInitUrl reads suit_id, so initView must have set it before this request is built.
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // iv_screen is given a black background image created by ProgressBarUtils.
        iv_screen = ProgressBarUtils.createBlackBackgroundImage(this);//生成背景界面
        tvTopLogo = (TextView) findViewById(R.id.tv_top_logo);
        layoutTopLeft = (LinearLayout) findViewById(com.allwin.sport.R.id.layout_top_left);
        String title = getIntent().getStringExtra("name");
        suit_id = getIntent().getIntExtra("suit_id", 0);
        tvTopLogo.setText(title);
        layoutTopLeft.setOnClickListener(this);

    }

    @Override
    protected void initHeaderOrFooter() {
        super.initHeaderOrFooter();
        // The root layout gets a light grey background behind the grid.
        ll_root.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f5f5f5));
    }

    @Override
    protected CustomRecyclerAdapter getMyAdapter() {
        return new StarCardDetailAdapter(this);
    }

    @Override
    protected String getInitUrl() {
        // For example, suit 12 on page 1 gives "...?user_id=<uid>&suit_id=12&pagenum=1".
        return TTApp.getApp().initEntity.getApp().getUrls().getStar_card_suit_detail() + "?user_id=" + SPUtils.getInstance().getUid() + "&suit_id=" + suit_id + "&pagenum=" + page;
    }

    @Override
    protected String getLoadMoreUrl() {
        return getInitUrl();
    }

    @Override
    protected List parserResult(String result) {
        StarCradDetailBean cardBean = JSON.parseObject(result, StarCradDetailBean.class);
        List<StarCradDetailListBean> detailListBeen = null;
        // Adapter member data is updated only on a "success" response; otherwise the method
        // returns null and the adapter keeps its previous member settings.
        if ("success".equals(cardBean.getType())) {
            detailListBeen = cardBean.getContent().getDetails();
            memberDiscount = cardBean.getContent().getMember_discount();
            ((StarCardDetailAdapter) adapter).setMemberData(memberDiscount);
            ((StarCardDetailAdapter) adapter).isMember(cardBean.getContent().is_member());
        }
        // A first page with 0 to 9 cards may not fill the screen enough to scroll, so the next
        // page is requested at once. For example, 6 cards on page 1 trigger loadMore.
        if (detailListBeen != null && detailListBeen.size() <= 9 && page == 1) {
            loadMore();
        }
        return detailListBeen;
    }

    @Override
    protected void setListener() {
        // super.setListener() is not called here; the refresh and scroll handling are wired
        // directly in this method.
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // This flag is written in onScrolled and read when the scroll state changes to idle.
            private boolean mLastItemVisible;
            int lastVisibleItem, firstVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.logE(TAG, "newState = " + newState);
                // Each scroll state is routed to its hook: idle goes to stop, dragging goes to
                // scroll, and settling goes to fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onRecyclerScrollStop();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    onRecyclerScroll();
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    onRecyclerFling();
                }
                // The next page is requested only when scrolling has come to rest with the last
                // item on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible) {
                    loadMore();
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastVisibleItem + 1 == adapter.getItemCount()) {
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The cast holds because getLayoutManager returns a GridLayoutManager, which
                // extends LinearLayoutManager.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                View childrenView = recyclerView.getChildAt(firstVisibleItem);
                // 最后一条item是否可见
                mLastItemVisible = (layoutManager.getItemCount() > 0
                        && lastVisibleItem >= layoutManager.getItemCount() - 1);
            }
        });

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // The grid shows three cards per row.
        return new GridLayoutManager(this, 3);
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case REFRESH:
                initData();
                break;
        }
    }

    @Override
    protected RecyclerView.ItemDecoration getLayoutDivider() {
        // Returning null supplies no divider decoration for the grid.
        return null;
    }

    @Override
    public void onClick(View v) {
        // The top-left back area closes the screen.
        if (v.getId() == com.allwin.sport.R.id.layout_top_left) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
