/*
 * Sends match, change, follow and video requests through NetworkUtils, each one preceded by
 * testConnection from the request-model base class. Inside the check's success callback, the
 * match, change and video requests register their Call with addReqCallbacks, keyed by sport type,
 * and answer the caller through its own CustomCallback. The follow, follow-list and
 * match-management requests use RequestUrlCallback instead. They relay to the caller with a null
 * Call and call its onFinish themselves, because there is no Call to track. Each onFinish or error
 * of the check removes the check's own Call with removeReqCall. The follow and follow-list methods
 * stop before any network use when SPUtils reports no login, and the id-list and video methods
 * stop before any network use on empty input.
 */
package com.velvoto.titan.model;

import android.text.TextUtils;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.contract.RequestContract;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.Call;

/**
 * 说明：赛事接口请求类
 */
public class MatchRequestModel extends RequestContract.IMatchRequestModel {

    /**
     * Every request here first runs testConnection. The real request is sent only from its success
     * callback and registered under the sport type via addReqCallbacks; onFinish removes the
     * connection check's Call. The t parameter is left out entirely when dateStr is empty.
     */
    @Override
    public void requestMatchs(final String sprotsType, final String dateStr, final CustomCallback customCallback) {
        final String url;
        if (TextUtils.isEmpty(dateStr)) {
            url = UrlManager.getFeiJingMatch() + "?sport=" + sprotsType;
        } else {
            url = UrlManager.getFeiJingMatch() + "?sport=" + sprotsType + "&t=" + dateStr;
        }
        testConnection(new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                // The response of the connection check is ignored. Only the real request's Call is
                // registered, and customCallback receives its result directly.
                addReqCallbacks(sprotsType, NetworkUtils.getInstance().getMatchData(url, customCallback));
            }

            @Override
            public void error(Call call, IOException e) {
                super.error(call, e);
                // A failed check reaches the caller as an error carrying the check's Call; the
                // real request is never sent.
                customCallback.error(call, e);
            }

            @Override
            public void onFinish(Call call) {
                removeReqCall(call);
            }
        });

    }

    /**
     * Like requestMatchs, but dateStr is always appended as given. The rest of the query is fixed:
     * important=1, per=1000, p=1, sort_time=asc and level=0.
     */
    @Override
    public void requestImprotantMatchs(final String sprotsType, final String dateStr, final CustomCallback customCallback) {
        final String url;
        // dateStr is concatenated as is, so a null date becomes the text "t=null" in the query.
        url = UrlManager.getFeiJingMatch() + "?sport=" + sprotsType + "&important=1&per=1000&sort_time=asc&p=1&t=" + dateStr + "&level=0";
        testConnection(new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                addReqCallbacks(sprotsType, NetworkUtils.getInstance().getMatchData(url, customCallback));
            }

            @Override
            public void error(Call call, IOException e) {
                super.error(call, e);
                customCallback.error(call, e);
            }

            @Override
            public void onFinish(Call call) {
                removeReqCall(call);
            }
        });

    }

    @Override
    public void requestSingleMatch(final String sprotsType, final String matchId, final CustomCallback customCallback) {
        // mid carries a single match id; level=0 is fixed as in the other match queries.
        final String url = UrlManager.getFeiJingMatch() + "?sport=" + sprotsType + "&mid=" + matchId + "&level=0";
        testConnection(new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                addReqCallbacks(sprotsType, NetworkUtils.getInstance().getMatchData(url, customCallback));
            }

            @Override
            public void error(Call call, IOException e) {
                super.error(call, e);
                customCallback.error(call, e);
            }

            @Override
            public void onFinish(Call call) {
                removeReqCall(call);
            }
        });
    }

    @Override
    public void requestChangeMatch(final String sprotsType, final CustomCallback customCallback) {
        // Uses the change endpoint rather than the match endpoint and has no date or id, so it
        // asks for changes across the whole sport.
        final String url = UrlManager.getFeiJingChange() + "?sport=" + sprotsType + "&level=0";
        testConnection(new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                addReqCallbacks(sprotsType, NetworkUtils.getInstance().getMatchData(url, customCallback));
            }

            @Override
            public void error(Call call, IOException e) {
                // Only the caller is notified here; unlike the match requests, the base error
                // handler is not called first.
                customCallback.error(call, e);
            }

            @Override
            public void onFinish(Call call) {
                removeReqCall(call);
            }
        });
    }

    @Override
    public void requestChangeSingleMatch(final String sprotsType, String matchId, final CustomCallback customCallback) {

        // Same change endpoint as requestChangeMatch, narrowed to one match by mid.
        final String url = UrlManager.getFeiJingChange() + "?sport=" + sprotsType + "&mid=" + matchId + "&level=0";
        testConnection(new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                addReqCallbacks(sprotsType, NetworkUtils.getInstance().getMatchData(url, customCallback));
            }

            @Override
            public void error(Call call, IOException e) {
                customCallback.error(call, e);
            }

            @Override
            public void onFinish(Call call) {
                removeReqCall(call);
            }
        });
    }

    @Override
    public void requestWatchStatusList(final String sportsType, final CustomCallback customCallback) {
        if (!SPUtils.getInstance().isLogin()) {
            // Fails at once with error followed by onFinish, so a caller waiting on onFinish still
            // finishes without any network use.
            customCallback.error(null, new IOException("未登录,无法获取关注状态"));
            customCallback.onFinish(null);
            return;
        }
        testConnection(new CustomCallback() {
            @Override
            public void error(Call call, IOException e) {
                customCallback.error(call, e);
            }

            @Override
            public void success(Call call, String response) {
                // POSTs sport and userId as key/value pairs to the follow-list URL from the app's
                // init data.
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                        TTApp.getApp().initEntity.getApp().getUrls().getMatch_follow_list(), new RequestUrlCallback<String>() {

                            @Override
                            public void success(String response) {
                                customCallback.success(null, response);
                                customCallback.onFinish(null);
                            }

                            @Override
                            public void failed() {
                                // failed carries no exception, so the caller's error receives null
                                // for both arguments and must handle a null e.
                                customCallback.error(null, null);
                                customCallback.onFinish(null);
                            }
                        }, "sport", sportsType, "userId", SPUtils.getInstance().getUid());
            }

            @Override
            public void onFinish(Call call) {
                removeReqCall(call);
            }
        });

    }

    @Override
    public void requestWatchMatch(final String matchId, final String matchTime, final String sportType, final String status, final CustomCallback customCallback) {
        if (!SPUtils.getInstance().isLogin()) {
            // When logged out, the caller gets an error and a toast is shown, but onFinish is not
            // called, unlike requestWatchStatusList.
            customCallback.error(null, new IOException("未登录,无法关注比赛"));
            ToastUtils.getInstance().makeToast("未登录,无法关注比赛");
            return;
        }
        testConnection(new CustomCallback() {
            @Override
            public void error(Call call, IOException e) {
                super.error(call, e);
                customCallback.error(call, e);
            }

            @Override
            public void success(Call call, String response) {
                // POSTs userId, matchId, matchTime, sport and status as key/value pairs to the
                // follow URL.
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                        TTApp.getApp().initEntity.getApp().getUrls().getMatch_follow(), new RequestUrlCallback<String>() {

                            @Override
                            public void success(String response) {
                                customCallback.success(null, response);
                                customCallback.onFinish(null);
                            }

                            @Override
                            public void failed() {
                                customCallback.error(null, null);
                                customCallback.onFinish(null);
                            }
                        },
                        "userId", SPUtils.getInstance().getUid(), "matchId", matchId, "matchTime", matchTime, "sport", sportType, "status", status);

            }

            @Override
            public void onFinish(Call call) {
                removeReqCall(call);
            }
        });
    }

    @Override
    public void requestMatchsForIds(final String sportType, List<Integer> ids, final CustomCallback customCallback) {
        if (ids == null || ids.size() == 0) {
            // A null or empty list fails at once without onFinish and without a connection check.
            customCallback.error(null, new IOException("ids 参数为空"));
            return;
        }
        String temp = "";
        for (Integer id : ids) {
            // Builds a comma list with a trailing comma, e.g. ids [3, 7] give "3,7,".
            temp = temp + id.intValue() + ",";
        }
        // Drops the trailing comma, so "3,7," becomes "3,7"; the list is non-empty here, so the
        // string always has a comma to remove.
        final String idStr = temp.substring(0, temp.length() - 1);
        final String url = UrlManager.getFeiJingMatch() + "?sport=" + sportType + "&mid=" + idStr + "&level=0";
        testConnection(new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                addReqCallbacks(sportType, NetworkUtils.getInstance().getMatchData(url, customCallback));
            }

            @Override
            public void error(Call call, IOException e) {
                super.error(call, e);
                customCallback.error(call, e);
            }

            @Override
            public void onFinish(Call call) {
                removeReqCall(call);
            }
        });

    }

    @Override
    public void requestVideoUrl(final String id, final CustomCallback customCallback) {
        if (TextUtils.isEmpty(id)) {
            customCallback.error(null, new IOException("id 参数为空"));
            return;
        }
        testConnection(new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                try {
                    // Posts matchId with the id as its value, both URL-encoded as UTF-8, and
                    // registers the Call under an empty sport key.
                    addReqCallbacks("", NetworkUtils.getInstance().post(UrlManager.getMatchVideoOne(), customCallback, URLEncoder.encode("matchId", "utf-8"), URLEncoder.encode(id, "utf-8")));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // An encoding failure is reported to the caller as an IOException with its own
                    // message; onFinish is not called.
                    customCallback.error(null, new IOException("id 参数异常"));
                }
            }

            @Override
            public void error(Call call, IOException e) {
                super.error(call, e);
                customCallback.error(call, e);
                // This callback has no onFinish override, so the check's Call is removed only
                // here, on error.
                removeReqCall(call);
            }
        });


    }

    @Override
    public void requestMatchData(final CustomCallback customCallback) {
        testConnection(new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                // GETs the match-management list. Its result goes to the caller with a null Call,
                // and onFinish is called after either outcome.
                NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(),
                        TTApp.getApp().initEntity.getApp().getUrls().getMatch_managerment_list(), new RequestUrlCallback<String>() {

                            @Override
                            public void success(String response) {
                                customCallback.success(null, response);
                                customCallback.onFinish(null);
                            }

                            @Override
                            public void failed() {
                                customCallback.error(null, null);
                                customCallback.onFinish(null);
                            }
                        });
            }

            @Override
            public void error(Call call, IOException e) {
                super.error(call, e);
                // A failed check still ends with onFinish, so the caller sees the same
                // error-then-finish sequence as on a request failure.
                customCallback.error(null, e);
                customCallback.onFinish(null);
            }

            @Override
            public void onFinish(Call call) {
                removeReqCall(call);
            }
        });
    }


    @Override
    public void requestTeamDetail(String teamId, String sportType, CustomCallback customCallback) {

    }

    @Override
    public void requestPlayerDetail(String teamId, String sportType, CustomCallback customCallback) {

    }

}
