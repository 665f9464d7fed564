/*
 * Turns server response text into the app's bean objects (TTNews, CollectNews, NewsDetail,
 * payment, membership, ad and activity beans). It also turns one XML chat history into ChatMessage
 * objects. Most parsers follow the same path: parse the text, check that type equals "success",
 * step into content and then into a list or object, and copy fields with the opt getters, so
 * missing keys become 0, "" or null instead of failing. What a caller gets back on bad input
 * differs by method (null, an empty list, a partial list, or a bean with defaults), so each
 * method's comment states which. A few methods also change shared state: they write preferences
 * through SPUtils, replace TTApp's menu lists and post an event, start ad image downloads through
 * SDUtil, or request an access token; the class itself keeps no state.
 */
package com.velvoto.titan.utils;

import com.google.gson.Gson;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.ChatMessage;
import com.velvoto.titan.bean.CheckVersion;
import com.velvoto.titan.bean.CheckVersionResult;
import com.velvoto.titan.bean.CityBean;
import com.velvoto.titan.bean.CollectNews;
import com.velvoto.titan.bean.Comment;
import com.velvoto.titan.bean.Coupon;
import com.velvoto.titan.bean.Coupons;
import com.velvoto.titan.bean.EverydayJobBean;
import com.velvoto.titan.bean.EverydayJobDetail;
import com.velvoto.titan.bean.Highlights;
import com.velvoto.titan.bean.IsALive;
import com.velvoto.titan.bean.MatchHighlights;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.bean.NewComment;
import com.velvoto.titan.bean.NewsDetail;
import com.velvoto.titan.bean.NewsPaperRead;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.SubscribeTag;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.TrafficHistory;
import com.velvoto.titan.bean.WalletRecords;
import com.velvoto.titan.bean.active.ActiveDetailData;
import com.velvoto.titan.bean.active.ActiveListData;
import com.velvoto.titan.bean.active.ActiveListDetailData;
import com.velvoto.titan.bean.ad.NewDetailAd;
import com.velvoto.titan.bean.ad.OpenAd;
import com.velvoto.titan.bean.bill.TBillData;
import com.velvoto.titan.bean.bill.TBillDetailData;
import com.velvoto.titan.bean.guess.SuccessBean;
import com.velvoto.titan.bean.member.MemberDeadlineData;
import com.velvoto.titan.bean.member.MemberDeadlineDetail;
import com.velvoto.titan.bean.member.MemberRecordData;
import com.velvoto.titan.bean.member.MemberRecordDetail;
import com.velvoto.titan.bean.member.MemberShipBenfitsData;
import com.velvoto.titan.bean.member.MemberShipData;
import com.velvoto.titan.bean.member.MemberShipDetail;
import com.velvoto.titan.bean.member.MemberShipTypeData;
import com.velvoto.titan.bean.wx.WXPayBean;
import com.velvoto.titan.bean.wx.WXPayDetData;
import com.velvoto.titan.bean.wx.WXPayResultBean;
import com.velvoto.titan.bean.wx.WXPayResultData;
import com.velvoto.titan.mvvm.entity.StatusErrorBean;
import com.velvoto.titan.mvvm.util.CommonUtilKt;
import com.velvoto.titan.network.NetworkUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jivesoftware.smack.util.PacketParserUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class JsonParserUtils {
    /**
     * Tag passed to LogUtils.logE in getGuessOptions, parserBootInit and parserNoticeList.
     */
    private static final String TAG = "JsonParserUtils";

    /**
     * Only checks that config is non-blank; it is never parsed. The one effect is requesting an
     * access token when the user is logged in but no token is stored.
     */
    public static void loadInitData(RequestUrl config) {
        // toString() on a non-null config is trimmed, so a config whose text is only whitespace
        // counts as blank and nothing happens.
        if (config != null && !"".equals(config.toString().trim())) {
            // Both conditions must hold: a logged-out user, or one who already has a stored token,
            // triggers no request. The token is compared with the empty string by literal-first
            // equals, so a null from get_access_token does not trigger a request either.
            if (SPUtils.getInstance().isLogin() && "".equals(SPUtils.getInstance().get_access_token())) {
                NetworkUtils.getInstance().getAccsessToken();
            }
        }
    }

    /**
     * Copies one menu entry field by field; the opt getters turn missing keys into 0 or empty
     * strings, so a sparse entry still becomes a Menu. selected and template are the two values
     * getMenuListDatas uses to split menus into the top and bottom lists.
     */
    private static Menu getMenuItemNews(JSONObject root) {
        Menu item = new Menu();
        item.id = root.optInt("id");
        item.selected = root.optInt("selected");
        item.template = root.optInt("template");
        item.name = root.optString("name");
        item.value = root.optString("value");
        item.sctionpath = root.optString("sctionpath");
        item.type = root.optString("type");
        item.url = root.optString("url");
        return item;
    }

    /**
     * 解析我的评论
     */
    public static List<TTNews> getMyCommentRecordActivityDatas(String json) {
        // Stays null unless the comment array exists and has at least one entry, so a missing
        // array, an empty array and unparseable JSON all give null, never an empty list.
        List<TTNews> datas = null;
        try {
            JSONObject jobj = new JSONObject(json);
            JSONArray arr = jobj.optJSONArray("comment");
            if (arr != null && arr.length() > 0) {
                datas = new ArrayList<TTNews>();
                for (int i = 0; i < arr.length(); i++) {
                    TTNews item = new TTNews();
                    JSONObject mJson = arr.optJSONObject(i);
                    item.thumbnail = mJson.optString("thumbnail");
                    item.touserid = mJson.optInt("touserid");
                    item.title = mJson.optString("title");
                    item.type = mJson.optString("type");
                    item.userid = mJson.optInt("userid");
                    item.tousername = mJson.optString("tousername");
                    item.content = mJson.optString("content");
                    item.likenum = mJson.optInt("likenum");
                    item.news_id = mJson.optInt("news_id");
                    item.imgurl = mJson.optString("imgurl");
                    item.is_like = mJson.optInt("is_like");
                    // The id arrives as a number and is stored as text; a missing or non-numeric
                    // id becomes "0".
                    item.id = mJson.optInt("id") + "";
                    item.time = mJson.optLong("time");
                    item.detail = mJson.optString("detail");
                    item.usericonurl = mJson.optString("usericonurl");
                    item.username = mJson.optString("username");
                    item.unlikenum = mJson.optInt("unlikenum");
                    item.pubdate = mJson.optInt("pubdate");
                    item.member_code = mJson.optString("member_code");
                    item.member_type_id = mJson.optInt("member_type_id");
                    item.n_member_type_id = mJson.optInt("n_member_type_id");
                    item.cid = mJson.optInt("cid");
                    // Only likenum is clamped to zero; unlikenum and the other counters are stored
                    // exactly as received.
                    if (item.likenum < 0) {// 处理点赞数当点赞数小于0时显示为0
                        item.likenum = 0;
                    }
                    item.deleted = mJson.optInt("deleted");
                    datas.add(item);
                }
                return datas;
            } else {
                return datas;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return datas;
        }
    }

    /**
     * Unlike getMyCommentRecordActivityDatas, the result is never null: a non-success type, an
     * empty list or a JSONException all return the list built so far, which may be empty. A
     * success response must carry a content object, because its list is read without a null check
     * and only JSONException is caught.
     */
    public static List<TTNews> getReplyMeDatas(String json) {
        List<TTNews> datas = new ArrayList<TTNews>();
        try {
            JSONObject jobj = new JSONObject(json);
            String type = jobj.optString("type");


            // Any type other than "success" skips parsing and returns the empty list.
            if ("success".equals(type)) {
                JSONObject jcontentObj = jobj.optJSONObject("content");
                JSONArray arr = jcontentObj.optJSONArray("list");

                if (arr != null && arr.length() > 0) {
                    for (int i = 0; i < arr.length(); i++) {
                        TTNews news = new TTNews();
                        // getJSONObject throws JSONException for an entry that isn't an object;
                        // the catch then ends the loop, and entries already added are still
                        // returned.
                        JSONObject jsonObject = arr.getJSONObject(i);
                        news.comment_time = jsonObject.optLong("comment_time");
                        news.user_id = jsonObject.optInt("user_id");
                        news.nick_name = jsonObject.optString("nick_name");
                        news.icon = jsonObject.optString("icon");
                        news.comment_content = jsonObject.optString("comment_content");
                        news.label_type = jsonObject.optString("label_type");
                        news.detail = jsonObject.optString("detail");
                        news.comment_id = jsonObject.optInt("comment_id");
                        news.p_comment_content = jsonObject.optString("p_comment_content");
                        news.title = jsonObject.optString("title");
                        news.shorttitle = jsonObject.optString("shorttitle");
                        // news_id is kept as text in newsId here, whereas
                        // getMyCommentRecordActivityDatas stores it as the int news_id.
                        news.newsId = jsonObject.optString("news_id");
                        news.deleted = jsonObject.optInt("deleted");
                        news.n_member_type_id = jsonObject.optInt("n_member_type_id");
                        datas.add(news);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;

    }


    /**
     * Despite its name, url holds the response body. Null or blank input returns null; otherwise
     * the result is a list, possibly empty. Because the catch takes any Exception, a missing
     * content object or list, or a broken third-party entry, ends parsing quietly and returns the
     * items gathered up to that point.
     */
    public static List<TTNews> getInitDatas(String url, boolean blnSuggestList) {
        List<TTNews> datas = null;
        try {
            if (url != null && !"".equals(url.trim())) {
                datas = new ArrayList<TTNews>();
                JSONObject jobj = new JSONObject(url);
                JSONArray arr = null;
                // blnSuggestList picks the array: content.suggest_list when true, content.list
                // otherwise; both share the item layout read below.
                if (blnSuggestList) {  //建议模块
                    arr = jobj.optJSONObject("content").optJSONArray("suggest_list");
                } else {
                    arr = jobj.optJSONObject("content").optJSONArray("list");
                }
                // nextLastId is read once per response and copied onto every kept item, so any
                // item can carry the paging cursor; a missing value becomes "0", because optLong
                // yields 0 and is then turned into text.
                String nextLastId = jobj.optJSONObject("content").optLong("nextLastId") + "";
                for (int i = 0; i < arr.length(); i++) {
                    TTNews item = new TTNews();
                    JSONObject mJson = arr.optJSONObject(i);
                    item.type = mJson.optString("type");
                    // Only types 0, 1, 2, 3, 4, 5, 7, 8 and 10 become items; entries of any other
                    // type are read for their type and then dropped, so the list may be shorter
                    // than the array.
                    if ("0".equals(item.type) || "1".equals(item.type) || "2".equals(item.type) || "3".equals(item.type) ||
                            "4".equals(item.type) || "5".equals(item.type) || "7".equals(item.type) || "8".equals(item.type) ||
                            "10".equals(item.type)) {
                        if (blnSuggestList) {
                            // suggest_type is read only for the suggestion array and stays at its
                            // default otherwise.
                            item.suggest_type = mJson.optString("suggest_type");
                        }
                        item.id = mJson.optString("id");
                        item.specialIsoftop = mJson.optString("specialIsoftop");
                        item.imgurl = mJson.optString("imgurl");
                        item.thumbnail = mJson.optString("thumbnail");
                        item.regiontitle = mJson.optString("regiontitle");
                        item.html5path = mJson.optString("html5path");
                        item.picsList = mJson.optString("picsList");
                        item.specialNewsList = mJson.optString("specialNewsList");
                        item.specialTitle = mJson.optString("specialTitle");
                        item.specialContent = mJson.optString("specialContent");
                        item.newsId = mJson.optString("newsId");
                        item.sharetext = mJson.optString("sharetext");
                        item.specialIsofhidden = mJson.optString("specialIsofhidden");
                        item.videourl = mJson.optString("videourl");
                        item.audiourl = mJson.optString("audiourl");
                        item.shareurl = mJson.optString("shareurl");
                        item.authorName = mJson.optString("authorName");  //作者名字
                        item.authorId = mJson.optString("authorId");  //作者id
                        item.authorHeadImage = mJson.optString("authorHeadImage");
                        item.authorAuthentication = mJson.optString("authorAuthentication");
                        item.autohrDescription = mJson.optString("autohrDescription");
                        item.detailurl = mJson.optString("detailurl");
                        item.lable = mJson.optString("lable");
                        item.title = mJson.optString("title");
                        item.commentnum = mJson.optInt("commentnum");
                        item.newstime = mJson.optLong("newstime");
                        // sortType holds the same type key as an int, so "10" gives 10, while the
                        // text form stays in type.
                        item.sortType = mJson.optInt("type");
                        item.source = mJson.optString("source");
                        item.url = mJson.optString("url");
                        // The key chatId fills chatRoomId as an int.
                        item.chatRoomId = mJson.optInt("chatId");
                        item.roomId = mJson.optString("roomId");
                        item.shorttitle = mJson.optString("shorttitle");
                        // duration is kept as text in headDuration here, while the news-list
                        // parsers store it as a double in videoDuration.
                        item.headDuration = mJson.optString("duration");
                        item.picnum = mJson.optInt("picnum");
                        item.author = mJson.optString("author");
                        item.hot_count = mJson.optInt("hot_count");
                        item.live_status = mJson.optInt("live_status");
                        item.live_time = mJson.optLong("live_time");
                        item.day_date_order = mJson.optLong("day_date_order");
                        item.live_url = mJson.optString("live_url");
                        item.search_word = mJson.optString("search_word");
                        item.suggest = mJson.optInt("suggest");
                        item.pid = mJson.optInt("pid");

                        item.nextLastId = nextLastId;
                        // third_party_data is optional; when present each entry becomes a
                        // ThirdPartyData in array order, and the field is left unset when the
                        // array is absent or empty.
                        JSONArray jsonThirdPartyDatas = mJson.optJSONArray("third_party_data");
                        if (jsonThirdPartyDatas != null && jsonThirdPartyDatas.length() > 0) {
                            ArrayList<TTNews.ThirdPartyData> thirdPartyDatas = new ArrayList<TTNews.ThirdPartyData>();
                            for (int j = 0; j < jsonThirdPartyDatas.length(); j++) {
                                TTNews.ThirdPartyData thirdPartyData = new TTNews.ThirdPartyData();
                                JSONObject json = jsonThirdPartyDatas.optJSONObject(j);
                                thirdPartyData.thirdPartyName = json.optString("thirdPartyName");
                                // thirdPartyUrl is required: getString throws when it is missing,
                                // and the catch then drops this item together with every later
                                // one.
                                thirdPartyData.thirdPartyUrl = json.getString("thirdPartyUrl");
                                thirdPartyData.sort = json.optString("sort");
                                thirdPartyDatas.add(thirdPartyData);
                            }
                            item.thirdPartyDatas = thirdPartyDatas;
                        }

                        item.imgType = mJson.optInt("imgType");
                        JSONArray imgArr = mJson.optJSONArray("imgList");
                        // item.img is always assigned a list here, empty when imgList is absent,
                        // so items from this parser never carry a null img.
                        ArrayList<TTNews.Img> imgList = new ArrayList<TTNews.Img>();
                        if (imgArr != null) {
                            for (int k = 0; k < imgArr.length(); k++) {
                                TTNews.Img img = new TTNews.Img();
                                JSONObject imgJson = imgArr.optJSONObject(k);
                                // Image keys depend on the item type: type 2 reads thumb, type 1
                                // reads thumbnail and imgurl, type 4 reads picimgurl and
                                // picthumbnailimgurl. An image under any other type is still added
                                // with no fields set, so the image count always matches the array
                                // length.
                                if (item.type.equals("2")) {
                                    img.thumbnail = imgJson.optString("thumb");
                                } else if (item.type.equals("1")) {
                                    img.thumbnail = imgJson.optString("thumbnail");
                                    img.imgurl = imgJson.optString("imgurl");
                                } else if (item.type.equals("4")) {

                                    img.imgurl = imgJson.optString("picimgurl");
                                    img.thumbnail = imgJson.optString("picthumbnailimgurl");
                                }
                                imgList.add(img);
                            }
                        }
                        item.img = imgList;
                        item.type = mJson.optString("type");
                        item.video_url = mJson.optString("video_url");
                        datas.add(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }


    /**
     * 解析h5的接口数据
     *
     * @param json
     * @return
     */
    public static List<TTNews> getH5list(String json) {
        // Null for null or blank input and for a response without h5_list; otherwise a list that
        // is empty when no entry has type "20". A missing content object throws inside the try,
        // and the Exception catch returns the empty list already created.
        List<TTNews> datas = null;
        try {
            if (json != null && !"".equals(json.trim())) {
                datas = new ArrayList<TTNews>();
                JSONObject jobj = new JSONObject(json);
                JSONArray arr = jobj.optJSONObject("content").optJSONArray("h5_list");

                // A missing h5_list returns null even though an empty list was already created, so
                // callers see null here but an empty list when h5_list exists with no type-20
                // entries.
                if (arr == null) {
                    return null;
                }
                // Same paging cursor as getInitDatas: read once per response and copied to each
                // kept item, "0" when absent.
                String nextLastId = jobj.optJSONObject("content").optLong("nextLastId") + "";
                for (int i = 0; i < arr.length(); i++) {
                    TTNews item = new TTNews();
                    JSONObject mJson = arr.optJSONObject(i);
                    item.type = mJson.optString("type");
                    // Only type "20" entries are kept; all others are skipped after their type is
                    // read.
                    if ("20".equals(item.type)) {
                        item.channelType = mJson.optString("channelType");
                        item.createDate = mJson.optLong("createDate");
                        item.height = mJson.optInt("height");
                        item.id = mJson.optString("id");
                        item.modifyDate = mJson.optLong("modifyDate");
                        item.name = mJson.optString("name");
                        item.position = mJson.optInt("position");
                        // type is rebuilt from its integer value; for entries that passed the
                        // check it stays "20".
                        item.type = mJson.optInt("type") + "";
                        item.url = mJson.optString("url");
                        item.width = mJson.optInt("width");
                        item.nextLastId = nextLastId;
                        datas.add(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;

    }

    /**
     * 解析编辑精选的接口数据
     *
     * @param json
     */
    public static Set<String> getEditorSallList(String json) {
        // The response is an object keyed by consecutive decimal indices "0", "1" and so on, and
        // reading stops at the first missing index. For {"0":"a","1":"b","3":"c"} the result is
        // {a, b}, because "2" is missing. The HashSet drops duplicate ids and keeps no order. The
        // result is null only when parsing fails; an object without key "0" gives an empty set.
        Set<String> newsId = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            newsId = new HashSet<>();
            for (int i = 0; jsonObject.has(i + ""); i++) {
                newsId.add(jsonObject.optString(i + ""));
            }
            return newsId;
        } catch (JSONException e) {
            e.printStackTrace();
            return newsId;
        }
    }

    /**
     * 获得订阅列表
     *
     * @param json
     * @return
     */
    public static List<TTNews> getSubList(String json) {
        // Keeps only types 2, 4, 5 and 10 from newsdatas. The result is null when the text isn't
        // valid JSON; newsdatas must exist and hold objects, since arr.length() and the entry
        // getters run without null checks and only JSONException is caught.
        List<TTNews> datas = null;
        try {
            JSONArray arr = new JSONObject(json).optJSONArray("newsdatas");
            datas = new ArrayList<TTNews>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject mJson = arr.optJSONObject(i);
                TTNews item = new TTNews();
                item.type = mJson.optString("type");
                if (item.type.equals("2") || item.type.equals("5") || item.type.equals("4") || item.type.equals("10")) {
                    // id is numeric in this response and stored as text, so a missing id becomes
                    // "0".
                    item.id = mJson.optInt("id") + "";
                    item.title = mJson.optString("title");
                    item.shorttitle = mJson.optString("shorttitle");
                    item.summary = mJson.optString("summary");
                    item.lable = mJson.optString("lable");
                    item.videourl = mJson.optString("videourl");
                    item.audiourl = mJson.optString("audiourl");
                    item.imgurl = mJson.optString("imgurl");
                    item.thumbnail = mJson.optString("thumbnail");
                    item.shareurl = mJson.optString("shareurl");
                    item.source = mJson.optString("source");
                    item.author = mJson.optString("author");
                    item.authorName = mJson.optString("authorName");
                    item.detailurl = mJson.optString("detailurl");
                    item.commentnum = mJson.optInt("commentnum");
                    item.newstime = mJson.optLong("newstime");
                    item.picnum = mJson.optInt("picnum");
                    item.picsList = mJson.optString("picsList");   //图集id
                    // 解析图集列表
                    if (item.type.equals("4")) {
                        JSONArray imgArr = mJson.optJSONArray("imgList");
                        ArrayList<TTNews.Img> imgList = new ArrayList<TTNews.Img>();
                        if (imgArr != null) {
                            for (int j = 0; j < imgArr.length(); j++) {
                                TTNews.Img img = new TTNews.Img();
                                JSONObject imgJson = imgArr.optJSONObject(j);
                                if (item.type.equals("2")) {
                                    img.thumbnail = imgJson.optString("thumb");
                                } else if (item.type.equals("1")) {
                                    img.thumbnail = imgJson.optString("thumbnail");
                                    img.imgurl = imgJson.optString("imgurl");
                                } else if (item.type.equals("4")) {

                                    img.imgurl = imgJson.optString("picimgurl");
                                    img.thumbnail = imgJson.optString("picthumbnailimgurl");
                                }
                                imgList.add(img);
                            }

                            // pic_list mirrors imgList one to one: each image becomes a bare
                            // TTNews with only picthumbnailimgurl set from its thumbnail, so 3
                            // images give 3 entries. Both pic_list and img are set only when
                            // imgList exists; otherwise both keep their defaults.
                            List<TTNews> pic_list = new ArrayList<>();
                            for (TTNews.Img img : imgList) {
                                TTNews newsItem = new TTNews();
                                newsItem.picthumbnailimgurl = img.thumbnail;
                                pic_list.add(newsItem);
                            }
                            item.pic_list = pic_list;

                            item.img = imgList;
                        }

                    }
                    // The has() guard matters because optDouble returns NaN for a missing key;
                    // without it videoDuration would become NaN instead of keeping its default.
                    if (mJson.has("duration")) {
                        item.videoDuration = mJson.optDouble("duration");
                    }
                    datas.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * 解析下拉请求得到的图集列表
     *
     * @param json
     * @return
     */
    public static List<TTNews> getImgPageDatas(String json) {
        // Returns null unless datas holds at least one entry. Each image in datas becomes one
        // TTNews carrying its size, imageId, description and both image URLs.
        List<TTNews> datas = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray arr = jsonObject.optJSONArray("datas");
            // list supplies only the short title shared by all images; datas supplies the images
            // themselves.
            JSONArray arrDescription = jsonObject.optJSONArray("list");
            if (arr != null && arr.length() > 0) {
                datas = new ArrayList<>();

                for (int i = 0; i < arr.length(); i++) {
                    JSONObject mJson = arr.optJSONObject(i);
                    TTNews item = new TTNews();
                    item.picthumbnailimgurl = mJson.optString("picthumbnailimgurl");
                    item.imageId = mJson.optInt("imageId");
                    item.height = mJson.optInt("height");
                    item.width = mJson.optInt("width");
                    item.description = mJson.optString("description");
                    // Every image gets the shorttitle of the first element of list. list must hold
                    // at least one object whenever datas is non-empty: otherwise arrDescription or
                    // optJSONObject(0) is null and the NullPointerException leaves the method,
                    // since only JSONException is caught.
                    item.shorttitle = arrDescription.optJSONObject(0).optString("shorttitle");
                    item.picimgurl = mJson.optString("picimgurl");
                    datas.add(item);
                }
                return datas;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * 解析进入图集详情接口数据
     *
     * @param json
     * @return
     */
    public static List<TTNews> getNewsListPicListDatas(String json) {
        // Reads images from datas into one TTNews each; the result is null when datas is missing
        // or empty or the JSON fails to parse. list must be present, because its length is read
        // without a null check.
        List<TTNews> datas = null;
        try {
            JSONObject jObj = new JSONObject(json);
            JSONArray arrList = jObj.optJSONArray("list");

            if (arrList.length() > 0) {
                JSONObject mJson = arrList.optJSONObject(0);
                String intro = mJson.optString("intro");
            }

            // Unlike getImgPageDatas, no shared title is copied from list onto the images.
            JSONArray arr = jObj.optJSONArray("datas");
            if (arr != null && arr.length() > 0) {
                datas = new ArrayList<TTNews>();
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject mJson = arr.optJSONObject(i);
                    TTNews item = new TTNews();
                    item.picthumbnailimgurl = mJson.optString("picthumbnailimgurl");
                    item.height = mJson.optInt("height");
                    item.imageId = mJson.optInt("imageId");
                    item.description = mJson.optString("description");
                    item.width = mJson.optInt("width");
                    item.picimgurl = mJson.optString("picimgurl");
                    datas.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;

    }

    /**
     * 解析获取新闻列表的接口
     *
     * @param url
     * @return
     */
    public static List<TTNews> getNewsListDatas(String url) {
        // url holds the response body. Keeps types 1, 2, 4, 5, 8 and 10, a narrower set than the
        // two-argument overload. The result is null when content.list is missing or empty; any
        // exception ends parsing and returns null or the items added before it.
        List<TTNews> datas = null;
        try {
            JSONObject jobj = new JSONObject(url);
            JSONArray arr = jobj.optJSONObject("content").optJSONArray("list");

            if (arr != null && arr.length() > 0) {
                datas = new ArrayList<TTNews>();
                for (int i = 0; i < arr.length(); i++) {
                    TTNews item = new TTNews();
                    JSONObject mJson = arr.optJSONObject(i);
                    item.type = mJson.optString("type");
                    if ("1".equals(item.type) || "2".equals(item.type) || "4".equals(item.type) || "5".equals(item.type) ||
                            "8".equals(item.type) || "10".equals(item.type)) {
                        item.id = mJson.optString("id");
                        item.pid = mJson.optInt("pid");
                        item.title = mJson.optString("title");
                        item.keywords = mJson.optString("keywords");
                        item.shorttitle = mJson.optString("shorttitle");
                        item.summary = mJson.optString("summary");
                        item.columns = mJson.optString("columns");
                        item.imgurl = mJson.optString("imgurl");
                        item.thumbnail = mJson.optString("thumbnail");
                        item.shareurl = mJson.optString("shareurl");
                        item.sharetext = mJson.optString("sharetext");//分享文本信息
                        item.authorId = mJson.optString("authorId");
                        item.authorName = mJson.optString("authorName");
                        item.authorHeadImage = mJson.optString("authorHeadImage");
                        item.authorAuthentication = mJson.optString("authorAuthentication");
                        item.autohrDescription = mJson.optString("autohrDescription");
                        item.authorSubscribe = mJson.optString("authorSubscribe");
                        item.detailurl = mJson.optString("detailurl");
                        // This parser reads the key label, while getInitDatas and getSubList read
                        // lable; both fields exist on TTNews and are filled from different keys.
                        item.label = mJson.optString("label");
                        item.commentnum = mJson.optInt("commentnum");
                        item.newstime = mJson.optLong("newstime");
                        item.source = mJson.optString("source");
                        item.picsList = mJson.optString("picsList");
                        item.superVideourl = mJson.optString("superVideourl");
                        item.videourl = mJson.optString("videourl");
                        item.standardVideourl = mJson.optString("standardVideourl");
                        item.url = mJson.optString("url");
                        // The key chatId fills chatRoomId, as in getInitDatas.
                        item.chatRoomId = mJson.optInt("chatId");
                        item.roomId = mJson.optString("roomId");

                        item.picnum = mJson.optInt("picnum");
                        item.type = mJson.optString("type");
                        item.video_url = mJson.optString("video_url");
                        item.newspaper_id = mJson.optString("newspaper_id");
                        item.flashnews_content = mJson.optString("flashnews_content");

                        item.imgType = mJson.optInt("imgType");

                        JSONArray imgArr = mJson.optJSONArray("imgList");
                        ArrayList<TTNews.Img> imgList = new ArrayList<TTNews.Img>();
                        if (imgArr != null) {
                            for (int j = 0; j < imgArr.length(); j++) {
                                TTNews.Img img = new TTNews.Img();
                                JSONObject imgJson = imgArr.optJSONObject(j);
                                // Here type 2 takes thumb and type 1 takes thumbnail as the image
                                // thumbnail; imgurl is not set, and images of other types are
                                // added empty, keeping the count equal to the array length.
                                if (item.type.equals("2")) {
                                    img.thumbnail = imgJson.optString("thumb");
                                } else if (item.type.equals("1")) {
                                    img.thumbnail = imgJson.optString("thumbnail");
                                }
                                imgList.add(img);
                            }

                        }
                        item.img = imgList;
                        // Guarded for the same reason as in getSubList: optDouble would give NaN
                        // for a missing key.
                        if (mJson.has("duration")) {
                            item.videoDuration = mJson.optDouble("duration");
                        }
                        item.author = mJson.optString("author");
                        item.hot_count = mJson.optInt("hot_count");//热度

                        item.live_status = mJson.optInt("live_status");//直播状态
                        item.live_time = mJson.optLong("live_time");//直播时间
                        item.live_url = mJson.optString("live_url");

                        item.search_word = mJson.optString("search_word");
                        // Optional third-party entries; a missing thirdPartyUrl throws from
                        // getString, and the JSONException catch then ends parsing with the items
                        // added so far, leaving out the current item.
                        JSONArray jsonThirdPartyDatas = mJson.optJSONArray("third_party_data");
                        if (jsonThirdPartyDatas != null && jsonThirdPartyDatas.length() > 0) {
                            ArrayList<TTNews.ThirdPartyData> thirdPartyDatas = new ArrayList<TTNews.ThirdPartyData>();
                            for (int j = 0; j < jsonThirdPartyDatas.length(); j++) {
                                TTNews.ThirdPartyData thirdPartyData = new TTNews.ThirdPartyData();
                                JSONObject json = jsonThirdPartyDatas.optJSONObject(j);
                                thirdPartyData.thirdPartyName = json.optString("thirdPartyName");
                                thirdPartyData.thirdPartyUrl = json.getString("thirdPartyUrl");
                                thirdPartyData.sort = json.optString("sort");
                                thirdPartyDatas.add(thirdPartyData);
                            }
                            item.thirdPartyDatas = thirdPartyDatas;
                        }

                        datas.add(item);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * 解析 新闻列表的接口 区分是否是建议接口
     *
     * @param url
     * @param blnSuggestList 是否是建议接口
     * @return
     */
    public static List<TTNews> getNewsListDatas(String url, boolean blnSuggestList) {
        // Same field mapping as the one-argument overload, but accepts types 0, 1, 2, 3, 4, 5, 7,
        // 8 and 10, and with blnSuggestList reads content.suggest_list and stores each item's
        // suggest_type. Null when the chosen array is missing or empty or content is absent; a
        // later exception returns the items added before it.
        List<TTNews> datas = null;
        try {
            JSONObject jobj = new JSONObject(url);
            JSONArray arr = null;
            if (blnSuggestList) {
                arr = jobj.optJSONObject("content").optJSONArray("suggest_list");
            } else {
                arr = jobj.optJSONObject("content").optJSONArray("list");
            }

            if (arr != null && arr.length() > 0) {
                datas = new ArrayList<TTNews>();
                for (int i = 0; i < arr.length(); i++) {
                    TTNews item = new TTNews();
                    JSONObject mJson = arr.optJSONObject(i);
                    item.type = mJson.optString("type");
                    if ("0".equals(item.type) || "1".equals(item.type) || "2".equals(item.type) || "3".equals(item.type) ||
                            "4".equals(item.type) || "5".equals(item.type) || "7".equals(item.type) || "8".equals(item.type) ||
                            "10".equals(item.type)) {
                        if (blnSuggestList) {
                            item.suggest_type = mJson.optString("suggest_type");
                        }

                        item.id = mJson.optString("id");
                        item.pid = mJson.optInt("pid");
                        item.title = mJson.optString("title");
                        item.keywords = mJson.optString("keywords");
                        item.shorttitle = mJson.optString("shorttitle");
                        item.summary = mJson.optString("summary");
                        item.columns = mJson.optString("columns");
                        item.imgurl = mJson.optString("imgurl");
                        item.thumbnail = mJson.optString("thumbnail");
                        item.shareurl = mJson.optString("shareurl");
                        item.sharetext = mJson.optString("sharetext");//分享文本信息
                        item.authorId = mJson.optString("authorId");
                        item.authorName = mJson.optString("authorName");
                        item.authorHeadImage = mJson.optString("authorHeadImage");
                        item.authorAuthentication = mJson.optString("authorAuthentication");
                        item.autohrDescription = mJson.optString("autohrDescription");
                        item.authorSubscribe = mJson.optString("authorSubscribe");
                        item.detailurl = mJson.optString("detailurl");
                        item.label = mJson.optString("label");
                        item.commentnum = mJson.optInt("commentnum");
                        item.newstime = mJson.optLong("newstime");
                        item.source = mJson.optString("source");
                        item.picsList = mJson.optString("picsList");
                        item.superVideourl = mJson.optString("superVideourl");
                        item.videourl = mJson.optString("videourl");
                        item.standardVideourl = mJson.optString("standardVideourl");
                        item.url = mJson.optString("url");
                        item.chatRoomId = mJson.optInt("chatId");
                        item.roomId = mJson.optString("roomId");

                        item.picnum = mJson.optInt("picnum");
                        item.type = mJson.optString("type");
                        item.video_url = mJson.optString("video_url");
                        item.newspaper_id = mJson.optString("newspaper_id");
                        item.flashnews_content = mJson.optString("flashnews_content");
                        item.imgType = mJson.optInt("imgType");
                        JSONArray imgArr = mJson.optJSONArray("imgList");
                        ArrayList<TTNews.Img> imgList = new ArrayList<TTNews.Img>();
                        if (imgArr != null) {
                            for (int j = 0; j < imgArr.length(); j++) {
                                TTNews.Img img = new TTNews.Img();
                                JSONObject imgJson = imgArr.optJSONObject(j);
                                // Unlike the one-argument overload, images here also carry imgurl:
                                // type 2 takes imgurl and thumb, type 1 imgurl and thumbnail, type
                                // 4 picimgurl and picthumbnailimgurl; other types add an empty
                                // image.
                                if (item.type.equals("2")) {
                                    img.imgurl = imgJson.optString("imgurl");
                                    img.thumbnail = imgJson.optString("thumb");
                                } else if (item.type.equals("1")) {
                                    img.imgurl = imgJson.optString("imgurl");
                                    img.thumbnail = imgJson.optString("thumbnail");
                                } else if (item.type.equals("4")) {

                                    img.imgurl = imgJson.optString("picimgurl");
                                    img.thumbnail = imgJson.optString("picthumbnailimgurl");
                                }
                                imgList.add(img);
                            }

                        }
                        item.img = imgList;
                        if (mJson.has("duration")) {
                            item.videoDuration = mJson.optDouble("duration");
                        }
                        item.author = mJson.optString("author");
                        item.hot_count = mJson.optInt("hot_count");//热度

                        item.live_status = mJson.optInt("live_status");//直播状态
                        item.live_time = mJson.optLong("live_time");//直播时间
                        item.live_url = mJson.optString("live_url");

                        item.search_word = mJson.optString("search_word");
                        // A missing thirdPartyUrl stops parsing through the JSONException catch;
                        // items added earlier are still returned, the current one is not.
                        JSONArray jsonThirdPartyDatas = mJson.optJSONArray("third_party_data");
                        if (jsonThirdPartyDatas != null && jsonThirdPartyDatas.length() > 0) {
                            ArrayList<TTNews.ThirdPartyData> thirdPartyDatas = new ArrayList<TTNews.ThirdPartyData>();
                            for (int j = 0; j < jsonThirdPartyDatas.length(); j++) {
                                TTNews.ThirdPartyData thirdPartyData = new TTNews.ThirdPartyData();
                                JSONObject json = jsonThirdPartyDatas.optJSONObject(j);
                                thirdPartyData.thirdPartyName = json.optString("thirdPartyName");
                                thirdPartyData.thirdPartyUrl = json.getString("thirdPartyUrl");
                                thirdPartyData.sort = json.optString("sort");
                                thirdPartyDatas.add(thirdPartyData);
                            }
                            item.thirdPartyDatas = thirdPartyDatas;
                        }

                        datas.add(item);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * 解析 详情接口
     *
     * @param obj
     * @return
     */
    public static List<NewsDetail> getNewsDetailDatas(JSONObject obj) {
        // Null only for a null obj; obj must contain a detail array, as nothing here checks it and
        // no exception is caught. The output order is fixed: all other blocks sorted by
        // contenttype, then blocks of contenttype 9, 12 or 13 sorted among themselves, then the
        // contenttype 16 block last. For contenttypes [20, 9, 3, 16, 13] the output is [3, 20, 9,
        // 13, 16].
        List<NewsDetail> datas = null;
        if (obj != null) {
            JSONArray arr = obj.optJSONArray("detail");
            datas = new ArrayList<NewsDetail>();
            // Holds a single block: a later contenttype 16 replaces an earlier one, so at most one
            // such block ends up in the result.
            NewsDetail redPacketIndex = null;

            // 得到将图片集合的详细数据集合分离开
            List<NewsDetail> tempPicList = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject mJson = arr.optJSONObject(i);
                NewsDetail item = new NewsDetail();
                item.id = mJson.optString("id");
                item.content = mJson.optString("content");
                item.contenttype = mJson.optInt("contenttype");
                item.groupSort = mJson.optInt("groupSort");//集合
                // newsRelated is kept as the raw JSONArray, and only for contenttype 18; other
                // blocks leave it unset.
                if (item.contenttype == 18) {
                    item.newsRelated = mJson.optJSONArray("newsRelated");
                }
                if (item.contenttype == 16) {//红包
                    redPacketIndex = item;
                } else {
                    // Blocks of contenttype 9, 12 and 13 go to a separate list, so they are sorted
                    // apart and always follow the other blocks whatever their contenttype values.
                    if(item.contenttype == 9||item.contenttype == 12||item.contenttype == 13){
                        tempPicList.add(item);
                    }else {
                        datas.add(item);
                    }
                }
            }

// 将非图集的数组中的详情数据按contentType进行排序
            NewsDetail[] newsDetailsArr = new NewsDetail[datas.size()];
            // sort() works on arrays, so the list is copied out, cleared and refilled in sorted
            // order; the same list object is returned to the caller.
            for (int i = 0; i < datas.size(); i++) {
                newsDetailsArr[i] = datas.get(i);
            }
            datas.clear();
            sort(newsDetailsArr);
            for (int i = 0; i < newsDetailsArr.length; i++) {
                datas.add(newsDetailsArr[i]);
            }

// 将图集数组中的数据进行排序
            if(tempPicList.size()>0){
                // The 9/12/13 blocks go through the same copy and sort and are appended after the
                // already sorted other blocks.
                NewsDetail[] picDiArr = new NewsDetail[tempPicList.size()];
                for (int i = 0; i < picDiArr.length; i++) {
                    picDiArr[i] = tempPicList.get(i);
                }
                sort(picDiArr);

                for(int i =0;i<picDiArr.length;i++){
                    datas.add(picDiArr[i]);
                }
            }
            // Appended last, so the contenttype 16 block, when present, always closes the detail
            // list.
            if (redPacketIndex != null) {
                datas.add(redPacketIndex);
            }

        }
        return datas;
    }

    /**
     * 解析“我的收藏”新闻单项
     *
     * @param mJson
     * @return
     */
    public static CollectNews getNewsDatas(JSONObject mJson) {
        // Null only for a null mJson. Fields come from the nested list object, which must be
        // present; id and type are ints in CollectNews, while TTNews keeps them as text.
        CollectNews item = null;
        if (mJson != null) {
            item = new CollectNews();
            JSONObject Json = mJson.optJSONObject("list");
            item.columns = Json.optString("columns");
            item.column_value = Json.optString("column_value");
            item.summary = Json.optString("summary"); //摘要
            item.authorId = Json.optString("authorId"); //作者id
            item.authorHeadImage = Json.optString("authorHeadImage");
            item.authorAuthentication = Json.optString("authorAuthentication");//作者认证
            item.autohrDescription = Json.optString("autohrDescription");
            item.authorSubscribe = Json.optString("authorSubscribe");
            item.authorSignature = Json.optString("authorSignature");
            item.authorName = Json.optString("authorName");
            item.label = Json.optString("label");
            item.id = Json.optInt("id");
            item.title = Json.optString("title");
            item.lable = Json.optString("lable");
            item.type = Json.optInt("type");
            item.videourl = Json.optString("videourl");
            item.audiourl = Json.optString("audiourl");
            item.imgurl = Json.optString("imgurl");
            item.thumbnail = Json.optString("thumbnail");
            item.shareurl = Json.optString("shareurl");
            item.source = Json.optString("source");
            item.author = Json.optString("author");
            item.detailurl = Json.optString("detailurl");
            item.commentnum = Json.optInt("commentnum");
            item.newstime = Json.optLong("newstime");
        }
        return item;
    }

    /**
     * Reads the same nested list object as getNewsDatas, which must be present, into a Comment
     * holding only the article id, title, newstime and author fields. Returns null for a null
     * mJson.
     */
    public static Comment getToSub(JSONObject mJson) {
        Comment item = null;
        if (mJson != null) {
            item = new Comment();
            JSONObject Json = mJson.optJSONObject("list");
            item.id = Json.optInt("id");
            item.title = Json.optString("title");
            item.authorId = Json.optString("authorId");
            item.authorName = Json.optString("authorName");
            item.authorHeadImage = Json.optString("authorHeadImage");
            item.authorAuthentication = Json.optString("authorAuthentication");
            item.autohrDescription = Json.optString("autohrDescription");
            item.authorSubscribe = Json.optString("authorSubscribe");
            item.newstime = Json.optLong("newstime");
        }
        return item;
    }

    //将后台返回的排过序的列表按contentType进行排序
    public static void sort(NewsDetail[] arr) {
        // In-place selection sort by ascending contenttype: each pass finds the smallest remaining
        // value and swaps it into position i, using n(n-1)/2 comparisons. It isn't stable: for
        // [a:5, b:5, c:1] the first pass swaps a and c, giving [c, b, a], so equal contenttypes
        // can change order. A null element throws inside the try and leaves the array partly
        // sorted.
        try {
            for (int i = 0; i < arr.length; i++) {
                int min = i;
                for (int j = i + 1; j < arr.length; j++) {
                    if (arr[min].contenttype > arr[j].contenttype) {
                        min = j;
                    }
                }
                if (i != min) {
                    NewsDetail swap = arr[min];
                    arr[min] = arr[i];
                    arr[i] = swap;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析“我的收藏”列表
     *
     * @param json
     * @return
     */
    public static List<CollectNews> getCollectDatas(String json) {
        // Unlike getSubList, every entry in newsdatas is kept whatever its type. The result is
        // null only when parsing fails before the list is created; newsdatas must exist, since its
        // length is read without a check and only JSONException is caught.
        List<CollectNews> datas = null;
        try {
            JSONObject jobj = new JSONObject(json);
            JSONArray arr = jobj.optJSONArray("newsdatas");
            datas = new ArrayList<CollectNews>();
            for (int i = 0; i < arr.length(); i++) {
                CollectNews item = new CollectNews();
                JSONObject mJson = arr.optJSONObject(i);
                item.id = mJson.optInt("id");
                item.title = mJson.optString("title");
                item.lable = mJson.optString("lable");
                item.type = mJson.optInt("type");
                item.videourl = mJson.optString("videourl");
                item.audiourl = mJson.optString("audiourl");
                item.imgurl = mJson.optString("imgurl");
                item.thumbnail = mJson.optString("thumbnail");
                item.shareurl = mJson.optString("shareurl");
                item.source = mJson.optString("source");
                item.author = mJson.optString("author");
                item.authorName = mJson.optString("authorName");
                item.detailurl = mJson.optString("detailurl");
                item.commentnum = mJson.optInt("commentnum");
                item.newstime = mJson.optLong("newstime");
                item.picnum = mJson.optInt("picnum");
                datas.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * Null for a non-success type; otherwise a list. getJSONObject("content") throws when content
     * is missing, which the catch turns into an empty list; a JSONException later returns the
     * items parsed so far.
     */
    public static List<TTNews> getLiveTextDatas(String json) {
        List<TTNews> list = new ArrayList<TTNews>();
        try {
            JSONObject mJObject = new JSONObject(json);
            String type = mJObject.optString("type");
            if (type.equals("success")) {
                JSONObject mJson = mJObject.getJSONObject("content");
                JSONArray arr = mJson.optJSONArray("list");

                for (int i = 0; i < arr.length(); i++) {
                    TTNews item = new TTNews();
                    JSONObject Json = arr.optJSONObject(i);
                    item.authorHeadImage = Json.optString("authorHeadImage");
                    item.authorName = Json.optString("authorName");
                    item.content = Json.optString("flashnews_content");
                    item.shareurl = Json.optString("shareurl");
                    item.id = Json.optString("id");
                    item.pid = Json.optInt("pid");
                    item.columns = Json.optString("columns");
                    item.newstime = Json.optLong("newstime");
                    item.detailurl = Json.optString("detailurl");
                    item.relation_news_title = Json.optString("relation_news_title");
                    item.relation_news_imgurl = Json.optString("relation_news_imgurl");
                    item.is_like = Json.optInt("is_like");
                    item.likenum = Json.optInt("likenum");
                    item.commentnum = Json.optInt("commentnum");
                    item.relation_news_id = Json.optInt("relation_news_id");
                    item.relation_news_type = Json.optInt("relation_news_type");
                    //字体颜色
                    item.font_color = Json.optString("font_color");
                    item.videourl = Json.optString("videourl");
                    // duration arrives as text and is parsed only when it is non-blank and
                    // MathUtils.isNumeric accepts it; "125" gives 125, while "" or "abc" leave
                    // duration at its default.
                    String durationStr = Json.optString("duration");//视频时长
                    if (durationStr != null && durationStr.trim().length() > 0) {
                        if (MathUtils.isNumeric(durationStr)) {
                            item.duration = Long.parseLong(durationStr);
                        }
                    }
                    item.imgurl = Json.optString("imgurl");//视频展示图片
                    item.newspaper_id = Json.optString("newspaper_id");
                    item.mode = Json.optInt("mode");
                    JSONArray imgArr = Json.optJSONArray("imgList");
                    item.shorttitle = Json.optString("shorttitle");
                    // img is always set, to an empty list when imgList is absent.
                    ArrayList<TTNews.Img> imgList = new ArrayList<TTNews.Img>();
                    if (imgArr != null) {
                        for (int j = 0; j < imgArr.length(); j++) {
                            TTNews.Img img = new TTNews.Img();
                            JSONObject imgJson = imgArr.optJSONObject(j);
                            // Each image keeps its pixel height and width along with both URLs.
                            img.imgheight = imgJson.optInt("imgheight");
                            img.imgwidth = imgJson.optInt("imgwidth");
                            img.imgurl = imgJson.optString("imgurl");
                            img.thumbnail = imgJson.optString("thumbnail");
                            imgList.add(img);
                        }

                    }

                    item.img = imgList;
                    list.add(item);
                }
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 解析快讯列表
     *
     * @param arr
     * @return
     */
    public static List<TTNews> getLiveTextDatas(JSONArray arr) {
        // Array form of getLiveTextDatas(String) for callers that already hold the list. There is
        // no exception handling and no null check, so a null arr or a non-object entry throws.
        // Fewer fields are copied: is_like, likenum, commentnum, videourl, duration, imgurl,
        // newspaper_id, mode and the relation title and image are not read.
        List<TTNews> list = new ArrayList<TTNews>();
        for (int i = 0; i < arr.length(); i++) {
            TTNews item = new TTNews();
            JSONObject Json = arr.optJSONObject(i);
            item.authorHeadImage = Json.optString("authorHeadImage");
            item.authorName = Json.optString("authorName");
            item.columns = Json.optString("columns");
            item.content = Json.optString("flashnews_content");
            item.shareurl = Json.optString("shareurl");
            item.id = Json.optString("id");
            item.pid = Json.optInt("pid");
            item.newstime = Json.optLong("newstime");
            item.detailurl = Json.optString("detailurl");
            item.relation_news_id = Json.optInt("relation_news_id");
            item.relation_news_type = Json.optInt("relation_news_type");
            //字体颜色
            item.font_color = Json.optString("font_color");

            JSONArray imgArr = Json.optJSONArray("imgList");
            item.shorttitle = Json.optString("shorttitle");
            ArrayList<TTNews.Img> imgList = new ArrayList<TTNews.Img>();
            if (imgArr != null) {
                for (int j = 0; j < imgArr.length(); j++) {
                    TTNews.Img img = new TTNews.Img();
                    JSONObject imgJson = imgArr.optJSONObject(j);
                    img.imgheight = imgJson.optInt("imgheight");
                    img.imgwidth = imgJson.optInt("imgwidth");
                    img.imgurl = imgJson.optString("imgurl");
                    img.thumbnail = imgJson.optString("thumbnail");
                    imgList.add(img);
                }

            }

            item.img = imgList;
            list.add(item);
        }
        return list;
    }

    /**
     * 解析热词接口
     *
     * @param mJson
     * @return
     */
    public static List<TTNews> getHotWordDatas(JSONObject mJson) {
        // Reads newsdatas from an already parsed object; mJson and its newsdatas array must both
        // exist, since nothing is checked or caught. Only types 2, 4, 5 and 10 are kept, so the
        // list may be shorter than the array, and it is never null.
        List<TTNews> datas = new ArrayList<TTNews>();
        JSONArray arr = mJson.optJSONArray("newsdatas");
        for (int i = 0; i < arr.length(); i++) {
            TTNews item = new TTNews();
            JSONObject Json = arr.optJSONObject(i);
            item.type = Json.optString("type");
            if ("2".equals(item.type) || "4".equals(item.type) || "5".equals(item.type) || "10".equals(item.type)) {
                item.summary = Json.optString("summary");
                item.shorttitle = Json.optString("shorttitle");
                item.authorName = Json.optString("authorName");
                item.label = Json.optString("label");
                item.newstime = Json.optLong("newstime");
                item.thumbnail = Json.optString("thumbnail");
                // picsList is filled from detailurl, so both fields hold the same value for every
                // item here.
                item.picsList = Json.optString("detailurl");
                item.commentnum = Json.optInt("commentnum");
                item.videourl = Json.optString("videourl");
                item.id = Json.optString("id");
                item.title = Json.optString("title");
                item.imgurl = Json.optString("imgurl");
                item.source = Json.optString("source");
                item.shareurl = Json.optString("shareurl");
                item.detailurl = Json.optString("detailurl");
                item.picnum = Json.optInt("picnum");
                datas.add(item);
            }
        }
        return datas;
    }

    /**
     * 搜索直播列表
     *
     * @param mJson
     * @return
     */
    public static List<TTNews> getLiveSearchDatas(JSONObject mJson) {
        // Reads rows from an already parsed object, which must contain it; keeps types 2, 3, 4, 5
        // and 10 and returns a list that is never null but may be empty.
        List<TTNews> datas = new ArrayList<TTNews>();
        JSONArray arr = mJson.optJSONArray("rows");
        for (int i = 0; i < arr.length(); i++) {
            TTNews item = new TTNews();
            JSONObject Json = arr.optJSONObject(i);
            item.type = Json.optString("type");
            if ("2".equals(item.type) || "3".equals(item.type) || "4".equals(item.type) || "5".equals(item.type) || "10".equals(item.type)) {
                item.id = Json.optString("id");
                item.title = Json.optString("title");
                item.keywords = Json.optString("keywords");
                item.shorttitle = Json.optString("shorttitle");
                item.summary = Json.optString("summary");
                item.columns = Json.optString("columns");
                item.imgurl = Json.optString("imgurl");
                item.thumbnail = Json.optString("thumbnail");
                item.shareurl = Json.optString("shareurl");
                item.sharetext = Json.optString("sharetext");//分享文本信息
                item.authorId = Json.optString("authorId");
                item.authorName = Json.optString("authorName");
                item.authorHeadImage = Json.optString("authorHeadImage");
                item.authorAuthentication = Json.optString("authorAuthentication");
                item.autohrDescription = Json.optString("autohrDescription");
                item.authorSubscribe = Json.optString("authorSubscribe");
                item.detailurl = Json.optString("detailurl");
                item.label = Json.optString("label");
                item.commentnum = Json.optInt("commentnum");
                item.newstime = Json.optLong("newstime");
                item.source = Json.optString("source");
                // As in getHotWordDatas, picsList takes the detailurl value.
                item.picsList = Json.optString("detailurl");
                item.superVideourl = Json.optString("superVideourl");
                item.videourl = Json.optString("videourl");
                item.standardVideourl = Json.optString("standardVideourl");
                datas.add(item);
            }
        }
        return datas;

    }

    /**
     * 解析获取评论列表的接口
     *
     * @param json
     * @return
     */
    public static TTNews getMarkListDatas(String json) {
        // Returns a holder TTNews rather than a list: total carries the response total and
        // mark_list the parsed rows. mark_list stays unset when rows is missing or empty. The
        // result is null only when the text fails to parse; a later exception returns the holder
        // with the rows added so far.
        TTNews item = null;
        try {
            JSONObject jobj = new JSONObject(json);
            item = new TTNews();
            item.total = jobj.optInt("total");
            JSONArray arr = jobj.optJSONArray("rows");
            if (arr != null && arr.length() > 0) {
                item.mark_list = new ArrayList<TTNews>();
                for (int i = 0; i < arr.length(); i++) {
                    TTNews item1 = new TTNews();
                    JSONObject mJson = arr.optJSONObject(i);
                    item1.createtime = mJson.optLong("createtime");
                    item1.icon = mJson.optString("icon");
                    item1.nickname = mJson.optString("nickname");
                    item1.score = mJson.optInt("score");
                    item1.userid = mJson.optInt("userid");
                    item1.comment = mJson.optString("comment");
                    item.mark_list.add(item1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * 解析菜单列表
     *
     * @param json
     */
    public static void getMenuListDatas(String json, Class... classes) {
        // Built before the try so the finally block can always post exactly one event:
        // ON_LOAD_MENU_SUCCESS after storing the lists, ON_USER_MENU_IS_NULL for an empty array,
        // or ON_LOAD_MENU_ERROR for any exception, including malformed JSON. classes is handed to
        // EventMessage unchanged.
        EventMessage eventMessage = new EventMessage(classes);
        try {
            // The response is a bare JSON array of menu objects, not the type/content wrapper used
            // by most parsers here.
            JSONArray topArr = new JSONArray(json);
            if (topArr.length() > 0) {
                List<Menu> tops = new ArrayList<Menu>();
                List<Menu> bottoms = new ArrayList<Menu>();
                for (int i = 0; i < topArr.length(); i++) {
                    Menu item = getMenuItemNews(topArr.optJSONObject(i));
                    // Login state changes the split. Logged in: a menu goes to tops when selected
                    // equals MENU_SELECTED or its template is 1 or 6, and keeps its selected
                    // value. Logged out: only selected or template 1 menus go to tops, and
                    // selected is rewritten to MENU_SELECTED or MENU_UN_SELECTED to match the list
                    // it lands in. So an unselected template-6 menu is on top when logged in but
                    // at the bottom when logged out.
                    if (SPUtils.getInstance().isLogin()) {
                        if (item.selected == DbUtils.MENU_SELECTED || item.template == 1 || item.template == 6) {
                            tops.add(item);
                        } else {
                            bottoms.add(item);
                        }
                    } else {
                        if (item.selected == DbUtils.MENU_SELECTED || item.template == 1) {
                            item.selected = DbUtils.MENU_SELECTED;
                            tops.add(item);
                        } else {
                            item.selected = DbUtils.MENU_UN_SELECTED;
                            bottoms.add(item);
                        }
                    }
                }
                // Both lists replace TTApp's lists before the finally block posts the success
                // event, so a receiver reading TTApp then sees the new menus. On an error or an
                // empty array TTApp's lists are left as they were.
                TTApp.getApp().setListTop(tops);
                TTApp.getApp().setListBottom(bottoms);
                eventMessage.setType(EventType.ON_LOAD_MENU_SUCCESS);
            } else {
                eventMessage.setType(EventType.ON_USER_MENU_IS_NULL);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            eventMessage.setType(EventType.ON_LOAD_MENU_ERROR);
        } catch (Exception e) {
            e.printStackTrace();
            eventMessage.setType(EventType.ON_LOAD_MENU_ERROR);
        } finally {
            // Posted through EventPost.postMainThread in every case, so receivers get an event
            // even when parsing failed.
            EventPost.postMainThread(eventMessage);
        }
    }

    /**
     * 解析获取评论数
     *
     * @param json
     * @return
     */
    public static List<TTNews> getCommentNumListDatas(String json) {
        // Pairs each news id with its comment count in array order. Null when news is missing or
        // empty or the text fails to parse.
        List<TTNews> datas = null;
        try {
            JSONObject jobj = new JSONObject(json);
            JSONArray arr = jobj.optJSONArray("news");
            if (arr != null && arr.length() > 0) {
                datas = new ArrayList<TTNews>();
                for (int i = 0; i < arr.length(); i++) {
                    TTNews item = new TTNews();
                    JSONObject mJson = arr.optJSONObject(i);
                    item.id = mJson.optString("id");
                    item.commentnum = mJson.optInt("commentnum");
                    datas.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * arr must not be null: the log line reads its length before the loop and nothing is caught.
     * optionOdds is a double and becomes NaN when missing; guessCount and guessAmount default to
     * 0.
     */
    private static List<TTNews> getGuessOptions(JSONArray arr) {
        LogUtils.logE(TAG, "arr.size = " + arr.length());
        List<TTNews> list = new ArrayList<>();
        for (int i = 0; i < arr.length(); i++) {
            JSONObject json = arr.optJSONObject(i);
            TTNews item = new TTNews();
            item.id = json.optString("id");
            item.optionName = json.optString("optionName");
            item.optionOdds = json.optDouble("optionOdds");
            item.guessCount = json.optInt("guessCount");
            item.guessAmount = json.optInt("guessAmount");
            list.add(item);
        }

        return list;
    }

    /**
     * 解析竞猜列表
     *
     * @param json
     * @return
     */
    public static TTNews getGuessItem(JSONObject json) {
        // Builds one guess entry; options must be an array, because getGuessOptions reads its
        // length first. deadline is read as a long, 0 when absent.
        TTNews item = new TTNews();
        item.id = json.optString("id");
        item.title = json.optString("title");
        item.description = json.optString("description");
        item.imgurl = json.optString("imgurl");
        item.deadline = json.optLong("deadline");
        item.options_guess = getGuessOptions(json.optJSONArray("options"));
        return item;
    }

    //返回我的金额
    public static int getGold(String json) {
        // 0 unless the response has a point object containing gold; a parse failure also yields 0.
        // point must be an object when present, since has() only checks that the key exists.
        int gold = 0;
        try {
            JSONObject jobj = new JSONObject(json);
            if (jobj.has("point")) {
                JSONObject jo = jobj.optJSONObject("point");
                if (jo.has("gold")) {
                    gold = jo.optInt("gold");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return gold;
    }

    /**
     * Returns true unless the URL stored under open_android_1242x2688 equals the response's value.
     * isGetImg starts true, so unparseable JSON also returns true, though loadAdImg is not called
     * in that case. When true after a successful parse, the whole json goes to SDUtil.loadAdImg.
     */
    public static boolean parserBootInit(String json) {
        boolean isGetImg = true;
        try {
            JSONObject jObj = new JSONObject(json);
            // timestamp, open_1242x2208 and ad are only logged; none of them affects the result.
            long time = jObj.optLong("timestamp");
            LogUtils.logE(TAG, "timestamp = " + time + " , bootInitTime = " + SPUtils.getInstance().getBootInitTime());
            LogUtils.logE(TAG, "open_1242x2208 = " + jObj.optString("open_1242x2208"));
            LogUtils.logE(TAG, "ad = " + jObj.optString("ad"));
            isGetImg = !SPUtils.getInstance().getOneUrl("open_android_1242x2688").equals(jObj.optString("open_android_1242x2688"));
            if (isGetImg) {
                SDUtil.getInstance().loadAdImg(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isGetImg;
    }

    /**
     * 解析随手拍列表
     *
     * @param json
     * @return
     */
    public static List<TTNews> getRecordVideoListDatas(String json) {
        // TextUtils.isEmpty covers both null and "" before parsing. Null when rows is missing or
        // empty; duration is read straight as a long here, unlike the text parsing in
        // getLiveTextDatas.
        List<TTNews> datas = null;
        if (!android.text.TextUtils.isEmpty(json)) {
            try {
                JSONObject jobj = new JSONObject(json);
                JSONArray arr = jobj.optJSONArray("rows");
                if (arr != null && arr.length() > 0) {
                    datas = new ArrayList<TTNews>();
                    for (int i = 0; i < arr.length(); i++) {
                        TTNews item = new TTNews();
                        JSONObject mJson = arr.optJSONObject(i);
                        item.icon = mJson.optString("icon");
                        item.count = mJson.optInt("count");
                        item.nickname = mJson.optString("nickname");
                        item.id = mJson.optString("id");
                        item.createtime = mJson.optLong("createtime");
                        item.videourl = mJson.optString("videourl");
                        item.clientuser_id = mJson.optInt("clientuser_id");
                        item.title = mJson.optString("title");
                        item.duration = mJson.optLong("duration");
                        item.thumbnail = mJson.optString("thumbnail");
                        item.details = mJson.optString("details");
                        item.source = mJson.optString("source");
                        item.htmlurl = mJson.optString("htmlurl");
                        item.videoid = mJson.optString("videoid");
                        item.height = mJson.optInt("height");
                        item.width = mJson.optInt("width");
                        item.play_count = mJson.optInt("play_count");
                        datas.add(item);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return datas;
    }

    /**
     * 获取返回码  成功-1  失败-0
     *
     * @param jsonString
     * @return
     */
    public static boolean isSuccess(String jsonString) {
        // Success means returncode is exactly 1; a missing key reads as 0 and unparseable JSON
        // also gives false, so a false result cannot tell a failure from bad input.
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            int code = jsonObject.optInt("returncode");
            if (code == 1)
                return true;
            else
                return false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * url holds the response body. Returns count when the key exists, else 0; 0 also covers
     * unparseable text.
     */
    public static int getCommentCount(String url) {
        int count = 0;
        JSONObject json;
        try {
            json = new JSONObject(url);
            if (json.has("count")) {
                count = json.optInt("count");
                return count;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 解析余额充值数据
     *
     * @param jsonString
     * @return
     */
    public static List<TTNews> getRechargeDatas(String jsonString) {
        // The response is a bare array of recharge options. Null for an empty array or a parse
        // failure; amount and gold are ints, 0 when missing.
        List<TTNews> datasTT = null;
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            if (jsonArray.length() > 0) {
                datasTT = new ArrayList<TTNews>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    TTNews item = new TTNews();
                    JSONObject mJson = jsonArray.optJSONObject(i);
                    item.id = mJson.optString("id");
                    item.title = mJson.optString("title");
                    item.amount = mJson.optInt("amount");
                    item.gold = mJson.optInt("gold");
                    datasTT.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datasTT;
    }

    /**
     * 接收小红包消息列表
     *
     * @param jsonString
     * @return
     */
    public static List<TTNews> parserNoticeList(String jsonString) {
        // Side effect: a non-empty result is stored through SPUtils.saveNotice before it is
        // returned; an empty array saves nothing and returns null. A JSONException inside the loop
        // skips the save and returns the entries parsed so far.
        List<TTNews> datasTT = null;
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            if (jsonArray.length() > 0) {
                datasTT = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    TTNews item = new TTNews();
                    JSONObject mJson = jsonArray.optJSONObject(i);
                    item.id = mJson.optString("id");
                    item.notice_title = mJson.optString("notice_title");
                    item.notice_content = mJson.optString("notice_content");
                    item.notice_type = mJson.optInt("notice_type");
                    item.user_create = mJson.optString("user_create");
                    item.time_create = mJson.optLong("time_create");
                    // packages comes from parserPackages and is null when the entry has no
                    // packages array or an empty one.
                    item.packages = parserPackages(mJson.optJSONArray("packages"));
                    LogUtils.logE(TAG, "parserNoticeList id = " + item.id);
                    datasTT.add(item);
                }
                SPUtils.getInstance().saveNotice(datasTT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datasTT;
    }

    /**
     * Null, not an empty list, for a null or empty arr, so callers must null-check item.packages.
     */
    public static List<TTNews> parserPackages(JSONArray arr) {
        List<TTNews> datas = null;
        if (arr != null && arr.length() > 0) {
            datas = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                TTNews item = new TTNews();
                JSONObject mJson = arr.optJSONObject(i);
                item.id = mJson.optString("id");
                item.package_type = mJson.optInt("package_type");
                item.package_name = mJson.optString("package_name");
                item.package_count = mJson.optInt("package_count");
                datas.add(item);
            }
        }
        return datas;
    }


    /**
     * 解析举报
     *
     * @param jsonString
     * @return
     */
    public static List<TTNews> parserReportItem(String jsonString) {
        // Reads entries from tipoffs as id and typename pairs; null when the array is missing or
        // empty or parsing fails.
        List<TTNews> datasTT = null;
        try {
            JSONObject obj = new JSONObject(jsonString);
            JSONArray jsonArray = obj.optJSONArray("tipoffs");
            if (jsonArray != null && jsonArray.length() > 0) {
                datasTT = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject mJson = jsonArray.optJSONObject(i);
                    TTNews item = new TTNews();
                    item.id = mJson.optString("id");
                    item.typename = mJson.optString("typename");
                    datasTT.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datasTT;
    }


    /**
     * 解析活动列表
     *
     * @param jsonStr
     * @return
     */
    public static List<TTNews> parserActiveList(String jsonStr) {
        // Bare array of activities; begin_date and end_date are longs, 0 when absent. Null for an
        // empty array or a parse failure.
        List<TTNews> datas = null;
        try {
            JSONArray array = new JSONArray(jsonStr);
            if (array.length() > 0) {
                datas = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    TTNews item = new TTNews();
                    JSONObject mJson = array.optJSONObject(i);
                    item.begin_date = mJson.optLong("begin_date");
                    item.end_date = mJson.optLong("end_date");
                    item.id = mJson.optString("id");
                    item.imgurl = mJson.optString("imgurl");
                    item.name = mJson.optString("name");
                    item.url = mJson.optString("url");
                    datas.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }


    /**
     * 解析浏览记录列表
     *
     * @param json
     * @return
     */
    public static List<TTNews> parserPerusalDatas(String json) {
        // Null unless the type is success and content.list has entries; a success response must
        // include content, since its list is read without a null check.
        List<TTNews> datas = null;
        try {
            JSONObject jObj = new JSONObject(json);
            String type = jObj.optString("type");

            if ("success".equals(type)) {
                JSONObject contObj = jObj.optJSONObject("content");
                JSONArray arr = contObj.optJSONArray("list");
                if (arr != null && arr.length() > 0) {
                    datas = new ArrayList<TTNews>();
                    for (int i = 0; i < arr.length(); i++) {
                        TTNews item = new TTNews();
                        JSONObject mJson = arr.optJSONObject(i);
                        item.type = mJson.optString("type");
                        // Only type "2" entries are kept; all other types are read for their type
                        // and dropped.
                        if (item.type.equals("2")) {  //2-图集,4-快讯,5-文章
                            item.columns = mJson.optString("columns");
                            item.day_date_order = mJson.optLong("day_date_order");
                            item.authorHeadImage = mJson.optString("authorHeadImage");
                            item.pid = mJson.optInt("pid");
                            item.source = mJson.optString("source");
                            item.title = mJson.optString("title");
                            item.is_best = mJson.optInt("is_best");
                            item.imgurl = mJson.optString("imgurl");
                            item.newstime = mJson.optLong("newstime");
                            item.authorAuthentication = mJson.optString("authorAuthentication");
                            item.id = mJson.optString("id");
                            item.shareurl = mJson.optString("shareurl");
                            item.detailurl = mJson.optString("detailurl");
                            item.keyword = mJson.optString("keyword");
                            item.commentnum = mJson.optInt("commentnum");
                            item.summary = mJson.optString("summary");
                            item.thumbnail = mJson.optString("thumbnail");
                            item.shorttitle = mJson.optString("shorttitle");
                            item.searchcontent = mJson.optString("searchcontent");
                            item.authorDescription = mJson.optString("authorDescription");
                            item.label = mJson.optString("label");
                            item.authorId = mJson.optString("authorId");
                            item.authorSubscribe = mJson.optString("authorSubscribe");
                            item.best_order = mJson.optInt("best_order");
                            item.authorName = mJson.optString("authorName");
                            item.author = mJson.optString("author");
                            datas.add(item);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return datas;

    }


    /**
     * 解析个人中心钱包
     *
     * @param jsonString
     * @param mNumber    账单 == 0,提现 == 1
     * @return
     */
    public static WalletRecords parserBillDatas(String jsonString, int mNumber) {
        // mNumber chooses the balance key: 0 reads tgold, any other value reads gold, and either
        // lands in WalletRecords.gold. With {"gold":30,"tgold":5}, mNumber 0 gives 5 and mNumber 1
        // gives 30. Null unless type is success and content exists; list stays unset when empty.
        WalletRecords mWalletRecords = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String type = jsonObject.optString("type");

            if ("success".equals(type)) {
                JSONObject conObject = jsonObject.optJSONObject("content");
                if (conObject != null) {
                    mWalletRecords = new WalletRecords();

                    if (mNumber == 0) {
                        mWalletRecords.gold = conObject.optInt("tgold");
                    } else {
                        mWalletRecords.gold = conObject.optInt("gold");
                    }

                    JSONArray jsonArray = conObject.optJSONArray("list");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        mWalletRecords.list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject mJson = jsonArray.optJSONObject(i);
                            WalletRecords.WalletRecord bean = new WalletRecords.WalletRecord();
                            bean.createTime = mJson.optLong("createTime");
                            bean.remark = mJson.optString("remark");
                            bean.sourceType = mJson.optInt("sourceType");
                            bean.otherIcon = mJson.optString("otherIcon");
                            bean.userId = mJson.optInt("userId");
                            // amount is a double, NaN when missing, while the ids and types are
                            // ints.
                            bean.amount = mJson.optDouble("amount");
                            bean.sourceId = mJson.optInt("sourceId");
                            bean.icon = mJson.optString("icon");
                            bean.type = mJson.optInt("type");
                            bean.id = mJson.optInt("id");
                            mWalletRecords.list.add(bean);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mWalletRecords;
    }

    /**
     * 账单列表
     *
     * @param jsonString
     */
    public static List<TTNews> parserBuyTGoldDatas(String jsonString) {
        // Bare array of purchase options carrying both gold and tgold amounts and a gold_type;
        // null for an empty array or a parse failure.
        List<TTNews> datasTT = null;
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            if (jsonArray.length() > 0) {
                datasTT = new ArrayList<TTNews>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    TTNews item = new TTNews();
                    JSONObject mJson = jsonArray.optJSONObject(i);
                    item.id = mJson.optString("id");
                    item.title = mJson.optString("title");
                    item.amount = mJson.optInt("amount");
                    item.gold = mJson.optInt("gold");
                    item.gold_type = mJson.optInt("gold_type");
                    item.tgold = mJson.optInt("tgold");
                    datasTT.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datasTT;
    }

    /**
     * 积分选号解析
     *
     * @param jsonString
     * @return
     */
    public static List<TTNews> parserSelectRecommendDatas(String jsonString) {
        // Bare array of id, content, type and imgurl entries; null when empty or unparseable. No
        // type filtering is applied here.
        List<TTNews> datasTT = null;
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            if (jsonArray.length() > 0) {
                datasTT = new ArrayList<TTNews>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    TTNews item = new TTNews();
                    JSONObject mJson = jsonArray.optJSONObject(i);
                    item.id = mJson.optString("id");
                    item.content = mJson.optString("content");
                    item.type = mJson.optString("type");
                    item.imgurl = mJson.optString("imgurl");
                    datasTT.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datasTT;
    }

    /**
     * 解析编辑推荐列表
     *
     * @param jsonString
     * @return
     */
    public static List<TTNews> parserRecommentNewsList(String jsonString) {
        // Keeps types 2, 4 and 5 from rows. Null when rows is missing or empty or the JSON fails;
        // otherwise the list is empty when no entry has a kept type.
        List<TTNews> datas = null;
        try {
            JSONObject obj = new JSONObject(jsonString);
            JSONArray rowsArr = obj.optJSONArray("rows");

            if (rowsArr != null && rowsArr.length() > 0) {
                datas = new ArrayList<TTNews>();
                for (int i = 0; i < rowsArr.length(); i++) {
                    TTNews item = new TTNews();
                    JSONObject mJson = rowsArr.optJSONObject(i);
                    item.type = mJson.optString("type");
                    if (item.type.equals("2") || item.type.equals("4") || item.type.equals("5")) {
                        //2 图集,4 快讯,5 文章  /不解析其他类型接口
                        item.audiourl = mJson.optString("audiourl");
                        item.author = mJson.optString("author");
                        item.authorAuthentication = mJson.optString("authorAuthentication");
                        item.authorHeadImage = mJson.optString("authorHeadImage");
                        item.authorName = mJson.optString("authorName");
                        item.authorSubscribe = mJson.optString("authorSubscribe");
                        item.autohrDescription = mJson.optString("autohrDescription");
                        item.columns = mJson.optString("columns");
                        item.commentnum = mJson.optInt("commentnum");
                        item.detailurl = mJson.optString("detailurl");
                        item.id = mJson.optString("id");
                        item.imgurl = mJson.optString("imgurl");
                        item.keyword = mJson.optString("keyword");
                        item.lable = mJson.optString("lable");
                        item.newstime = mJson.optLong("newstime");
                        item.shareurl = mJson.optString("shareurl");
                        item.shorttitle = mJson.optString("shorttitle");
                        item.source = mJson.optString("source");
                        item.sourceid = mJson.optInt("sourceid");
                        item.summary = mJson.optString("summary");
                        item.thumbnail = mJson.optString("thumbnail");
                        item.title = mJson.optString("title");
                        item.videourl = mJson.optString("videourl");

                        // For type 4 items picsList takes the detailurl value; other items leave
                        // it at its default.
                        if (item.type.equals("4")) {
                            item.picsList = mJson.optString("detailurl");
                        }
                        datas.add(item);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * 解析消息推送作者列表的接口
     *
     * @param json
     * @return
     */
    public static List<TTNews> parserPushAutherList(String json) {
        // Maps rows into author entries carrying name, headimage, description and the int flags
        // authentication and pushstatus; null when rows is missing or empty.
        List<TTNews> datas = null;
        try {
            JSONObject jobj = new JSONObject(json);
            JSONArray arr = jobj.optJSONArray("rows");

            if (arr != null && arr.length() > 0) {
                datas = new ArrayList<TTNews>();
                for (int i = 0; i < arr.length(); i++) {
                    TTNews item = new TTNews();
                    JSONObject mJson = arr.optJSONObject(i);
                    item.id = mJson.optString("id");
                    item.name = mJson.optString("name");
                    item.headimage = mJson.optString("headimage");
                    item.description = mJson.optString("description");
                    item.authentication = mJson.optInt("authentication");
                    item.pushstatus = mJson.optInt("pushstatus");
                    datas.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * 解析本地专区
     *
     * @param json
     * @return
     */
    public static TTNews parseLocalArea(JSONObject json) {
        // Null for a null json. section is parsed only when the key exists; even then parseSection
        // returns null for a missing or empty array.
        TTNews item = null;
        if (json != null) {
            item = new TTNews();
            item.id = json.optString("id");
            item.title = json.optString("title");
            item.handle = json.optString("handle");
            item.columns = json.optString("columns");
            item.imgurl = json.optString("imgurl");
            item.desc = json.optString("desc");
            if (json.has("section")) {
                item.section = parseSection(json.optJSONArray("section"));
            }
        }
        return item;
    }

    /**
     * Null for a null or empty arr. Entries of type "3" are skipped after being read, so an array
     * holding only type 3 entries gives an empty list rather than null.
     */
    public static List<TTNews> parseSection(JSONArray arr) {
        List<TTNews> datas = null;
        if (arr != null && arr.length() > 0) {
            datas = new ArrayList<TTNews>();
            for (int i = 0; i < arr.length(); i++) {
                TTNews item = new TTNews();
                JSONObject json = arr.optJSONObject(i);
                item.columns = json.optString("columns");
                item.content = json.optString("content");
                item.name = json.optString("name");
                item.type = json.optString("type");
                if (item.type.equals("3"))//视频头条
                    continue;
                datas.add(item);
            }
        }
        return datas;
    }

    /**
     * 解析话题列表
     *
     * @param result
     * @return
     */
    public static List<TTNews> parseTopicList(String result) {
        // Each row goes through parseTopic(JSONObject); rows must be objects, because a null row
        // reaches parseTopic and throws there, outside this method's JSONException catch. Null
        // when rows is missing or empty.
        List<TTNews> datas = null;
        try {
            JSONObject json = new JSONObject(result);
            JSONArray array = json.optJSONArray("rows");
            if (array != null && array.length() > 0) {
                datas = new ArrayList<TTNews>();
                for (int i = 0; i < array.length(); i++) {
                    TTNews item = parseTopic(array.optJSONObject(i));
                    datas.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * 解析话题
     *
     * @param result
     * @return
     */
    public static TTNews parseTopic(String result) {
        // Null unless the response has a topic key; the value under it is handed to
        // parseTopic(JSONObject) as an object.
        TTNews item = null;
        try {
            JSONObject json = new JSONObject(result);
            if (json.has("topic")) {
                item = parseTopic(json.optJSONObject("topic"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Copies name, description, icon, sort and count; json must not be null, because its getters
     * are called directly.
     */
    public static TTNews parseTopic(JSONObject json) {
        TTNews item = new TTNews();
        item.topic_name = json.optString("topic_name"); //话题名称
        item.topic_description = json.optString("topic_description");//话题简介
        item.topic_icon = json.optString("topic_icon");//话题图标
        item.sort = json.optInt("sort");
        item.count = json.optInt("count");//已订阅数
        return item;
    }

    /**
     * 解析多拍订阅todoList
     *
     * @param result
     * @return
     */
    public static List<TTNews> parseToursAll(String result) {
        // Maps data entries to utour_id and utour_name pairs; null when data is missing or empty
        // or parsing fails.
        List<TTNews> datas = null;
        try {
            JSONObject json = new JSONObject(result);
            JSONArray array = json.optJSONArray("data");
            if (array != null && array.length() > 0) {
                datas = new ArrayList<TTNews>();
                for (int i = 0; i < array.length(); i++) {
                    TTNews item = new TTNews();
                    JSONObject object = array.optJSONObject(i);
                    item.utour_id = object.optInt("utour_id");
                    item.utour_name = object.optString("utour_name");
                    datas.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * 解析用户订阅消息数量
     *
     * @param result
     * @return
     */
    public static TTNews parseUserCount(String result) {
        // Null unless type is success; a success response must include content. Counts default to
        // 0 and the hasNew flags to false when missing, so an absent flag reads as nothing new.
        TTNews item = null;
        try {
            JSONObject json = new JSONObject(result);

            String type = json.optString("type");
            if (type.equals("success")) {
                JSONObject mJson = json.optJSONObject("content");

                item = new TTNews();
                item.subscribeCount = mJson.optInt("subscribeCount");//订阅数(作者)
                item.followTopicCount = mJson.optInt("followTopicCount");//订阅数(话题)
                item.commentCount = mJson.optInt("commentCount");//被评论
                item.favoriteCount = mJson.optInt("favoriteCount");//被收藏

                item.newInfoCount = mJson.optInt("newInfoCount");//新消息数目

                item.hasNewSubscribe = mJson.optBoolean("hasNewSubscribe");//新增订阅
                item.hasNewNotice = mJson.optBoolean("hasNewNotice");//新通知
                item.hasNewTopicReply = mJson.optBoolean("hasNewTopicReply");//新话题回复
                item.hasNewReply = mJson.optBoolean("hasNewReply");//新评论回复
                item.hasNewTopicLike = mJson.optBoolean("hasNewTopicLike");//新的话题推荐
                item.hasNewLike = mJson.optBoolean("hasNewLike");//新点赞
                item.hasNewInfo = mJson.optBoolean("hasNewInfo");//所有的信息
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Null only when the text fails to parse; otherwise an item is always returned, with jump_id
     * and jump_type defaulting to 0.
     */
    public static TTNews parseNaiveData(String result) {
        TTNews item = null;
        try {
            JSONObject mJson = new JSONObject(result);
            item = new TTNews();
            // jump_id is read as text and goes through Integer.parseInt: "12" gives 12, while
            // "12.5", "abc" or an empty value give 0. The inner catch keeps one bad field from
            // discarding the whole item.
            if (mJson.has("jump_id") && !"".equals(mJson.optString("jump_id"))) {
                try {
                    item.jump_id = Integer.parseInt(mJson.optString("jump_id"));
                } catch (Exception e) {
                    e.printStackTrace();
                    item.jump_id = 0;
                }
            } else {
                item.jump_id = 0;
            }
            item.name = mJson.optString("name");
            item.id = mJson.optString("id");
            item.type = mJson.optString("type");

            // jump_type follows the same text-to-int rule as jump_id, with the same fallback to 0.
            if (mJson.has("jump_type") && !"".equals(mJson.optString("jump_type"))) {
                try {
                    item.jump_type = Integer.parseInt(mJson.optString("jump_type"));
                } catch (Exception e) {
                    e.printStackTrace();
                    item.jump_type = 0;
                }
            } else {
                item.jump_type = 0;
            }

            item.url = mJson.optString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return item;
    }

    public static TTNews getMyLevelDatas(String json) {
        // Always returns an item, never null; on a parse failure it carries only TTNews defaults.
        TTNews item = new TTNews();
        try {
            JSONObject jobj = new JSONObject(json);
            item.desc = jobj.optString("desc");
            // vip_id, vip_expire and vip_code are overwritten only when their keys exist, so
            // otherwise the TTNews defaults survive; the new_vip fields are always assigned,
            // becoming 0 or empty when missing.
            if (jobj.has("vip_id")) {
                item.vip_id = jobj.optInt("vip_id");//会员ID
            }
            item.new_vip_id = jobj.optInt("new_vip_id");
            if (jobj.has("vip_expire")) {
                item.vip_expire = jobj.optString("vip_expire");//终止日期
            }

            item.new_vip_expire = jobj.optString("new_vip_expire");
            if (jobj.has("vip_code")) {
                item.vip_code = jobj.optString("vip_code");//VIP 代码
            }

            item.vip_day_points = jobj.optInt("vip_day_points");//每日有效签到点数
            item.is_vip = jobj.optInt("is_vip");//用户是否有效 1有效 0无效
            item.is_new_vip = jobj.optInt("is_new_vip");

            JSONArray jobs = jobj.optJSONArray("jobs");
            // jobs is always set once the JSON parses, to an empty list when the array is absent
            // or empty.
            item.jobs = new ArrayList<TTNews.Jobs>();
            if (jobs != null && jobs.length() > 0) {
                for (int i = 0; i < jobs.length(); i++) {
                    TTNews.Jobs job = new TTNews.Jobs();
                    JSONObject jo = jobs.optJSONObject(i);
                    job.finished = jo.optInt("finished");
                    job.id = jo.optInt("id");
                    job.jobcount = jo.optInt("jobcount");
                    job.jobname = jo.optString("jobname");
                    job.jobpoints = jo.optInt("jobpoints");
                    job.icon = jo.optString("icon");
                    item.jobs.add(job);
                }
            }

            // point is attached before it is filled, so item.point is non-null even when the
            // response has no point object; its fields then stay at their defaults.
            TTNews.Point point = new TTNews.Point();
            JSONObject mJson = jobj.optJSONObject("point");
            item.point = point;
            if (mJson != null) {
                point.distances = mJson.optInt("distances");//升级所需积分
                point.grade = mJson.optInt("grade");//等级
                point.pointmax = mJson.optInt("pointmax");//等级积分最大值
                point.pointmin = mJson.optInt("pointmin");//等级积分最小值
                point.userpoint = mJson.optInt("userpoint");//用户积分
                point.gold = mJson.optInt("gold");//个人中心点数
                point.tgold = mJson.optInt("tgold");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Never returns null; an empty list can mean a parse failure or an empty datas array. datas
     * must exist, since its length is read directly and only JSONException is caught. grade is
     * kept as text here.
     */
    public static List<TTNews> getGiftListDatas(String json) {
        List<TTNews> list = new ArrayList<TTNews>();
        try {
            JSONObject mJObject = new JSONObject(json);
            JSONArray mJA = mJObject.optJSONArray("datas");

            for (int i = 0; i < mJA.length(); i++) {

                TTNews tt = new TTNews();
                JSONObject jo = mJA.optJSONObject(i);
                tt.grade = jo.optString("grade");
                tt.package_id = jo.optString("package_id");
                tt.status = jo.optString("status");
                tt.content = jo.optString("content");
                list.add(tt);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Pull-parses an XML chat history into ChatMessage objects, one per message element in
     * document order, returned in a raw List. Parser errors are not caught and reach the caller
     * through throws Exception.
     */
    public static List getChatHistoryParseXMLWithPull(String xml) throws Exception {
        ChatMessage chatMessage = null;   //当前的item

        //1.创建一个xmlPullParser解析器
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        // A fresh factory and parser are made per call, so calls share no parser state.
        XmlPullParser xmlPullParser = factory.newPullParser();
        xmlPullParser.setInput(new StringReader(xml));

        //2.得到当前事件
        int eventType = xmlPullParser.getEventType();
        List list = new ArrayList();

        //3.循环解析xml,直到遇到XmlPullParser.END_DOCUMENT结束循环
        while (eventType != XmlPullParser.END_DOCUMENT) {

            // getName() returns null for text and document events; the literal-first equals calls
            // below return false for it.
            String qname = xmlPullParser.getName();//当前元素的名字

            switch (eventType) {

                case XmlPullParser.START_TAG://元素开始
                    // A message start tag begins a new ChatMessage with its from and rid
                    // attributes; the child elements handled below fill it in until the matching
                    // end tag.
                    if ("message".equals(qname)) {
                        chatMessage = new ChatMessage();
                        chatMessage.setFrom(xmlPullParser.getAttributeValue("", "from"));
                        chatMessage.setRid(xmlPullParser.getAttributeValue("", "rid"));

                    } else if ("body".equals(qname)) {
                        // Child elements fill the current message, so they must appear inside a
                        // message: before the first message start chatMessage is null and the
                        // setter throws.
                        chatMessage.setContent(PacketParserUtils.parseElementText(xmlPullParser));
                    } else if ("attachment".equals(qname)) {
                        // attachment and image both set img, so when a message holds both, the one
                        // later in the document wins.
                        chatMessage.setImg(PacketParserUtils.parseElementText(xmlPullParser));
                    } else if ("delay".equals(qname)) {
                        // The stamp attribute is cut at the first dot, so a value like
                        // hh:mm:ss.fffZ keeps only hh:mm:ss; a delay element without stamp gives
                        // null from getAttributeValue and the split throws.
                        chatMessage.setTime(xmlPullParser.getAttributeValue("", "stamp").split("\\.")[0]);

                    } else if ("avatar".equals(qname)) {
                        chatMessage.setAvatar(PacketParserUtils.parseElementText(xmlPullParser));

                    } else if ("nick_name".equals(qname)) {
                        chatMessage.setNick_name(PacketParserUtils.parseElementText(xmlPullParser));

                    } else if ("image".equals(qname)) {
                        chatMessage.setImg(PacketParserUtils.parseElementText(xmlPullParser));
                    }

                    break;

                case XmlPullParser.END_TAG:

                    // message 标签结束时一条消息解析完成
                    if ("message".equals(qname)) {
                        // A message is added only at its end tag, after its children have been
                        // read.
                        list.add(chatMessage);
                    }

                    break;
                default:

                    break;
            }
            eventType = xmlPullParser.next();
        }
        return list;

    }

    /**
     * jsonString - 解析 - 话题新闻
     *
     * @param jsonString
     * @return
     */
    public static List<TTNews> getTopicDatas(String jsonString) {
        // Null for a non-success type, when content is missing or empty, or when parsing fails
        // before the list exists; a later JSONException returns the items built so far. content is
        // an array of topic entries.
        List<TTNews> datasTT = null;
        try {
            JSONObject obj = new JSONObject(jsonString);
            String type = obj.optString("type");
            if (!"success".equals(type)) {
                return null;
            }

            JSONArray jsonArray = obj.optJSONArray("content");

            if (jsonArray != null && jsonArray.length() > 0) {
                datasTT = new ArrayList<TTNews>();
                TTNews item;
                for (int i = 0; i < jsonArray.length(); i++) {
                    item = new TTNews();
                    JSONObject jsonObj = jsonArray.optJSONObject(i);

                    // Optional keys are read only when present, so title, content, is_follow,
                    // icon, modify_date and status keep their TTNews defaults when absent.
                    if (jsonObj.has("title")) { //标题
                        item.redTitle = jsonObj.optString("title");
                    }

                    if (jsonObj.has("content")) {//内容
                        item.redContent = jsonObj.optString("content");
                    }

                    // is_recommand and the sums are always read; a missing is_recommand reads as
                    // false and missing counts as 0.
                    item.redIsRecommand = jsonObj.optBoolean("is_recommand");//是否推荐 is_recommand
                    item.redSumofAnswer = jsonObj.optInt("sum_of_answer");
                    item.redId = jsonObj.optInt("id");
                    item.redSumofFollow = jsonObj.optInt("sum_of_follow");

                    item.redCreateDate = jsonObj.optLong("create_date");

                    //解析imgs
                    JSONArray imgArray = jsonObj.optJSONArray("imgs");
                    // redImgs is created only when imgs has entries, so it is null for an entry
                    // without images.
                    if (imgArray != null && imgArray.length() > 0) {
                        item.redImgs = new ArrayList<>();
                        for (int j = 0; j < imgArray.length(); j++) {
                            TTNews.redImgs img = new TTNews.redImgs();
                            JSONObject imgObj = imgArray.optJSONObject(j);
                            img.redImgsIarge = imgObj.optString("large");
                            img.redImgsThumb = imgObj.optString("thumb");
                            img.redImgsHeight = imgObj.optInt("height");
                            img.redImgsWidth = imgObj.optInt("width");
                            item.redImgs.add(img);
                        }
                    }

                    if (jsonObj.has("is_follow")) {
                        item.redIsFollow = jsonObj.optInt("is_follow");
                    }

                    if (jsonObj.has("icon")) {
                        item.redIcon = jsonObj.optString("icon");
                    }

                    item.red_packet_id = jsonObj.optInt("red_packet_id");

                    // tags must be an array when present; each element becomes a Tag with its id
                    // and name, and redTags stays null for a missing or empty array.
                    if (jsonObj.has("tags")) {
                        JSONArray tagsArray = jsonObj.optJSONArray("tags");
                        if (tagsArray != null && tagsArray.length() > 0) {
                            item.redTags = new ArrayList<>();
                            for (int j = 0; j < tagsArray.length(); j++) {
                                JSONObject tagsObj = tagsArray.optJSONObject(j);
                                TTNews.Tag tag = new TTNews.Tag();
                                tag.tagId = tagsObj.optInt("id");
                                tag.tagName = tagsObj.optString("name");
                                item.redTags.add(tag);
                            }
                        }
                    }

                    if (jsonObj.has("modify_date")) {
                        item.redModifyDate = jsonObj.optLong("modify_date");
                    }

                    if (jsonObj.has("status")) {
                        item.redStatus = jsonObj.optInt("status");
                    }

                    // v_answer is an optional nested object; when the key holds something other
                    // than an object, optJSONObject gives null and vAnswer is left unset.
                    if (jsonObj.has("v_answer")) {

                        JSONObject vJsonObject = jsonObj.optJSONObject("v_answer");
                        if (vJsonObject != null) {
                            TTNews.vAnswer vAnswer = new TTNews.vAnswer();

                            JSONArray vImgsArray = vJsonObject.optJSONArray("imgs");
                            //解析v_answer -》 imgs
                            if (vImgsArray != null && vImgsArray.length() > 0) {
                                // vImgs follows the same rule as redImgs: created only for a
                                // non-empty imgs array inside v_answer.
                                vAnswer.vImgs = new ArrayList<>();
                                for (int j = 0 ; j < vImgsArray.length(); j++) {
                                    TTNews.vAnswer.vImgs vImgs = new TTNews.vAnswer.vImgs();
                                    JSONObject vImgsObj = vImgsArray.optJSONObject(j);
                                    vImgs.vImgsIarge = vImgsObj.optString("large");
                                    vImgs.vImgsThumb = vImgsObj.optString("thumb");
                                    vImgs.vImgsHeight = vImgsObj.optInt("height");
                                    vImgs.vImgsWidth = vImgsObj.optInt("width");
                                    vAnswer.vImgs.add(vImgs);
                                }
                            }

                            vAnswer.vIsLike = vJsonObject.optInt("is_like");
                            vAnswer.vSumofLike = vJsonObject.optInt("sum_of_like");

                            vAnswer.vUserId = vJsonObject.optInt("user_id");
                            vAnswer.vNickName = vJsonObject.optString("nick_name");
                            vAnswer.vIcon = vJsonObject.optString("icon");
                            vAnswer.vId = vJsonObject.optInt("id");
                            vAnswer.vTopicId = vJsonObject.optInt("topic_id");
                            vAnswer.vCreateDate = vJsonObject.optLong("create_date");
                            vAnswer.getvSumofComment = vJsonObject.optInt("sum_of_comment");
                            vAnswer.vModifyData = vJsonObject.optLong("modify_date");
                            vAnswer.vContent = vJsonObject.optString("content");
                            // The key auth_name fills vAutherName.
                            vAnswer.vAutherName = vJsonObject.optString("auth_name");
                            item.vAnswer = vAnswer;
                        }
                    }
                    datasTT.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return datasTT;
    }

    /**
     * 解析 城市
     *
     * @param jsonString
     * @return
     */
    public static CityBean getCityBean(String jsonString) {
        // Always returns a CityBean; its citylist is set only when the citylist array has entries.
        // Each city carries id, name and, when present and non-empty, its arealist of area and
        // code pairs.
        CityBean bean = new CityBean();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray Array = jsonObject.optJSONArray("citylist");
            if (Array != null && Array.length() > 0) {
                List<CityBean.CitylistBean> citylist = new ArrayList<>();
                for (int i = 0; i < Array.length(); i++) {
                    JSONObject jo = Array.optJSONObject(i);
                    CityBean.CitylistBean citybean = new CityBean.CitylistBean();
                    JSONArray newarry = jo.optJSONArray("arealist");
                    if (newarry != null && newarry.length() > 0) {
                        List<CityBean.CitylistBean.ArealistBean> newlist = new ArrayList<>();
                        for (int j = 0; j < newarry.length(); j++) {
                            JSONObject newjson = newarry.optJSONObject(j);
                            CityBean.CitylistBean.ArealistBean areabean = new CityBean.CitylistBean.ArealistBean();
                            areabean.setArea(newjson.optString("area"));
                            areabean.setCode(newjson.optString("code"));
                            newlist.add(areabean);
                        }
                        citybean.setArealist(newlist);
                    }
                    citybean.setId(jo.optString("id"));
                    citybean.setName(jo.optString("name"));
                    citylist.add(citybean);
                    // setCitylist receives the same growing list on every pass, so after the loop
                    // the bean holds all cities, and after a mid-loop exception it holds those
                    // added so far.
                    bean.setCitylist(citylist);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bean;
    }


    /**
     * 个人中心信息
     *
     * @param jsonString
     * @return
     */
    public static TTNews getPersonalInfo(String jsonString) {
        // Always returns a TTNews, even when the JSON fails to parse.
        TTNews item = new TTNews();

        try {
            JSONObject jsonObj = new JSONObject(jsonString);

            // isNewJsonType inspects the raw string; when it returns a StatusErrorBean, its
            // getErrMsg text becomes perDesc, otherwise perDesc comes from the desc key.
            StatusErrorBean errorInfo = CommonUtilKt.isNewJsonType(jsonString);
            item.perReturncode = jsonObj.optInt("returnuid");
            //昵称
            item.perNickname = jsonObj.optString("nickname");
            //头像
            item.perIcon = jsonObj.optString("icon");
            //是否登录
            item.perReturncode = jsonObj.optInt("returncode");
            // 登录失败信息
            if (errorInfo != null) {
                item.perDesc = errorInfo.getErrMsg();
            } else {
                item.perDesc = jsonObj.optString("desc");
            }

            //uuid
            item.perUuid = jsonObj.optString("uuid");
            //用户 uid
            item.perUid = jsonObj.optInt("uid");

            // values is optional; perValues stays unset without it.
            JSONObject valueObj = jsonObj.optJSONObject("values");
            if (valueObj != null) {
                TTNews.PerValues info = new TTNews.PerValues();
                //编号
                info.perVLocationno = valueObj.optString("locationno");
                //生日
                info.perVBirthday = valueObj.optString("birthday");
                //性别
                info.perVGender = valueObj.optInt("gender");
                info.perVContact = valueObj.optString("contact");
                // 地址
                info.perVLocation = valueObj.optString("location");
                item.perValues = info;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }


    /**
     * 解析集锦列表
     *
     * @param result
     * @return
     */
    public static List<Highlights> getHighlightsDatas(String result) {
        // datas exists before parsing, so unparseable JSON returns an empty list, while a
        // non-success type returns null. content must be an array on success, since its length is
        // read without a check.
        List<Highlights> datas = new ArrayList<Highlights>();
        try {
            JSONObject json = new JSONObject(result);
            String type = json.optString("type");
            if (!"success".equals(type)) {
                return null;
            }
            JSONArray Array = json.optJSONArray("content");

            for (int i = 0; i < Array.length(); i++) {
                Highlights item = new Highlights();
                JSONObject mJson = Array.optJSONObject(i);
                item.image = mJson.optString("image");//封面
                item.h5url = mJson.optString("h5url");
                item.play_type = mJson.optInt("play_type");//播放类型
                item.tag_code = mJson.optString("tag_code");
                item.id = mJson.optInt("id");
                item.source = mJson.optString("source");//发布者
                item.time = mJson.optLong("time");//时间
                item.title = mJson.optString("title");//标题
                item.video_id = mJson.optString("video_id");
                datas.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }


    /**
     * 获取直播列表
     *
     * @param result
     * @return
     */
    public static List<IsALive> getIsALiveDatas(String result) {
        // Never null: a non-success type or a parse failure both return the list as it stands,
        // possibly empty. startTime and endTime are read as ints, showTime as text.
        List<IsALive> datas = new ArrayList<IsALive>();
        try {
            JSONObject json = new JSONObject(result);
            String type = json.optString("type");
            if ("success".equals(type)) {
                JSONArray Array = json.optJSONArray("content");
                for (int i = 0; i < Array.length(); i++) {
                    IsALive item = new IsALive();
                    JSONObject mJson = Array.optJSONObject(i);
                    item.setId(mJson.optInt("id"));
                    item.setCreateDate(mJson.optLong("createDate"));
                    item.setModifyDate(mJson.optLong("modifyDate"));
                    item.setTitle(mJson.optString("title"));
                    item.setStartTime(mJson.optInt("startTime"));
                    item.setEndTime(mJson.optInt("endTime"));
                    item.setShowTime(mJson.optString("showTime"));
                    item.setDuration(mJson.optInt("duration"));
                    item.setDeleted(mJson.optString("deleted"));
                    item.setSource(mJson.optString("source"));
                    item.setUrl(mJson.optString("url"));
                    datas.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }


    /**
     * Null for a non-success type or unparseable JSON; a success response must include content.
     * Maps the one content object onto a single TTNews, including its picsList.
     */
    public static TTNews getPicListDatas(String jsonString) {
        TTNews item = null;
        try {
            JSONObject jsonObj = new JSONObject(jsonString);
            String type = jsonObj.optString("type");
            if (!"success".equals(type)) {
                return null;
            }

            JSONObject mJson = jsonObj.optJSONObject("content");
            item = new TTNews();
            item.columns = mJson.optString("columns");
            item.day_date_order = mJson.optLong("day_date_order");
            item.authorHeadImage = mJson.optString("authorHeadImage");//作者头像
            item.pid = mJson.optInt("pid");
            item.title = mJson.optString("title");//新闻标题
            item.type = mJson.optString("type");//新闻类型
            item.is_best = mJson.optInt("is_best");
            item.imgurl = mJson.optString("imgurl");//封面图
            item.newstime = mJson.optLong("newstime");//新闻时间
            item.authorAuthentication = mJson.optString("authorAuthentication");
            item.id = mJson.optString("id");//新闻id
            item.shareurl = mJson.optString("shareurl");//分享链接
            item.keywords = mJson.optString("keywords");
            item.commentnum = mJson.optInt("commentnum");//评论数
            item.thumbnail = mJson.optString("thumbnail");//缩略图地址
            item.shorttitle = mJson.optString("shorttitle");//副标题
            item.authorDescription = mJson.optString("authorDescription");//作者介绍
            item.label = mJson.optString("label");
            item.authorId = mJson.optString("authorId");//作者id
            item.authorSubscribe = mJson.optString("authorSubscribe");//订阅量
            item.authorName = mJson.optString("authorName");
            item.picsList = mJson.optString("picsList");//图集id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Never returns null. Each entry has its own try, so a non-object entry (getJSONObject throws)
     * is skipped while later entries still parse. Each parsed comment is marked with
     * setCommnet(true) and always gets a ParentBean.
     */
    public static List<NewComment> getNewsCommentDatas(JSONObject json) {
        List<NewComment> datas = new ArrayList<NewComment>();
        JSONArray arr = json.optJSONArray("comment");
        if (arr != null && arr.length() > 0) {
            for (int i = 0; i < arr.length(); i++) {
                try {
                    JSONObject jsonObject = arr.getJSONObject(i);
                    NewComment item = new NewComment();
                    item.setCommnet(true);
                    item.setTouserid(jsonObject.optString("touserid"));
                    item.setUserid(jsonObject.optInt("userid"));
                    item.setTousername(jsonObject.optString("tousername"));
                    item.setContent(jsonObject.optString("content"));
                    item.setLikenum(jsonObject.optInt("likenum"));
                    item.setNews_id(jsonObject.optInt("news_id"));
                    item.setIs_like(jsonObject.optInt("is_like"));
                    item.setId(jsonObject.optInt("id"));
                    item.setTime(jsonObject.optLong("time"));
                    item.setUsericonurl(jsonObject.optString("usericonurl"));
                    item.setUsername(jsonObject.optString("username"));
                    item.setUnlikenum(jsonObject.optInt("unlikenum"));
                    item.setCid(jsonObject.optInt("cid"));
                    item.setMember_type_id(jsonObject.optInt("member_type_id"));
                    item.setN_member_type_id(jsonObject.optInt("n_member_type_id"));
                    item.setP_member_type_id(jsonObject.optInt("p_member_type_id"));
                    item.setP_n_member_type_id(jsonObject.optInt("p_n_member_type_id"));
                    item.setMember_code(jsonObject.optString("member_code"));
                    item.setP_member_code(jsonObject.optString("p_member_code"));
                    // parent must be an object on every entry: optJSONObject gives null otherwise,
                    // and the NullPointerException on the next getter is not covered by the
                    // JSONException catch.
                    JSONObject pars = jsonObject.optJSONObject("parent");
                    NewComment.ParentBean parent = new NewComment.ParentBean();
                    parent.setTouserid(pars.optString("touserid"));
                    parent.setUserid(pars.optInt("userid"));
                    parent.setTousername(pars.optString("tousername"));
                    parent.setContent(pars.optString("content"));
                    parent.setLikenum(pars.optInt("likenum"));
                    parent.setNews_id(pars.optInt("news_id"));
                    parent.setIs_like(pars.optInt("is_like"));
                    parent.setId(pars.optInt("id"));
                    parent.setTime(pars.optLong("time"));
                    parent.setUsericonurl(pars.optString("usericonurl"));
                    parent.setUsername(pars.optString("username"));
                    parent.setUnlikenum(pars.optInt("unlikenum"));
                    parent.setMember_type_id(pars.optInt("member_type_id"));
                    parent.setN_member_type_id(pars.optInt("n_member_type_id"));
                    parent.setP_member_type_id(pars.optInt("p_member_type_id"));
                    parent.setP_n_member_type_id(pars.optInt("p_n_member_type_id"));
                    parent.setMember_code(pars.optString("member_code"));
                    parent.setP_member_code(pars.optString("p_member_code"));
                    parent.setStatus(pars.optInt("status"));
                    item.setParent(parent);
                    datas.add(item);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return datas;
        } else {
            return datas;
        }

    }

    /**
     * Binds json to mClass with a default Gson created per call; the raw Class means the caller
     * casts the result. Malformed input makes Gson throw, and nothing here catches it.
     */
    public static Object JSONToObject(String json, Class mClass) {
        Gson gson = new Gson();
        return gson.fromJson(json, mClass);
    }

    /************************读报*********************************/
    public static List<NewsPaperRead.LoopImageItemBean.DatasBean> getNewsPaperReadLoopImg(String jsonString) {
        // Maps datas entries to loop-image beans with id, image, type and url; null when datas is
        // missing or empty or the JSON fails.
        List<NewsPaperRead.LoopImageItemBean.DatasBean> data = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray array = jsonObject.optJSONArray("datas");
            if (array != null && array.length() > 0) {
                data = new ArrayList<NewsPaperRead.LoopImageItemBean.DatasBean>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject mJson = array.optJSONObject(i);
                    NewsPaperRead.LoopImageItemBean.DatasBean item = new NewsPaperRead.LoopImageItemBean.DatasBean();
                    item.id = mJson.optInt("id");
                    item.image = mJson.optString("image");
                    item.type = mJson.optInt("type");
                    item.url = mJson.optString("url");
                    data.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /************************个人中心*********************************
     * 点干/浏览/收藏列表
     *
     * @param result
     */
    public static List<TTNews> getRelationNewsListDatas(String result) {
        // Null unless type is success and content has entries; keeps types 2, 4, 5 and 10. Unlike
        // the news-list parsers, no imgList is read. A missing thirdPartyUrl throws and the catch
        // returns the items added before the current one.
        List<TTNews> datas = null;
        try {
            JSONObject json = new JSONObject(result);
            String type = json.optString("type");
            if ("success".equals(type)) {
                JSONArray arr = json.optJSONArray("content");

                if (arr != null && arr.length() > 0) {
                    datas = new ArrayList<TTNews>();
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject mJson = arr.optJSONObject(i);
                        TTNews item = new TTNews();
                        item.type = mJson.optString("type");
                        if ("2".equals(item.type) || "4".equals(item.type) || "5".equals(item.type) || "10".equals(item.type)) {
                            item.id = mJson.optString("id");
                            item.title = mJson.optString("title");
                            item.keywords = mJson.optString("keywords");

                            item.shorttitle = mJson.optString("shorttitle");
                            item.summary = mJson.optString("summary");
                            item.columns = mJson.optString("columns");
                            item.imgurl = mJson.optString("imgurl");
                            item.thumbnail = mJson.optString("thumbnail");
                            item.shareurl = mJson.optString("shareurl");
                            item.sharetext = mJson.optString("sharetext");//分享文本信息
                            item.authorId = mJson.optString("authorId");
                            item.authorName = mJson.optString("authorName");
                            item.authorHeadImage = mJson.optString("authorHeadImage");
                            item.authorAuthentication = mJson.optString("authorAuthentication");
                            item.autohrDescription = mJson.optString("autohrDescription");
                            item.authorSubscribe = mJson.optString("authorSubscribe");
                            item.detailurl = mJson.optString("detailurl");
                            item.label = mJson.optString("label");
                            item.commentnum = mJson.optInt("commentnum");
                            item.newstime = mJson.optLong("newstime");
                            item.source = mJson.optString("source");
                            item.picsList = mJson.optString("picsList");
                            item.superVideourl = mJson.optString("superVideourl");
                            item.videourl = mJson.optString("videourl");
                            item.standardVideourl = mJson.optString("standardVideourl");
                            item.url = mJson.optString("url");
                            item.chatRoomId = mJson.optInt("chatId");
                            item.roomId = mJson.optString("roomId");
                            item.picnum = mJson.optInt("picnum");
                            item.author = mJson.optString("author");
                            item.hot_count = mJson.optInt("hot_count");//热度
                            item.live_status = mJson.optInt("live_status");//直播状态
                            item.live_time = mJson.optLong("live_time");//直播时间
                            item.live_url = mJson.optString("live_url");
                            item.search_word = mJson.optString("search_word");
                            JSONArray jsonThirdPartyDatas = mJson.optJSONArray("third_party_data");
                            if (jsonThirdPartyDatas != null && jsonThirdPartyDatas.length() > 0) {
                                ArrayList<TTNews.ThirdPartyData> thirdPartyDatas = new ArrayList<TTNews.ThirdPartyData>();
                                for (int j = 0; j < jsonThirdPartyDatas.length(); j++) {
                                    TTNews.ThirdPartyData thirdPartyData = new TTNews.ThirdPartyData();
                                    JSONObject json2 = jsonThirdPartyDatas.optJSONObject(j);
                                    thirdPartyData.thirdPartyName = json2.optString("thirdPartyName");
                                    thirdPartyData.thirdPartyUrl = json2.getString("thirdPartyUrl");
                                    thirdPartyData.sort = json2.optString("sort");
                                    thirdPartyDatas.add(thirdPartyData);
                                }
                                item.thirdPartyDatas = thirdPartyDatas;
                            }
                            item.type = mJson.optString("type");
                            item.video_url = mJson.optString("video_url");
                            datas.add(item);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }

    /***********************记录中心*********************************/


    /**
     * 获取我的推荐值
     *
     * @param result
     * @return
     */
    public static List<TTNews> getMyNewsSupportDatas(String result) {
        // Never null; a non-success type, an empty content array or a parse failure leave it
        // empty, and a JSONException mid-loop returns what was added. id is numeric in the
        // response and stored as text, "0" when missing.
        List<TTNews> list = new ArrayList<TTNews>();
        try {
            JSONObject mJO = new JSONObject(result);
            String type = mJO.optString("type");
            if ("success".equals(type)) {
                JSONArray mJA = mJO.optJSONArray("content");
                if (mJA != null && mJA.length() > 0) {
                    for (int i = 0; i < mJA.length(); i++) {
                        TTNews tt = new TTNews();
                        JSONObject jo = mJA.optJSONObject(i);
                        tt.type = jo.optString("type");
                        tt.id = jo.optInt("id") + "";
                        tt.detail = jo.optString("detail");
                        tt.create_date = jo.optLong("create_date");
                        tt.comment_id = jo.optInt("comment_id");
                        //头像
                        tt.lu_icon = jo.optString("lu_icon");
                        tt.title = jo.optString("title");
                        tt.cu_icon = jo.optString("cu_icon");
                        tt.cu_nick = jo.optString("cu_nick");
                        tt.content = jo.optString("content");
                        tt.news_id = jo.optInt("news_id");
                        tt.lu_nick = jo.optString("lu_nick");
                        tt.deleted = jo.optInt("deleted");
                        list.add(tt);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 解析单条短视频数据
     *
     * @return
     */
    public static TTNews getOneShortVideoData(String result) {
        // Always returns an item; it keeps TTNews defaults when the type isn't success or parsing
        // fails. A success response must include content.
        TTNews item = new TTNews();
        try {
            JSONObject jsonObject = new JSONObject(result);
            String type = jsonObject.optString("type");
            if ("success".equals(type)) {
                JSONObject mJson = jsonObject.optJSONObject("content");
                item.thumbnail = mJson.optString("thumbnail");
                item.createtime = mJson.optLong("createtime");
                item.icon = mJson.optString("icon");
                item.count = mJson.optInt("count");
                item.htmlurl = mJson.optString("htmlurl");
                item.videoid = mJson.optString("videoid");
                item.source = mJson.optString("source");
                item.clientuser_id = mJson.optInt("clientuser_id");

                item.title = mJson.optString("title");
                item.play_count = mJson.optInt("play_count");

                item.duration = mJson.optLong("duration");
                item.videourl = mJson.optString("videourl");
                item.nickname = mJson.optString("nickname");
                item.width = mJson.optInt("width");
                item.details = mJson.optString("details");
                item.id = mJson.optString("id");
                item.height = mJson.optInt("height");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * 采访请求微信支付
     *
     * @param jsonString
     * @return
     */
    public static WXPayBean parserWXPay(String jsonString) {
        // The bean is created before parsing, so even unparseable JSON returns a non-null
        // WXPayBean with neither type nor content set. On valid JSON, type is copied whatever its
        // value, and content only when the content object exists. All payment fields, including
        // timestamp, are kept as text.
        WXPayBean wxPayBean = null;
        try {
            wxPayBean = new WXPayBean();
            JSONObject jsonObject = new JSONObject(jsonString);
            String type = jsonObject.optString("type");
            JSONObject conObject = jsonObject.optJSONObject("content");
            if (conObject != null) {

                String appid = conObject.optString("appid");
                String partnerid = conObject.optString("partnerid");
                String prepayid = conObject.optString("prepayid");
                // The key is package_ with a trailing underscore, read as it stands.
                String package_ = conObject.optString("package_");
                String noncestr = conObject.optString("noncestr");
                String timestamp = conObject.optString("timestamp");
                String out_trade_no = conObject.optString("out_trade_no");
                String sign = conObject.optString("sign");
                WXPayDetData detData = new WXPayDetData();
                detData.setAppid(appid);
                detData.setPartnerid(partnerid);
                detData.setPrepayid(prepayid);
                detData.setPackage_(package_);
                detData.setNoncestr(noncestr);
                detData.setTimestamp(timestamp);
                detData.setOut_trade_no(out_trade_no);
                detData.setSign(sign);

                wxPayBean.setContent(detData);
            }
            wxPayBean.setType(type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return wxPayBean;
    }

    /**
     * 采访请求微信支付回调
     *
     * @param jsonString
     * @return
     */
    public static WXPayResultBean parserWXPayResult(String jsonString) {
        // Same shape as parserWXPay: a non-null bean whose type is set whenever the JSON parses
        // and whose content is set only when the content object exists. Fee and coupon amounts are
        // ints, 0 when missing; the rest stay text.
        WXPayResultBean resultBean = null;
        try {
            resultBean = new WXPayResultBean();
            JSONObject jsonObject = new JSONObject(jsonString);
            String type = jsonObject.optString("type");
            JSONObject conObject = jsonObject.optJSONObject("content");
            if (conObject != null) {

                String appid = conObject.optString("appid");
                String err_code = conObject.optString("err_code");
                String err_code_des = conObject.optString("err_code_des");
                String mch_id = conObject.optString("mch_id");
                String nonce_str = conObject.optString("nonce_str");
                String result_code = conObject.optString("result_code");
                String return_code = conObject.optString("return_code");
                String return_msg = conObject.optString("return_msg");
                String trade_state = conObject.optString("trade_state");
                String sign = conObject.optString("sign");
                int cash_fee = conObject.optInt("cash_fee");
                int coupon_count = conObject.optInt("coupon_count");
                int coupon_fee = conObject.optInt("coupon_fee");
                int total_fee = conObject.optInt("total_fee");

                WXPayResultData resultData = new WXPayResultData();
                resultData.setAppid(appid);
                resultData.setErr_code(err_code);
                resultData.setErr_code_des(err_code_des);
                resultData.setMch_id(mch_id);
                resultData.setNonce_str(nonce_str);
                resultData.setResult_code(result_code);
                resultData.setReturn_code(return_code);
                resultData.setReturn_msg(return_msg);
                resultData.setTrade_state(trade_state);
                resultData.setSign(sign);
                resultData.setCash_fee(cash_fee);
                resultData.setCoupon_count(coupon_count);
                resultData.setCoupon_fee(coupon_fee);
                resultData.setTotal_fee(total_fee);


                resultBean.setContent(resultData);
            }
            resultBean.setType(type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultBean;
    }

    /**
     * 获取版本更新数据
     *
     * @param jsonString
     * @return
     */
    public static CheckVersion parserCheckVersion(String jsonString) {
        // Same shape as parserWXPay: type copied after any successful parse, content only when
        // present. retcode, upgradeType and upgradePkgSn are ints; the URL, MD5, text, channel
        // code and version stay text.
        CheckVersion resultBean = null;
        try {
            resultBean = new CheckVersion();
            JSONObject jsonObject = new JSONObject(jsonString);
            String type = jsonObject.optString("type");
            JSONObject conObject = jsonObject.optJSONObject("content");
            if (conObject != null) {

                CheckVersionResult result = new CheckVersionResult();
                int retcode = conObject.optInt("retcode");
                String retmsg = conObject.optString("retmsg");
                int upgradeType = conObject.optInt("upgradeType");
                int upgradePkgSn = conObject.optInt("upgradePkgSn");
                String upgradeMd5 = conObject.optString("upgradeMd5");
                String upgradeUrl = conObject.optString("upgradeUrl");
                String upgradeText = conObject.optString("upgradeText");
                String upgradeChnlCode = conObject.optString("upgradeChnlCode");
                String upgradePkgVersion = conObject.optString("upgradePkgVersion");


                result.setRetmsg(retmsg);
                result.setRetcode(retcode);
                result.setUpgradeUrl(upgradeUrl);
                result.setUpgradeMd5(upgradeMd5);
                result.setUpgradeType(upgradeType);
                result.setUpgradeText(upgradeText);
                result.setUpgradePkgSn(upgradePkgSn);
                result.setUpgradeChnlCode(upgradeChnlCode);
                result.setUpgradePkgVersion(upgradePkgVersion);

                resultBean.setContent(result);
            }
            resultBean.setType(type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultBean;
    }

    //竞猜，积分 返回值
    public static SuccessBean parserSuccessData(String jsonString) {
        // Non-null once constructed; type and content are both read with optString, so a missing
        // content becomes an empty string.
        SuccessBean resultBean = null;
        try {
            resultBean = new SuccessBean();
            JSONObject jsonObject = new JSONObject(jsonString);
            String type = jsonObject.optString("type");
            String content = jsonObject.optString("content");
            resultBean.setType(type);
            resultBean.setContent(content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultBean;
    }

    /**
     * Null unless type is success and content has entries; createDate is a long, 0 when missing.
     */
    public static ArrayList<Coupons> getCouponsExchangeHistoryDatas(String result) {
        ArrayList<Coupons> list = null;
        try {
            JSONObject mJO = new JSONObject(result);
            String type = mJO.optString("type");
            if ("success".equals(type)) {
                JSONArray mJA = mJO.optJSONArray("content");
                if (mJA != null && mJA.length() > 0) {
                    list = new ArrayList<Coupons>();
                    for (int i = 0; i < mJA.length(); i++) {
                        Coupons tt = new Coupons();
                        JSONObject jo = mJA.optJSONObject(i);
                        tt.amount = jo.optInt("amount");
                        tt.code = jo.optString("code");
                        tt.createDate = jo.optLong("createDate");
                        tt.name = jo.optString("name");
                        tt.type = jo.optString("type");
                        tt.typeName = jo.optString("typeName");
                        list.add(tt);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Null unless the input is non-empty, type is success, content exists and its list has
     * entries. nextLastId is read once as a long and copied to each item's next_id as the shared
     * paging cursor.
     */
    public static List<Comment> getSubscribeEditorPage(String json) {
        List<Comment> datas = null;
        if (!android.text.TextUtils.isEmpty(json)) {
            try {
                JSONObject jObj = new JSONObject(json);
                String type = jObj.optString("type");

                if ("success".equals(type)) {
                    JSONObject newjsong = jObj.optJSONObject("content");
                    if (newjsong != null) {
                        long nextLastId = newjsong.optLong("nextLastId");
                        JSONArray arr = newjsong.optJSONArray("list");

                        if (arr != null && arr.length() > 0) {
                            datas = new ArrayList<Comment>();
                            for (int i = 0; i < arr.length(); i++) {
                                Comment item = new Comment();
                                JSONObject mJson = arr.optJSONObject(i);
                                item.authorId = mJson.optString("authorId");
                                item.authorAuthentication = mJson.optString("authorAuthentication");
                                item.autohrDescription = mJson.optString("autohrDescription");
                                item.authorDescription = mJson.optString("authorDescription");
                                item.authorHeadImage = mJson.optString("authorHeadImage");
                                item.authorName = mJson.optString("authorName");
                                item.subscribestatus = mJson.optInt("subscribestatus");
                                item.next_id = nextLastId;
                                datas.add(item);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return datas;
    }

    /**
     * Same as getSubscribeEditorPage plus subscribe_order; nextLastId is read with optInt and
     * widened to long before being copied into each next_id.
     */
    public static List<Comment> getSubscribeEditorList(String json) {
        List<Comment> datas = null;
        if (!android.text.TextUtils.isEmpty(json)) {
            try {
                JSONObject jObj = new JSONObject(json);
                String type = jObj.optString("type");
                if ("success".equals(type)) {
                    JSONObject newjsong = jObj.optJSONObject("content");
                    if (newjsong != null) {
                        long nextLastId = newjsong.optInt("nextLastId");
                        JSONArray arr = newjsong.optJSONArray("list");

                        if (arr != null && arr.length() > 0) {
                            datas = new ArrayList<Comment>();
                            for (int i = 0; i < arr.length(); i++) {
                                Comment item = new Comment();
                                JSONObject mJson = arr.optJSONObject(i);
                                item.authorId = mJson.optString("authorId");
                                item.authorAuthentication = mJson.optString("authorAuthentication");
                                item.subscribe_order = mJson.optInt("subscribe_order");
                                item.autohrDescription = mJson.optString("autohrDescription");
                                item.authorDescription = mJson.optString("authorDescription");
                                item.authorHeadImage = mJson.optString("authorHeadImage");
                                item.authorName = mJson.optString("authorName");
                                item.subscribestatus = mJson.optInt("subscribestatus");
                                item.next_id = nextLastId;
                                datas.add(item);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return datas;
    }

    /**
     * Null unless type is success and content.list has entries; a success response must include
     * content, since its list is read without a null check.
     */
    public static List<SubscribeTag> getSubscribeTabs(String json) {
        List<SubscribeTag> datas = null;
        if (!android.text.TextUtils.isEmpty(json)) {
            try {
                JSONObject jObj = new JSONObject(json);
                String type = jObj.optString("type");

                if ("success".equals(type)) {
                    JSONArray arr = jObj.optJSONObject("content").optJSONArray("list");

                    if (arr != null && arr.length() > 0) {
                        datas = new ArrayList<SubscribeTag>();
                        for (int i = 0; i < arr.length(); i++) {
                            SubscribeTag item = new SubscribeTag();
                            JSONObject mJson = arr.optJSONObject(i);
                            item.id = mJson.optInt("id");
                            item.createDate = mJson.optLong("createDate");
                            item.modifyDate = mJson.optLong("modifyDate");
                            item.order = mJson.optInt("order");
                            item.name = mJson.optString("name");
                            datas.add(item);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return datas;
    }

    /**
     * 自定义推荐
     *
     * @param jsonString
     * @return
     */
    public static List<TTNews.RecommendAuthor> parserRecommendAuthor(String jsonString) {
        // Null for null input, for a type other than success, or when content.list is missing or
        // empty. The extra catch of Exception means a success response without content returns
        // null instead of throwing.
        List<TTNews.RecommendAuthor> datas = null;
        if (jsonString == null) return null;
        try {
            JSONObject jsonObjectAll = new JSONObject(jsonString);
            if (jsonObjectAll.has("type") && "success".equals(jsonObjectAll.optString("type"))) {
                JSONObject jsonObject = jsonObjectAll.optJSONObject("content");
                JSONArray jsonArray = jsonObject.optJSONArray("list");
                if (jsonArray != null && jsonArray.length() > 0) {
                    datas = new ArrayList<TTNews.RecommendAuthor>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        TTNews.RecommendAuthor data = new TTNews.RecommendAuthor();
                        data.authorName = object.optString("authorName");
                        data.authorHeadImage = object.optString("authorHeadImage");
                        data.authorProfile = object.optString("authorProfile");
                        data.authorDescription = object.optString("authorDescription");
                        data.authorId = object.optString("authorId");
                        datas.add(data);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }


    /**
     * 解析所有关注，最新，推荐，地方频道
     *
     * @param jsonString
     * @return
     */
    public static List<TTNews.CustomNewsRoot> parserCustomNewsRoot(String jsonString) {
        // Null for null input, a non-success type, or an empty or missing content array. content
        // is a bare array here; a non-object entry throws, since only JSONException is caught.
        List<TTNews.CustomNewsRoot> datas = null;
        if (jsonString == null) return null;
        try {
            JSONObject jsonObjectAll = new JSONObject(jsonString);
            if (jsonObjectAll.has("type") && "success".equals(jsonObjectAll.optString("type"))) {
                JSONArray content = jsonObjectAll.optJSONArray("content");
                if (content != null && content.length() > 0) {
                    datas = new ArrayList<TTNews.CustomNewsRoot>();
                    for (int i = 0; i < content.length(); i++) {
                        JSONObject object = content.optJSONObject(i);
                        TTNews.CustomNewsRoot data = new TTNews.CustomNewsRoot();
                        data.code = object.optString("code");
                        data.keywords = object.optString("keywords");
                        data.name = object.optString("name");
                        data.icon = object.optString("icon");
                        data.count = object.optInt("count");
                        data.id = object.optInt("id");
                        datas.add(data);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * 查询已关注的组合
     *
     * @param jsonString
     * @return
     */
    public static List<TTNews.CustomNewsBase> parserMyRecommend(String jsonString) {
        // Same checks as parserCustomNewsRoot, but the extra Exception catch turns a bad entry
        // into a null or partial result instead of a thrown error.
        List<TTNews.CustomNewsBase> datas = null;
        if (jsonString == null) return null;
        try {
            JSONObject jsonObjectAll = new JSONObject(jsonString);
            if (jsonObjectAll.has("type") && "success".equals(jsonObjectAll.optString("type"))) {
                JSONArray jsonArray = jsonObjectAll.optJSONArray("content");
                if (jsonArray != null && jsonArray.length() > 0) {
                    datas = new ArrayList<TTNews.CustomNewsBase>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        TTNews.CustomNewsBase data = new TTNews.CustomNewsBase();
                        data.keywords = object.optString("keywords");
                        data.name = object.optString("name");
                        data.icon = object.optString("icon");
                        data.id = object.optInt("id");
                        datas.add(data);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }


    /**
     * Like parserCustomNewsRoot but keeps status and drops count; only JSONException is caught.
     */
    public static List<TTNews.CustomNewsSecondary> parseCustomNewsSecondary(String jsonString) {
        List<TTNews.CustomNewsSecondary> datas = null;
        if (jsonString == null) return null;
        try {
            JSONObject jsonObjectAll = new JSONObject(jsonString);
            if (jsonObjectAll.has("type") && "success".equals(jsonObjectAll.optString("type"))) {
                JSONArray jsonArray = jsonObjectAll.optJSONArray("content");
                if (jsonArray != null && jsonArray.length() > 0) {
                    datas = new ArrayList<TTNews.CustomNewsSecondary>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        TTNews.CustomNewsSecondary data = new TTNews.CustomNewsSecondary();
                        data.code = object.optString("code");
                        data.keywords = object.optString("keywords");
                        data.name = object.optString("name");
                        data.icon = object.optString("icon");
                        data.id = object.optInt("id");
                        data.status = object.optInt("status");
                        datas.add(data);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * Null for null input, a non-success type, or a missing or empty content array. Items are kept
     * whatever their type.
     */
    public static List<TTNews> parserRecommendNewsList(String jsonString) {
        List<TTNews> datas = null;
        if (jsonString == null) return null;
        try {
            JSONObject jsonObjectAll = new JSONObject(jsonString);
            if (jsonObjectAll.has("type") && "success".equals(jsonObjectAll.optString("type"))) {
                JSONArray jsonArray = jsonObjectAll.optJSONArray("content");
                if (jsonArray != null && jsonArray.length() > 0) {
                    datas = new ArrayList<TTNews>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        TTNews item = new TTNews();
                        JSONObject object = jsonArray.optJSONObject(i);
                        item.columns = object.optString("columns");
                        // day_date_order is read with optInt here, while parserPerusalDatas reads
                        // it with optLong.
                        item.day_date_order = object.optInt("day_date_order");
                        item.authorHeadImage = object.optString("authorHeadImage");
                        item.pid = object.optInt("pid");
                        item.source = object.optString("source");
                        item.title = object.optString("title");
                        item.type = object.optString("type");
                        item.is_best = object.optInt("is_best");
                        item.imgurl = object.optString("imgurl");
                        item.imgType=object.optInt("imgType");
                        item.newstime = object.optLong("newstime");
                        item.authorAuthentication = object.optString("authorAuthentication");
                        item.id = object.optString("id");
                        item.shareurl = object.optString("shareurl");
                        item.detailurl = object.optString("detailurl");
                        item.keyword = object.optString("keyword");
                        item.commentnum = object.optInt("commentnum");
                        item.summary = object.optString("summary");
                        item.thumbnail = object.optString("thumbnail");
                        item.shorttitle = object.optString("shorttitle");
                        item.searchcontent = object.optString("searchcontent");
                        item.authorDescription = object.optString("authorDescription");
                        item.label = object.optString("label");
                        item.authorId = object.optString("authorId");
                        item.authorSubscribe = object.optString("authorSubscribe");
                        item.best_order = object.optInt("best_order");
                        item.authorName = object.optString("authorName");
                        item.superVideourl = object.optString("superVideourl");
                        item.standardVideourl = object.optString("standardVideourl");
                        item.pcVideourl = object.optString("pcVideourl");
                        item.videourl = object.optString("videourl");
                        item.live_url = object.optString("live_url");
                        item.live_time = object.optLong("live_time");
                        item.hot_count = object.optInt("hot_count");
                        item.live_status = object.optInt("live_status");
                        item.isoftop = object.optInt("isoftop");
                        item.picnum = object.optInt("picnum");
                        item.picsList = object.optString("picsList");
                        JSONArray arr = object.optJSONArray("imgList");
                        // img is set only when imgList has entries, so it stays null for items
                        // without images, unlike getInitDatas, which always sets a list.
                        if (arr != null && arr.length() > 0) {
                            item.img = new ArrayList<TTNews.Img>();
                            for (int j = 0; j < arr.length(); j++) {
                                TTNews.Img img = new TTNews.Img();
                                // getJSONObject throws for a non-object image, and the catch then
                                // returns the items added before this one.
                                JSONObject video = arr.getJSONObject(j);
                                img.imgurl = video.optString("imgurl");
                                // Each image tries keys in order: imgurl, then picimgurl;
                                // thumbnail, then thumb, then picthumbnailimgurl. For
                                // {"picimgurl":"p","thumb":"t"} the image gets imgurl "p" and
                                // thumbnail "t".
                                if (img.imgurl == null || "".equals(img.imgurl)) {
                                    img.imgurl = video.optString("picimgurl");
                                }
                                img.thumbnail = video.optString("thumbnail");
                                if (img.thumbnail == null || "".equals(img.thumbnail)) {
                                    img.thumbnail = video.optString("thumb");
                                    if (img.thumbnail == null || "".equals(img.thumbnail)) {
                                        img.thumbnail = video.optString("picthumbnailimgurl");
                                    }
                                }
                                img.imgwidth = video.optInt("imgwidth");
                                img.imgheight = video.optInt("imgheight");
                                item.img.add(img);
                            }
                        }

                        // cname and duration are read only when present, so cName and
                        // videoDuration keep their defaults otherwise; for duration this also
                        // avoids optDouble's NaN.
                        if (object.has("cname")) {
                            item.cName = object.optString("cname");
                        }

                        if (object.has("duration")) {
                            item.videoDuration = object.optDouble("duration");
                        }

                        datas.add(item);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * 保存广告状态
     *
     * @param jsonString
     */
    public static void saveAdvertisingState(String jsonString) {
        // Stores ad settings through SPUtils in a fixed order: the global status, then
        // android.open_ad, loop_ad, feed_ad and news_ad. A non-success type stores nothing. Each
        // nested object must be present: if one is missing the NullPointerException escapes, since
        // only JSONException is caught; settings stored before that point stay stored while later
        // ones keep their old values.
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String type = jsonObject.optString("type");
            if ("success".equals(type)) {
                // content must exist on a success response; its status is the first value read.
                JSONObject content = jsonObject.optJSONObject("content");

                //广告总开关
                int status = content.optInt("status");
                // The global switch is saved first, so it updates even when a nested section below
                // is missing.
                SPUtils.getInstance().saveAdState(status);

                //android
                JSONObject android = content.optJSONObject("android");
                //开屏广告
                JSONObject open_ad = android.optJSONObject("open_ad");
                //广告开关
                SPUtils.getInstance().saveOpenAdState(open_ad.optInt("status"));
                //广告配置来源
                SPUtils.getInstance().saveOpenAdSource(open_ad.optString("ad_source"));

                //滑屏广告
                JSONObject loop_ad = android.optJSONObject("loop_ad");
                //广告开关
                SPUtils.getInstance().saveLoopAdState(loop_ad.optInt("status"));
                //广告来源
                SPUtils.getInstance().saveLoopAdSource(loop_ad.optString("ad_source"));
                //广告数量
                SPUtils.getInstance().saveLoopAdCount(loop_ad.optInt("ad_num"));
                //广告插入的位置
                SPUtils.getInstance().saveLoopAdPos(loop_ad.optInt("ad_pos"));

                //信息流广告
                JSONObject feed_ad = android.optJSONObject("feed_ad");
                //广告开关
                SPUtils.getInstance().saveFeedAdState(feed_ad.optInt("status"));
                //广告来源
                SPUtils.getInstance().saveFeedAdSource(feed_ad.optString("ad_source"));

                //新闻详情广告
                JSONObject news_ad = android.optJSONObject("news_ad");
                //广告开关
                SPUtils.getInstance().saveNewsAdState(news_ad.optInt("status"));
                //广告来源
                SPUtils.getInstance().saveNewsAdSource(news_ad.optString("ad_source"));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存开屏广告参数
     *
     * @param jsonString
     * @param mac1
     * @param mac
     */
    public static OpenAd saveOpenAdInfo(String jsonString, String mac1, String mac) {
        // Null unless type is success and content.opens exists with at least one key. On that path
        // it records the ad in SPUtils (timestamp, imgurl under openAdImg, url), builds the
        // OpenAd, rewrites and possibly saves the click code, and finally calls
        // SDUtil.loadOpenAdImg when the image URL changed. mac1 and mac are used only for
        // click-code placeholders.
        boolean isGetImg = false;
        OpenAd openAd = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String type = jsonObject.optString("type");
            if ("success".equals(type)) {
                JSONObject content = jsonObject.optJSONObject("content");
                if (content != null) {
                    JSONObject opens = content.optJSONObject("opens");
                    if (opens != null && opens.length() > 0) {
                        openAd = new OpenAd();

                        long openAdTime = SPUtils.getInstance().getOpenAdTime();
                        long time = opens.optLong("timestamp");
                        String imgurl = opens.optString("imgurl");
                        // The changed-image check compares against the URL stored by the previous
                        // call, so it has to run before setOneUrl overwrites that value on the
                        // next line.
                        isGetImg = !SPUtils.getInstance().getOneUrl("openAdImg").equals(imgurl);
                        // All three values are stored before the OpenAd is built and before
                        // loadOpenAdImg runs at the end.
                        SPUtils.getInstance().saveOpenAdTime(opens.optLong("timestamp"));
                        SPUtils.getInstance().setOneUrl(opens.optString("imgurl"), "openAdImg");
                        SPUtils.getInstance().saveOpenAdUrl(opens.optString("url"));

                        openAd.imgurl = opens.optString("imgurl");
                        openAd.third_clickcode = opens.optString("third_clickcode");
                        openAd.ad_id = opens.optInt("ad_id");
                        openAd.showtime = opens.optInt("showtime");
                        openAd.monitor_provider = opens.optInt("monitor_provider");
                        openAd.third_showcode = opens.optString("third_showcode");
                        openAd.time = opens.optLong("time");
                        openAd.jump_type = opens.optInt("jump_type");
                        openAd.url = opens.optString("url");
                        openAd.web_open = opens.optInt("web_open");
                        openAd.ad_source = opens.optString("ad_source");

                        // When monitor_provider is 1, placeholders in third_clickcode are
                        // replaced, each only if its marker is in the string: &mo= turns __OS__
                        // into 0, &m1= puts the raw device id for __ANDROIDID1__, &m1a= and &m2=
                        // put the MD5 of the device id for __ANDROIDID__ and __IMEI__, and &m6=
                        // and &m6a= put mac1 and mac for __MAC1__ and __MAC__. For "x&mo=__OS__"
                        // the result is "x&mo=0".
                        String clickcode = openAd.third_clickcode;
                        if(openAd.monitor_provider==1){
                            if (clickcode.contains("&mo=")) {
                                clickcode = clickcode.replace("__OS__", "0");
                            }
                            if (clickcode.contains("&m1=")) {
                                clickcode = clickcode.replace("__ANDROIDID1__", NetworkUtils.getInstance().getDeviceId());
                            }
                            if (clickcode.contains("&m1a=")) {//AndroidId，md5
                                // The __ANDROIDID__ replacement is skipped when MD5Util.MD5
                                // returns null, leaving that placeholder in place.
                                if (MD5Util.MD5(NetworkUtils.getInstance().getDeviceId()) != null) {
                                    clickcode = clickcode.replace("__ANDROIDID__", MD5Util.MD5(NetworkUtils.getInstance().getDeviceId()));
                                }
                            }
                            if (clickcode.contains("&m2=")) {
                                clickcode = clickcode.replace("__IMEI__", MD5Util.MD5(NetworkUtils.getInstance().getDeviceId()));
                            }
                            if (clickcode.contains("&m6=")) {//mac小写
                                clickcode = clickcode.replace("__MAC1__", mac1);
                            }
                            if (clickcode.contains("&m6a=")) {//MAC大写
                                clickcode = clickcode.replace("__MAC__", mac);
                            }
                            // The rewritten click code is stored only for jump_type 0; otherwise
                            // it is computed and then discarded. With any monitor_provider other
                            // than 1 nothing is stored.
                            if(openAd.jump_type==0){
                                SPUtils.getInstance().savaThirdClickCode(clickcode);
                            }

                        }
                    }
                }
            }
            // The image download starts only after the new URL has been saved above.
            if (isGetImg) {
                SDUtil.getInstance().loadOpenAdImg();
            }
            return openAd;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return openAd;
    }


    /**
     * Parses the same opens object as saveOpenAdInfo and applies the same click-code rewriting,
     * but stores no timestamp, image URL or url and starts no image download. It still saves the
     * rewritten click code through savaThirdClickCode when monitor_provider is 1 and jump_type is
     * 0. Null unless type is success and opens is non-empty.
     */
    public static OpenAd getOpenAd(String jsonString,String mac1,String mac) {
        OpenAd openAd = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String type = jsonObject.optString("type");
            if ("success".equals(type)) {
                JSONObject content = jsonObject.optJSONObject("content");
                if (content != null) {
                    JSONObject opens = content.optJSONObject("opens");
                    if (opens != null && opens.length() > 0) {
                        openAd = new OpenAd();

                        long openAdTime = SPUtils.getInstance().getOpenAdTime();
                        long time = opens.optLong("timestamp");

                        openAd.imgurl = opens.optString("imgurl");
                        openAd.third_clickcode = opens.optString("third_clickcode");
                        openAd.ad_id = opens.optInt("ad_id");
                        openAd.showtime = opens.optInt("showtime");
                        openAd.monitor_provider = opens.optInt("monitor_provider");
                        openAd.third_showcode = opens.optString("third_showcode");
                        openAd.time = opens.optLong("time");
                        openAd.jump_type = opens.optInt("jump_type");
                        openAd.url = opens.optString("url");
                        openAd.web_open = opens.optInt("web_open");
                        openAd.ad_source = opens.optString("ad_source");

                        String clickcode = openAd.third_clickcode;
                        // Placeholder rules match saveOpenAdInfo: each marker found enables its
                        // replacement, and providers other than 1 leave the click code untouched
                        // and unsaved.
                        if(openAd.monitor_provider==1){
                            if (clickcode.contains("&mo=")) {
                                clickcode = clickcode.replace("__OS__", "0");
                            }
                            if (clickcode.contains("&m1=")) {
                                clickcode = clickcode.replace("__ANDROIDID1__", NetworkUtils.getInstance().getDeviceId());
                            }
                            if (clickcode.contains("&m1a=")) {//AndroidId，md5
                                if (MD5Util.MD5(NetworkUtils.getInstance().getDeviceId()) != null) {
                                    clickcode = clickcode.replace("__ANDROIDID__", MD5Util.MD5(NetworkUtils.getInstance().getDeviceId()));
                                }
                            }
                            if (clickcode.contains("&m2=")) {
                                clickcode = clickcode.replace("__IMEI__", MD5Util.MD5(NetworkUtils.getInstance().getDeviceId()));
                            }
                            if (clickcode.contains("&m6=")) {//mac小写
                                clickcode = clickcode.replace("__MAC1__", mac1);
                            }
                            if (clickcode.contains("&m6a=")) {//MAC大写
                                clickcode = clickcode.replace("__MAC__", mac);
                            }
                            if(openAd.jump_type==0){
                                SPUtils.getInstance().savaThirdClickCode(clickcode);
                            }

                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return openAd;
    }

    /**
     * 保存详情广告属性
     *
     * @param jsonString
     */
    public static NewDetailAd getNewDetailAdInfo(String jsonString) {
        // Null unless type is success and content.news_details exists; missing keys give empty
        // strings and 0 ints. Nothing is written to SPUtils here; the bean is only returned.
        NewDetailAd newDetailAd = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String type = jsonObject.optString("type");
            if ("success".equals(type)) {
                JSONObject content = jsonObject.optJSONObject("content");
                if (content != null) {
                    JSONObject news_details = content.optJSONObject("news_details");
                    if (news_details != null) {
                        newDetailAd = new NewDetailAd();

                        newDetailAd.ad_masters_name = news_details.optString("ad_masters_name");
                        newDetailAd.ad_title = news_details.optString("ad_title");
                        newDetailAd.url = news_details.optString("url");
                        newDetailAd.imgurl = news_details.optString("imgurl");
                        newDetailAd.ad_id = news_details.optInt("ad_id");
                        newDetailAd.ad_source = news_details.optString("ad_source");
                        newDetailAd.web_open = news_details.optInt("web_open");
                    }
                }
            }
            return newDetailAd;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newDetailAd;
    }

    /**
     * Flattens channels and their videos into one list: each channel adds an entry with isChannel
     * true, followed by one entry per video with isChannel false. Channels A with 2 videos and B
     * with none give [A, a1, a2, B]. Null unless type is success and content has entries.
     */
    public static List<MatchHighlights> getMatchHighlightsListData(String jsonString) {
        List<MatchHighlights> datas = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String type = jsonObject.optString("type");
            if ("success".equals(type)) {
                JSONArray content = jsonObject.optJSONArray("content");
                if (content != null && content.length() > 0) {
                    datas = new ArrayList();
                    for (int i = 0; i < content.length(); i++) {
                        JSONObject obj = content.optJSONObject(i);
                        MatchHighlights channelData = new MatchHighlights();
                        channelData.channel_name = obj.optString("channel_name");
                        channelData.channelId = obj.optInt("id");
                        channelData.isChannel = true;
                        datas.add(channelData);
                        JSONArray videos = obj.optJSONArray("videos");
                        if (videos != null && videos.length() > 0) {
                            for (int j = 0; j < videos.length(); j++) {
                                MatchHighlights matchHighlights = new MatchHighlights();
                                JSONObject video = videos.optJSONObject(j);
                                matchHighlights.isChannel = false;
                                matchHighlights.title = video.optString("title");
                                matchHighlights.h5url = video.optString("h5url");
                                matchHighlights.image = video.optString("image");
                                matchHighlights.tag_code = video.optString("tag_code");
                                matchHighlights.url = video.optString("url");
                                matchHighlights.play_type = video.optInt("play_type");
                                matchHighlights.video_id = video.optString("video_id");


                                matchHighlights.desc = video.optString("desc");
                                // time is kept as text for videos here, unlike the long time in
                                // getHighlightsDatas.
                                matchHighlights.time = video.optString("time");
                                matchHighlights.source = video.optString("source");
                                matchHighlights.id = video.optString("id");

                                datas.add(matchHighlights);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * Null unless type is success and content has entries; begindate is a long and package_size
     * stays text.
     */
    public static ArrayList<TrafficHistory> getFlowRechargeHistory(String jsonString) {
        ArrayList<TrafficHistory> datas = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String type = jsonObject.optString("type");
            if ("success".equals(type)) {
                JSONArray content = jsonObject.optJSONArray("content");
                if (content != null && content.length() > 0) {
                    datas = new ArrayList<TrafficHistory>();
                    for (int i = 0; i < content.length(); i++) {
                        TrafficHistory item = new TrafficHistory();
                        JSONObject object = content.optJSONObject(i);

                        item.amount = object.optInt("amount");
                        item.begindate = object.optLong("begindate");
                        item.order_message = object.optString("order_message");
                        item.package_size = object.optString("package_size");
                        item.order_status = object.optInt("order_status");
                        datas.add(item);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }


    /**
     * 活动列表
     *
     * @param jsonString
     * @return
     */
    public static ActiveListData parserActiveListData(String jsonString) {
        // Returns a non-null bean once constructed, even for unparseable JSON. The type isn't
        // checked: it is copied as received, and content is set only when the array has entries.
        ActiveListData bean = null;
        try {
            bean = new ActiveListData();
            JSONObject jsonObject = new JSONObject(jsonString);
            String type = jsonObject.optString("type");

            JSONArray contentArr = jsonObject.optJSONArray("content");
            List<ActiveListDetailData> datas = new ArrayList<>();
            if (contentArr != null && contentArr.length() > 0) {
                for (int i = 0; i < contentArr.length(); i++) {
                    JSONObject object = contentArr.optJSONObject(i);
                    ActiveListDetailData data = new ActiveListDetailData();

                    int id = object.optInt("id");
                    int order = object.optInt("order");
                    String img = object.optString("img");
                    String name = object.optString("name");
                    long endTime = object.optLong("endTime");
                    int iconCount = object.optInt("iconCount");
                    int channelId = object.optInt("channelId");
                    int takeCount = object.optInt("takeCount");
                    long startTime = object.optLong("startTime");
                    String cointype = object.optString("cointype");
                    long createDate = object.optLong("createDate");
                    long modifyDate = object.optLong("modifyDate");
                    String content = object.optString("content");
                    String activeTime = object.optString("activeTime");
                    String channelName = object.optString("channelName");

                    data.setId(id);
                    data.setImg(img);
                    data.setName(name);
                    data.setOrder(order);
                    data.setEndTime(endTime);
                    data.setCointype(cointype);
                    data.setIconCount(iconCount);
                    data.setChannelId(channelId);
                    data.setTakeCount(takeCount);
                    data.setStartTime(startTime);
                    data.setCreateDate(createDate);
                    data.setModifyDate(modifyDate);
                    data.setActiveTime(activeTime);
                    data.setContent(content);
                    data.setChannelName(channelName);

                    datas.add(data);
                }

                // content is set only for a non-empty array; otherwise the bean's content keeps
                // its default.
                bean.setContent(datas);
            }

            bean.setType(type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * 活动详情
     *
     * @param jsonString
     * @return
     */
    public static ActiveDetailData parserActiveDetailData(String jsonString) {
        // Like parserActiveListData but for one object: content is set only when the content
        // object has at least one key, and got is read as a boolean, false when missing.
        ActiveDetailData bean = null;
        try {
            bean = new ActiveDetailData();
            JSONObject jsonObject = new JSONObject(jsonString);
            String type = jsonObject.optString("type");

            JSONObject contentObject = jsonObject.optJSONObject("content");
            if (contentObject != null && contentObject.length() > 0) {
                ActiveListDetailData data = new ActiveListDetailData();

                int id = contentObject.optInt("id");
                int order = contentObject.optInt("order");
                String img = contentObject.optString("img");
                boolean got = contentObject.optBoolean("got");
                String name = contentObject.optString("name");
                long endTime = contentObject.optLong("endTime");
                int iconCount = contentObject.optInt("iconCount");
                int channelId = contentObject.optInt("channelId");
                int takeCount = contentObject.optInt("takeCount");
                long startTime = contentObject.optLong("startTime");
                String cointype = contentObject.optString("cointype");
                long createDate = contentObject.optLong("createDate");
                long modifyDate = contentObject.optLong("modifyDate");
                String content = contentObject.optString("content");
                String activeTime = contentObject.optString("activeTime");
                String channelName = contentObject.optString("channelName");

                data.setId(id);
                data.setImg(img);
                data.setGot(got);
                data.setName(name);
                data.setOrder(order);
                data.setEndTime(endTime);
                data.setCointype(cointype);
                data.setIconCount(iconCount);
                data.setChannelId(channelId);
                data.setTakeCount(takeCount);
                data.setStartTime(startTime);
                data.setCreateDate(createDate);
                data.setModifyDate(modifyDate);
                data.setActiveTime(activeTime);
                data.setContent(content);
                data.setChannelName(channelName);

                bean.setContent(data);
            }

            bean.setType(type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * 提现金额
     *
     * @param jsonString
     * @return
     */
    public static TBillData parserTBillData(String jsonString) {
        // Non-null bean once constructed; the three balances are doubles, NaN when missing, and
        // content is set only for a non-empty content object.
        TBillData bean = null;
        try {
            bean = new TBillData();
            JSONObject jsonObject = new JSONObject(jsonString);
            String type = jsonObject.optString("type");
            JSONObject contentObject = jsonObject.optJSONObject("content");
            if (contentObject != null && contentObject.length() > 0) {
                TBillDetailData data = new TBillDetailData();
                double tgold = contentObject.optDouble("tgold");
                double limitTgold = contentObject.optDouble("limitTgold");
                double commonTgold = contentObject.optDouble("commonTgold");
                data.setTgold(tgold);
                data.setLimitTgold(limitTgold);
                data.setCommonTgold(commonTgold);
                bean.setContent(data);
            }
            bean.setType(type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }


    /**
     * 获取快讯详情
     *
     * @param jsonString
     * @return
     */
    public static TTNews getNewsFlashData(String jsonString) {
        // Null unless type is success; a success response must include content. img is set only
        // when imgList has entries, so it can be null.
        TTNews item = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String type = jsonObject.optString("type");
            if ("success".equals(type)) {
                item = new TTNews();
                JSONObject content = jsonObject.optJSONObject("content");
                item.authorHeadImage = content.optString("authorHeadImage");
                item.authorName = content.optString("authorName");
                item.content = content.optString("flashnews_content");
                item.shareurl = content.optString("shareurl");
                item.id = content.optString("id");
                item.pid = content.optInt("pid");
                item.columns = content.optString("columns");
                item.newstime = content.optLong("newstime");
                item.detailurl = content.optString("detailurl");
                item.is_like = content.optInt("is_like");
                item.likenum = content.optInt("likenum");
                item.commentnum = content.optInt("commentnum");
                item.font_color = content.optString("font_color");
                item.shorttitle = content.optString("shorttitle");
                item.newspaper_id = content.optString("newspaper_id");
                item.videourl = content.optString("videourl");
                item.relation_news_title = content.optString("relation_news_title");
                item.relation_news_imgurl = content.optString("relation_news_imgurl");
                item.relation_news_id = content.optInt("relation_news_id");
                item.relation_news_type = content.optInt("relation_news_type");
                JSONArray arr = content.optJSONArray("imgList");
                if (arr != null && arr.length() > 0) {
                    item.img = new ArrayList<TTNews.Img>();
                    for (int j = 0; j < arr.length(); j++) {
                        TTNews.Img img = new TTNews.Img();
                        // getJSONObject throws for a non-object image; the catch then returns the
                        // item with the images added so far.
                        JSONObject video = arr.getJSONObject(j);
                        img.imgurl = video.optString("imgurl");
                        img.thumbnail = video.optString("thumbnail");
                        img.imgwidth = video.optInt("imgwidth");
                        img.imgheight = video.optInt("imgheight");
                        item.img.add(img);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * 每日任务
     *
     * @param jsonString
     * @return
     */
    public static EverydayJobBean parserEverydayJob(String jsonString) {
        // Non-null bean once constructed. On success the content object, when non-empty, becomes
        // an EverydayJobDetail; on any other type, content is read as a string into stringContent.
        // type is copied in both cases.
        EverydayJobBean bean = null;
        try {
            bean = new EverydayJobBean();
            JSONObject jsonObject = new JSONObject(jsonString);
            String type = jsonObject.optString("type");
            if ("success".equals(type)) {
                JSONObject contentObject = jsonObject.optJSONObject("content");
                if (contentObject != null && contentObject.length() > 0) {
                    EverydayJobDetail data = new EverydayJobDetail();
                    int gold = contentObject.optInt("gold");
                    int points = contentObject.optInt("points");
                    int todayCount = contentObject.optInt("todayCount");
                    String jobname = contentObject.optString("jobname");
                    int todayTotalCount = contentObject.optInt("todayTotalCount");

                    data.setGold(gold);
                    data.setPoints(points);
                    data.setJobname(jobname);
                    data.setTodayCount(todayCount);
                    data.setTodayTotalCount(todayTotalCount);
                    bean.setContent(data);
                }
            } else {
                bean.setStringContent(jsonObject.optString("content"));
            }

            bean.setType(type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * 解析会员
     *
     * @param jsonString
     * @return
     */
    public static MemberShipData parserMemberShip(String jsonString) {
        // On success a MemberShipDetail is always attached, even when content is missing, in which
        // case it keeps default values. Each entry of type_list becomes a MemberShipTypeData with
        // its benefits list, which stays unset when benefits is missing or empty.
        MemberShipData bean = null;
        try {
            bean = new MemberShipData();
            JSONObject jsonObject = new JSONObject(jsonString);
            String type = jsonObject.optString("type");
            if ("success".equals(type)) {
                MemberShipDetail detail = new MemberShipDetail();
                JSONObject contentObject = jsonObject.optJSONObject("content");
                if (contentObject != null) {
                    int vip_id = contentObject.optInt("vip_id");
                    String vip_code = contentObject.optString("vip_code");
                    String vip_name = contentObject.optString("vip_name");
                    String current_expire = contentObject.optString("current_expire");
                    JSONArray jsonArraytype_list = contentObject.optJSONArray("type_list");
                    if (jsonArraytype_list != null && jsonArraytype_list.length() > 0) {
                        List<MemberShipTypeData> list = new ArrayList<>();
                        for (int i = 0; i < jsonArraytype_list.length(); i++) {
                            MemberShipTypeData mTypeData = new MemberShipTypeData();
                            JSONObject object = jsonArraytype_list.optJSONObject(i);
                            int id = object.optInt("id");
                            int order = object.optInt("order");
                            int expire = object.optInt("expire");
                            String icon = object.optString("icon");
                            String info = object.optString("info");
                            String name = object.optString("name");
                            int price = object.optInt("price");
                            long modifyDate = object.optLong("modifyDate");
                            long createDate = object.optLong("createDate");
                            // benefits sits inside each membership type; each benefit carries its
                            // own id, amount, code, type, info, icon and dates.
                            JSONArray jsonArraybenefits = object.optJSONArray("benefits");
                            if (jsonArraybenefits != null && jsonArraybenefits.length() > 0) {
                                List<MemberShipBenfitsData> benfitsDataList = new ArrayList<>();
                                for (int j = 0; j < jsonArraybenefits.length(); j++) {
                                    MemberShipBenfitsData mTypeDataSub = new MemberShipBenfitsData();
                                    JSONObject objectSub = jsonArraybenefits.optJSONObject(j);
                                    int id_Key = objectSub.optInt("id");
                                    int amount = objectSub.optInt("amount");
                                    String code = objectSub.optString("code");
                                    String typeSuB = objectSub.optString("type");
                                    String infoSub = objectSub.optString("info");
                                    String iconSub = objectSub.optString("icon");
                                    long modifyDateSub = objectSub.optLong("modifyDate");
                                    long createDateSub = objectSub.optLong("createDate");
                                    mTypeDataSub.setId(id_Key);
                                    mTypeDataSub.setAmount(amount);
                                    mTypeDataSub.setCode(code);
                                    mTypeDataSub.setType(typeSuB);
                                    mTypeDataSub.setInfo(infoSub);
                                    mTypeDataSub.setIcon(iconSub);
                                    mTypeDataSub.setModifyDate(modifyDateSub);
                                    mTypeDataSub.setCreateDate(createDateSub);
                                    benfitsDataList.add(mTypeDataSub);
                                }
                                mTypeData.setBenefits(benfitsDataList);
                            }

                            mTypeData.setId(id);
                            mTypeData.setOrder(order);
                            mTypeData.setPrice(price);
                            mTypeData.setExpire(expire);
                            mTypeData.setIcon(icon);
                            mTypeData.setInfo(info);
                            mTypeData.setName(name);
                            mTypeData.setModifyDate(modifyDate);
                            mTypeData.setCreateDate(createDate);
                            list.add(mTypeData);
                        }
                        detail.setType_list(list);
                    }
                    detail.setVip_id(vip_id);
                    detail.setVip_code(vip_code);
                    detail.setVip_name(vip_name);
                    detail.setCurrent_expire(current_expire);
                }
                bean.setContent(detail);
            }
            bean.setType(type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * 会员到期时间
     *
     * @param jsonString
     * @return
     */
    public static MemberDeadlineData parserMemberDeadline(String jsonString) {
        // Non-null bean; content is set only on success with a non-empty array. inuse is a
        // boolean, false when missing; the dates are longs.
        MemberDeadlineData bean = null;
        try {
            bean = new MemberDeadlineData();
            JSONObject jsonObject = new JSONObject(jsonString);
            String type = jsonObject.optString("type");
            if ("success".equals(type)) {
                JSONArray jsonArrayContent = jsonObject.optJSONArray("content");
                if (jsonArrayContent != null && jsonArrayContent.length() > 0) {
                    List<MemberDeadlineDetail> detail = new ArrayList<>();
                    for (int i = 0; i < jsonArrayContent.length(); i++) {
                        MemberDeadlineDetail data = new MemberDeadlineDetail();
                        JSONObject jsonObjectItem = jsonArrayContent.optJSONObject(i);
                        int id = jsonObjectItem.optInt("id");
                        int userId = jsonObjectItem.optInt("userId");
                        String info = jsonObjectItem.optString("info");
                        long endDate = jsonObjectItem.optLong("endDate");
                        int totalDays = jsonObjectItem.optInt("totalDays");
                        boolean inuse = jsonObjectItem.optBoolean("inuse");
                        long beginDate = jsonObjectItem.optLong("beginDate");
                        long createDate = jsonObjectItem.optLong("createDate");
                        long modifyDate = jsonObjectItem.optLong("modifyDate");
                        int memberTypeId = jsonObjectItem.optInt("memberTypeId");

                        data.setId(id);
                        data.setInfo(info);
                        data.setInuse(inuse);
                        data.setUserId(userId);
                        data.setEndDate(endDate);
                        data.setTotalDays(totalDays);
                        data.setBeginDate(beginDate);
                        data.setCreateDate(createDate);
                        data.setModifyDate(modifyDate);
                        data.setMemberTypeId(memberTypeId);

                        detail.add(data);
                    }

                    bean.setContent(detail);
                }
            }
            bean.setType(type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * 会员购买记录
     *
     * @param jsonString
     * @return
     */
    public static MemberRecordData parserMemberRecord(String jsonString) {
        // Same shape as parserMemberDeadline; amount and orderNo stay text, while the ids and
        // dates are numbers.
        MemberRecordData bean = null;
        try {
            bean = new MemberRecordData();
            JSONObject jsonObject = new JSONObject(jsonString);
            String type = jsonObject.optString("type");
            if ("success".equals(type)) {
                JSONArray jsonArrayContent = jsonObject.optJSONArray("content");
                if (jsonArrayContent != null && jsonArrayContent.length() > 0) {
                    List<MemberRecordDetail> detail = new ArrayList<>();
                    for (int i = 0; i < jsonArrayContent.length(); i++) {
                        MemberRecordDetail data = new MemberRecordDetail();
                        JSONObject jsonObjectItem = jsonArrayContent.optJSONObject(i);
                        int id = jsonObjectItem.optInt("id");
                        int memberTypeId = jsonObjectItem.optInt("memberTypeId");
                        int orderId = jsonObjectItem.optInt("orderId");
                        int userId = jsonObjectItem.optInt("userId");
                        long createDate = jsonObjectItem.optLong("createDate");
                        long modifyDate = jsonObjectItem.optLong("modifyDate");
                        long orderDate = jsonObjectItem.optLong("orderDate");

                        String info = jsonObjectItem.optString("info");
                        String name = jsonObjectItem.optString("name");
                        String orderNo = jsonObjectItem.optString("orderNo");
                        String amount = jsonObjectItem.optString("amount");

                        data.setId(id);
                        data.setMemberTypeId(memberTypeId);
                        data.setOrderId(orderId);
                        data.setUserId(userId);
                        data.setCreateDate(createDate);
                        data.setModifyDate(modifyDate);
                        data.setOrderDate(orderDate);
                        data.setInfo(info);
                        data.setName(name);
                        data.setOrderNo(orderNo);
                        data.setAmount(amount);

                        detail.add(data);
                    }

                    bean.setContent(detail);
                }
            }
            bean.setType(type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * False unless type is success and content.isShield is true; a success response must include
     * content.
     */
    public static boolean getShieldCheck(String jsonString) {
        boolean isShield = false;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);
            String type = jsonObject.optString("type");
            if ("success".equals(type)) {
                JSONObject object = jsonObject.optJSONObject("content");
                isShield = object.optBoolean("isShield");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isShield;
    }

    /**
     * 最新列表
     *
     * @param jsonString
     * @return
     */
    public static List<TTNews> parserNewData(String jsonString) {
        // Null unless type is success and content has entries; each entry gives icon, title and
        // url. getJSONObject throws for a non-object entry, and the catch returns the entries
        // already added.
        List<TTNews> datas = null;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);
            String type = jsonObject.optString("type");
            if ("success".equals(type)) {
                JSONArray array = jsonObject.optJSONArray("content");
                if (array != null && array.length() > 0) {
                    datas = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        TTNews item = new TTNews();
                        item.icon = object.optString("icon");
                        item.title = object.optString("title");
                        item.url = object.optString("url");
                        datas.add(item);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * 解析优惠券
     *
     * @param jsonString
     * @return
     */
    public static Coupon.ContentBean parserCouponData(String jsonString) {
        // Null unless type is success and content is a non-empty object. gold and count come from
        // content; list is set only when its array has entries, and a non-object entry ends
        // parsing through the catch, returning the item built so far.
        Coupon.ContentBean item = null;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);
            String type = jsonObject.optString("type");
            if ("success".equals(type)) {
                JSONObject object = jsonObject.optJSONObject("content");
                if(object!=null&&object.length()>0){
                    item = new Coupon.ContentBean();
                    item.gold = object.optInt("gold");
                    item.count = object.optInt("count");

                    JSONArray array = object.optJSONArray("list");
                    if(array!=null&&array.length()>0){
                        List<Coupon.ContentBean.ListBean> list =new ArrayList<>();
                        for(int i=0;i<array.length();i++){
                            Coupon.ContentBean.ListBean ab = new Coupon.ContentBean.ListBean();
                            JSONObject objItem = array.getJSONObject(i);
                            ab.code = objItem.optString("code");
                            ab.start = objItem.optLong("start");
                            ab.min = objItem.optInt("min");
                            ab.coupon_id = objItem.optInt("coupon_id");
                            ab.price = objItem.optInt("price");
                            ab.expire = objItem.optInt("expire");
                            ab.nick_name = objItem.optString("nick_name");
                            ab.name = objItem.optString("name");
                            ab.end = objItem.optLong("end");
                            ab.id = objItem.optInt("id");
                            ab.endTime = objItem.optString("endTime");
                            ab.create_date = objItem.optLong("create_date");
                            ab.status = objItem.optInt("status");
                            list.add(ab);
                        }
                        item.setList(list);
                    }

                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }
}
