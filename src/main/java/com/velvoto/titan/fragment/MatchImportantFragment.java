/*
 * Shows a list of matches grouped by time with sticky headers, driven by a presenter that this
 * fragment both calls and receives results from. onCreateView binds the presenter, reads the
 * fragment arguments, builds the adapter with its click callbacks and wires the refresh, paging
 * and no-network listeners. Requests go out through requestMatchData, requestPreviewTimeGroupMatch
 * and requestNextTimeGroupMatch, and results come back through resetAdapterData, appendAdapterData
 * and the other view callbacks. The isRefresh, isLoadPre and isLoadMore flags record which kind of
 * request is pending, so resetAdapterData can choose how to scroll. Visibility and lifecycle
 * callbacks trigger reloads and call startTime and stopTime on the presenter.
 */
package com.velvoto.titan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.velvoto.titan.R;
import com.velvoto.titan.adapter.MatchImportantAdapter;
import com.velvoto.titan.anim.MatchImportantRefreshAnimation;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.basemvp.BaseMVPFragment;
import com.velvoto.titan.basemvp.BasePresenter;
import com.velvoto.titan.bean.MatchTimelyBean;
import com.velvoto.titan.commonview.CommonLazyFragmentRefreshView;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.model.MatchDataParserModel;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.present.MatchImportantPresenter;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MatchImportantFragment
        extends BaseMVPFragment<Contract.IMatchImportantPresenter>
        implements Contract.IMatchImportantView {
    /**
     * Holds the list currently shown; resetAdapterData compares each new list against getData() to
     * decide whether anything changed.
     */
    protected MatchImportantAdapter mAdapter;
    private RefreshRecyclerView recycler_view;
    protected TextView noDataTv;
    private Activity activity;
    private CommonLazyFragmentRefreshView refreshView;
    private LinearLayoutManager layoutManager;
    /**
     * One text is used both for noDataTv and for refreshView's no-data message, so the two always
     * agree.
     */
    private String text_no_data = "当前时间段没有比赛";
    /*刷新按钮*/
    private ImageView refreshImg;
    private MatchImportantRefreshAnimation refreshAnimation;
    /*判断是否为首次显示*/
    protected boolean isFrist = true;

    /**
     * Cached sticky headers go stale when items move, so this is invalidated by the adapter
     * observer and after every programmatic scroll.
     */
    private StickyRecyclerHeadersDecoration headersDecor;
    private RecyclerView.AdapterDataObserver observer;
    /**
     * Comes from the arguments or from updateData, and is passed unchanged to every
     * requestMatchData call.
     */
    protected String dataStr;
    /**
     * These three flags mark the pending request type and are read once by resetAdapterData;
     * isRefresh starts true so the first full load jumps to the centre group.
     */
    private boolean isLoadPre = false;
    private boolean isRefresh = true;
    private boolean isLoadMore = false;

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        MatchImportantPresenter presenter = MatchImportantPresenter.newInstance();
        presenter.setAllowFillter(false);
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_important, container, false);
        activity = getActivity();
        // init calls mPresenter, so the presenter is bound before it runs.
        initMVP();
        init(view);
        // initAdapterView needs the adapter created in init, and setLisitener needs headersDecor
        // from initAdapterView, so these three calls must keep this order.
        initAdapterView();
        setLisitener();
        return view;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Asks for data each time the view state is restored, which happens on every view
        // creation, not only after a process restore.
        mPresenter.requestMatchData(dataStr);
    }

    protected void init(View view) {
        noNetWorkManager = new NoNetWorkManager((ViewGroup) view);
        Bundle bundle = getArguments();
        String watchStatus = null;
        if (bundle != null) {
            dataStr = bundle.getString("dataStr");
            String sportsType = bundle.getString("sportsType");
            // A missing or empty sport type falls back to "soccer".
            if (TextUtils.isEmpty(sportsType)) {
                mPresenter.changeSportsType("soccer");
            } else {
                mPresenter.changeSportsType(bundle.getString("sportsType"));
            }
            watchStatus = bundle.getString("watchStatus");
        }
        recycler_view = (RefreshRecyclerView) view.findViewById(R.id.recycler_view);
        layout_no_netwrok = view.findViewById(R.id.layout_no_netwrok);
        tv_refresh = view.findViewById(R.id.tv_refresh);
        iv_no_network = (ImageView) view.findViewById(R.id.iv_no_network);
        tv_network_msg = (TextView) view.findViewById(R.id.tv_network_msg);
        refreshImg = (ImageView) view.findViewById(R.id.match_important_refresh_iv);
        noDataTv = (TextView) view.findViewById(R.id.no_data_tv);
        noDataTv.setText(text_no_data);
        // Only the no-network layout and the no-data text are given; the other views are null, so
        // refreshView works only through these two.
        refreshView = new CommonLazyFragmentRefreshView(null, null, null, null, layout_no_netwrok
                , "", "", text_no_data);
        mAdapter = new MatchImportantAdapter(this);
        mAdapter.setOnWatchClickLisitener(new MatchImportantAdapter.WatchClickLisitener() {
            @Override
            public void clickWatch(MatchTimelyBean.MatchBean matchBean) {
                // The click is logged before the login check, so taps by logged-out users are
                // recorded too; the action is CANCEL when the match is already watched and ADD
                // otherwise, and any sport other than "soccer" is logged as basketball.
                LogModel.getInstance().putLogToDb(context,LogIdEnum.MATCHIMPORTANTLIST_FOLLOW, LogValueFactory.createMatchimportantlistFollowValue(matchBean.getMatchID() + "",
                        matchBean.getHomeName(),
                        matchBean.getGuestName(),
                        matchBean.getLeagueName(),
                        matchBean.getMatchTime(),
                        matchBean.getMatchStatus() + "",
                        matchBean.isWatch() ? LogValueFactory.ValueEnum.CANCEL : LogValueFactory.ValueEnum.ADD,
                        matchBean.getSportsType().equals("soccer") ? LogValueFactory.ValueEnum.SPORTS_SOCCER : LogValueFactory.ValueEnum.SPORTS_BASKET));
                // A logged-out user is sent to login and no watch request is made.
                if (!SPUtils.getInstance().isLogin()) {
                    IntentUtils.openLogin(activity);
                    return;
                }
                mPresenter.requestWatch(matchBean);
            }

            @Override
            public void videoWatch(MatchTimelyBean.MatchBean bean) {
                LogModel.getInstance().putLogToDb(context,LogIdEnum.MATCHIMPORTANTLIST_VIDEOHIGHLIGHTS, LogValueFactory.createMatchimportantlistVideohighlightsValue(bean.getMatchID() + "",
                        bean.getHomeName(),
                        bean.getGuestName(),
                        bean.getLeagueName(),
                        bean.getMatchTime(),
                        bean.getMatchStatus() + "",
                        bean.getSportsType().equals("soccer") ? LogValueFactory.ValueEnum.SPORTS_SOCCER : LogValueFactory.ValueEnum.SPORTS_BASKET));
                // The numeric match ID is turned into a string by concatenation before the
                // request.
                mPresenter.requestMatchVideo(bean.getMatchID() + "");
            }

            @Override
            public void infoWatch(MatchTimelyBean.MatchBean bean) {
                IntentUtils.openMatchDetail(activity, bean.getMatchID(), bean.getSportsType(),"情报");
            }
        });
        // Any non-empty watchStatus argument hides the watch icon; an absent or empty one shows
        // it.
        if (TextUtils.isEmpty(watchStatus)) {
            mAdapter.isShowWatchIcon(true);
        } else {
            mAdapter.isShowWatchIcon(false);
        }
    }

    protected void initAdapterView() {
        layoutManager = new LinearLayoutManager(activity);
        recycler_view.setLayoutManager(layoutManager);
        // The decoration takes its header views from the adapter and is attached to the inner
        // RecyclerView, not to the RefreshRecyclerView wrapper.
        headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        recycler_view.getRecyclerView().addItemDecoration(headersDecor);
        recycler_view.setAdapter(mAdapter);
    }

    private void setLisitener() {
        refreshImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogModel.getInstance().putLogToDb(context,LogIdEnum.MATCHIMPORTANTLIST_REFRESH, LogValueFactory.createMatchimportantlistRefreshValue("soccer".equals(mPresenter.getSportsType()) ? LogValueFactory.ValueEnum.SPORTS_SOCCER : LogValueFactory.ValueEnum.SPORTS_BASKET));
                // Setting isRefresh makes the coming resetAdapterData jump to the centre group
                // rather than keep the scroll position.
                isRefresh = true;
                mPresenter.requestMatchData(dataStr);
                startRefreshAnimation();
            }
        });

        recycler_view.addRefreshAction(new Action() {
            @Override
            public void onAction() {
                // Pull-to-refresh loads the previous time group instead of reloading; when offline
                // it shows the default toast and closes the spinner without setting isLoadPre.
                if (NetworkUtils.isNetworkConnected() == false) {
                    ToastUtils.getInstance().makeToast(null);
                    recycler_view.dismissSwipeRefresh();
                    return;
                }
                isLoadPre = true;
                mPresenter.requestPreviewTimeGroupMatch();
            }
        });

        // Retrying after a load-more error runs the same request as the load-more action below, so
        // both paths end in resetAdapterData or errorRequest.
        recycler_view.addLoadMoreErrorAction(new Action() {
            @Override
            public void onAction() {
                if (NetworkUtils.isNetworkConnected() == false) {
                    ToastUtils.getInstance().makeToast(null);
                    recycler_view.dismissSwipeRefresh();
                    mAdapter.showLoadMoreError();
                    return;
                }
                isLoadMore = true;
                mPresenter.requestNextTimeGroupMatch();
            }
        });
        recycler_view.addLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                if (NetworkUtils.isNetworkConnected() == false) {
                    ToastUtils.getInstance().makeToast(null);
                    recycler_view.dismissSwipeRefresh();
                    mAdapter.showLoadMoreError();
                    return;
                }
                isLoadMore = true;
                mPresenter.requestNextTimeGroupMatch();
            }
        });

        // onChanged fires only on full data-set changes such as notifyDataSetChanged, so headers
        // are rebuilt after a clear, a refill or watch updates.
        observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        };
        mAdapter.registerAdapterDataObserver(observer);
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                if (!noNetWorkManager.showView()) {
                    mPresenter.requestMatchData(dataStr);
                }
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(activity);
            }
        });
    }

    @Override
    public void startRefresh() {
        noDataTv.setVisibility(View.GONE);
        recycler_view.showSwipeRefresh();
    }


    @Override
    public void finishRefresh() {
        // The no-network layer is closed only when it is showing and showView() reports false.
        if (noNetWorkManager.isShow() && !noNetWorkManager.showView()) {
            noNetWorkManager.loadFinish();
        }
        recycler_view.dismissSwipeRefresh();
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void finishLoadMore() {
    }

    @Override
    public void noMoreData() {
        refreshView.noMoreData();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.getInstance().makeToast(msg);
    }

    @Override
    public void showNoNetwork(boolean isRequestNetwork) {
        showNoNetworkToast(isRequestNetwork);
        recycler_view.dismissSwipeRefresh();
    }

    @Override
    public void noData() {
        // 没有数据之后的处理的页面显示
        recycler_view.dismissSwipeRefresh();
        refreshView.noData();
        noDataTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void errorRequest() {
        // The no-network page covers the list only when nothing is shown yet; with existing items
        // the data stays and only a load-more error appears. isRefresh is left as it is, while
        // both paging flags are cleared.
        if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() == 0) {
            noNetWorkManager.showView(true);
        }
        isLoadPre = false;
        isLoadMore = false;
        recycler_view.dismissSwipeRefresh();
        mAdapter.showLoadMoreError();
    }

    @Override
    protected void noNetworkClick() {
    }

    @Override
    protected void onNotifyThisClass(EventMessage event) {
    }

    @Override
    public void noNetWork() {
        refreshView.noNetWork();
    }

    @Override
    public boolean isVisiable() {
        return isVisibleToUser();
    }


    /**
     * Decides how to redraw and scroll after a full list arrives. A list with the same size and
     * the same first sport as the current one counts as unchanged, so paging is reported as
     * exhausted; otherwise the adapter is replaced and the flags pick the scroll.
     */
    @Override
    public void resetAdapterData(List<MatchTimelyBean.MatchBean> matchBeans) {
        noNetWorkManager.loadFinish();
        // An empty result leaves the current items in place and just clears the flags.
        if (matchBeans.size() == 0) {
            isRefresh = false;
            isLoadPre = false;
            isLoadMore = false;
            return;
        }
        //刷新首部位置
        int refreshScrollPosition = matchBeans.size() - mAdapter.getData().size();
        //原recycler的第一个完全可见的view的position
        int sourceFirstCFVIP = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (matchBeans.size() != 0
                && matchBeans.size() == mAdapter.getData().size()
                && TextUtils.equals(matchBeans.get(0).getSportsType(), mAdapter.getData().get(0).getSportsType())) {
            if (isLoadMore) {
                recycler_view.showNoMore();
                // The next-group request brought nothing new, so the presenter is told through
                // reduceNextIndex.
                mPresenter.reduceNextIndex();
            } else if (isLoadPre) {
                // Same for the previous group: reducePreIndex, then a toast that no earlier
                // matches exist.
                mPresenter.reducePreIndex();
                recycler_view.dismissSwipeRefresh();
                showToast("已无更多之前的比赛数据");
            } else if (isRefresh) {
                jumpCenterTopDirect();
            } else {
                // Without a flag, as for a list pushed by the presenter on its own, the rows are
                // redrawn in place.
                mAdapter.notifyDataSetChanged();
            }
        } else {
            noDataTv.setVisibility(View.GONE);
            mAdapter.clear();
            mAdapter.addAll(matchBeans);
            // The flags are checked one after another, not as alternatives, so if more than one is
            // set each scroll runs in this order.
            if (isLoadPre) {
                loadPreScorll(refreshScrollPosition);
            }
            if (isRefresh) {
                jumpCenterTopDirect();
            }
            if (isLoadMore) {
                loadMoreScorll(sourceFirstCFVIP);
            }
        }
        // Flags are cleared here, in the empty branch and, for paging, in errorRequest. Any request
        // path that sets one must end in one of these, or the next reset will scroll as if paging.
        isRefresh = false;
        isLoadPre = false;
        isLoadMore = false;
    }

    @Override
    public void appendAdapterData(List<MatchTimelyBean.MatchBean> matchBeans) {
        // Appends to the end without touching the flags or the scroll position.
        noNetWorkManager.loadFinish();
        noDataTv.setVisibility(View.GONE);
        mAdapter.addAll(matchBeans);
    }

    @Override
    public void notifyAdapterData() {
        noNetWorkManager.loadFinish();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateData(Bundle bundle) {
        if (null == bundle) {
            return;
        }
        if (mPresenter == null) {
            return;
        }
        // Any allType value other than -1 only triggers getAllType, and the rest is skipped.
        int allTpyeint = bundle.getInt("allType", -1);
        if (allTpyeint != -1) {
            mPresenter.getAllType();
            return;
        }
        /*筛选的变化*/
        int refreshFillter = bundle.getInt("refreshFillter", -1);
        if (refreshFillter != -1) {
            mPresenter.refreshDataForNewFillter();
            return;
        }
        //获取收藏变化的ID
        ArrayList<Integer> watchNumIDs = bundle.getIntegerArrayList("watchNumID");
        // Watch flags are updated in place on the shown items; no return follows, so the sport and
        // dataStr handling below still runs.
        if (watchNumIDs != null) {
            if (mAdapter != null && mAdapter.getItemCount() > 0) {
                MatchDataParserModel.updateWatchData(mAdapter.getData(), watchNumIDs);
                mAdapter.notifyDataSetChanged();
            }
        }

        // dataStr and the sport are replaced on every call that reaches here, even when the bundle
        // lacks these keys.
        dataStr = bundle.getString("dataStr");
        // The old sport is saved first so a switch can be detected after changeSportsType.
        String sportsType = mPresenter.getSportsType();
        mPresenter.changeSportsType(bundle.getString("sportsType"));
        //列表没有item,且显示了无网络页面时,不刷新
        if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() == 0) {
            if (noNetWorkManager.showView()) {
                return;
            }
        }
        // A reload happens only when the sport really changed and the fragment is visible;
        // clearing first makes resetAdapterData take the replace branch, and isRefresh makes it
        // jump to the centre.
        if (!TextUtils.equals(sportsType, mPresenter.getSportsType()) && isVisible()) {
            isRefresh = true;
            mAdapter.clear();
            mPresenter.requestMatchData(dataStr);
        }
    }

    @Override
    public void openVideoWeb(String url, int videoType) {
        // Type 0 opens the web view with explicit colours, type 1 with defaults, and any other
        // type does nothing.
        if (videoType == 0) {
            IntentUtils.openWebView(activity, url, "#ffffffff", "#ff000000", "black", true);
        } else if (videoType == 1) {
            IntentUtils.openWebView(activity,url);
        }
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        if (!noNetWorkManager.showView()) {
            mPresenter.requestMatchData(dataStr);
        }
        // Returning true follows the base class contract for onFirstVisibleToUser.
        return true;
    }

    @Override
    protected void onVisibleToUser() {
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        // When the no-network page is up, a loading state and a new request replace it unless
        // showView() returns true; otherwise only the presenter's startTime(true) is called.
        if (noNetWorkManager.isShow()) {
            if (!noNetWorkManager.showView()) {
                noNetWorkManager.showLoading();
                mPresenter.requestMatchData(dataStr);
            }
        } else {
            mPresenter.startTime(true);
        }
    }

    @Override
    protected void onInvisibleToUser() {
        // onPageEnd is sent only when the base class marked the page as started, keeping start and
        // end calls paired.
        if (isStartPage) {
            MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        }
        mPresenter.stopTime();
    }

    @Override
    public void loadPreScorll(int refreshScrollPosition) {
        // Zero means no new rows came before the old first item, so the scroll stays put.
        if (refreshScrollPosition == 0) {
            return;
        }
        recycler_view.dismissSwipeRefresh();
        layoutManager.scrollToPositionWithOffset(refreshScrollPosition, 0);
        // Index 1 counts attached children, not adapter positions; scrolling up by that child's
        // height leaves part of the new rows in view above the old first item.
        View view = layoutManager.getChildAt(1);
        if (view != null) {
            recycler_view.getRecyclerView().smoothScrollBy(0, -view.getHeight());
        }
        headersDecor.invalidateHeaders();
    }

    public void loadMoreScorll(int refreshScrollPosition) {
        // The new list keeps the earlier items at the same positions, so the item that was first
        // fully visible is placed at the top again.
        layoutManager.scrollToPositionWithOffset(refreshScrollPosition, 0);
        headersDecor.invalidateHeaders();
    }

    private void jumpCenterTopDirect() {
        int centerJumpPosition = mPresenter.getcenterJumpPosition();
        // -1 from the presenter means there is no centre target, so only the headers are
        // invalidated.
        if (centerJumpPosition != -1) {
            recycler_view.getRecyclerView().stopScroll();
            //先滚到中间位置,再按吸顶头部的高度矫正
            layoutManager.scrollToPositionWithOffset(centerJumpPosition + 1 < mAdapter.getData().size() ? centerJumpPosition + 1 : centerJumpPosition, recycler_view.getHeight() / 2);
            // After a 10 ms delay the layout has settled, and the first fully visible item is
            // moved down by the header height so the sticky header does not cover it.
            new Handler(getActivity().getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("s", "fcp:" + layoutManager.findFirstCompletelyVisibleItemPosition());
                    layoutManager.scrollToPositionWithOffset(layoutManager.findFirstCompletelyVisibleItemPosition(), headersDecor.getHeaderView(recycler_view.getRecyclerView(), 1).getHeight());
                }
            }, 10);
        }
        headersDecor.invalidateHeaders();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible is false while the fragment is hidden or has no attached view, so a hidden tab
        // does nothing on resume.
        if (!isVisible()) {
            return;
        }
        if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() == 0) {
            noNetWorkManager.showView(true);
        }
        // Later resumes reload only when the presenter still reports a bound view and the network
        // is up.
        if (!isFrist && mPresenter.isBindV() && NetworkUtils.isNetworkConnected()) {
            if (noNetWorkManager.isShow()) {
                noNetWorkManager.showLoading();
            }
            mPresenter.requestMatchData(dataStr);
        }
        isFrist = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls stopTime on every pause; onVisibleToUser calls startTime again when the page is
        // shown.
        mPresenter.stopTime();
    }

    @Override
    public void onDestroy() {
        destoryMVP();
        refreshView.releaseViews();
        // The observer is removed before resetClass so the adapter no longer holds this fragment's
        // callbacks.
        mAdapter.unregisterAdapterDataObserver(observer);
        mAdapter.resetClass();
        super.onDestroy();
    }

    private void startRefreshAnimation() {
        // The animation is built on the first click and reused after that.
        if (refreshAnimation == null) {
            refreshAnimation = new MatchImportantRefreshAnimation();
            refreshAnimation.createAnim(refreshImg);
        }
        refreshAnimation.rotation(refreshImg);
    }

}
