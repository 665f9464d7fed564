/*
 * Stand-in for the app's backend server: the store it answers from. Seeded from the JSON files
 * under /stubserver/data/ (channels, articles, users, extras, urls), it keeps what the app posts
 * (users, comments, likes, favourites, subscriptions, SMS codes, scores, logs) in memory.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {

    static final class User {
        int uid;
        String phone, password, nickname, icon, token, uuid;
        int tgold, gold, points, grade;
        long memberUntil;
        List<Integer> menu;
        boolean pdfSeen;
        int repliesSeen;
        boolean signedToday;
        final Set<String> favourites = new LinkedHashSet<>();
        final Set<String> subs = new LinkedHashSet<>();
        final Set<String> pushSubs = new LinkedHashSet<>();
        final Set<String> pdfs = new HashSet<>();
        final Set<Integer> books = new HashSet<>();
        final Set<Integer> notices = new HashSet<>();
        final Map<Integer, Integer> jobs = new HashMap<>();
        final List<JsonObject> bills = new ArrayList<>();
        final List<JsonObject> goldBills = new ArrayList<>();
    }

    static final class Comment {
        int id, newsId, uid, parentId;
        String content;
        long time;
        boolean deleted;
        /** On a recorded video (newsId is the video's id), not on an article. */
        boolean video;
        final Set<Integer> likers = new HashSet<>();
    }

    final String base;
    final long configTime = System.currentTimeMillis();
    final JsonObject urls;
    final List<JsonObject> channels;
    /** Newest first (pid descending); paging by lastid walks down this list. */
    final List<JsonObject> articles;
    final Map<String, JsonObject> authors = new LinkedHashMap<>();
    final JsonObject extras;
    /** Per-user records seeded from records.json (coupons, membership, data plans), by kind. */
    final JsonObject records;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final Set<String> newsLikes = new HashSet<>();
    final List<JsonObject> scores = new ArrayList<>();
    /** Users' recorded short videos, newest first. */
    final List<JsonObject> videos = new ArrayList<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, List<Map<String, String>>> received = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 5000;
    private int nextCommentId = 1;

    Store(String base) {
        this.base = base;
        try {
            urls = Json.load("urls.json").getAsJsonObject();
            channels = Json.objects(Json.load("channels.json"));
            articles = Json.objects(Json.load("articles.json"));
            articles.sort((a, b) -> Json.num(b, "pid") - Json.num(a, "pid"));
            extras = Json.load("extras.json").getAsJsonObject();
            records = Json.load("records.json").getAsJsonObject();
            for (JsonObject a : Json.objects(extras.get("authors"))) authors.put(Json.str(a, "authorId"), a);
            for (JsonObject u : Json.objects(Json.load("users.json"))) {
                User user = new User();
                user.uid = Json.num(u, "uid");
                user.phone = Json.str(u, "phone");
                user.password = Json.str(u, "password");
                // the XMPP password of the account prosody/start.sh registers, kept over sign-ins
                if (u.has("uuid")) user.uuid = Json.str(u, "uuid");
                user.nickname = Json.str(u, "nickname");
                user.icon = img(Json.str(u, "icon"));
                user.tgold = Json.num(u, "tgold");
                user.gold = Json.num(u, "gold");
                user.points = Json.num(u, "points");
                user.grade = Json.num(u, "grade");
                if (u.has("pdfs")) for (JsonElement p : u.getAsJsonArray("pdfs")) user.pdfs.add(p.getAsString());
                users.put(user.uid, user);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    String img(String name) {
        return name.isEmpty() || name.startsWith("http") ? name : base + "img/" + name;
    }

    // ---- config -----------------------------------------------------------------------------

    /** The RequestUrl JSON: every group's base is this server, each key's path "<group>/<key>/". */
    synchronized JsonObject config() {
        JsonObject cfg = new JsonObject();
        cfg.addProperty("time", configTime);
        for (Map.Entry<String, JsonElement> g : urls.entrySet()) {
            JsonObject paths = new JsonObject();
            for (JsonElement k : g.getValue().getAsJsonArray()) {
                paths.addProperty(k.getAsString(), g.getKey() + "/" + k.getAsString() + "/");
            }
            cfg.add(g.getKey(), Json.obj("base", base, "urls", paths));
        }
        // the list screens take their lists for files, whose comment counts sit beside them in "<list>_info.json"
        cfg.getAsJsonObject("app").getAsJsonObject("urls").addProperty("solr_url", base + "app/list.json/solr_url/");
        String page = base + "page/";
        cfg.add("other", Json.obj("find_url", page + "find", "feijing_h5data", page + "match/",
                "close_h5", page + "closed", "signin_index", page + "signin", "topic_h5", page + "topic",
                "member_agreement", page + "agreement", "coupon_shop_url", page + "coupon_shop",
                "coupon_shop_picture", img("a12.png"), "coupon_help_newsid", articles.get(0).get("id"),
                "xkshare_h5", page + "share", "xkshare_jpg", img("a1.png"), "user_default_icon", img("user.png"),
                "share_icon", img("user.png"), "info_score_rules", page + "score_rules",
                "match_video_play", 0, "xmpp_server", "127.0.0.1",
                "access_bucket", "", "access_endpoint", "", "access_domain", "", "access_path", ""));
        return cfg;
    }

    // ---- articles ---------------------------------------------------------------------------

    JsonObject article(String id) {
        for (JsonObject a : articles) {
            if (Json.str(a, "id").equals(id)) return a;
        }
        throw new StubServer.Refusal(404, "no article " + id);
    }

    List<JsonObject> inChannel(String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : articles) {
            for (JsonElement c : a.getAsJsonArray("channels")) {
                if (c.getAsString().equals(value)) out.add(a);
            }
        }
        return out;
    }

    /** Articles after the one whose pid is lastid (all of them when lastid is 0 or absent). */
    static List<JsonObject> after(List<JsonObject> list, int lastid) {
        if (lastid <= 0) return list;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : list) {
            if (Json.num(a, "pid") < lastid) out.add(a);
        }
        return out;
    }

    synchronized int commentCount(String newsId) {
        int n = 0;
        for (Comment c : comments) {
            if (!c.deleted && !c.video && String.valueOf(c.newsId).equals(newsId)) n++;
        }
        return n;
    }

    synchronized int likeCount(String newsId) {
        int n = 0;
        for (String k : newsLikes) {
            if (k.endsWith(":" + newsId)) n++;
        }
        return n;
    }

    /** The news-list item the feed parsers read, built from a stored article. */
    JsonObject item(JsonObject a) {
        String id = Json.str(a, "id");
        String type = Json.str(a, "type");
        String image = img(Json.str(a, "img"));
        JsonObject author = authors.getOrDefault(Json.str(a, "authorId"), new JsonObject());
        JsonArray imgList = new JsonArray();
        List<String> pics = new ArrayList<>();
        if (a.has("pics")) for (JsonElement p : a.getAsJsonArray("pics")) pics.add(img(p.getAsString()));
        else pics.add(image);
        for (String p : pics) {
            imgList.add(Json.obj("thumb", p, "thumbnail", p, "imgurl", p, "picimgurl", p, "picthumbnailimgurl", p,
                    "imgwidth", 320, "imgheight", 180));
        }
        JsonObject o = Json.obj("id", id, "pid", Json.num(a, "pid"), "type", type, "title", Json.str(a, "title"),
                "shorttitle", Json.str(a, "shorttitle"), "summary", Json.str(a, "summary"),
                "keywords", Json.str(a, "keywords"), "columns", Json.str(a, "keywords"),
                "imgurl", image, "thumbnail", image, "imgType", 1, "imgList", imgList, "picnum", pics.size(),
                "shareurl", base + "page/news/" + id, "sharetext", Json.str(a, "summary"),
                "detailurl", base + "detail/" + id, "source", Json.str(a, "source"), "author", Json.str(a, "author"),
                "authorId", Json.str(a, "authorId"), "authorName", Json.str(author, "authorName"),
                "authorHeadImage", img(Json.str(author, "authorHeadImage")),
                "authorAuthentication", Json.str(author, "authorAuthentication"),
                "autohrDescription", Json.str(author, "authorDescription"),
                "authorDescription", Json.str(author, "authorDescription"),
                "commentnum", commentCount(id), "likenum", likeCount(id), "newstime", a.get("newstime"),
                "hot_count", Json.num(a, "hot"), "label", "", "lable", "", "duration", "",
                "videourl", Json.str(a, "video").isEmpty() ? "" : base + "video/" + Json.str(a, "video"));
        if ("4".equals(type)) o.addProperty("picsList", base + "pics/" + id);
        return o;
    }

    /** The flash ("快讯") form of an article, read by the 24-hour lists. */
    JsonObject flash(JsonObject a, int uid) {
        JsonObject o = item(a);
        o.addProperty("flashnews_content", Json.str(a, "summary"));
        o.addProperty("relation_news_id", Json.str(a, "id"));
        o.addProperty("relation_news_type", Integer.parseInt(Json.str(a, "type")));
        o.addProperty("relation_news_title", Json.str(a, "title"));
        o.addProperty("relation_news_imgurl", o.get("imgurl").getAsString());
        o.addProperty("is_like", liked(uid, Json.str(a, "id")) ? 1 : 0);
        o.addProperty("font_color", "");
        o.addProperty("mode", 0);
        o.addProperty("newspaper_id", "");
        return o;
    }

    synchronized boolean liked(int uid, String newsId) {
        return newsLikes.contains(uid + ":" + newsId);
    }

    // ---- users ------------------------------------------------------------------------------

    synchronized User user(int uid) {
        return users.get(uid);
    }

    /** The signed-in user, or a refusal the caller turns into its own "please log in" reply. */
    synchronized User needUser(int uid) {
        User u = users.get(uid);
        if (u == null) throw new StubServer.Refusal(403, "unknown user " + uid);
        return u;
    }

    synchronized User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) return u;
        }
        return null;
    }

    synchronized User register(String phone, String password) {
        User u = new User();
        u.uid = nextUid++;
        u.phone = phone;
        u.password = password;
        u.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.icon = img("user.png");
        users.put(u.uid, u);
        return u;
    }

    /** Starts a session: a fresh access token and XMPP uuid. */
    synchronized User signIn(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        if (u.uuid == null) u.uuid = UUID.randomUUID().toString();
        return u;
    }

    /** Adds delta gold (negative to spend) and books it in the user's gold bill. */
    synchronized void gold(User u, int delta, String remark) {
        u.gold += delta;
        u.goldBills.add(0, Json.obj("id", u.goldBills.size() + 1, "type", delta < 0 ? 2 : 1, "amount", delta,
                "remark", remark, "sourceType", "", "sourceId", "", "icon", "", "otherIcon", "", "userId", u.uid,
                "createTime", System.currentTimeMillis()));
    }

    /** Copies of the seeded rows of this kind that belong to this user. */
    List<JsonObject> records(String kind, int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Json.objects(records.get(kind))) if (Json.num(o, "userId") == uid) out.add(o.deepCopy());
        return out;
    }

    synchronized boolean isMember(User u) {
        return u != null && u.memberUntil > System.currentTimeMillis();
    }

    // ---- uploads ------------------------------------------------------------------------------

    private final Map<String, byte[]> uploads = new HashMap<>();

    synchronized String keepUpload(byte[] data) {
        String name = "up-" + (uploads.size() + 1) + ".png";
        uploads.put(name, data);
        return name;
    }

    synchronized byte[] upload(String name) {
        byte[] b = uploads.get(name);
        if (b == null) throw new StubServer.Refusal(404, "no upload " + name);
        return b;
    }

    // ---- SMS codes --------------------------------------------------------------------------

    /** "Sends" a fresh six-digit code: keeps it for the phone and logs it. */
    synchronized String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, code);
        StubServer.log("SMS code for " + phone + ": " + code);
        return code;
    }

    synchronized String smsCode(String phone) {
        return sms.get(phone);
    }

    /** True once for the code last sent to this phone; the code is used up. */
    synchronized boolean useSms(String phone, String code, boolean consume) {
        boolean ok = code != null && !code.isEmpty() && code.equals(sms.get(phone));
        if (ok && consume) sms.remove(phone);
        return ok;
    }

    // ---- comments ---------------------------------------------------------------------------

    synchronized Comment addComment(int newsId, boolean video, int uid, int parentId, String content) {
        Comment c = new Comment();
        c.video = video;
        c.id = nextCommentId++;
        c.newsId = newsId;
        c.uid = uid;
        c.parentId = parentId;
        c.content = content;
        c.time = System.currentTimeMillis();
        comments.add(c);
        return c;
    }

    /**
     * What a comment is on, as the comment records read it: the article's list item, or for a
     * recorded video its title and thumbnail with type "15".
     */
    JsonObject commented(Comment c) {
        if (!c.video) return item(article(String.valueOf(c.newsId)));
        JsonObject v = video(String.valueOf(c.newsId));
        return Json.obj("type", "15", "title", Json.str(v, "title"), "shorttitle", Json.str(v, "title"),
                "thumbnail", Json.str(v, "thumbnail"), "imgurl", Json.str(v, "thumbnail"), "detailurl", "");
    }

    JsonObject video(String id) {
        synchronized (videos) {
            for (JsonObject v : videos) if (Json.str(v, "id").equals(id)) return v;
        }
        throw new StubServer.Refusal(404, "no video " + id);
    }

    synchronized Comment comment(int id) {
        for (Comment c : comments) {
            if (c.id == id && !c.deleted) return c;
        }
        return null;
    }

    /** Live comments of an article, newest first, or of a user when newsId is null. */
    synchronized List<Comment> comments(String newsId, int byUser) {
        return comments(newsId, false, byUser);
    }

    /** Live comments of an article or (video) a recorded video, newest first, or of a user when newsId is null. */
    synchronized List<Comment> comments(String newsId, boolean video, int byUser) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments) {
            if (c.deleted) continue;
            if (newsId != null && (c.video != video || !String.valueOf(c.newsId).equals(newsId))) continue;
            if (byUser >= 0 && c.uid != byUser) continue;
            out.add(c);
        }
        Collections.reverse(out);
        return out;
    }

    // ---- what was received --------------------------------------------------------------------

    synchronized void record(String key, Map<String, String> params) {
        received.computeIfAbsent(key, k -> new ArrayList<>()).add(new LinkedHashMap<>(params));
    }

    synchronized List<Map<String, String>> received(String key) {
        return new ArrayList<>(received.getOrDefault(key, Collections.emptyList()));
    }
}
