/*
 * Static helpers that turn app data into screen navigation by building Intents and starting
 * activities. Feed items are routed by their type string and jump id. Deep-link parameter maps are
 * parsed into a target class name and a single value. Both of these paths end in startActivity on
 * the caller. The remaining helpers each fill a fixed set of extras for one screen, and login
 * state from SPUtils decides between the target screen and the login screen in some of them;
 * methods taking a plain Context go through a private helper that adds the flags a non-activity
 * start needs, and no state is kept between calls.
 */
package com.velvoto.titan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.BookMsgActivity;
import com.velvoto.titan.activity.BuyTGoldActivity;
import com.velvoto.titan.activity.CommonHeaderWebActivity;
import com.velvoto.titan.activity.ExchangeActivity;
import com.velvoto.titan.activity.FragmentGroupActivity;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.LiveTextActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsFlashActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.OfflineReadPdfActivity;
import com.velvoto.titan.activity.PerusalActivity;
import com.velvoto.titan.activity.PicsActivity;
import com.velvoto.titan.activity.ReadPdfActivity;
import com.velvoto.titan.activity.RecordVideoDetailActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.activity.TaskEveryDayActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.activity.member.MyVipActivity;
import com.velvoto.titan.activity.starcard.MyStarCardActivity;
import com.velvoto.titan.activity.starcard.StarCardDetailActivity;
import com.velvoto.titan.activity.subscribe.MySubscribeActivity;
import com.velvoto.titan.activity.subscribe.SubListActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.constants.IntentKeys;
import com.velvoto.titan.db.pdf.PdfPassWord;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.model.OfflinePdfModel;
import com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail.IntelligenceDetailActivity;
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow.MineFollowActivity;
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity;
import com.velvoto.titan.mvvm.ui.intelligence.report.ReportIntelligenceActivity;
import com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity;
import com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfActivity;
import com.velvoto.titan.mvvm.ui.pdf.news.PdfTextNewsDetailActivity;
import com.velvoto.titan.mvvm.ui.pdf.tab.PdfTextTabActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注释:意图工具
 */
public class IntentUtils {
    /**
     * Routes a feed item by its type. A null type, an unmatched type or "activity" starts nothing.
     * For most types a positive jump_id opens the single-item screen, and zero or less opens the
     * list or home screen for that type. The "web", "loginweb", "subscribe", "job" and
     * "specialarea" cases ignore jump_id.
     */
    public static void intent(BaseActivity activity, TTNews ttNews) {
        if (ttNews.type != null) {
            switch (ttNews.type) {
                case "video":
                    if (ttNews.jump_id > 0)
                        VideoDetailActivity.toVideoDetailActivity(activity, ttNews.jump_id);
                    else
                        FragmentGroupActivity.intent(activity, "VideoListLayoutFragment", ttNews.name);
                    break;
                case "web":
                    TTVedioActivity.toTTVedioActivity(activity, ttNews.name, ttNews.url);
                    break;
                case "loginweb":
                    if (SPUtils.getInstance().isLogin()) {
                        // Appends the user id as a query parameter; for example url "page" and uid
                        // 42 give "page?id=42". A user who is not logged in is sent to the login
                        // screen instead.
                        TTVedioActivity.toTTVedioActivity(activity, ttNews.name, ttNews.url + "?id=" + SPUtils.getInstance().getUid());
                    } else {
                        activity.startActivity(RegisterOrLoginActivity.class);
                    }
                    break;
                case "pics":
                    if (ttNews.jump_id > 0) {
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        intent.putExtra("jump_id", ttNews.jump_id);
                        activity.startActivity(intent);
                    } else
                        activity.startActivity(PicsActivity.class, "name", ttNews.name);
                    break;
                case "perusal":
                    if (ttNews.jump_id > 0) {
                        Intent intent = new Intent(activity, NewsDetailActivity.class);
                        intent.putExtra("jump_id", ttNews.jump_id);
                        activity.startActivity(intent);
                    } else {
                        activity.startActivity(PerusalActivity.class);
                    }
                    break;
                case "newspaper":
                    // Unlike the other cases this tests for exactly zero, so a negative jump_id
                    // such as -1 still opens BookMsgActivity, with the id under the key "ttNews".
                    if (ttNews.jump_id == 0) {
                        activity.startActivity(ReadPdfActivity.class);
                    } else {
                        Intent intent = new Intent(activity, BookMsgActivity.class);
                        intent.putExtra("ttNews", ttNews.jump_id);
                        activity.startActivity(intent);
                    }
                    break;
                case "activity":
                    break;
                case "flash":
                    if (ttNews.jump_id > 0) {
                        Intent intent = new Intent(activity, NewsFlashActivity.class);
                        // The id is sent as a String here, while the pics and perusal cases put it
                        // as an int under the same "jump_id" key.
                        intent.putExtra("jump_id", String.valueOf(ttNews.jump_id));
                        activity.startActivity(intent);
                    } else {
                        activity.startActivity(new Intent(activity, LiveTextActivity.class));
                    }
                    break;
                case "starcard":
                    if (ttNews.jump_id > 0) {
                        Intent intent = new Intent(activity, StarCardDetailActivity.class);
                        intent.putExtra("suit_id", ttNews.jump_id);
                        activity.startActivity(intent);
                    } else {
                        activity.startActivity(new Intent(activity, MyStarCardActivity.class));
                    }
                    break;
                case "subscribe":
                    activity.startActivity(MySubscribeActivity.class);
                    break;
                case "job":
                    activity.startActivity(TaskEveryDayActivity.class);
                    break;
                case "events":
                    if (ttNews.jump_id > 0) {
                        // openConnectionAndLogin on the XmppConnection singleton is called before
                        // the live room starts, and only on this detail branch; the list branch
                        // below skips it.
                        XmppConnection.getInstance().openConnectionAndLogin();
                        Intent intent = new Intent(activity, NewsLiveActivity.class);
                        intent.putExtra("liveid", String.valueOf(ttNews.jump_id));
                        activity.startActivity(intent);
                    } else {
                        // With no id, the live list opens inside FragmentGroupActivity, selected
                        // by fragment name and titled with a fixed label.
                        FragmentGroupActivity.intent(activity, "NewsLiveListFragment", "直播间");
                    }
                    break;
                case "specialarea":
                    FragmentGroupActivity.intent(activity, "AreaFragment", "专区");
                    break;
            }
        }
    }

    /**
     * Opens a screen from a deep-link parameter map that holds a "path" string and an optional
     * "params" map. The last path segment containing ".class" picks the target. The params are
     * flattened into "key : value\r\n" lines, and one value is cut out of that text. A null map, a
     * path with no ".class" segment or an unlisted class name starts nothing.
     */
    public static void mobLinkIntent(Activity activity, HashMap<String, Object> paramsMap) {
        String webparam = "";
        String path = "";
        String params = "";
        String classname = "";
        if (paramsMap != null) {
            if (TextUtils.isEmpty(webparam))
                path = (String) paramsMap.get("path");
            if (paramsMap.get("params") != null) {
                HashMap<String, Object> linkParams = (HashMap<String, Object>) paramsMap.get("params");
                for (Map.Entry<String, Object> entry : linkParams.entrySet()) {
                    params = params + entry.getKey() + " : " + entry.getValue() + "\r\n";
                }
            }
            // When several segments contain ".class" the later one wins; for example
            // "x/A.class/B.class" yields "B.class".
            String[] ss = path.split("/");
            for (int i = 0; i < ss.length; i++) {
                if (ss[i].contains(".class"))
                    classname = ss[i];
            }
            // Takes the text after the first colon. With one entry {id=7}, the text "id : 7\r\n"
            // splits into "id " and " 7\r\n", so webparam is " 7\r\n". A value containing "http"
            // has its own colon after the scheme, so the second and third pieces are rejoined with
            // ":" to restore it. The numeric and URL branches trim the result before use, while
            // the live branch passes it as is.
            if (!("").equals(params)) {
                if (params.contains("http"))
                    webparam = params.split(":")[1] + ":" + params.split(":")[2];
                else
                    webparam = params.split(":")[1];
            }
            // A NumberFormatException from any parseInt below ends the method here, so a value
            // that is not a number opens no screen.
            try {
            if (!"".equals(classname)) {
                if ("NewsLiveActivity.class".equals(classname)) {
                    Intent intent = new Intent(activity, NewsLiveActivity.class);
                    intent.putExtra("liveid", webparam);
                    activity.startActivity(intent);
                } else if ("VideoDetailActivity.class".equals(classname)) {
                    // Non-numeric text throws NumberFormatException, which is caught below, so nothing opens.
                    int id = Integer.parseInt(webparam.trim());
                    VideoDetailActivity.toVideoDetailActivity(activity, id);
                } else if ("NewsDetailActivity.class".equals(classname)) {
                    Intent intent = new Intent(activity, NewsDetailActivity.class);
                    // A value containing "http" is passed as a detail URL under "detailurl";
                    // anything else must parse as an int id.
                    if (webparam.contains("http")) {
                        intent.putExtra("detailurl", webparam.trim());
                    } else {
                        int id = Integer.parseInt(webparam.trim());
                        intent.putExtra("jump_id", id);
                    }
                    activity.startActivity(intent);
                } else if ("ImagePagerActivity.class".equals(classname)) {
                    int id = Integer.parseInt(webparam.trim());
                    Intent intent = new Intent(activity, ImagePagerActivity.class);
                    intent.putExtra("jump_id", id);
                    activity.startActivity(intent);
                } else if ("RecordVideoDetailActivity.class".equals(classname)) {
                    Intent intent = new Intent(activity, RecordVideoDetailActivity.class);
                    intent.putExtra("ttNewsId", webparam.trim());
                    activity.startActivity(intent);
                } else if ("NewsFlashActivity.class".equals(classname)) {
                    Intent intent = new Intent(activity, NewsFlashActivity.class);
                    int id = Integer.parseInt(webparam.trim());
                    intent.putExtra("jump_id", String.valueOf(id));
                    activity.startActivity(intent);
                } else if ("CommonHeaderWebActivity.class".equals(classname)) {
                    // This branch ignores the cut-out value and sends the whole params map as JSON
                    // text under WEB_JSON. A JSONException or NullPointerException during
                    // conversion is printed, and nothing opens.
                    HashMap<String, Object> linkParams = (HashMap<String, Object>) paramsMap.get("params");
                    try {
                        JSONObject jsonObject = JsonHelper.mapToJSON(linkParams);
                        openWebView(activity, jsonObject.toString(), true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                }
            }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 进入赛事详情
     *
     * @param ctx        上下文
     * @param matchid    比赛id
     * @param sportsType 赛事类型
     */
    public static void openMatchDetail(Activity ctx, int matchid, String sportsType, String item) {
        // The match id goes as a String, so 1024 becomes "1024". The "item" extra is added only
        // when item is non-null.
        Intent intent = new Intent(ctx, NewMatchDetailActivity.class);
        intent.putExtra("matchid", matchid + "");
        intent.putExtra("sportsType", sportsType);
        if (item != null)
            intent.putExtra("item", item);
        ctx.startActivity(intent);
    }

    public static void openPdfOffline(Activity activity) {
        activity.startActivity(new Intent(activity, OfflineReadPdfActivity.class));
    }

    public static void openLogin(Activity activity) {
        activity.startActivity(new Intent(activity, RegisterOrLoginActivity.class));
    }

    public static void openTchangeGold(Activity activity) {
        activity.startActivity(new Intent(activity, ExchangeActivity.class));
    }

    public static void openEditorInfo(Activity activity, String editorId) {
        Intent intent = new Intent(activity, SubListActivity.class);
        intent.putExtra("editor_id", editorId);
        activity.startActivity(intent);
    }

    public static void openBuyT(Activity activity) {
        activity.startActivity(new Intent(activity, BuyTGoldActivity.class));
    }

    /**
     * Fills the header styling extras and starts through the private intent helper, so it also
     * works from a Context that is not an activity.
     */
    public static void openWebView(Context context, String url, String header_bg_color, String titleColor, String header_left_type, boolean canShare) {
        Intent webIntent = new Intent(context, CommonHeaderWebActivity.class);
        webIntent.putExtra(IntentKeys.getInstance().WEB_URL, url);
        webIntent.putExtra(IntentKeys.getInstance().HEADER_BG_COLOR, header_bg_color);
        webIntent.putExtra(IntentKeys.getInstance().HEADER_TITLE_COLOR, titleColor);
        webIntent.putExtra(IntentKeys.getInstance().HEADER_LEfT_COLOR_TYPE, header_left_type);
        webIntent.putExtra(IntentKeys.getInstance().CAN_SHARE, canShare);
        intent(context, webIntent);
    }

    /**
     * Hands the page description over as JSON text instead of a URL; mobLinkIntent uses this form
     * for its web links.
     */
    public static void openWebView(Activity activity, String webjson, boolean canShare) {
        Intent intent = new Intent(activity, CommonHeaderWebActivity.class);
        intent.putExtra(IntentKeys.getInstance().WEB_JSON, webjson);
        intent.putExtra(IntentKeys.getInstance().CAN_SHARE, canShare);
        activity.startActivity(intent);
    }

    /**
     * Implicit ACTION_VIEW start: the system picks the app for the URI. With no matching app,
     * Android's startActivity throws ActivityNotFoundException, which is not caught here.
     */
    public static void openWebView(Activity activity, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    public static void openPdfDetail(Activity activity, PdfPassWord pdfPassWord) {
        // The file path is the PDF storage directory joined with the record's name, parsed as a
        // URI for MuPDFActivity.
        Uri uri = Uri.parse(new File(SDUtil.getInstance().getPDF_StorageDirectory(), pdfPassWord.name).getAbsolutePath());
        Intent intent = new Intent(activity, MuPDFActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        intent.putExtra("horizontalscrolling", true);
        // The title wraps the value that OfflinePdfModel.getPdfTime returns for this name; for
        // example a value of 12 gives "第12期".
        intent.putExtra("docname", "第" + OfflinePdfModel.getInstance().getPdfTime(pdfPassWord.name) + "期");
        // If decrypting the stored password throws, the error is printed and the viewer still
        // starts without a "user_pass" extra.
        try {
            intent.putExtra("user_pass", SecurityUtil.decryptByteDES(pdfPassWord.pwd));
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.startActivity(intent);
    }

    public static void openVipActivity(Activity activity) {
        // Logged-in users go to MyVipActivity; everyone else goes to the login screen.
        if(SPUtils.getInstance().isLogin())
            activity.startActivity(new Intent(activity, MyVipActivity.class));
        else
            activity.startActivity(new Intent(activity, RegisterOrLoginActivity.class));
    }

    /**
     * An unknown package ends in NameNotFoundException and reports false.
     */
    public static boolean isAppInstalled(Context mContext, String packageName) {
        PackageManager pm = mContext.getPackageManager();
        boolean installed = false;
        try {
            // GET_ACTIVITIES only shapes the returned info, which is discarded; only whether the
            // lookup throws matters.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Implicit ACTION_VIEW start for the given URI string, called on the Context directly. Unlike
     * the Context form of openWebView, it adds no task flags.
     */
    public static void openTaobaoClient(Context context, String taobaourl) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(taobaourl));
        context.startActivity(intent);
    }

    /**
     * An activity starts the intent in its own task. Any other Context needs
     * FLAG_ACTIVITY_NEW_TASK, because Android rejects a start from outside an activity without it,
     * and CLEAR_TOP is added as well. A null context matches neither test, so nothing starts.
     */
    private static void intent(Context context, Intent intent) {
        if (context instanceof Activity)
            ((Activity) context).startActivity(intent);
        else if (context instanceof Context) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * The id is converted to a String in the Bundle, so 35 becomes "35". The screen is started
     * through its companion launch method rather than a direct startActivity.
     */
    public static void openIntelligenceDetail(Activity activity, int infoId) {
        Bundle bundle = new Bundle();
        bundle.putString("infoId", infoId + "");
        IntelligenceDetailActivity.Companion.launch(activity, bundle);
    }

    /**
     * The user id is passed through unchanged in a Bundle to the companion launch method.
     */
    public static void openOtherIntelligence(Activity activity, String otherUserId) {
        Bundle bundle = new Bundle();
        bundle.putString("otherUserId", otherUserId);
        OtherIntelligenceActivity.Companion.launch(activity, bundle);
    }

    public static void openSpecialFollow(Activity activity, int specialFollowCount) {
        Intent intent = new Intent(activity, MineFollowActivity.class);
        intent.putExtra("specialFollowCount", specialFollowCount);
        activity.startActivity(intent);
    }

    /**
     * Here infoId stays an int extra, unlike the String form used in openIntelligenceDetail.
     */
    public static void openIntelligenceReport(Activity activity, int infoId, String nickName) {
        Intent intent = new Intent(activity, ReportIntelligenceActivity.class);
        intent.putExtra("infoId", infoId);
        intent.putExtra("nickName", nickName);
        activity.startActivity(intent);
    }

    public static void openPdfTextImg(Activity activity,String pdfid){
        Intent intent=new Intent(activity,PicTextPdfActivity.class);
        intent.putExtra("pdfId",pdfid);
        activity.startActivity(intent);
    }

    /**
     * The same "pdfId" key as openPdfTextImg carries the id, and the title goes under "pdftagr".
     */
    public static void openPdfTextTag(Activity activity,String pdfid,String pdftitle){
        Intent intent=new Intent(activity, PdfTextTabActivity.class);
        intent.putExtra("pdfId",pdfid);
        intent.putExtra("pdftagr",pdftitle);
        activity.startActivity(intent);
    }

    /**
     * The news id is passed as an int extra under "pdfnewsId".
     */
    public static void openPdfTextNews(Activity activity,int pdfnewsId){
        Intent intent=new Intent(activity, PdfTextNewsDetailActivity.class);
        intent.putExtra("pdfnewsId",pdfnewsId);
        activity.startActivity(intent);
    }
}
