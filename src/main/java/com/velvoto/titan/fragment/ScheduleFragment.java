/*
 * Shows one page of match schedule rows for a date string and sport taken from the fragment
 * arguments, loading them through the presenter from initPresenter and rendering them with a
 * RecyclerView adapter. onCreateView sets up the presenter before init, because init sets the
 * sport on it. The view callbacks (resetAdapterData, appendAdapterData, noData, errorRequest,
 * finishRefresh) then switch between the list, the empty text and the no-network view owned by
 * noNetWorkManager. Reloads with the stored dataStr come from swipe refresh, the no-network retry
 * button, first visibility, later resumes, view-state restore, and updateData when the date or
 * sport changes. The presenter timer starts when the page becomes visible with no no-network view,
 * and stops on pause or when the page is hidden.
 */
package com.velvoto.titan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MatchResultActivity;
import com.velvoto.titan.adapter.ScheduleFragmentAdapter;
import com.velvoto.titan.base.event.EventActivity;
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
import com.velvoto.titan.present.SchedulePresenter;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ScheduleFragment extends BaseMVPFragment<Contract.IMatchPresenter> implements Contract.IMatchView {
    /**
     * Empty-state text meaning no matches in the current time period; it is set on noDataTv and
     * also handed to refreshView.
     */
    private String text_no_data = "当前时间段没有比赛";
    private CommonLazyFragmentRefreshView refreshView;
    private Activity activity;
    /**
     * Date key sent with every data request; it is read from the "dataStr" argument and replaced
     * by updateData, which treats null as changed.
     */
    protected String dataStr;
    protected TextView noDataTv;
    protected ScheduleFragmentAdapter mAdapter;
    private RecyclerView recycler_view;

    /**
     * Stays true until the first onResume finishes, so that resume does not request data; the
     * first load comes from onFirstVisibleToUser instead.
     */
    protected boolean isFrist = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_living, container, false);
        activity = getActivity();
        // Must run before init, since init calls mPresenter.changeSportsType.
        initMVP();
        init(view);
        initAdapterView();
        setLisitener();
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The framework calls this on every view creation, not only after a restore, so each newly
        // created view requests data for dataStr.
        mPresenter.requestMatchData(dataStr);
    }

    protected void init(View view) {
        noNetWorkManager = new NoNetWorkManager((ViewGroup) view);
        String watchStatus = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            dataStr = bundle.getString("dataStr");
            // A missing or empty "sportsType" argument falls back to "soccer".
            if (TextUtils.isEmpty(bundle.getString("sportsType"))) {
                mPresenter.changeSportsType("soccer");
            } else {
                mPresenter.changeSportsType(bundle.getString("sportsType"));
            }
            // Only used below: any non-empty watchStatus hides the watch icon.
            watchStatus = bundle.getString("watchStatus");
        }
        layout_swipe_refresh = view.findViewById(R.id.layout_swipe_refresh);
        recycler_view = view.findViewById(R.id.recycler_view);
        layout_no_netwrok = view.findViewById(R.id.layout_no_netwrok);
        iv_no_network = view.findViewById(R.id.iv_no_network);
        tv_network_msg = view.findViewById(R.id.tv_network_msg);
        noDataTv = view.findViewById(R.id.no_data_text_tv);
        noDataTv.setText(text_no_data);
        // refreshView gets only the swipe layout and the no-network layout; its other view slots
        // are null and its other texts are empty.
        refreshView = new CommonLazyFragmentRefreshView(layout_swipe_refresh, null, null, null, layout_no_netwrok, "", "", text_no_data);

        // The cast needs the host activity to be an EventActivity; any other host throws
        // ClassCastException here.
        mAdapter = new ScheduleFragmentAdapter((EventActivity) activity, this);
        mAdapter.setOnWatchClickLisitener(new ScheduleFragmentAdapter.WatchClickLisitener() {
            @Override
            public void clickWatch(MatchTimelyBean.MatchBean bean) {
                // The follow log records the action the tap will perform: CANCEL when the row is
                // already watched, ADD otherwise. Any sport other than "soccer" is logged as
                // basket. Logging happens before the login check, so taps by logged-out users are
                // logged too.
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCHLIVELIST_FOLLOW,
                        LogValueFactory.createMatchlivelistFollowValue(bean.getMatchID() + "",
                                bean.getHomeName(),
                                bean.getGuestName(),
                                bean.getLeagueName(),
                                bean.getMatchTime(),
                                bean.getMatchStatus() + "",
                                bean.isWatch() ? LogValueFactory.ValueEnum.CANCEL : LogValueFactory.ValueEnum.ADD,
                                bean.getSportsType().equals("soccer") ? LogValueFactory.ValueEnum.SPORTS_SOCCER : LogValueFactory.ValueEnum.SPORTS_BASKET));
                // Logged-out users are sent to login and no watch request is made.
                if (!SPUtils.getInstance().isLogin()) {
                    IntentUtils.openLogin(activity);
                    return;
                }
                mPresenter.requestWatch(bean);
            }

            @Override
            public void videoWatch(MatchTimelyBean.MatchBean bean) {
                // The highlights log id depends on whether the host is MatchResultActivity.
                LogIdEnum lie = getActivity() instanceof MatchResultActivity ? LogIdEnum.MATCHSCHEDULELIST_VIDEOHIGHLIGHTS : LogIdEnum.MATCHLIVELIST_VIDEOHIGHLIGHTS;
                LogModel.getInstance().putLogToDb(context, lie,
                        LogValueFactory.createMatchlivelistVideohighlightsValue(bean.getMatchID() + "",
                                bean.getHomeName(),
                                bean.getGuestName(),
                                bean.getLeagueName(),
                                bean.getMatchTime(),
                                bean.getMatchStatus() + "",
                                "soccer".equals(bean.getSportsType()) ? LogValueFactory.ValueEnum.SPORTS_SOCCER : LogValueFactory.ValueEnum.SPORTS_BASKET));
                mPresenter.requestMatchVideo(bean.getMatchID() + "");
            }

            @Override
            public void infoWatch(MatchTimelyBean.MatchBean bean) {
                // Opens match detail, with the last argument naming the tab to show.
                IntentUtils.openMatchDetail(activity, bean.getMatchID(), bean.getSportsType(), "情报");
            }
        });
        // The watch icon is shown only when no watchStatus argument was given.
        if (TextUtils.isEmpty(watchStatus)) {
            mAdapter.isShowWatchIcon(true);
        } else {
            mAdapter.isShowWatchIcon(false);
        }
    }

    protected void initAdapterView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(activity));
        recycler_view.setAdapter(mAdapter);
    }

    private void setLisitener() {
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When offline, the spinner is stopped at once and no request is made, so it does
                // not keep spinning.
                if (!NetworkUtils.isNetworkConnected()) {
                    ToastUtils.getInstance().makeToast(null);
                    layout_swipe_refresh.setRefreshing(false);
                    return;
                }
                mPresenter.requestMatchData(dataStr);
            }
        });
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Scroll events are forwarded so refreshView can track list position.
                refreshView.setRecyclerOnScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                refreshView.setRecyclerOnScrolled(recyclerView, dx, dy);
            }
        });
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                // The retry button reloads only when showView() returns false.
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

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return SchedulePresenter.newInstance();
    }

    @Override
    public void startRefresh() {
        // Hides the empty text so it does not show over the spinner.
        noDataTv.setVisibility(View.GONE);
        refreshView.startRefresh();
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void finishRefresh() {
        // The no-network manager is finished only while it is shown and showView() returns false.
        if (noNetWorkManager.isShow() && !noNetWorkManager.showView()) {
            noNetWorkManager.loadFinish();
        }
        refreshView.finishRefresh();
    }

    @Override
    public void finishLoadMore() {

    }

    @Override
    public void noMoreData() {
        refreshView.noMoreData();
    }

    @Override
    public void showToast(String str) {
        ToastUtils.getInstance().makeToast(str);
    }

    @Override
    public void showNoNetwork(boolean isNoNetWorkTitle) {
        showNoNetworkToast(isNoNetWorkTitle);
        layout_swipe_refresh.setRefreshing(false);
    }

    @Override
    public void noData() {
        // Clears the rows so that rows from an earlier date or sport are not left under the empty
        // text.
        refreshView.noData();
        noDataTv.setVisibility(View.VISIBLE);
        mAdapter.clearDataList();
    }

    @Override
    public void errorRequest() {
        // The no-network view is shown only when there are no rows; on failure, rows that are
        // already listed stay on screen.
        if (mAdapter == null || mAdapter.getDataList() == null || mAdapter.getDataList().size() == 0) {
            noNetWorkManager.showView(true);
        }
        refreshView.errorRequest();
    }

    @Override
    protected void noNetworkClick() {

    }

    @Override
    public void noNetWork() {
        refreshView.noNetWork();
    }

    @Override
    public boolean isVisiable() {
        return isVisibleToUser();
    }

    @Override
    public void resetAdapterData(List<MatchTimelyBean.MatchBean> resetBeanList) {
        // New rows hide both the no-network view and the empty text before they are shown.
        noNetWorkManager.loadFinish();
        noDataTv.setVisibility(View.GONE);
        mAdapter.resetDataList(resetBeanList);
    }

    @Override
    public void appendAdapterData(List<MatchTimelyBean.MatchBean> appendBeanList) {
        noNetWorkManager.loadFinish();
        noDataTv.setVisibility(View.GONE);
        mAdapter.appendDataList(appendBeanList);
    }

    @Override
    public void notifyAdapterData() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {

    }

    @Override
    public void updateData(Bundle data) {
        // Keys are checked in priority order: allType, then refreshFillter, each ending the call.
        // watchNumID falls through, so the date and sport check below still runs when the bundle
        // carries a date or sport.
        if (data == null) {
            return;
        }
        if (mPresenter == null) {
            return;
        }
        // Absent int keys read as -1 and are skipped.
        int allType = data.getInt("allType", -1);
        if (allType != -1) {
            mPresenter.getAllType();
            return;
        }
        int refreshFillter = data.getInt("refreshFillter", -1);
        if (refreshFillter != -1) {
            mPresenter.refreshDataForNewFillter();
            return;
        }
        // Follow IDs update the watch flags of the listed rows in place; nothing happens while the
        // list is empty.
        ArrayList<Integer> watchNumID = data.getIntegerArrayList("watchNumID");
        if (watchNumID != null) {
            if (mAdapter != null && mAdapter.getItemCount() > 0) {
                MatchDataParserModel.updateWatchData(mAdapter.getDataList(), watchNumID);
                mAdapter.notifyDataSetChanged();
            }
        }
        // A bundle with neither key ends the call here.
        if (!data.containsKey("sportsType") && !data.containsKey("dataStr")) {
            return;
        }
        String sportsType = mPresenter.getSportsType();
        String dataStr = data.getString("dataStr");
        mPresenter.changeSportsType(data.getString("sportsType"));
        // Example: the sport stays "soccer" and the stored date is "a"; a bundle with date "b"
        // takes this branch and triggers a reload. The same sport and the same non-null date skip
        // it.
        if (!TextUtils.equals(sportsType, mPresenter.getSportsType())
                || this.dataStr == null
                || !TextUtils.equals(dataStr, this.dataStr)) {
            // The new date is kept even while the page is hidden, so later loads pair it with the
            // new sport.
            this.dataStr = dataStr;
            // Only a visible page reloads at once; a hidden page uses the new dataStr on its next
            // visibility or resume request.
            if (isVisible()) {
                // With an empty list, the reload is abandoned when showView() returns true.
                if (mAdapter == null || mAdapter.getDataList() == null || mAdapter.getDataList().size() == 0) {
                    if (noNetWorkManager.showView()) {
                        return;
                    }
                }
                mAdapter.clearDataList();
                mPresenter.requestMatchData(this.dataStr);
            }
        }
    }

    @Override
    public void openVideoWeb(String url, int saveFlow) {
        // saveFlow 0 opens the web view with explicit colors and a flag, 1 opens it with defaults,
        // and any other value opens nothing.
        if (saveFlow == 0) {
            IntentUtils.openWebView(activity, url,
                    "#ffffffff", "#ff000000", "black", true);
        } else if (saveFlow == 1) {
            IntentUtils.openWebView(activity, url);
        }
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        // The first load runs unless showView() returns true.
        if (!noNetWorkManager.showView()) {
            mPresenter.requestMatchData(dataStr);
        }
        return true;
    }

    @Override
    protected void onVisibleToUser() {
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // If the no-network view is up, a retry with a loading indicator is tried; otherwise only
        // the presenter timer is resumed.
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
        // Page end is reported only when isStartPage is set, pairing it with the page start in
        // onVisibleToUser.
        if (isStartPage) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
        mPresenter.stopTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isVisible()) {
            return;
        }
        // An empty list puts up the no-network view before any reload, so a failed request leaves
        // it visible.
        if (mAdapter == null || mAdapter.getDataList() == null || mAdapter.getDataList().size() == 0) {
            noNetWorkManager.showView(true);
        }
        // Skips the first resume and also needs a bound presenter and a connection; a visible
        // no-network view switches to loading first.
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
        mPresenter.stopTime();
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down first, then the refresh views and scroll listeners are
        // released, before the base class finishes destruction.
        destoryMVP();
        refreshView.releaseViews();
        recycler_view.clearOnScrollListeners();
        super.onDestroy();
    }
}
