/*
 * Presents a day's match schedule for one sport. requestMatchData fetches the match list and then
 * the watch-status list, and parserRefreshData is started from that second call's onFinish; it
 * hands both stored responses to the sport's MatchCommad, run through matchCastControl, to build
 * matchTimelyBean. fillterData then narrows that list with the filter settings kept per sport and
 * date in matchFillterModel and pushes the result to the view. For the live schedule (empty date)
 * a Timer calls changeRefresh every ten seconds; it fetches changed matches and copies their
 * scores and status onto the held entries. onStart must run before any request because it creates
 * the request model, cast control and command; onStop cancels the timer and pending calls.
 */
package com.velvoto.titan.present;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.MatchResponseBean;
import com.velvoto.titan.bean.MatchTimelyBean;
import com.velvoto.titan.bean.MatchVideoUrlBean;
import com.velvoto.titan.bean.MatchWatchListResponse;
import com.velvoto.titan.commad.action.MatchBasketBallCastCommad;
import com.velvoto.titan.commad.action.MatchSccoreBallCastCommad;
import com.velvoto.titan.commad.control.MatchCastControl;
import com.velvoto.titan.commad.inter.IControl;
import com.velvoto.titan.commad.inter.MatchCommad;
import com.velvoto.titan.commad.inter.MatchCommadCallback;
import com.velvoto.titan.constants.IntentKeys;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.contract.DataModelContract;
import com.velvoto.titan.contract.RequestContract;
import com.velvoto.titan.fragment.NewMatchFragment;
import com.velvoto.titan.model.MatchDataParserModel;
import com.velvoto.titan.model.MatchFillterModel;
import com.velvoto.titan.model.MatchRequestModel;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class SchedulePresenter extends Contract.IMatchPresenter<Contract.IMatchView> {

    /**
     * Picks the command built in onStart and changeSportsType, and is sent as the sport argument
     * of every request; only "soccer" and "basket" create a command, and other values leave
     * matchCommad as it was.
     */
    protected String sportsType = "soccer";
    protected RequestContract.IMatchRequestModel matchRequestModel;
    //数据解析需要的对象
    protected IControl matchCastControl;
    /**
     * Sport-specific converter from response beans to MatchTimelyBean; it is installed on
     * matchCastControl before each call().
     */
    protected MatchCommad matchCommad;

    /**
     * Last full match-list response. parserRefreshData casts it, and changeRefresh skips every
     * tick while it is null, which onStop causes.
     */
    protected MatchResponseBean matchResponseBean;
    protected MatchWatchListResponse matchWatchListResponse;
    /**
     * Cast result for the current date. changeRefresh patches its entries in place, and
     * fillterData reads it again whenever the filters change.
     */
    protected MatchTimelyBean matchTimelyBean;


    /**
     * Date of the last requested schedule; empty means the live schedule, the only case that arms
     * auto-refresh. Together with sportsType it keys the stored filter and category settings.
     */
    protected String dataStr;

    /**
     * Set to true only after a live-schedule (empty date) load has been cast; startTime schedules
     * nothing while it is false.
     */
    protected boolean canAutoRefreshChange;
    protected DataModelContract.IMatchFillterModel matchFillterModel = MatchFillterModel.getInstance();
    /**
     * Both are replaced on each startTime and set to null by stopTime, so this presenter runs at
     * most one refresh timer through those methods.
     */
    protected Timer timer = null;
    protected TimerTask mTask;
    //当前是否允许筛选
    protected boolean isAllowFillter = true;

    @NonNull
    public static SchedulePresenter newInstance() {
        return new SchedulePresenter();
    }


    @Override
    public void onStart() {
        matchRequestModel = new MatchRequestModel();
        matchCastControl = new MatchCastControl();
        if (matchCommad == null) {
            if (TextUtils.equals(sportsType, "soccer")) {
                matchCommad = new MatchSccoreBallCastCommad();
            } else if (TextUtils.equals(sportsType, "basket")) {
                matchCommad = new MatchBasketBallCastCommad();
            }
        }
    }

    @Override
    public void pauseAutoRefresh(boolean isPause) {

    }

    @Override
    public void onStop() {
        stopTime();
        matchRequestModel.clearReqCall();
        matchResponseBean = null;
    }

    @Override
    public void setAllowFillter(boolean isAllowFillter) {
        this.isAllowFillter = isAllowFillter;
    }

    @Override
    public void requestWatch(final MatchTimelyBean.MatchBean matchBean) {
        matchRequestModel.requestWatchMatch(matchBean.getMatchID() + "", matchBean.getMatchTime(), sportsType, matchBean.isWatch() ? "CANCEL" : "FOLLOW", new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                // The flag is flipped before notifying because notifyWatchData reads isWatch to
                // send "1" for now-watched and "0" for now-unwatched.
                matchBean.setWatch(!matchBean.isWatch());
                notifyWatchData(matchBean);
                //刷新视图
                if (isBindV()) {
                    mIView.notifyAdapterData();
                }
            }

            @Override
            public void error(Call call, IOException e) {
                if (mIView != null) {
                    mIView.showToast("关注失败");
                }
            }
        });
    }

    /**
     * 通知被关注的监听队列
     * @param matchBean
     */
    protected void notifyWatchData(MatchTimelyBean.MatchBean matchBean) {
        // Posts on the main thread a WATCH_NUM_UPDATE message addressed to NewMatchFragment,
        // carrying the match ID and the new watch state.
        EventMessage eventMessage = new EventMessage(EventType.WATCH_NUM_UPDATE);
        eventMessage.putData("watchNumID", matchBean.getMatchID());
        eventMessage.putData("watchNumCancelOrAdd", matchBean.isWatch() ? "1" : "0");
        eventMessage.putClass(NewMatchFragment.class);
        EventPost.postMainThread(eventMessage);
    }

    @Override
    public void requestMatchData(final String dateStr) {
        if (!isBindV()) return;
        // dataStr is stored before the network check, so filter lookups and the auto-refresh
        // decision use this date even when no request is sent.
        dataStr = dateStr;

        // With no network the call returns early, and the refresh is stopped and the no-network
        // toast shown only when the view is bound and visible.
        if (!NetworkUtils.isNetworkConnected()) {
            if (isBindV()&&mIView.isVisiable()){
                mIView.finishRefresh();
                NetworkUtils.noNetworkToast();
            }
            return;
        }

        if (isBindV()){
            mIView.startRefresh();
        }

        matchRequestModel.requestMatchs(sportsType, dateStr, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                // jugeMentData has already stored matchResponseBean and told the view about an
                // error or no data, so a false result just ends here; the watch request runs only
                // for a usable list.
                if (!jugeMentData(result)) return;
                if (mIView == null) return;

                // Parsing is started from onFinish rather than from success, so it does not depend
                // on jugeMentWatchData having stored a new watch response in this round.
                matchRequestModel.requestWatchStatusList(sportsType, new CustomCallback() {
                    @Override
                    public void success(Call call, String result) {
                        jugeMentWatchData(result);
                    }

                    @Override
                    public void error(Call call, IOException e) {
                        Log.e("SchedulePresenter", "获取关注状态失败");
                    }

                    @Override
                    public void onFinish(Call call){
                        if (isBindV()){
                            mIView.finishRefresh();
                        }
                        parserRefreshData();
                    }
                });
            }

            @Override
            public void error(Call call, IOException e) {
                if (isBindV()){
                    mIView.errorRequest();
                    mIView.finishRefresh();
                }
            }

            @Override
            public void onFinish(Call call) {
                if (isBindV()){
                   mIView.finishRefresh();
                }
            }
        });
    }

    /**
     * Casts the stored list and watch responses into matchTimelyBean through the current sport's
     * command, filters the result and shows it, then decides auto-refresh. A dated schedule clears
     * canAutoRefreshChange, so startTime does nothing.
     */
    protected void parserRefreshData() {
        matchCommad.update(matchResponseBean, matchWatchListResponse, new MatchCommadCallback<MatchTimelyBean>() {
            @Override
            public void castFinish(MatchTimelyBean matchBean) {
                matchTimelyBean = matchBean;
                // A null or empty result is still stored in the field, but nothing is sent to the
                // adapter.
                if (matchTimelyBean == null || matchTimelyBean.getMatchBean().size() <= 0) {
                } else {

                    fillterData(matchTimelyBean);
                }

                if (isBindV()) {
                    mIView.finishRefresh();
                }
                //滚动

                if (TextUtils.isEmpty(dataStr)) {
                    canAutoRefreshChange = true;
                    startTime(false);
                } else {//不是当前
                    canAutoRefreshChange = false;
                }
            }

            @Override
            public void castFailed() {
                if (isBindV()) mIView.errorRequest();
            }
        });
        // The command is installed on the control on every cast because changeSportsType may have
        // replaced it since the last one.
        matchCastControl.setCommand(matchCommad);
        matchCastControl.call();
    }

    /**
     * 自动更新
     */
    protected void changeRefresh() {
        // Called by the timer task and by startTime(true). It does nothing until a full load has
        // produced matchTimelyBean with a list, and nothing while matchResponseBean is null.
        if (matchTimelyBean == null || matchTimelyBean.getMatchBean() == null || matchResponseBean == null) return;

        matchRequestModel.requestChangeMatch(sportsType, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                MatchResponseBean responseBean = (MatchResponseBean) NetworkUtils.getInstance().sendSuccessBean(result, MatchResponseBean.class);

                // responseBean is checked here and then cast. A bad status, missing data or a stop
                // during the request ends the tick without updating.
                if (responseBean == null || responseBean.getStatus() != 0 || responseBean.getData() == null || matchResponseBean == null)
                    return;

                // This update overload receives only the changed-match response and no watch list;
                // its cast result is used only to patch entries already held.
                matchCommad.update(responseBean, new MatchCommadCallback<MatchTimelyBean>() {
                    @Override
                    public void castFinish(MatchTimelyBean matchBean) {
                        // Pairs matches by ID in a nested loop: each held entry takes the first
                        // fresh entry with the same ID. Example: held IDs 5 and 7 with fresh IDs 7
                        // and 9 update only 7; 9 is ignored, so new matches appear only after a
                        // full reload.
                        if (matchBean.getMatchBean() == null) return;
                        for (MatchTimelyBean.MatchBean held : matchTimelyBean.getMatchBean()) {
                            int matchID = held.getMatchID();
                            for (MatchTimelyBean.MatchBean fresh : matchBean.getMatchBean()) {
                                if (matchID == fresh.getMatchID()) {
                                    changeData(held, fresh);
                                    break;
                                }
                            }
                        }

                        // Re-filters so the patched scores reach the adapter. castFailed does
                        // nothing and leaves the held data for the next tick.
                        fillterData(matchTimelyBean);
                    }

                    @Override
                    public void castFailed() {

                    }
                });
                matchCastControl.setCommand(matchCommad);
                matchCastControl.call();
            }

            @Override
            public void error(Call call, IOException e) {
            }
        });
    }

    /**
     * Copies the live fields of a freshly cast match (fresh) onto the entry already held in
     * matchTimelyBean (held). Example: held 1-0 and fresh 2-0 sets the score-change flag,
     * and the held entry becomes 2-0.
     */
    private void changeData(MatchTimelyBean.MatchBean held, MatchTimelyBean.MatchBean fresh) {
        if (held.getHomeScore() != fresh.getHomeScore() || held.getGuestScore() != fresh.getGuestScore()) {
            // The change flag is only set to true here; it is not cleared when the scores are
            // equal.
            held.setHomeScoreChange(true);
        }

        // An openTimeLong of 0 in fresh counts as absent and keeps the held value. Every field
        // below is overwritten without a check, openTime included.
        if (fresh.getOpenTimeLong() != 0) {
            held.setOpenTimeLong(fresh.getOpenTimeLong());
        }

        held.setOpenTime(fresh.getOpenTime());
        held.setHomeScore(fresh.getHomeScore());
        held.setGuestScore(fresh.getGuestScore());
        held.setStatgeLastTime(fresh.getStatgeLastTime());
        held.setMatchStatus(fresh.getMatchStatus());
    }

    /**
     * 判断数据状态是否正常
     *
     * @param result
     */
    protected boolean jugeMentData(String result) {
        // matchResponseBean is overwritten even when parsing fails. The method returns true only
        // for status 0 with data and, for soccer or basket, the matching has-flag set. Example:
        // status 0 with data, sportsType "basket" and isHasBasket false give noData and false.
        matchResponseBean = (MatchResponseBean) NetworkUtils.getInstance().sendSuccessBean(result, MatchResponseBean.class);

        if (matchResponseBean == null) {
            if (isBindV()) mIView.errorRequest();
            return false;
        }

        if (matchResponseBean.getStatus() == 0 && matchResponseBean.getData() != null) {//当前请求的有数据
            if (TextUtils.equals(sportsType, "soccer")) {//足球判断
                if (!matchResponseBean.getData().isHasSoccer()) {
                    if (isBindV()) mIView.noData();
                    return false;
                }

            } else if (TextUtils.equals(sportsType, "basket")) {//篮球判断
                if (!matchResponseBean.getData().isHasBasket()) {
                    if (isBindV()) mIView.noData();
                    return false;
                }
            }

            return true;
        }

        // A non-zero status or missing data ends here with errorRequest; every false return has
        // already informed a bound view.
        if (isBindV()) mIView.errorRequest();
        return false;
    }

    /**
     * 判断关注数据
     *
     * @param result
     */
    protected void jugeMentWatchData(String result) {
        // The parsed response replaces matchWatchListResponse even when it is null, and the next
        // cast receives it. Only a response with content posts its list to NewMatchFragment as
        // WATCH_NUM.
        matchWatchListResponse = (MatchWatchListResponse) NetworkUtils.getInstance().sendSuccessBean(result, MatchWatchListResponse.class);

        if (matchWatchListResponse == null || matchWatchListResponse.getContent() == null) return;

        EventMessage eventMessage = new EventMessage(EventType.WATCH_NUM);
        eventMessage.putData("watchNum", matchWatchListResponse.getContent().getList());
        eventMessage.putClass(NewMatchFragment.class);
        EventPost.postMainThread(eventMessage);
    }

    @Override
    public String getSportsType() {
        return sportsType;
    }

    @Override
    public void startTime(boolean mustRefresh) {
        // Stopping first means repeated calls never stack tasks. The task runs first after 10000
        // ms and then every 10000 ms, on the Timer's own thread; mustRefresh adds one
        // changeRefresh right away on the caller's thread.
        stopTime();
        if (!canAutoRefreshChange) return;

        timer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                changeRefresh();
            }
        };
        timer.schedule(mTask, 10000, 10000);
        if (mustRefresh) {
            changeRefresh();
        }
    }

    @Override
    public void stopTime() {
        // Each step checks for null, so calling this with nothing scheduled does nothing. A
        // changeRefresh that is already running is not interrupted by the cancel.
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void changeSportsType(String type) {
        // Ignores empty or unchanged types. matchTimelyBean is cleared, so changeRefresh and
        // filtering do not use the old sport's list before the next requestMatchData. An
        // unrecognised type is stored but keeps the previous command.
        if (TextUtils.isEmpty(type)) return;
        if (TextUtils.equals(sportsType, type)) return;

        sportsType = type;
        matchTimelyBean = null;

        if (TextUtils.equals(type, "basket")) {
            matchCommad = new MatchBasketBallCastCommad();
        } else if (TextUtils.equals(type, "soccer")) {
            matchCommad = new MatchSccoreBallCastCommad();
        }
    }

    @Override
    public SparseArray<String> getAllType() {
        // Returns the categories cached for this sport and date when there are any. Otherwise it
        // derives them from matchTimelyBean and caches them, or returns null when nothing is
        // loaded.
        SparseArray<String> arrays = matchFillterModel.getType(sportsType, dataStr);
        if (arrays != null && arrays.size() > 0) {
            return arrays;
        }

        if (matchTimelyBean == null) return null;

        arrays = MatchDataParserModel.getAllType(matchTimelyBean);
        matchFillterModel.saveType(sportsType, dataStr, arrays);

        return arrays;
    }

    @Override
    public void refreshDataForNewFillter() {
        fillterData(matchTimelyBean);
    }

    protected void fillterData(MatchTimelyBean matchTimelyBean) {
        // The list is shown unfiltered when filtering is switched off.
        if (matchTimelyBean == null || matchTimelyBean.getMatchBean() == null) return;

        //当前不允许筛选
        if (!isAllowFillter) {
            if (isBindV()) mIView.resetAdapterData(matchTimelyBean.getMatchBean());
            return;
        }

        SparseArray<String> array = matchFillterModel.getType(sportsType, dataStr);
        // When saved categories exist and the loaded list yields a different number, the saved
        // filter is cleared and the new categories are stored. Example: 4 saved and 5 now gives a
        // reset with a toast; 0 saved and 5 now resets silently.
        if (array != null) {//之前存在过筛选设置，比较新全部比赛有没多一个
            SparseArray<String> newArray = MatchDataParserModel.getAllType(matchTimelyBean);
            if (newArray != null && newArray.size() != array.size()) {//比赛项目不一样
                matchFillterModel.clearFillterUseDateStr(sportsType, dataStr);
                matchFillterModel.saveType(sportsType, dataStr, newArray);
                if (mIView != null) {
                    if (array.size() != 0) {
                        mIView.showToast("赛事种类发生变化，已恢复筛选设置");
                    }
                }
            }
        }

        // A non-null result, even an empty one, replaces the adapter data. On null the full list
        // is shown, unless it is empty, in which case the adapter is left unchanged.
        List<MatchTimelyBean.MatchBean> fillterData = MatchDataParserModel.fillterBean(matchTimelyBean, matchFillterModel.getFillter(sportsType, dataStr));
        if (fillterData != null) {
            if (isBindV()) mIView.resetAdapterData(fillterData);
        } else {
            if (matchTimelyBean.getMatchBean().size() == 0) return;
            //先显示所有的比赛
            if (isBindV()) mIView.resetAdapterData(matchTimelyBean.getMatchBean());
        }
    }

    @Override
    public void requestMatchVideo(String matchVideoId) {
        // Without network a bound view gets makeToast(null), but the request is still sent.
        if (!NetworkUtils.isNetworkConnected() && isBindV()) {
            ToastUtils.getInstance().makeToast(null);
        }

        matchRequestModel.requestVideoUrl(matchVideoId, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                MatchVideoUrlBean matchVideoUrlBean = (MatchVideoUrlBean) NetworkUtils.getInstance().sendSuccessBean(result, MatchVideoUrlBean.class);
                // The share URL is opened only for code 200 with non-empty content, video and
                // share URL; any other response shows a failure toast and logs.
                if (matchVideoUrlBean == null || matchVideoUrlBean.getCode() != 200 || matchVideoUrlBean.getContent() == null || matchVideoUrlBean.getContent().getMatchVideo() == null || TextUtils.isEmpty(matchVideoUrlBean.getContent().getMatchVideo().getShareurl())) {
                    if (isBindV()) mIView.showToast("打开集锦失败");
                    Log.e("SchedulePresenter", "请求集锦url失败");
                    return;
                }

                //获取打开方式参数
                try {
                    // Example: a setting of "1" passes 1 to openVideoWeb as the open mode; a
                    // non-numeric setting throws NumberFormatException and shows the failure
                    // toast.
                    int type = Integer.parseInt(UrlManager.getMatchVideoPlay());
                    if (isBindV()) mIView.openVideoWeb(matchVideoUrlBean.getContent().getMatchVideo().getShareurl(), type);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    if (isBindV()) mIView.showToast("打开集锦失败");
                    Log.e("SchedulePresenter", "获取打开集锦方式参数错误_match_video_play");
                }
            }

            @Override
            public void error(Call call, IOException e) {
                ToastUtils.getInstance().makeToast("集锦打开失败，请检查网络");
            }
        });

    }

    /**
     * The accessors below read or replace state directly, with none of the side effects of the
     * lifecycle methods. For example, setSportsType does not swap matchCommad the way
     * changeSportsType does.
     */
    public RequestContract.IMatchRequestModel getMatchRequestModel() {
        return matchRequestModel;
    }

    public IControl getMatchCastControl() {
        return matchCastControl;
    }

    public MatchCommad getMatchCommad() {
        return matchCommad;
    }

    public MatchResponseBean getMatchResponseBean() {
        return matchResponseBean;
    }

    public MatchWatchListResponse getMatchWatchListResponse() {
        return matchWatchListResponse;
    }

    public MatchTimelyBean getMatchTimelyBean() {
        return matchTimelyBean;
    }

    public String getDataStr() {
        return dataStr;
    }

    public boolean isCanAutoRefreshChange() {
        return canAutoRefreshChange;
    }

    public DataModelContract.IMatchFillterModel getMatchFillterModel() {
        return matchFillterModel;
    }

    public Timer getTimer() {
        return timer;
    }

    public TimerTask getmTask() {
        return mTask;
    }

    public boolean isAllowFillter() {
        return isAllowFillter;
    }

    public void setSportsType(String sportsType) {
        this.sportsType = sportsType;
    }

    public void setMatchRequestModel(RequestContract.IMatchRequestModel matchRequestModel) {
        this.matchRequestModel = matchRequestModel;
    }

    public void setMatchCastControl(IControl matchCastControl) {
        this.matchCastControl = matchCastControl;
    }

    public void setMatchCommad(MatchCommad matchCommad) {
        this.matchCommad = matchCommad;
    }

    public void setMatchResponseBean(MatchResponseBean matchResponseBean) {
        this.matchResponseBean = matchResponseBean;
    }

    public void setMatchWatchListResponse(MatchWatchListResponse matchWatchListResponse) {
        this.matchWatchListResponse = matchWatchListResponse;
    }

    public void setMatchTimelyBean(MatchTimelyBean matchTimelyBean) {
        this.matchTimelyBean = matchTimelyBean;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }

    public void setCanAutoRefreshChange(boolean canAutoRefreshChange) {
        this.canAutoRefreshChange = canAutoRefreshChange;
    }

    public void setMatchFillterModel(DataModelContract.IMatchFillterModel matchFillterModel) {
        this.matchFillterModel = matchFillterModel;
    }

    /**
     * Replacing timer or mTask here does not cancel the one already held, so a running timer keeps
     * going unless stopTime was called first.
     */
    public void setTimer(Timer timer) {
        this.timer = timer;
    }

    public void setmTask(TimerTask mTask) {
        this.mTask = mTask;
    }
}
