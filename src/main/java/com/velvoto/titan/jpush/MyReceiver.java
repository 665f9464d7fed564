/*
 * Receives JPush broadcasts and one app-defined open action, and turns each into an app reaction.
 * onReceive dispatches on the intent action. A registration triggers an upload of the registration
 * id, and a custom message is handed to JPushUtils. An arriving notification posts refresh events
 * to UserFragment. A tapped notification goes to intent(), which reads the "activity" field of the
 * JSON extra to build a launch Intent and, for most targets, an EventMessage that is posted on the
 * main thread just before the screen starts. printBundle only builds log text, and no state is
 * kept between broadcasts.
 */
package com.velvoto.titan.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.velvoto.titan.activity.AdActivity;
import com.velvoto.titan.activity.CommonHeaderWebActivity;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.MyCommentRecordActivity;
import com.velvoto.titan.activity.MyCurrencyListActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsFlashActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.ScheduleAndResultsDetailActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.fragment.UserFragment;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail.IntelligenceDetailActivity;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.PackageUtils;
import com.velvoto.titan.utils.SPUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    /**
     * Custom action routed through the same open path as
     * cn.jpush.android.intent.NOTIFICATION_OPENED, so a broadcast with this action and a JSON
     * string under cn.jpush.android.EXTRA opens the same screen a tapped notification would.
     */
    private static final String OPEN_PUSH = "com.velvoto.titan.intent.PUSH_OPEN";

    /**
     * Each branch reads only its own extras from the bundle; any action not listed here only
     * produces a log line.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            // The id read here is used only in the log line below; uploadRegistaionId is called
            // with no argument.
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            //send the Registration Id to your server...
            NetworkUtils.getInstance().uploadRegistaionId();
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            // The whole bundle is passed on to JPushUtils.showNotification; this branch does
            // nothing else with the message.
            JPushUtils.getInstance().showNotification(bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // The notification id is only logged.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            // An arriving notification opens nothing; it only asks UserFragment to refresh, chosen
            // by the extra's "activity" field. UserRewardActivity posts REFRESH_GOLD, and the
            // three comment or answer activities post REFRESH_NOTICE_TYPE. Any other value, or a
            // missing or empty extra, posts nothing.
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            if (extra != null && !"".equals(extra)) {
                try {
                    JSONObject jsonObject = new JSONObject(extra);
                    String activity = jsonObject.optString("activity");
                    if ("UserRewardActivity".equals(activity)) {
                        EventPost.postMainThread(new EventMessage(EventType.REFRESH_GOLD, UserFragment.class));
                    } else if ("TopicAnswerLikeActivity".equals(activity))
                    {
                        EventPost.postMainThread(new EventMessage(EventType.REFRESH_NOTICE_TYPE, UserFragment.class));
                    } else if ("TopicAnswerCommentActivity".equals(activity))//回复反馈
                    {
                        EventPost.postMainThread(new EventMessage(EventType.REFRESH_NOTICE_TYPE, UserFragment.class));
                    } else if ("MyCommentRecordActivity".equals(activity)) {
                        EventPost.postMainThread(new EventMessage(EventType.REFRESH_NOTICE_TYPE, UserFragment.class));
                    }
                } catch (JSONException e) {
                    // Malformed extra JSON is only printed, and the broadcast ends without an
                    // event.
                    e.printStackTrace();
                }
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction()) || OPEN_PUSH.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            // Tapped JPush notifications and OPEN_PUSH broadcasts both arrive here.
            intent(context, bundle);
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent, so a missing flag is logged as
            // disconnected.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one "\nkey:..., value:..." line per bundle key for the debug log. NOTIFICATION_ID
        // and CONNECTION_CHANGE are read with their typed getters because they are stored as int
        // and boolean, and Bundle.getString returns null for values that are not Strings.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra is skipped with continue, so it adds no line at all.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                // Each top-level JSON key becomes its own line under the EXTRA key. For example,
                // {"activity":"liveActivity","liveid":"7"} yields "[activity - liveActivity]" and
                // "[liveid - 7]". A parse error only logs, and the loop moves on to the next
                // bundle key.
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Every other key is read as a String.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    // Opens the screen named by the "activity" field of the push extra
    private void intent(Context context, Bundle bundle) {
        // Maps the extra's "activity" value to a target screen. Most branches fill intent, and
        // usually message, which the shared tail at the end flags, posts and starts. The
        // flashNewsActivity branch leaves both null and starts its screen later from a network
        // callback. A missing or empty extra does nothing.
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        Intent intent = null;
        EventMessage message = null;
        if (extra != null && !"".equals(extra)) {
            try {
                JSONObject jsonObject = new JSONObject(extra);
                // optString gives "" when the field is absent, so a missing value falls through to
                // the final else and opens AdActivity.
                String activity = jsonObject.optString("activity");
                LogUtils.logE(TAG, "activity = " + activity);
                if (activity.equals("TestNewsDetailActivity")) {
                    // When PackageUtils.isActivityRunning reports true, the news detail opens
                    // directly with NOTIFY_INIT. Otherwise AdActivity gets both the url and the
                    // activity name, and a PUSH event carries the same two values.
                    if (PackageUtils.isActivityRunning(TTApp.getAppContext())) {
                        intent = new Intent(context, NewsDetailActivity.class);
                        intent.putExtra("detailurl", jsonObject.optString("detailurl"));
                        LogUtils.logE(TAG, "detailurl = " + jsonObject.optString("detailurl"));
                        message = new EventMessage(EventType.NOTIFY_INIT, NewsDetailActivity.class);
                        message.putData("detailurl", jsonObject.optString("detailurl"));
                    } else {
                        intent = new Intent(context, AdActivity.class);
                        intent.putExtra("detailurl", jsonObject.optString("detailurl"));
                        intent.putExtra("activity", jsonObject.optString("activity"));
                        message = new EventMessage(EventType.PUSH, AdActivity.class);
                        message.putData("detailurl", jsonObject.optString("detailurl"));
                        message.putData("activity", jsonObject.optString("activity"));
                    }


                } else if ("VideoNewsActivity".equals(activity)) {
                    intent = new Intent(context, VideoDetailActivity.class);
                    intent.putExtra("activity", activity);
                    intent.putExtra("detailurl", jsonObject.optString("detailurl"));
                    message = new EventMessage(EventType.NOTIFY_INIT, VideoDetailActivity.class);
                    message.putData("detailurl", jsonObject.optString("detailurl"));
                } else if (activity.equals("MyCommentRecordActivity")) {
                    intent = new Intent(context, MyCommentRecordActivity.class);
                    message = new EventMessage(EventType.NOTIFY_INIT, MyCommentRecordActivity.class);
                } else if (activity.equals("liveActivity")) {
                    intent = new Intent(context, NewsLiveActivity.class);
                    intent.putExtra("liveid", jsonObject.optString("liveid"));
                    message = new EventMessage(EventType.NOTIFY_INIT, NewsLiveActivity.class);
                    message.putData("liveid", jsonObject.optString("liveid"));
                    // Besides opening the live screen, this branch starts the XMPP connection and
                    // login.
                    XmppConnection.getInstance().openConnectionAndLogin();
                } else if (activity.equals("newsDetail")) {
                    intent = new Intent(context, AdActivity.class);
                    intent.putExtra("detailurl", jsonObject.optString("detailurl"));
                    intent.putExtra("activity", activity);
                    message = new EventMessage(EventType.PUSH, AdActivity.class);
                    message.putData("detailurl", jsonObject.optString("detailurl"));
                } else if ("UserRewardActivity".equals(activity)) {
                    // Logged-in users get the currency list with type 1, and UserFragment is told
                    // to refresh gold. Other users are sent to RegisterOrLoginActivity, with the
                    // PUSH event addressed to MyCurrencyListActivity.
                    if (SPUtils.getInstance().isLogin()) {
                        intent = new Intent(context, MyCurrencyListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        message = new EventMessage(EventType.REFRESH_GOLD, UserFragment.class);
                        intent.putExtra("type", 1);
                    } else {
                        intent = new Intent(context, RegisterOrLoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        message = new EventMessage(EventType.PUSH, MyCurrencyListActivity.class);
                    }

                } else if ("ImagePagerActivity".equals(activity))//串场命令
                {
                    // An id of "12" becomes jump_id 12. A missing id gives "", so Integer.valueOf
                    // throws NumberFormatException, which is caught below and opens nothing; any
                    // non-numeric id does the same.
                    int id = Integer.valueOf(jsonObject.optString("id"));
                    intent = new Intent(context, ImagePagerActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("jump_id", id);
                } else if ("flashNewsActivity".equals(activity)) //快讯新闻串场
                {
                    // This branch sets neither intent nor message, so the shared tail is skipped.
                    // The screen is chosen asynchronously from the news_one request, with this id
                    // appended to the url.
                    final String id = jsonObject.optString("id");
                    NetworkUtils.getInstance().get(
                            TTApp.getApp().initEntity.getApp().getBase(),
                            TTApp.getApp().initEntity.getApp().getUrls().getNews_one() + id,
                            new RequestUrlCallback<String>() {
                                @Override
                                public void success(String result) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        String type = jsonObject.optString("type");
                                        if ("success".equals(type)) {
                                            JSONObject content = jsonObject.optJSONObject("content");
                                            if (content != null) {
                                                // optInt yields 0 when the field is missing, which
                                                // takes the else branch and opens the flash item
                                                // itself with the original String id.
                                                int relation_news_id = content.optInt("relation_news_id");
                                                int relation_news_type = content.optInt("relation_news_type");
                                                Intent newsIntent = null;
                                                if (relation_news_id != 0) {
                                                    // Types 2, 4 and 5 open news detail, image pager and
                                                    // video detail with the related id; for example, id
                                                    // 31 with type 4 opens ImagePagerActivity with
                                                    // jump_id 31. Any other type leaves newsIntent null,
                                                    // and nothing starts.
                                                    switch (relation_news_type) {
                                                        case 2:  //普通新闻详情
                                                            newsIntent = new Intent(context, NewsDetailActivity.class);
                                                            newsIntent.putExtra("jump_id", relation_news_id);
                                                            break;
                                                        case 4://图文新闻
                                                            newsIntent = new Intent(context, ImagePagerActivity.class);
                                                            newsIntent.putExtra("jump_id", relation_news_id);
                                                            break;
                                                        case 5://视频新闻
                                                            newsIntent = new Intent(context, VideoDetailActivity.class);
                                                            newsIntent.putExtra("jump_id", relation_news_id);
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                } else {
                                                    newsIntent = new Intent(context, NewsFlashActivity.class);
                                                    newsIntent.putExtra("jump_id", id);
                                                }
                                                if (newsIntent != null) {
                                                    // The context belongs to the receiver, not to an
                                                    // Activity, so the launch needs
                                                    // FLAG_ACTIVITY_NEW_TASK.
                                                    newsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    context.startActivity(newsIntent);
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // A failed request is ignored, so the tap opens nothing.
                                @Override
                                public void failed() {

                                }
                            }

                    );
                } else if ("ScheduleAndResultsDetailActivity".equals(activity))//串场赛程
                {
                    intent = new Intent(context, ScheduleAndResultsDetailActivity.class);
                    // The JSON keys matchId and sport are stored under the extra names matchid and
                    // sportsType.
                    intent.putExtra("matchid", jsonObject.optString("matchId"));
                    intent.putExtra("sportsType", jsonObject.optString("sport"));
                } else if ("CommonHeaderWebActivity".equals(activity))//WEB串场命令
                {
                    intent = new Intent(context, CommonHeaderWebActivity.class);
                    // The detailurl value is passed as web_json, with sharing turned off.
                    intent.putExtra("web_json", jsonObject.optString("detailurl"));
                    intent.putExtra("canShare", false);
                } else if ("IntelligenceDetailActivity".equals(activity)) {
                    intent = new Intent(context, IntelligenceDetailActivity.class);
                    // The JSON key infoid becomes the extra infoId.
                    intent.putExtra("infoId", jsonObject.optString("infoid"));
                } else {
                    // Unknown or empty activity values fall back to AdActivity with a NOTIFY_INIT
                    // event.
                    intent = new Intent(context, AdActivity.class);
                    message = new EventMessage(EventType.NOTIFY_INIT, AdActivity.class);
                }

                // The event is posted before startActivity. Each launch gets NEW_TASK|CLEAR_TOP
                // because the receiver's context is not an Activity.
                if (intent != null || message != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    if (message != null) {
                        EventPost.postMainThread(message);
                    }
                    context.startActivity(intent);
                }
            } catch (JSONException | NumberFormatException e) {
                // Bad JSON or a non-numeric id only prints the stack trace, and no screen opens.
                e.printStackTrace();
            }
        }
    }

}
