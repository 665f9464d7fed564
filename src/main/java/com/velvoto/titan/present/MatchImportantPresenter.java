/*
 * Loads important matches for a date window around today and hands most other work to a
 * SchedulePresenter created in the constructor. The window is two day counts, one back and one
 * forward. Each starts at 3 and grows by 7 when the view asks for earlier or later matches. Every
 * request rebuilds a "start,end" date string from the two counts. An accepted match response
 * triggers a second request for watch status, after which the SchedulePresenter parses the refresh
 * data. onStart and onStop attach and detach the view on that SchedulePresenter, so its updates
 * reach the view only between those calls.
 */
package com.velvoto.titan.present;

import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.velvoto.titan.bean.MatchTimelyBean;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DateFormedUtils;

import java.io.IOException;

import okhttp3.Call;

public class MatchImportantPresenter extends Contract.IMatchImportantPresenter<Contract.IMatchImportantView> {
    /**
     * Starting number of days on each side of today, and the lower bound the reduce methods clamp
     * to.
     */
    private static final int DEFAULT_INDEX = 3;
    /**
     * Step in days by which one side of the window grows or shrinks.
     */
    private static final int ADD_REDUCE_INDEX = 7;
    /**
     * Written by getfinalDateStr each time it builds a range.
     */
    private String topDataStr, endDataStr;
    /**
     * Days before today that the next request covers; nextDateIndex is the same for days after
     * today.
     */
    private int preDateIndex = DEFAULT_INDEX;
    private int nextDateIndex = DEFAULT_INDEX;
    private SchedulePresenter schedulePresenter;


    public MatchImportantPresenter() {
        // Delegate that supplies the request and filter models, the sport type, parsing, timers
        // and the loaded match data.
        schedulePresenter = SchedulePresenter.newInstance();
    }

    @NonNull
    public static MatchImportantPresenter newInstance() {
        return new MatchImportantPresenter();
    }

    /**
     * 获取基础数据
     */
    @Override
    public void requestMatchData(String dataStr) {
        if (!isBindV())
            return;
        // Without a network the error is reported, but execution continues; requestMatch checks
        // the network again and returns before sending anything.
        if (!NetworkUtils.isNetworkConnected()) {
            mIView.errorRequest();
            NetworkUtils.noNetworkToast();
        }
        // A fresh load drops any earlier widening, so the window goes back to three days before
        // today through three days after.
        restoreDateIndex();
        String finalDateStr = getfinalDateStr();
        if (isBindV())
            mIView.startRefresh();
        // The range comes only from the two counts, e.g. 3 and 3 give the day three before today
        // and the day three after, joined by a comma.
        requestMatch(finalDateStr);
    }

    @Override
    public void requestNextTimeGroupMatch() {
        if (!isBindV())
            return;
        if (!NetworkUtils.isNetworkConnected()) {
            mIView.errorRequest();
        }
        // Only the forward side grows, so after two calls the range ends 17 days after today while
        // the start stays 3 days back; unlike the other two loads, no refresh indicator is
        // started.
        addNextDateIndex();
        requestMatch(getfinalDateStr());
    }

    @Override
    public void requestPreviewTimeGroupMatch() {
        if (!isBindV())
            return;
        if (!NetworkUtils.isNetworkConnected()) {
            mIView.errorRequest();
            NetworkUtils.noNetworkToast();
        }
        // Only the backward side grows, e.g. 3 becomes 10, so the start moves a week earlier and
        // the end is kept.
        addPreDateIndex();
        String dateStr = getfinalDateStr();
        if (isBindV())
            mIView.startRefresh();
        requestMatch(dateStr);
    }

    @Override
    public void addPreIndex() {
        // Changes the same count as addPreDateIndex but sends no request; the next request uses
        // the new value.
        preDateIndex += ADD_REDUCE_INDEX;
    }

    @Override
    public void reducePreIndex() {
        // Shrinks by 7 but never below 3: 10 returns to 3, and 3 stays 3 because 3 - 7 = -4 is
        // clamped.
        preDateIndex -= ADD_REDUCE_INDEX;
        if (preDateIndex < DEFAULT_INDEX) {
            preDateIndex = DEFAULT_INDEX;
        }
    }

    @Override
    public void addNextIndex() {
        nextDateIndex += ADD_REDUCE_INDEX;
    }

    @Override
    public void reduceNextIndex() {
        nextDateIndex -= ADD_REDUCE_INDEX;
        if (nextDateIndex < DEFAULT_INDEX) {
            nextDateIndex = DEFAULT_INDEX;
        }
    }

    @Override
    public int getcenterJumpPosition() {
        // Returns 0 while no match data has been loaded.
        if (schedulePresenter.getMatchTimelyBean() == null)
            return 0;
        // The filter model computes the position from the current sport type and the loaded match
        // list.
        return schedulePresenter.getMatchFillterModel().getCenterJumpPosition(getSportsType(), schedulePresenter.getMatchTimelyBean().getMatchBean());
    }


    private void requestMatch(String dateStr) {
        if (!NetworkUtils.isNetworkConnected()) {
            // The toast and error are shown only while a view is bound and visible; a hidden view
            // gets neither.
            if (isBindV() && mIView.isVisiable()) {
                NetworkUtils.noNetworkToast();
                if (isBindV())
                    mIView.errorRequest();
            }
            return;
        }
        schedulePresenter.getMatchRequestModel().requestImprotantMatchs(schedulePresenter.getSportsType(),dateStr, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                // Watch status is fetched only when jugeMentData accepts the response; otherwise
                // only onFinish runs below.
                if (schedulePresenter.jugeMentData(response)) {
                    if (mIView != null) {
                        schedulePresenter.getMatchRequestModel().requestWatchStatusList(schedulePresenter.getSportsType(),new CustomCallback() {
                            @Override
                            public void success(Call call, String response) {
                                schedulePresenter.jugeMentWatchData(response);
                            }

                            @Override
                            public void error(Call call, IOException e) {
                                Log.e("SchedulePresenter", "获取关注状态失败");
                            }

                            @Override
                            public void onFinish(Call call) {
                                // Parsing is done in onFinish rather than in success.
                                schedulePresenter.parserRefreshData();
                            }
                        });
                    }
                }
            }
            @Override
            public void error(Call call, IOException e) {
                // A failed match request is reported only to a visible view.
                if (mIView != null && mIView.isVisiable()) {
                    mIView.errorRequest();
                }
            }

            @Override
            public void onFinish(Call call) {
                // Ends the refresh indicator started by requestMatchData or
                // requestPreviewTimeGroupMatch.
                if (isBindV())
                    mIView.finishRefresh();
            }
        });
    }

    @Override
    public void requestWatch(MatchTimelyBean.MatchBean matchBean) {
        schedulePresenter.requestWatch(matchBean);
    }

    @Override
    public void requestMatchVideo(String id) {
        schedulePresenter.requestMatchVideo(id);
    }

    private String getfinalDateStr() {
        // The backward offset is passed as a negative string such as "-3" and the forward one as
        // "3", both formatted as yyyyMMdd.
        topDataStr = DateFormedUtils.getNextDay(null, "-" + preDateIndex, "yyyyMMdd");
        endDataStr = DateFormedUtils.getNextDay(null, "" + nextDateIndex, "yyyyMMdd");
        return topDataStr + "," + endDataStr;
    }

    private void restoreDateIndex() {
        preDateIndex = DEFAULT_INDEX;
        nextDateIndex = DEFAULT_INDEX;
    }

    private void addNextDateIndex() {
        // Private twin of addNextIndex, used by requestNextTimeGroupMatch just before it sends a
        // request.
        nextDateIndex += ADD_REDUCE_INDEX;
    }

    private void addPreDateIndex() {
        preDateIndex += ADD_REDUCE_INDEX;
    }

    @Override
    public String getSportsType() {
        return schedulePresenter.getSportsType();
    }

    @Override
    public void startTime(boolean mustRefresh) {
        schedulePresenter.startTime(mustRefresh);
    }

    @Override
    public void stopTime() {
        schedulePresenter.stopTime();
    }

    @Override
    public void changeSportsType(String type) {
        schedulePresenter.changeSportsType(type);
    }

    @Override
    public void pauseAutoRefresh(boolean pause) {
        schedulePresenter.pauseAutoRefresh(pause);
    }

    @Override
    public SparseArray<String> getAllType() {
        return schedulePresenter.getAllType();
    }

    @Override
    public void refreshDataForNewFillter() {
        schedulePresenter.refreshDataForNewFillter();
    }

    @Override
    public void setAllowFillter(boolean allowFillter) {
        schedulePresenter.setAllowFillter(allowFillter);
    }

    @Override
    public void onStart() {
        // Lets the shared SchedulePresenter update this presenter's view until onStop detaches it.
        schedulePresenter.attachMV(mIView);
    }

    @Override
    public void onStop() {
        schedulePresenter.detachMV();
    }
}
