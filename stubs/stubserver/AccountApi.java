/*
 * Stand-in for the app's backend server: grade gifts, redeem codes, T-coin to gold exchange,
 * likes on my comments, author categories, live events and their reminders, the e-paper shelf
 * pages and its text mode, chat history, the user's data-plan top-ups.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static stubserver.StubServer.err;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.ret;

final class AccountApi {

    private AccountApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        JsonObject x = st.extras;
        Map<Integer, Set<Integer>> gifts = new HashMap<>();       // uid -> claimed grade packages
        Map<String, Integer> redeemed = new HashMap<>();          // code -> uid
        Map<Integer, List<JsonObject>> cards = new HashMap<>();   // uid -> redeem records
        Map<Integer, String> exchangeTokens = new HashMap<>();    // uid -> token of pay_tGoldToGoldOne
        Map<Integer, Set<String>> reminders = new HashMap<>();    // uid -> live ids

        // ---- grade gifts ----
        s.route("notice_gift_list", r -> {
            Store.User u = st.needUser(r.uid("userid"));
            JsonArray datas = new JsonArray();
            for (JsonObject g : Json.objects(x.get("gradeGifts"))) {
                int status = gifts.getOrDefault(u.uid, new HashSet<>()).contains(Json.num(g, "package_id")) ? 0
                        : u.grade >= Json.num(g, "grade") ? 1 : 2;
                datas.add(Json.obj("grade", g.get("grade"), "package_id", g.get("package_id"), "status", status,
                        "content", g.get("package_name")));
            }
            return Json.obj("datas", datas);
        });
        s.route("notice_gift_draw", r -> {
            Store.User u = st.user(r.uid("userid"));
            if (u == null) return ret(false, "请先登录");
            JsonObject g = gift(x, r.num("pid", -1));
            if (u.grade < Json.num(g, "grade")) return ret(false, "等级不足");
            synchronized (st) {
                if (!gifts.computeIfAbsent(u.uid, k -> new HashSet<>()).add(Json.num(g, "package_id"))) {
                    return ret(false, "礼包已领取过");
                }
                st.gold(u, Json.num(g, "gold"), "等级礼包");
            }
            return ret(true, "领取成功");
        });
        s.route("notice_gift_find", r -> {
            JsonArray a = new JsonArray();
            a.add(Json.obj("package_name", gift(x, r.num("pid", -1)).get("package_name")));
            return a;
        });

        // ---- redeem codes and T-coin to gold ----
        s.route("card_exchange", r -> {
            Store.User u = st.user(r.uid("userid", "userId"));
            if (u == null) return err("请先登录");
            for (JsonObject c : Json.objects(x.get("redeemCodes"))) {
                if (!Json.str(c, "code").equalsIgnoreCase(r.get("code").trim())) continue;
                synchronized (st) {
                    if (redeemed.containsKey(Json.str(c, "code"))) return err("兑换码已被使用");
                    redeemed.put(Json.str(c, "code"), u.uid);
                    st.gold(u, Json.num(c, "amount"), Json.str(c, "name"));
                    JsonObject rec = c.deepCopy();
                    rec.addProperty("createDate", System.currentTimeMillis());
                    cards.computeIfAbsent(u.uid, k -> new ArrayList<>()).add(0, rec);
                }
                return ok("兑换成功，获得" + Json.num(c, "amount") + "金币");
            }
            return err("兑换码无效");
        });
        s.route("card_record", r -> {
            Store.User u = st.needUser(r.uid("userid"));
            int size = r.num("pageSize", 10);
            return ok(StubServer.array(page(cards.getOrDefault(u.uid, new ArrayList<>()),
                    (r.num("pageNumber", 1) - 1) * size, size)));
        });
        s.route("pay_tGoldToGoldOne", r -> {
            String[] parts = plain(r.get("userid")).split("--");
            Store.User u = st.user(NewsApi.num(parts[0]));
            if (u == null) return ret(false, "请先登录");
            String token = UUID.randomUUID().toString().replace("-", "");
            synchronized (exchangeTokens) {
                exchangeTokens.put(u.uid, token);
            }
            return ret(true, token);
        });
        s.route("pay_tGoldToGoldTwo", r -> {
            String[] parts = plain(r.get("content")).split("--");
            if (parts.length < 3) return ret(false, "参数错误");
            Store.User u = st.user(NewsApi.num(parts[0]));
            synchronized (exchangeTokens) {
                if (u == null || !parts[1].equals(exchangeTokens.remove(u.uid))) return ret(false, "兑换已失效，请重试");
            }
            for (JsonObject item : Json.objects(x.get("recharge"))) {
                if (!Json.str(item, "id").equals(parts[2])) continue;
                synchronized (st) {
                    if (u.tgold < Json.num(item, "tgold")) return ret(false, ShopApi.SHORT);
                    u.tgold -= Json.num(item, "tgold");
                    st.gold(u, Json.num(item, "gold"), "T币兑换金币");
                }
                return ret(true, "兑换成功");
            }
            return ret(false, "兑换项不存在");
        });
        s.route("mobile_package_record", r -> {
            int size = r.num("pageSize", 10);
            return ok(StubServer.array(page(st.records("mobilePackages", st.needUser(r.uid("userId")).uid),
                    (r.num("pageNumber", 1) - 1) * size, size)));
        });

        // ---- likes on my comments ----
        s.route("like_me", r -> {
            Store.User u = st.needUser(r.uid("userId"));
            JsonArray out = new JsonArray();
            for (Store.Comment c : st.comments(null, u.uid)) {
                JsonObject a = st.commented(c);
                for (int liker : c.likers) {
                    Store.User l = st.user(liker);
                    out.add(Json.obj("type", a.get("type"), "id", c.id + "-" + liker, "detail", a.get("detailurl"),
                            "create_date", c.time, "comment_id", c.id, "lu_icon", l == null ? "" : l.icon,
                            "lu_nick", l == null ? "" : l.nickname, "cu_icon", u.icon, "cu_nick", u.nickname,
                            "title", a.get("title"), "content", c.content, "news_id", c.newsId, "deleted", 0));
                }
            }
            List<JsonElement> all = new ArrayList<>();
            out.forEach(all::add);
            return ok(StubServer.array(page(all, (r.num("pageNumber", 1) - 1) * 10, 10)));
        });

        // ---- author categories ----
        s.route("editor_category_list", r -> {
            JsonArray list = new JsonArray();
            int order = 0;
            for (JsonObject c : Json.objects(x.get("editorCategories"))) {
                list.add(Json.obj("id", c.get("id"), "name", c.get("name"), "order", ++order, "createDate", 0, "modifyDate", 0));
            }
            return ok(Json.obj("list", list));
        });
        s.route("editor_list_v3", r -> {
            Store.User u = st.user(r.uid("userId"));
            for (JsonObject c : Json.objects(x.get("editorCategories"))) {
                if (!Json.str(c, "id").equals(r.get("categoryId"))) continue;
                JsonArray list = new JsonArray();
                List<JsonElement> ids = new ArrayList<>();
                c.getAsJsonArray("authors").forEach(ids::add);
                int from = r.num("lastId", 0), order = from;
                List<JsonElement> p = page(ids, from, r.num("pageSize", 10));
                for (JsonElement id : p) {
                    JsonObject a = st.authors.get(id.getAsString()).deepCopy();
                    a.addProperty("authorHeadImage", st.img(Json.str(a, "authorHeadImage")));
                    a.addProperty("autohrDescription", Json.str(a, "authorDescription"));
                    a.addProperty("subscribestatus", u != null && u.subs.contains(id.getAsString()) ? 1 : 0);
                    a.addProperty("subscribe_order", ++order);
                    list.add(a);
                }
                return ok(Json.obj("nextLastId", from + p.size(), "list", list));
            }
            throw new StubServer.Refusal(404, "no such category");
        });

        // ---- live events ----
        s.route("cache_event_find", r -> {
            JsonObject l = live(x, r.seg(0).isEmpty() ? r.get("id") : r.seg(0));
            JsonObject author = st.authors.getOrDefault(Json.str(l, "authorId"), new JsonObject());
            String img = st.img(Json.str(l, "img"));
            return Json.obj("id", l.get("id"), "type", "10", "title", l.get("title"), "summary", l.get("summary"),
                    "author", author.get("authorName"), "authorName", author.get("authorName"),
                    "authorHeadImage", st.img(Json.str(author, "authorHeadImage")),
                    "authorAuthentication", author.get("authorAuthentication"), "authorSubscribe", "1",
                    "autohrDescription", author.get("authorDescription"), "chatId", l.get("chatId"),
                    "roomId", l.get("roomId"), "detailurl", "", "shareurl", st.base + "page/live/" + Json.str(l, "id"),
                    "imgurl", img, "thumbnail", img, "hot_count", 0, "live_status", l.get("live_status"),
                    "live_time", l.get("live_time"), "live_url", "", "video_url", "", "search_word", "",
                    "third_party_data", new JsonArray());
        });
        s.route("cache_event_findstatus", r -> Json.obj("status",
                reminders.getOrDefault(r.uid("userid"), new HashSet<>()).contains(r.get("liveid")) ? 1 : 0));
        s.route("events_subscription", r -> remind(st, x, reminders, r, true));
        s.route("events_cancelsubscription", r -> remind(st, x, reminders, r, false));
        s.route("eventNotice_findLiveNotice", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject l : Json.objects(x.get("lives"))) {
                out.add(Json.obj("id", l.get("id"), "createDate", l.get("live_time"), "modifyDate", l.get("live_time"),
                        "title", l.get("title"), "startTime", l.get("live_time"), "endTime", 0, "showTime", l.get("live_time"),
                        "duration", 0, "deleted", false, "source", "", "url", st.base + "page/live/" + Json.str(l, "id")));
            }
            return ok(out);
        });
        // a room's kept messages, newest first, 20 a page before the rid firstid
        s.route("chat_history", r -> {
            JsonObject l = live(x, roomLive(x, r.get("roomid")));
            int before = r.num("firstid", Integer.MAX_VALUE);
            List<JsonObject> older = new ArrayList<>();
            for (JsonObject m : l.has("chat") ? Json.objects(l.get("chat")) : new ArrayList<JsonObject>()) {
                if (Json.num(m, "rid") < before) older.add(0, m);
            }
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><messages>");
            for (JsonObject m : StubServer.page(older, 0, 20)) {
                xml.append("<message rid=\"").append(Json.num(m, "rid")).append("\" from=\"")
                        .append(Json.str(l, "roomId")).append('/').append(Json.num(m, "uid")).append("\"><body>")
                        .append(esc(Json.str(m, "body"))).append("</body><nick_name>").append(esc(Json.str(m, "nick")))
                        .append("</nick_name><avatar>").append(st.img("user.png")).append("</avatar><delay stamp=\"")
                        .append(Json.str(m, "stamp").replace('T', ' ')).append("\"/></message>");
            }
            return xml.append("</messages>").toString();
        });
        s.route("qupai_topiclist", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject t : Json.objects(x.get("videoTopics"))) {
                JsonObject o = t.deepCopy();
                o.addProperty("topic_icon", st.img(Json.str(t, "topic_icon")));
                o.addProperty("count", 0);
                rows.add(o);
            }
            return Json.obj("rows", rows);
        });

        // ---- e-paper shelf pages and text mode ----
        s.route("newspaper_carousel", r -> {
            JsonArray datas = new JsonArray();
            for (JsonObject p : Json.objects(x.get("pdfs"))) {
                datas.add(Json.obj("id", p.get("id"), "image", st.img(Json.str(p, "img")), "type", 0, "url", ""));
            }
            return Json.obj("datas", datas);
        });
        s.route("pdf_recent", r -> ok(Json.obj("list", shelf(s, r))));
        s.route("pdf_top3List", r -> {
            // per type its three newest issues, and the first three books
            JsonArray issues = shelf(s, r).getAsJsonArray();
            JsonArray list = new JsonArray();
            for (JsonObject t : Json.objects(x.get("pdfTypes"))) {
                JsonArray three = new JsonArray();
                for (JsonObject p : Json.objects(issues)) {
                    if (three.size() < 3 && Json.str(p, "typeId").equals(Json.str(t, "id"))) three.add(p);
                }
                if (three.size() > 0) list.add(Json.obj("type_id", t.get("id"), "type_name", t.get("name"), "newspapers", three));
            }
            JsonArray books = ((JsonObject) s.routeFor("book_list").answer(r)).getAsJsonObject("content").getAsJsonArray("list");
            return ok(Json.obj("list", list, "books", StubServer.array(page(Json.objects(books), 0, 3))));
        });
        s.route("pdf_tags", r -> {
            JsonArray tags = new JsonArray();
            for (JsonObject g : pagesOf(pdf(x, r.get("pdfId")))) tags.add(Json.str(g, "tag"));
            return ok(Json.obj("list", tags));
        });
        s.route("pdf_img_list", r -> {
            // the issue's own pages, each with the articles printed on it
            JsonArray list = new JsonArray();
            int order = 0;
            for (JsonObject g : pagesOf(pdf(x, r.get("pdfId")))) {
                if (!r.get("tag").isEmpty() && !r.get("tag").equals(Json.str(g, "tag"))) continue;
                String img = st.img(Json.str(g, "img"));
                list.add(Json.obj("id", g.get("id"), "img", img, "thumb", img, "tag", g.get("tag"), "orders", ++order,
                        "news_count", g.getAsJsonArray("news").size()));
            }
            return ok(Json.obj("has_more", false, "has_pre", false, "list", list, "nextLastId", 0, "total_page", list.size()));
        });
        s.route("pdf_news_list", r -> {
            JsonObject page = null;
            for (JsonObject g : pages(x)) if (Json.str(g, "id").equals(r.get("imgId"))) page = g;
            if (page == null) throw new StubServer.Refusal(404, "no such page");
            List<JsonObject> all = Json.objects(page.get("news"));
            int from = 0;   // the articles after the last one shown
            for (int i = 0; i < all.size(); i++) if (Json.str(all.get(i), "id").equals(r.get("lastId"))) from = i + 1;
            List<JsonObject> p = page(all, from, r.num("limit", 10));
            JsonArray list = new JsonArray();
            for (JsonObject a : p) list.add(Json.obj("id", a.get("id"), "title", a.get("title"), "summary", a.get("summary")));
            return ok(Json.obj("has_more", from + p.size() < all.size(), "list", list,
                    "nextLastId", p.isEmpty() ? 0 : Json.num(p.get(p.size() - 1), "id")));
        });
        s.route("pdf_news_one", r -> {
            for (JsonObject g : pages(x)) {
                for (JsonObject a : Json.objects(g.get("news"))) {
                    if (Json.str(a, "id").equals(r.get("newsId"))) return ok(Json.obj("one", a));
                }
            }
            throw new StubServer.Refusal(404, "no such article");
        });
    }

    /** The text-edition pages of every issue. */
    private static List<JsonObject> pages(JsonObject x) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : Json.objects(x.get("pdfs"))) out.addAll(pagesOf(p));
        return out;
    }

    private static List<JsonObject> pagesOf(JsonObject pdf) {
        return pdf.has("pages") ? Json.objects(pdf.get("pages")) : new ArrayList<>();
    }

    private static String plain(String v) {
        String p = Des.reveal(v);
        return p == null ? "" : p;
    }

    private static JsonObject gift(JsonObject x, int id) {
        for (JsonObject g : Json.objects(x.get("gradeGifts"))) if (Json.num(g, "package_id") == id) return g;
        throw new StubServer.Refusal(404, "no such gift");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

        private static JsonObject live(JsonObject x, String id) {
        for (JsonObject l : Json.objects(x.get("lives"))) if (Json.str(l, "id").equals(id)) return l;
        throw new StubServer.Refusal(404, "no live " + id);
    }

    private static String roomLive(JsonObject x, String room) {
        for (JsonObject l : Json.objects(x.get("lives"))) if (Json.str(l, "roomId").equals(room)) return Json.str(l, "id");
        return room;
    }

    private static JsonObject pdf(JsonObject x, String id) {
        for (JsonObject p : Json.objects(x.get("pdfs"))) if (Json.str(p, "id").equals(id)) return p;
        throw new StubServer.Refusal(404, "no issue " + id);
    }

    private static Object remind(Store st, JsonObject x, Map<Integer, Set<String>> reminders, StubServer.Req r, boolean on) {
        Store.User u = st.user(r.uid("userid", "userId"));
        if (u == null) return ret(false, "请先登录");
        String id = Json.str(live(x, r.get("liveid")), "id");
        synchronized (reminders) {
            Set<String> mine = reminders.computeIfAbsent(u.uid, k -> new HashSet<>());
            if (on) mine.add(id);
            else mine.remove(id);
        }
        return ret(true, on ? "已设置提醒" : "已取消提醒");
    }

    /** The e-paper issues as the shelf lists them, through pdf_all's own rules. */
    private static JsonElement shelf(StubServer s, StubServer.Req r) throws Exception {
        return ((JsonObject) s.routeFor("pdf_all").answer(r)).get("newsdatas");
    }
}
