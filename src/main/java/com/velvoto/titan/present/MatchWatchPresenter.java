/*
 * Shows the matches the user follows, using a SchedulePresenter for the request model, parsing and
 * the loaded match data. requestMatchData first loads the watch-status list. Only if that list is
 * non-empty does it ask for the matches with those ids and parse them. A count of followed matches
 * lets setWatchCount reload when the number of followed ids changes. Follow and unfollow results
 * adjust the count and show the empty state once it reaches zero.
 */
package com.velvoto.titan.present;

import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.velvoto.titan.bean.MatchTimelyBean;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class MatchWatchPresenter extends Contract.IMatchWatchPresenter<Contract.IMatchWatchView> {
    /**
     * -1 means no count has been recorded yet, so the first setWatchCount only stores the size.
     */
    private int count = -1;
    private SchedulePresenter schedulePresenter;
    public MatchWatchPresenter() {
        schedulePresenter = SchedulePresenter.newInstance();
    }

    @NonNull
    public static MatchWatchPresenter newInstance() {
        return new MatchWatchPresenter();
    }

    @Override
    public void setWatchCount(List<Integer> ids) {
        // A null list is ignored and the count is kept.
        if(ids==null)
            return;
        if(count!=-1) {
            // Example: count 5 and 4 ids trigger a reload with the last stored date string, then
            // count becomes 4; 5 ids again only store 5.
            if(count!=ids.size()){
                requestMatchData(schedulePresenter.getDataStr());
                count = ids.size();
            }else{
                count = ids.size();
            }
        }else{
            count = ids.size();
        }

    }

    @Override
    public void requestWatch(MatchTimelyBean.MatchBean matchBean) {
        // Sends "CANCEL" for a followed match and "FOLLOW" otherwise, with the match id as a
        // string, its time and the sport type.
        schedulePresenter.getMatchRequestModel().requestWatchMatch(matchBean.getMatchID() + "", matchBean.getMatchTime(), schedulePresenter.getSportsType(), matchBean.isWatch() ? "CANCEL" : "FOLLOW", new CustomCallback() {

            @Override
            public void success(Call call, String response) {
                // The local flag flips only after the server reports success, so a failed request
                // leaves it unchanged.
                matchBean.setWatch(!matchBean.isWatch());
                List<MatchTimelyBean.MatchBean> shownMatches = schedulePresenter.getMatchTimelyBean().getMatchBean();
                if (shownMatches != null && shownMatches.size() > 0) {
                    // Only matches in the shown list change the count: an unfollowed one is
                    // removed and counted down, a followed one counted up.
                    if (shownMatches.contains(matchBean)) {
                        if (!matchBean.isWatch()) {
                            shownMatches.remove(matchBean);
                            count--;
                        } else {
                            count++;
                        }

                    }
                }
                // Propagates the new flag, then refilters the shared match data so the list
                // reflects the removal.
                schedulePresenter.notifyWatchData(matchBean);
                schedulePresenter.fillterData(schedulePresenter.getMatchTimelyBean());
                // E.g. unfollowing the last shown match takes count from 1 to 0 and shows the
                // empty state.
                if(count<=0&&isBindV()){
                    mIView.noData();
                }
            }

            @Override
            public void error(Call call, IOException e) {
                if (mIView != null)
                    mIView.showToast("关注失败");
            }


        });
    }

    @Override
    public void requestMatchVideo(String id) {
        schedulePresenter.requestMatchVideo(id);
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

    /**
     * 获取关注比赛状态
     */
    @Override
    public void requestMatchData(String dateStr) {
        if (!isBindV())
            return;
        // Stored before the network check, so setWatchCount reuses this date string even if this
        // request fails.
        schedulePresenter.setDataStr(dateStr);
        if (!NetworkUtils.isNetworkConnected()) {
            if (isBindV()) {
                NetworkUtils.noNetworkToast();
                mIView.errorRequest();
            }
            return;
        }
        mIView.startRefresh();
        schedulePresenter.getMatchRequestModel().requestWatchStatusList(schedulePresenter.getSportsType(),new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                schedulePresenter.jugeMentWatchData(response);
                // A missing response or a zero count shows the empty state and sends no match
                // request.
                if (schedulePresenter.getMatchWatchListResponse() == null || schedulePresenter.getMatchWatchListResponse().getContent().getCount() == 0) {
                    if (isBindV()) {
                        mIView.noData();
                    }
                    return;
                }
                // Asks for full match data for the ids in the watch list.
                schedulePresenter.getMatchRequestModel().requestMatchsForIds(schedulePresenter.getSportsType(),schedulePresenter.getMatchWatchListResponse().getContent().getList(),new CustomCallback() {
                    @Override
                    public void success(Call call, String response) {
                        // Parsed only when jugeMentData accepts the response and a view is still
                        // set.
                        if (schedulePresenter.jugeMentData(response)) {
                            if (mIView != null) {
                                schedulePresenter.parserRefreshData();
                            }
                        }
                    }

                    @Override
                    public void error(Call call, IOException e) {
                        if (mIView != null && mIView.isVisiable()) {
                            mIView.errorRequest();
                        }
                    }

                });

            }

            @Override
            public void error(Call call, IOException e) {
                // A failed watch-list request shows the empty state rather than an error.
                Log.e("SchedulePresenter", "获取关注状态失败");
                if(isBindV())
                mIView.noData();
            }
        });
    }

    @Override
    public void setAllowFillter(boolean allowFillter) {
        schedulePresenter.setAllowFillter(allowFillter);
    }

    @Override
    public void onStart() {
        schedulePresenter.attachMV(mIView);
    }

    @Override
    public void onStop() {
        schedulePresenter.detachMV();
    }

}
