/*
 * Shows the user's followed matches in a list and keeps it in sync with the presenter.
 * onCreateView builds the presenter first, then reads the arguments, wires the adapter callbacks
 * and attaches the scroll, refresh and retry listeners. The presenter drives the view through the
 * Contract.IMatchWatchView callbacks below. The dataStr field, taken from the arguments and later
 * replaced by updateData, is sent with every match-data request. Requests are made on first
 * visibility, on resume, on swipe refresh, on retry and on a sports-type change. The presenter's
 * timer runs only while the page is visible and stops on pause or when the page is hidden.
 */
package com.velvoto.titan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.ScheduleFragmentAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.basemvp.BaseMVPFragment;
import com.velvoto.titan.basemvp.BasePresenter;
import com.velvoto.titan.bean.MatchTimelyBean;
import com.velvoto.titan.commonview.CommonLazyFragmentRefreshView;
import com.velvoto.titan.constants.IntentKeys;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.model.MatchDataParserModel;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.present.MatchWatchPresenter;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic presenter type is the watch contract, so mPresenter can be used directly for
 * requestWatch, requestMatchVideo and the sports-type calls.
 */
public class MatchWatchFragment extends BaseMVPFragment<Contract.IMatchWatchPresenter<Contract.IMatchWatchView>> implements Contract.IMatchWatchView {
    private RecyclerView recycler_view;
    protected ScheduleFragmentAdapter mAdapter;
    private String text_no_data = "没有关注的比赛";
    private CommonLazyFragmentRefreshView refreshView;
    private Activity activity;
    protected View noDataLyt;
    protected String dataStr;
    /**
     * Set to false by onResume once the data-or-network guard passes, so the first resume that
     * passes it does not fire a second request on top of onFirstVisibleToUser.
     */
    protected boolean isFrist = true;

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        // Filtering is turned off on the presenter, so this list is not narrowed by the schedule
        // filter.
        MatchWatchPresenter matchWatchPresenter = MatchWatchPresenter.newInstance();
        matchWatchPresenter.setAllowFillter(false);
        return matchWatchPresenter;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // This runs after onCreateView, so dataStr already holds the argument value when the
        // request is sent.
        mPresenter.requestMatchData(dataStr);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_living, container, false);
        activity = getActivity();
        // initMVP must run before init, because init calls mPresenter.changeSportsType.
        // initAdapterView and setLisitener must run after init, because they use the adapter, the
        // views and the NoNetWorkManager that init creates.
        initMVP();
        init(view);
        initAdapterView();
        setLisitener();
        return view;
    }

    protected void init(View view) {
        noNetWorkManager = new NoNetWorkManager((ViewGroup) view);
        Bundle args = getArguments();
        String watchStatus = null;
        if (args != null) {
            dataStr = args.getString("dataStr");
            // An empty or missing sportsType falls back to "soccer". Without arguments the
            // presenter's type is left unchanged.
            if(TextUtils.isEmpty(args.getString("sportsType")))
                mPresenter.changeSportsType("soccer");
            else
                mPresenter.changeSportsType(args.getString("sportsType"));
            watchStatus = args.getString("watchStatus");
        }
        layout_swipe_refresh = (SwipeRefreshLayout) view.findViewById(R.id.layout_swipe_refresh);
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        layout_no_netwrok = view.findViewById(R.id.layout_no_netwrok);
        tv_refresh = view.findViewById(R.id.tv_refresh);
        iv_no_network = (ImageView) view.findViewById(R.id.iv_no_network);
        tv_network_msg = (TextView) view.findViewById(R.id.tv_network_msg);
        noDataLyt = view.findViewById(R.id.no_data_lyt);
        refreshView = new CommonLazyFragmentRefreshView(layout_swipe_refresh, null, null, null
                , layout_no_netwrok, "","", text_no_data);
        // The hosting activity must be an EventActivity, or this cast throws ClassCastException.
        mAdapter = new ScheduleFragmentAdapter((EventActivity) activity, this);
        mAdapter.setOnWatchClickLisitener(new ScheduleFragmentAdapter.WatchClickLisitener() {
            @Override
            public void clickWatch(MatchTimelyBean.MatchBean bean) {
                // The click is logged before the login check, so it is recorded even for users who
                // are not logged in. The action is CANCEL when the match is already followed and
                // ADD otherwise. Any sports type other than "soccer" is logged as basketball.
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCHFOLLOWLIST_FOLLOW,
                        LogValueFactory.createMatchfollowlistlistFollowValue(bean.getMatchID()+"", bean.getHomeName(),
                                bean.getGuestName(), bean.getLeagueName(), bean.getMatchTime(), bean.getMatchStatus()+"",
                                bean.isWatch()? LogValueFactory.ValueEnum.CANCEL:LogValueFactory.ValueEnum.ADD,
                                bean.getSportsType().equals("soccer")? LogValueFactory.ValueEnum.SPORTS_SOCCER:LogValueFactory.ValueEnum.SPORTS_BASKET
                        ));
                // A user who is not logged in is sent to the login screen, and no follow request
                // is made.
                if (!SPUtils.getInstance().isLogin()) {
                    IntentUtils.openLogin(activity);
                } else {

                    mPresenter.requestWatch(bean);
                }
            }

            @Override
            public void videoWatch(MatchTimelyBean.MatchBean bean) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCHFOLLOWLIST_VIDEOHIGHLIGHTS,
                        LogValueFactory.createMatchfollowlistVideohighlightsValue(bean.getMatchID()+"", bean.getHomeName(),
                                bean.getGuestName(), bean.getLeagueName(), bean.getMatchTime(), bean.getMatchStatus()+"",
                                bean.getSportsType().equals("soccer")? LogValueFactory.ValueEnum.SPORTS_SOCCER:LogValueFactory.ValueEnum.SPORTS_BASKET
                                ));
                //请求比赛的视频集锦
                mPresenter.requestMatchVideo(bean.getMatchID()+"");
            }

            @Override
            public void infoWatch(MatchTimelyBean.MatchBean bean) {
                // Opens the match detail screen on the tab named by the last argument.
                IntentUtils.openMatchDetail(activity, bean.getMatchID(), bean.getSportsType(), "情报");
            }
        });
        // Any non-empty watchStatus argument hides the follow icon. A missing or empty one shows
        // it.
        if(TextUtils.isEmpty(watchStatus)){
            mAdapter.isShowWatchIcon(true);
        }else {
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
                if (!NetworkUtils.isNetworkConnected()) {
                    // Without a network, the spinner is stopped here, because no request is made
                    // that would stop it.
                    ToastUtils.getInstance().makeToast(null);
                    layout_swipe_refresh.setRefreshing(false);
                } else {
                    mPresenter.requestMatchData(dataStr);
                }
            }
        });
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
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
                // The retry button only sends a request when showView() returns false.
                if (!noNetWorkManager.showView())
                    mPresenter.requestMatchData(dataStr);
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(activity);
            }
        });

    }

    @Override
    public void startRefresh() {
        noDataLyt.setVisibility(View.GONE);
        refreshView.startRefresh();
    }

    @Override
    public void finishRefresh() {
        // The no-network manager is only moved to its finished state when it is showing and
        // showView() is false, which matches the guard used in noData.
        if(noNetWorkManager.isShow() &&!noNetWorkManager.showView())
            noNetWorkManager.loadFinish();
        refreshView.finishRefresh();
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
    public void showNoNetwork(boolean showToast) {
        showNoNetworkToast(showToast);
        layout_swipe_refresh.setRefreshing(false);
    }

    @Override
    public void noData() {
        if(noNetWorkManager.isShow() &&!noNetWorkManager.showView())
            noNetWorkManager.loadFinish();
        noDataLyt.setVisibility(View.VISIBLE);
        mAdapter.clearDataList();
    }

    @Override
    public void errorRequest() {
        refreshView.errorRequest();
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
    public void openVideoWeb(String url, int requestType) {
        // requestType 0 opens the web view with the explicit colour and style arguments, and 1
        // opens it with defaults. Any other value opens nothing.
        if(requestType == 0)
            IntentUtils.openWebView(activity, url, "#ffffffff", "#ff000000", "black",true);
        else if(requestType == 1)
            IntentUtils.openWebView(activity, url);
    }

    @Override
    public void resetAdapterData(List<MatchTimelyBean.MatchBean> list) {
        // list must be non-null. An empty list shows the no-data layout while still resetting the
        // adapter to empty.
        if (list.size() == 0) noDataLyt.setVisibility(View.VISIBLE);
        else noDataLyt.setVisibility(View.GONE);
        mAdapter.resetDataList(list);
    }

    @Override
    public void appendAdapterData(List<MatchTimelyBean.MatchBean> list) {
        if(!noNetWorkManager.showView())
            noNetWorkManager.loadFinish();
        if (list.size() == 0) noDataLyt.setVisibility(View.VISIBLE);
        else noDataLyt.setVisibility(View.GONE);
        mAdapter.appendDataList(list);
    }

    @Override
    public void notifyAdapterData() {
        if(!noNetWorkManager.showView())
            noNetWorkManager.loadFinish();
        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }

    /**
     * @param bundle 更新数据
     */
    @Override
    public void updateData(Bundle bundle) {
        // The keys are checked in order, and the first match wins. For example, a bundle with both
        // allType and watchNumID only calls getAllType.
        if (bundle == null) {
            return;
        }
        if(mPresenter == null){
            return;
        }
        if(bundle.getInt("allType", -1)!= -1){
            //请求全部赛事
            mPresenter.getAllType();
            return;
        }else if(bundle.getInt("refreshFillter", -1) != -1){
            //请求对应筛选的比赛
            mPresenter.refreshDataForNewFillter();
            return;
        }
        IntentKeys.getInstance();
        // When present, these IDs update the presenter's follow count. If the adapter already has
        // rows, the IDs also update each row's follow flag and redraw the list.
        ArrayList<Integer> watchNumIDs = bundle.getIntegerArrayList("watchNumID");
        if (watchNumIDs != null) {
            mPresenter.setWatchCount(watchNumIDs);
            if(mAdapter != null && mAdapter.getItemCount()>0){
                //更新关注赛事
                MatchDataParserModel.updateWatchData(mAdapter.getDataList(), watchNumIDs);
                mAdapter.notifyDataSetChanged();
            }
        }
        // This overwrites dataStr even when the bundle lacks the key, in which case getString
        // returns null.
        dataStr = bundle.getString("dataStr");
        // The type from before the change is kept so the refetch below happens only when the type
        // actually changes.
        String lastType = mPresenter.getSportsType();
        mPresenter.changeSportsType(bundle.getString("sportsType"));
        //运动类型改变且界面可见时重新请求数据
        if ((mAdapter!=null && mAdapter.getDataList() != null && mAdapter.getDataList().size() != 0) || !noNetWorkManager.showView()){
            // Refetching needs three things: the list has data (or showView() is false), the
            // sports type changed, and Fragment.isVisible() is true. The old rows are cleared
            // first so the other sport's matches are not shown while the request runs.
            if (!TextUtils.equals(lastType, mPresenter.getSportsType()) && isVisible()) {
                mAdapter.clearDataList();
                mPresenter.requestMatchData(dataStr);
            }
        }
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        // Returns true after possibly requesting data. The request is skipped when showView() is
        // true.
        if(!noNetWorkManager.showView())
            mPresenter.requestMatchData(dataStr);
        return true;
    }

    @Override
    protected void onVisibleToUser() {
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // If the no-network view is up and showView() is false, it switches to loading and
        // refetches. If it is up and showView() is true, nothing happens. Only when it is not
        // showing does the presenter timer start.
        if (noNetWorkManager.isShow()){
            if(!noNetWorkManager.showView()) {
                noNetWorkManager.showLoading();
                mPresenter.requestMatchData(dataStr);
            }
        } else {
            mPresenter.startTime(true);
        }
    }

    @Override
    protected void onInvisibleToUser() {
        // The analytics page end is only reported when isStartPage is set. The presenter timer is
        // stopped in every case.
        if(isStartPage)
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        mPresenter.stopTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume only refreshes a visible page. Example: on the first resume with data present,
        // isFrist is true, so no request is made and the flag becomes false. The next resume
        // refetches, provided the view is bound and the network is connected.
        if (!isVisible()) return;
        if ((mAdapter!=null && mAdapter.getDataList() != null && mAdapter.getDataList().size() != 0) || !noNetWorkManager.showView()) {
            //如果界面可见且不是第一个打开界面则更新数据
            if(!isFrist && mPresenter.isBindV() && NetworkUtils.isNetworkConnected()){
                if(noNetWorkManager.isShow())
                    noNetWorkManager.showLoading();
                mPresenter.requestMatchData(dataStr);
            }
            isFrist = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.stopTime();
    }

    @Override
    protected void noNetworkClick() {
        mPresenter.requestMatchData(dataStr);
    }

    @Override
    public void onDestroy() {
        // The MVP binding is torn down before the superclass destroy runs.
        destoryMVP();
        super.onDestroy();
    }

}
