/*
 * Stand-in for the app's backend server: the launch's calls (ad state and opening ad, shield and
 * version checks, menus, boot-up image, logs, access token), the news feeds with their paging,
 * article detail and gallery JSON, search, and comments and likes.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static stubserver.StubServer.err;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.ret;

final class NewsApi {

    /** Items per page of the news lists (the feed takes fewer than 10 rows for the last page). */
    static final int PAGE = 10;
    /** Comments per page (the comment list treats fewer than 10 as the last page). */
    static final int COMMENT_PAGE = 10;

    private NewsApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        JsonObject x = st.extras;

        // ---- launch ----
        s.route("ad_idx", r -> ok(Json.obj("status", x.getAsJsonObject("adState").get("status"),
                "android", x.getAsJsonObject("adState"))));
        s.route("advertisement_info", r -> {
            if (Json.num(x.getAsJsonObject("adState"), "status") == 0) return ok(new JsonObject());
            if (r.num("input_goal", 0) == 2) {
                JsonObject ad = x.getAsJsonObject("newsAd").deepCopy();
                ad.addProperty("imgurl", st.img(Json.str(ad, "img")));
                return ok(Json.obj("news_details", ad));
            }
            JsonObject ad = x.getAsJsonObject("openAd").deepCopy();
            ad.addProperty("imgurl", st.img(Json.str(ad, "img")));
            return ok(Json.obj("opens", ad));
        });
        // a package newer than the published one is still under review: its shielded features stay off
        s.route("pkg_shield_check", r -> ok(Json.obj("isShield",
                r.num("sn", 0) > Json.num(x.getAsJsonObject("latestPkg"), "sn"))));
        s.route("pkg_version_check", r -> {
            JsonObject p = x.getAsJsonObject("latestPkg");
            boolean newer = r.num("pkgSn", Integer.MAX_VALUE) < Json.num(p, "sn");
            return ok(Json.obj("retcode", newer ? 1 : 0, "retmsg", newer ? "发现新版本" : "当前已是最新版本",
                    "upgradeType", newer ? 1 : 0, "upgradePkgSn", Json.num(p, "sn"), "upgradeMd5", Json.str(p, "md5"),
                    "upgradeUrl", newer ? r.url("files/titan-" + Json.str(p, "version") + ".apk") : "",
                    "upgradeText", newer ? Json.str(p, "text") : "", "upgradeChnlCode", r.any("chnlCode"),
                    "upgradePkgVersion", Json.str(p, "version")));
        });
        s.route("menu3", r -> menus(st, null));
        s.route("menu_userlist3", r -> menus(st, st.needUser(r.uid("userid", "userId"))));
        s.route("menu3_add", r -> {
            Store.User u = st.user(r.uid("userid", "userId"));
            if (u == null) return ret(false, "请先登录");
            List<Integer> ids = new ArrayList<>();
            for (String id : r.any("menuids", "menuIds", "ids", "menu", "selected").split("[,_\\s]+")) {
                if (num(id) > 0) ids.add(num(id));
            }
            if (ids.isEmpty()) return ret(false, "至少保留一个频道");
            u.menu = ids;
            return ret(true, "保存成功");
        });
        s.route("bootup_init", r -> {
            JsonObject b = x.getAsJsonObject("boot");
            return Json.obj("timestamp", b.get("timestamp"), "open_android_1242x2688", st.img(Json.str(b, "img")),
                    "open_1242x2208", st.img(Json.str(b, "img")), "ad", Json.str(b, "ad"), "show_logo", b.get("show_logo"));
        });
        s.route("user_token", r -> {
            Store.User u = st.user(r.uid("userId", "userid"));
            if (u == null) return err("用户不存在");
            if (u.token == null) st.signIn(u);
            return ok(u.token);
        });
        s.route("h5_able", r -> ok(Json.obj("h5_able", x.get("h5_able"), "msg", "")));
        s.route("hot_search_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement w : x.getAsJsonArray("hotSearch")) list.add(Json.obj("title", w));
            return ok(Json.obj("list", list));
        });
        // uploads that are only kept (StubServer.received tells what came in)
        for (String key : new String[]{"analysis", "analysis_onlinetime", "analysis_ad_log", "newslogs", "event",
                "event_log", "pkg_version_progress", "devicetoken_sync", "push_tag_set_sound", "set_has_literal",
                "events_count", "qupai_updateplaycount"}) {
            s.route(key, r -> ok(""));
        }
        s.route("img", r -> r.seg(0).startsWith("up-") ? st.upload(r.seg(0))
                : StubServer.resource("img/" + r.seg(0).replaceAll("[^A-Za-z0-9_.]", "")));
        // the live chat's picture upload: kept and served back under img/up-N.png
        s.route("upload", r -> {
            byte[] pic = r.files.get("pic");
            if (pic == null || pic.length == 0) return Json.obj("type", "error", "path", "");
            return Json.obj("type", "success", "path", st.img(st.keepUpload(pic)));
        });
        s.route("page", r -> "<html><head><meta charset=\"utf-8\"><title>" + r.seg(0).replace("<", "&lt;")
                + "</title></head><body><h3>" + String.join("/", r.suffix).replace("<", "&lt;") + "</h3>"
                + Json.str(Json.load("pages.json").getAsJsonObject(), r.seg(0)) + "</body></html>");

        // ---- feeds ----
        s.route("solr_url", r -> section(st, r));
        // the comment counts beside the lists ("<list>_info.json", as the list screens ask for them)
        s.route("list_info.json", r -> {
            JsonArray news = new JsonArray();
            for (JsonObject a : st.articles) news.add(Json.obj("id", Json.str(a, "id"), "commentnum", st.commentCount(Json.str(a, "id"))));
            return Json.obj("news", news);
        });
        s.route("handle", r -> {
            List<JsonObject> top = page(st.articles, 0, 3);
            return ok(Json.obj("list", items(st, top)));
        });
        s.route("list_newest_v2", r -> {
            int last = "true".equals(r.get("refresh")) ? 0 : r.num("lastid", 0);
            List<JsonObject> p = page(Store.after(st.articles, last), 0, PAGE);
            return ok(Json.obj("list", items(st, p), "suggest_list", new JsonArray(), "h5_list", new JsonArray(),
                    "nextLastId", p.isEmpty() ? 0 : Json.num(p.get(p.size() - 1), "pid")));
        });
        s.route("list_hot_value", r -> {
            List<JsonObject> hot = new ArrayList<>(st.articles);
            hot.sort((a, b) -> Json.num(b, "hot") - Json.num(a, "hot"));
            int from = "true".equals(r.get("refresh")) ? 0 : r.num("lastid", 0);
            List<JsonObject> p = page(hot, from, PAGE);
            return ok(Json.obj("list", items(st, p), "suggest_list", new JsonArray(), "h5_list", new JsonArray(),
                    "nextLastId", from + p.size()));
        });
        s.route("list_pics", r -> ok(Json.obj("list", items(st, page(Store.after(ofType(st.articles, "4"),
                r.num("lastid", 0)), 0, PAGE)))));
        s.route("news_one", r -> {
            JsonObject a = st.article(r.seg(0).isEmpty() ? r.any("id", "newsId") : r.seg(0));
            JsonObject o = a.has("flash") ? st.flash(a, -1) : st.item(a);
            if (!a.has("flash")) o.addProperty("relation_news_id", 0);
            return ok(o);
        });
        s.route("detail", r -> detail(st, st.article(r.seg(0))));
        s.route("pics", r -> {
            JsonObject a = st.article(r.seg(0));
            JsonArray datas = new JsonArray();
            int i = 0;
            for (JsonElement p : a.has("pics") ? a.getAsJsonArray("pics") : new JsonArray()) {
                String u = st.img(p.getAsString());
                datas.add(Json.obj("picimgurl", u, "picthumbnailimgurl", u, "imageId", ++i, "width", 480, "height", 320,
                        "description", Json.str(a, "shorttitle") + " " + i));
            }
            JsonArray list = new JsonArray();
            list.add(Json.obj("intro", Json.str(a, "summary"), "shorttitle", Json.str(a, "shorttitle")));
            return Json.obj("list", list, "datas", datas);
        });
        s.route("relation_news", r -> {
            JsonObject a = st.article(r.any("newsid", "newsId"));
            List<JsonObject> rel = new ArrayList<>();
            for (JsonObject o : st.inChannel(Json.str(a, "keywords"))) if (o != a && rel.size() < 4) rel.add(o);
            return ok(items(st, rel));
        });
        s.route("relation_videos", r -> ok(items(st, ofType(st.articles, "5"))));
        s.route("list_search_v2", r -> ok(items(st, search(st, r, false))));
        s.route("list_search_or_v2", r -> ok(items(st, search(st, r, true))));
        s.route("keysearchurl", r -> {
            List<JsonObject> hits = match(st.articles, r.get("seachkey"), false);
            return Json.obj("newsdatas", items(st, page(hits, r.num("pagenum", 0) * PAGE, PAGE)));
        });
        s.route("cache_news_findby", r -> {
            String words = (r.get("keywords") + " " + r.get("columns")).replace(',', ' ');
            List<JsonObject> hits = match(st.articles, words, true);
            return Json.obj("rows", items(st, page(hits, Math.max(0, num(r.seg(0)) - 1) * PAGE, PAGE)));
        });

        // ---- comments and likes ----
        s.route("commpent_able", r -> {
            boolean known = st.articles.stream().anyMatch(a -> Json.str(a, "id").equals(r.any("docid", "docId")));
            return ok(Json.obj("commpent_able", known ? 1 : 0, "msg", known ? "" : "该内容不支持评论"));
        });
        for (String key : new String[]{"commenturl", "commenturl_video"}) {
            s.route(key, r -> {
                List<Store.Comment> all = st.comments(r.seg(0), key.equals("commenturl_video"), -1);
                return Json.obj("count", all.size(), "comment", comments(st, page(all, num(r.seg(1)) * COMMENT_PAGE,
                        COMMENT_PAGE), num(r.seg(2))));
            });
        }
        // the article's comments, most liked first (newest first among equals), paged as commenturl
        s.route("commenturl_like", r -> {
            List<Store.Comment> all = new ArrayList<>(st.comments(r.seg(0), -1));
            all.sort((a, b) -> b.likers.size() - a.likers.size());
            return Json.obj("count", all.size(), "comment", comments(st, page(all, num(r.seg(1)) * COMMENT_PAGE,
                    COMMENT_PAGE), num(r.seg(2))));
        });
        s.route("comment_hot", r -> ok(Json.obj("comment", comments(st, top(st.comments(r.seg(0), -1)), num(r.seg(1))))));
        s.route("sendcommenturl", r -> {
            Store.User u = st.user(r.uid("userid", "userId"));
            String content = r.get("content").trim();
            if (u == null) return ret(false, "请先登录");
            if (content.isEmpty()) return ret(false, "评论内容不能为空");
            if (content.codePoints().anyMatch(Character::isSupplementaryCodePoint)) {
                JsonObject o = ret(false, "暂不支持表情");
                o.addProperty("returncode", -1);
                return o;
            }
            // a recorded short video's comment comes with news_type SHORT_VIDEO and the video's id
            boolean video = "SHORT_VIDEO".equals(r.get("news_type"));
            String id = r.any("docid", "docId", "newsid");
            JsonObject a = video ? st.video(id) : st.article(id);
            int parent = num(Des.reveal(r.any("pid", "parentid", "parentId", "cid", "commentid", "commentId")));
            if (parent > 0 && st.comment(parent) == null) return ret(false, "回复的评论不存在");
            st.addComment(num(Json.str(a, "id")), video, u.uid, Math.max(parent, 0), content);
            return ret(true, "评论成功");
        });
        s.route("comment_like", r -> {
            Store.User u = st.needUser(r.uid("userId", "userid"));
            Store.Comment c = st.comment(r.num("commentId", -1));
            if (c == null) throw new StubServer.Refusal(404, "no such comment");
            synchronized (st) {
                if ("CANCEL".equalsIgnoreCase(r.get("type"))) c.likers.remove(u.uid);
                else c.likers.add(u.uid);
            }
            return ok(Json.obj("likenum", c.likers.size()));
        });
        s.route("removecomment", r -> {
            Store.Comment c = st.comment(num(Des.reveal(r.get("id"))));
            if (c == null) return ret(false, "评论不存在");
            int uid = r.uid("userid", "userId");
            if (!r.get("userid").isEmpty() && uid != c.uid) return ret(false, "只能删除自己的评论");
            c.deleted = true;
            return ret(true, "删除成功");
        });
        s.route("usercomment", r -> {
            Store.User u = st.needUser(r.uid("userid"));
            JsonArray out = new JsonArray();
            for (Store.Comment c : page(st.comments(null, u.uid), r.num("pagenum", 0) * COMMENT_PAGE, COMMENT_PAGE)) {
                JsonObject o = comment(st, c, u.uid);
                JsonObject a = st.commented(c);
                for (String k : new String[]{"title", "type", "thumbnail", "imgurl"}) o.add(k, a.get(k));
                o.addProperty("detail", a.get("detailurl").getAsString());
                o.addProperty("pubdate", c.time);
                o.addProperty("deleted", 0);
                out.add(o);
            }
            return Json.obj("comment", out);
        });
        s.route("comment_user_count", r -> {
            JsonArray a = new JsonArray();
            a.add(Json.obj("commentcount", st.comments(null, st.needUser(r.uid("userid", "userId")).uid).size()));
            return a;
        });
        s.route("news_like", r -> {
            Store.User u = st.user(r.uid("userId", "userid"));
            if (u == null) return err("请先登录");
            String id = Json.str(st.article(r.any("newsId", "newsid")), "id");
            synchronized (st) {
                if (!st.newsLikes.add(u.uid + ":" + id)) return err("您已经赞过了");
            }
            return ok("点赞成功");
        });
        s.route("like_state", r -> {
            String id = Json.str(st.article(r.any("newsId", "newsid")), "id");
            return ok(Json.obj("total", st.likeCount(id), "is_like", st.liked(r.uid("userId", "userid"), id) ? 1 : 0));
        });
        s.route("score_add", r -> {
            Store.User u = st.user(r.uid("userid", "userId"));
            int score = r.num("score", 0);
            if (u == null) return ret(false, "请先登录");
            if (score < 1 || score > 10) return ret(false, "评分须为1到10分");
            st.article(r.get("newsid"));
            synchronized (st) {
                st.scores.add(Json.obj("newsid", r.get("newsid"), "userid", u.uid, "score", score,
                        "comment", r.get("comment"), "createtime", System.currentTimeMillis(),
                        "nickname", u.nickname, "icon", u.icon));
            }
            return ret(true, "点评成功");
        });
        s.route("score_newsscorelist", r -> {
            List<JsonObject> rows = new ArrayList<>();
            synchronized (st) {
                for (JsonObject o : st.scores) if (Json.str(o, "newsid").equals(r.get("newsid"))) rows.add(0, o);
            }
            return Json.obj("total", rows.size(), "rows", StubServer.array(page(rows, r.num("pagenum", 0) * 10, 10)));
        });
        s.route("tipoffs", r -> Json.obj("tipoffs", x.get("tipoffs")));
        s.route("tipoffs_add", r -> {
            if (st.user(r.uid("userid", "userId")) == null) return ret(false, "请先登录");
            if (r.get("content").trim().isEmpty() && r.get("tip_type").isEmpty()) return ret(false, "请选择举报类型");
            return ret(true, "举报成功，我们会尽快处理");
        });
    }

    static int num(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static JsonArray items(Store st, List<JsonObject> articles) {
        JsonArray a = new JsonArray();
        for (JsonObject o : articles) a.add(st.item(o));
        return a;
    }

    /** The articles of a type, or of any of several types joined by '|' ("2|4|5|10"). */
    static List<JsonObject> ofType(List<JsonObject> all, String type) {
        List<String> types = java.util.Arrays.asList(type.split("\\|"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : all) if (types.contains(Json.str(a, "type"))) out.add(a);
        return out;
    }

    /** The channel menu; for a user who saved a choice (menu3_add), selected marks that choice. */
    private static JsonArray menus(Store st, Store.User u) {
        JsonArray out = new JsonArray();
        for (JsonObject c : st.channels) {
            JsonObject m = c.deepCopy();
            m.addProperty("sctionpath", Json.str(c, "value"));
            if (u != null && u.menu != null) m.addProperty("selected", u.menu.contains(Json.num(c, "id")) ? 1 : 0);
            out.add(m);
        }
        return out;
    }

    /** solr_url + section: a channel's list, or the special perusal / video / 24-hour flash lists. */
    private static JsonObject section(Store st, StubServer.Req r) {
        String sec = r.seg(0);
        int last = r.num("lastid", 0);
        if (sec.equals("perusal") || sec.equals("video")) {
            List<JsonObject> p = page(Store.after(ofType(st.articles, sec.equals("video") ? "5" : "2"), last), 0, PAGE);
            JsonArray list = items(st, p);
            for (JsonElement e : list) {
                JsonObject o = e.getAsJsonObject();
                o.addProperty("is_best", 0);
                o.addProperty("best_order", o.get("pid").getAsInt());
                o.addProperty("day_date_order", o.get("newstime").getAsLong());
                o.addProperty("keyword", o.get("keywords").getAsString());
                o.addProperty("searchcontent", o.get("summary").getAsString());
            }
            return ok(Json.obj("list", list));
        }
        if (sec.equals("live_24h") || sec.equals("list_of_type_24h")) {
            List<JsonObject> flashes = new ArrayList<>();
            String type = r.get("type");
            for (JsonObject a : sec.equals("live_24h") ? st.articles : st.inChannel(type)) {
                if (a.has("flash")) flashes.add(a);
            }
            int uid = r.uid("userId");
            JsonArray list = new JsonArray();
            for (JsonObject a : page(Store.after(flashes, last), 0, "false".equals(r.get("only5")) ? PAGE : 5)) {
                list.add(st.flash(a, uid));
            }
            return ok(Json.obj("list", list));
        }
        if (st.channels.stream().noneMatch(c -> Json.str(c, "value").equals(sec))) {
            throw new StubServer.Refusal(404, "no channel " + sec);
        }
        List<JsonObject> p = page(Store.after(st.inChannel(sec), last), 0, PAGE);
        return ok(Json.obj("list", items(st, p), "suggest_list", new JsonArray()));
    }

    private static JsonObject detail(Store st, JsonObject a) {
        JsonObject list = st.item(a);
        JsonObject author = st.authors.getOrDefault(Json.str(a, "authorId"), new JsonObject());
        list.addProperty("column_value", Json.str(a, "keywords"));
        list.addProperty("authorSubscribe", "1");
        list.addProperty("authorSignature", Json.str(author, "authorProfile"));
        list.addProperty("audiourl", "");
        JsonArray detail = new JsonArray();
        String id = Json.str(a, "id");
        detail.add(Json.obj("id", id + "-1", "content", Json.str(a, "title"), "contenttype", 1, "groupSort", 0));
        detail.add(Json.obj("id", id + "-2", "content", st.img(Json.str(a, "img")), "contenttype", 5, "groupSort", 0));
        int i = 3;
        for (JsonElement p : a.getAsJsonArray("content")) {
            detail.add(Json.obj("id", id + "-" + i++, "content", p, "contenttype", 8, "groupSort", 0));
        }
        return Json.obj("list", list, "detail", detail);
    }

    /** Articles whose title, summary or keywords hold the words: all of them, or any when or. */
    static List<JsonObject> match(List<JsonObject> all, String words, boolean or) {
        List<JsonObject> out = new ArrayList<>();
        String[] ws = words.trim().toLowerCase(Locale.ROOT).split("\\s+");
        for (JsonObject a : all) {
            String text = (Json.str(a, "title") + " " + Json.str(a, "summary") + " " + Json.str(a, "keywords"))
                    .toLowerCase(Locale.ROOT);
            int hits = 0;
            for (String w : ws) if (!w.isEmpty() && text.contains(w)) hits++;
            if (or ? hits > 0 : hits == ws.length && !ws[0].isEmpty()) out.add(a);
        }
        return out;
    }

    private static List<JsonObject> search(Store st, StubServer.Req r, boolean or) {
        List<JsonObject> hits = match(st.articles, r.get("keywords"), or);
        if (!r.get("type").isEmpty() && !"1".equals(r.get("type"))) hits = ofType(hits, r.get("type"));
        return page(Store.after(hits, r.num("lastid", 0)), 0, PAGE);
    }

    private static List<Store.Comment> top(List<Store.Comment> all) {
        List<Store.Comment> liked = new ArrayList<>();
        for (Store.Comment c : all) if (!c.likers.isEmpty()) liked.add(c);
        liked.sort((a, b) -> b.likers.size() - a.likers.size());
        return page(liked, 0, 3);
    }

    private static JsonArray comments(Store st, List<Store.Comment> list, int viewer) {
        JsonArray a = new JsonArray();
        for (Store.Comment c : list) a.add(comment(st, c, viewer));
        return a;
    }

    /** A comment as the comment parsers read it; "parent" is always an object. */
    static JsonObject comment(Store st, Store.Comment c, int viewer) {
        Store.User u = st.user(c.uid);
        Store.Comment p = c.parentId > 0 ? st.comment(c.parentId) : null;
        Store.User pu = p == null ? null : st.user(p.uid);
        JsonObject o = Json.obj("id", c.id, "cid", c.id, "userid", c.uid, "username", u == null ? "" : u.nickname,
                "usericonurl", u == null ? "" : u.icon, "touserid", pu == null ? "" : String.valueOf(pu.uid),
                "tousername", pu == null ? "" : pu.nickname, "content", c.content, "likenum", c.likers.size(),
                "unlikenum", 0, "is_like", c.likers.contains(viewer) ? 1 : 0, "news_id", c.newsId, "time", c.time,
                "member_type_id", 0, "n_member_type_id", 0, "p_member_type_id", 0, "p_n_member_type_id", 0,
                "member_code", "", "p_member_code", "");
        JsonObject parent = new JsonObject();
        if (p != null) {
            parent = Json.obj("id", p.id, "userid", p.uid, "username", pu == null ? "" : pu.nickname,
                    "usericonurl", pu == null ? "" : pu.icon, "content", p.content, "likenum", p.likers.size(),
                    "unlikenum", 0, "is_like", p.likers.contains(viewer) ? 1 : 0, "news_id", p.newsId, "time", p.time,
                    "touserid", "", "tousername", "", "status", 1);
        }
        o.add("parent", parent);
        return o;
    }
}
