/*
 * Stand-in for the app's backend server: followed words and subscribed-author feeds, matches and
 * followed matches, user short videos ("随手拍"), paid tips ("情报", the code-200 envelope),
 * coupons and star cards bought with gold (and the coupons seeded as the user's), the wallet's
 * coin activities.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import static stubserver.StubServer.err;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.ret;

final class MoreApi {

    private MoreApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        JsonObject x = st.extras;
        Map<Integer, Set<Integer>> words = new HashMap<>();      // uid -> followed channel ids
        Map<Integer, Set<Integer>> matchFollows = new HashMap<>(); // uid -> followed match ids
        Map<Integer, Set<Integer>> fans = new HashMap<>();        // uid -> users following uid
        List<JsonObject> videos = st.videos;
        List<JsonObject> infos = new ArrayList<>(Json.objects(x.get("infos")));
        Map<Integer, Set<Integer>> bought = new HashMap<>();      // uid -> paid tip ids and coupon/card ids
        Map<Integer, Set<Integer>> special = new HashMap<>();     // uid -> specially followed users
        Map<Integer, String> applied = new HashMap<>();           // uid -> tipster application state
        Map<Integer, List<JsonObject>> owned = new HashMap<>();   // uid -> coupons bought
        for (Store.User u : st.users.values()) {
            for (JsonObject c : st.records("coupons", u.uid)) {
                List<JsonObject> list = owned.computeIfAbsent(u.uid, k -> new ArrayList<>());
                list.add(ownCoupon(list.size() + 1, coupon(x, Json.num(c, "coupon_id")), u, Json.str(c, "code"),
                        LocalDate.parse(Json.str(c, "end")).atTime(23, 59, 59).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                        Json.num(c, "status")));
            }
        }
        for (JsonObject f : Json.objects(x.get("infoFans"))) {                   // seeded fans of tipsters
            fans.computeIfAbsent(Json.num(f, "uid"), k -> new HashSet<>()).add(Json.num(f, "fan"));
        }
        // a match with "day" is played that many days from today, at its time of day
        for (JsonObject m : Json.objects(x.get("matches"))) {
            if (!m.has("day")) continue;
            LocalDateTime at = LocalDateTime.of(LocalDate.now().plusDays(Json.num(m, "day")),
                    LocalDateTime.parse(Json.str(m, "matchTime").replace(' ', 'T')).toLocalTime());
            m.addProperty("matchTime", at.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            m.addProperty("matchTimeLong", at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        }

        // ---- followed words (channels) and subscribed authors ----
        s.route("custom_secondary", r -> {
            Set<Integer> mine = words.getOrDefault(r.uid("userId"), new HashSet<>());
            JsonArray out = new JsonArray();
            for (JsonObject c : st.channels) out.add(word(st, c, mine.contains(Json.num(c, "id"))));
            return ok(out);
        });
        s.route("custom_follow_list", r -> {
            Set<Integer> mine = words.getOrDefault(st.needUser(r.uid("userId")).uid, new HashSet<>());
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject c : st.channels) if (mine.contains(Json.num(c, "id"))) out.add(word(st, c, true));
            int size = r.num("pageSize", 50);
            return ok(StubServer.array(page(out, (r.num("pageNumber", 1) - 1) * size, size)));
        });
        s.route("custom_follow", r -> {
            Store.User u = st.user(r.uid("userId"));
            if (u == null) return err("请先登录");
            JsonObject c = channel(st, r.num("wordId", -1));
            synchronized (words) {
                Set<Integer> mine = words.computeIfAbsent(u.uid, k -> new LinkedHashSet<>());
                if ("NO".equals(r.get("status"))) mine.remove(Json.num(c, "id"));
                else mine.add(Json.num(c, "id"));
            }
            return ok("NO".equals(r.get("status")) ? "已取消关注" : "关注成功");
        });
        s.route("custom_list_v2", r -> {
            Set<Integer> mine = words.getOrDefault(st.needUser(r.uid("userId")).uid, new HashSet<>());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : st.articles) {
                for (JsonObject c : st.channels) {
                    if (mine.contains(Json.num(c, "id")) && st.inChannel(Json.str(c, "value")).contains(a)) {
                        list.add(a);
                        break;
                    }
                }
            }
            return ok(NewsApi.items(st, typed(list, r.get("type"), r.num("lastId", 0))));
        });
        s.route("custom_news_by_id", r -> ok(NewsApi.items(st, typed(st.inChannel(Json.str(channel(st,
                r.num("cwId", -1)), "value")), r.get("type"), r.num("lastId", 0)))));
        s.route("attention_list", r -> attention(st, null));
        s.route("attention_findbyuser", r -> attention(st, words.getOrDefault(st.needUser(r.uid("userid")).uid,
                new HashSet<>())));
        s.route("attention_doattention", r -> {
            Store.User u = st.user(r.uid("userid", "userId"));
            if (u == null) return ret(false, "请先登录");
            Set<Integer> ids = new LinkedHashSet<>();
            for (String id : r.get("aid").split(",")) {
                if (NewsApi.num(id) > 0) ids.add(Json.num(channel(st, NewsApi.num(id)), "id"));
            }
            synchronized (words) {
                words.put(u.uid, ids);
            }
            return ret(true, "设置成功");
        });
        s.route("list_subscribe", r -> {
            Store.User u = st.needUser(r.uid("userId", "userid"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : st.articles) if (u.subs.contains(Json.str(a, "authorId"))) list.add(a);
            List<JsonObject> p = typed(list, r.get("type"), r.num("lastid", 0));
            return ok(Json.obj("list", NewsApi.items(st, p), "nextLastId",
                    p.isEmpty() ? 0 : Json.num(p.get(p.size() - 1), "pid")));
        });

        // ---- matches ----
        StubServer.Route matches = r -> {
            JsonArray soccer = new JsonArray(), basket = new JsonArray();
            Set<String> mids = new HashSet<>(Arrays.asList(r.get("mid").split(",")));
            for (JsonObject m : Json.objects(x.get("matches"))) {
                if (!r.get("sport").isEmpty() && !Json.str(m, "sport").equals(r.get("sport"))) continue;
                if (!r.get("mid").isEmpty() && !mids.contains(Json.str(m, "matchID"))) continue;
                // t: one day or a range of days "yyyyMMdd,yyyyMMdd"
                String[] t = r.get("t").split(",");
                String day = Json.str(m, "matchTime").substring(0, 10).replace("-", "");
                if (!t[0].isEmpty() && (day.compareTo(t[0]) < 0 || day.compareTo(t[t.length - 1]) > 0)) continue;
                JsonObject o = match(st, m);
                ("soccer".equals(Json.str(m, "sport")) ? soccer : basket).add(o);
            }
            return Json.obj("status", 0, "data", Json.obj("sportType", r.get("sport"), "hasSoccer", soccer.size() > 0,
                    "hasBasket", basket.size() > 0, "soccer", soccer, "basket", basket));
        };
        s.route("feijing_match", matches);
        s.route("feijing_change", matches);
        s.route("match_follow_list", r -> {
            Set<Integer> mine = matchFollows.getOrDefault(st.needUser(r.uid("userId")).uid, new HashSet<>());
            JsonArray ids = new JsonArray();
            for (JsonObject m : Json.objects(x.get("matches"))) {
                if (mine.contains(Json.num(m, "matchID")) && (r.get("sport").isEmpty()
                        || Json.str(m, "sport").equals(r.get("sport")))) ids.add(Json.num(m, "matchID"));
            }
            return ok(Json.obj("count", ids.size(), "list", ids));
        });
        s.route("match_follow", r -> {
            Store.User u = st.user(r.uid("userId"));
            if (u == null) return err("请先登录");
            int id = Json.num(matchById(x, r.num("matchId", -1)), "matchID");
            synchronized (matchFollows) {
                Set<Integer> mine = matchFollows.computeIfAbsent(u.uid, k -> new HashSet<>());
                if ("CANCEL".equals(r.get("status"))) mine.remove(id);
                else mine.add(id);
            }
            return ok("");
        });
        s.route("match_video_one", r -> {
            JsonObject m = matchById(x, NewsApi.num(r.any("matchId")));
            return ok(Json.obj("matchVideo", Json.obj("shareurl", st.base + "page/match/" + Json.num(m, "matchID"))));
        });

        // ---- user short videos ----
        for (JsonObject v : x.has("userVideos") ? Json.objects(x.get("userVideos")) : new ArrayList<JsonObject>()) {
            videos.add(0, userVideo(st, videos.size() + 1, st.user(Json.num(v, "uid")), Json.str(v, "videoid"),
                    Json.str(v, "title"), Json.str(v, "details"), Json.num(v, "duration"), Json.str(v, "source")));
        }
        for (JsonObject c : x.has("videoComments") ? Json.objects(x.get("videoComments")) : new ArrayList<JsonObject>()) {
            Store.Comment k = st.addComment(Json.num(c, "video"), true, Json.num(c, "uid"), 0, Json.str(c, "content"));
            for (JsonElement l : c.getAsJsonArray("likers")) k.likers.add(l.getAsInt());
        }
        s.route("qupai_update", r -> {
            Store.User u = st.user(r.uid("userid"));
            if (u == null) return ret(false, "请先登录");
            if (r.get("videoid").isEmpty() || r.get("title").trim().isEmpty()) return ret(false, "视频信息不完整");
            synchronized (videos) {
                videos.add(0, userVideo(st, videos.size() + 1, u, r.get("videoid"), r.get("title"), r.get("details"),
                        r.num("duration", 0), r.get("source")));
            }
            return ret(true, "发布成功");
        });
        s.route("qupai_list", r -> videoPage(videos, -1, r.num("pagenum", 0)));
        s.route("qupai_user", r -> videoPage(videos, st.needUser(r.uid("userid")).uid, r.num("pagenum", 0)));
        s.route("qupai_one", r -> ok(st.video(r.get("newsId"))));
        s.route("qupai_remove", r -> {
            JsonObject v = st.video(r.get("id"));
            if (Json.num(v, "clientuser_id") != r.uid("userid")) return ret(false, "只能删除自己的视频");
            synchronized (videos) {
                videos.remove(v);
            }
            return ret(true, "删除成功");
        });

        // ---- paid tips ----
        s.route("info_tipoff_type", r -> ok(Json.obj("types", x.get("infoTipoffTypes"), "msg", "")));
        s.route("info_tipoff_types", r -> ok(Json.obj("types", x.get("infoTipoffTypes"), "msg", "")));
        s.route("info_league_choose", r -> {
            JsonArray out = new JsonArray();
            Set<Integer> seen = new HashSet<>();
            for (JsonObject m : Json.objects(x.get("matches"))) {
                if (Json.str(m, "sport").equals(r.get("sport")) && seen.add(Json.num(m, "leagueID"))) {
                    out.add(Json.obj("leagueID", m.get("leagueID"), "leagueName", m.get("leagueName"),
                            "leagueNameZhs", m.get("leagueName")));
                }
            }
            return ok(Json.obj("list", out, "msg", ""));
        });
        s.route("info_match_choose", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : Json.objects(x.get("matches"))) {
                if (Json.str(m, "sport").equals(r.get("sport")) && Json.str(m, "leagueID").equals(r.get("leagueID"))
                        && Json.num(m, "matchStatus") == 0) {
                    JsonObject o = match(st, m);
                    o.add("matchtime", m.get("matchTime"));
                    o.add("homeNameZhs", m.get("homeName"));
                    o.add("guestNameZhs", m.get("guestName"));
                    o.add("leagueNameZhs", m.get("leagueName"));
                    out.add(o);
                }
            }
            return ok(Json.obj("list", out, "msg", ""));
        });
        s.route("info_publish_able", r -> {
            if (st.user(r.uid("userId")) == null) return refuse("请先登录");
            JsonObject m = matchById(x, r.num("matchId", -1));
            return Json.num(m, "matchStatus") == 0 ? ok(Json.obj("msg", "")) : refuse("比赛已开始，不能发布情报");
        });
        s.route("info_publish", r -> {
            Store.User u = st.user(r.uid("userId"));
            if (u == null) return refuse("请先登录");
            JsonObject m = matchById(x, r.num("matchId", -1));
            if (Json.num(m, "matchStatus") != 0) return refuse("比赛已开始，不能发布情报");
            if (r.get("title").trim().isEmpty() || r.get("content").trim().isEmpty()) return refuse("请填写标题和内容");
            int type = "pay".equals(r.get("infoType")) || "1".equals(r.get("infoType")) ? 1 : 0;   // "free" / "pay"
            synchronized (infos) {
                infos.add(0, Json.obj("id", infos.size() + 1, "amount", type == 1 ? r.num("amount", 0) : 0,
                        "title", r.get("title"), "content", r.get("content"), "intro", r.get("intro"),
                        "info_type", type, "match_id", m.get("matchID"),
                        "match_type", "basket".equals(r.get("matchType")) ? 1 : 0,
                        "create_date", System.currentTimeMillis(), "modify_date", System.currentTimeMillis(),
                        "user_id", u.uid, "lose_refund", "true".equals(r.get("loseRefund"))));
            }
            return ok(Json.obj("msg", "发布成功"));
        });
        s.route("info_list", r -> {
            int me = r.uid("myUserId", "MyUserId");
            List<JsonObject> list = new ArrayList<>();
            synchronized (infos) {
                for (JsonObject i : infos) {
                    if (!r.get("userId").isEmpty() && Json.num(i, "user_id") != r.uid("userId")) continue;
                    if (!r.get("matchId").isEmpty() && !Json.str(i, "match_id").equals(r.get("matchId"))) continue;
                    list.add(i);
                }
            }
            return infoPage(st, x, bought, list, me, r);
        });
        s.route("info_list_paid", r -> {
            int me = st.needUser(r.uid("userId")).uid;
            List<JsonObject> list = new ArrayList<>();
            synchronized (infos) {
                for (JsonObject i : infos) if (bought.getOrDefault(me, new HashSet<>()).contains(Json.num(i, "id"))) list.add(i);
            }
            return infoPage(st, x, bought, list, me, r);
        });
        s.route("info_list_followed", r -> {
            int me = st.needUser(r.uid("userId")).uid;
            List<JsonObject> list = new ArrayList<>();
            synchronized (infos) {
                for (JsonObject i : infos) {
                    if (fans.getOrDefault(Json.num(i, "user_id"), new HashSet<>()).contains(me)) list.add(i);
                }
            }
            return infoPage(st, x, bought, list, me, r);
        });
        s.route("info_one", r -> {
            int me = r.uid("userId");
            JsonObject one = tip(st, x, bought, info(infos, r.num("infoId", -1)), me);
            if (one.get("paid").getAsBoolean() || Json.num(one, "info_type") != 1) return ok(Json.obj("one", one, "msg", ""));
            one.addProperty("content", "");
            return ok(Json.obj("one", one, "msg", ""));
        });
        s.route("info_buy", r -> {
            Store.User u = st.user(r.uid("userId"));
            if (u == null) return refuse("请先登录");
            JsonObject i = info(infos, r.num("infoId", -1));
            synchronized (st) {
                Set<Integer> mine = bought.computeIfAbsent(u.uid, k -> new HashSet<>());
                if (Json.num(i, "user_id") == u.uid || mine.contains(Json.num(i, "id"))) return ok(Json.obj("msg", "已购买"));
                if (!ShopApi.pay(u, Json.num(i, "amount"), "情报：" + Json.str(i, "title"))) return refuse("T币不足");
                mine.add(Json.num(i, "id"));
            }
            return ok(Json.obj("msg", "购买成功"));
        });
        s.route("info_my_info", r -> {
            Store.User u = st.needUser(r.uid("userId"));
            int me = r.uid("myUserId");
            int count = 0;
            synchronized (infos) {
                for (JsonObject i : infos) if (Json.num(i, "user_id") == u.uid) count++;
            }
            int following = 0;
            for (Set<Integer> f : fans.values()) if (f.contains(u.uid)) following++;
            return ok(Json.obj("authStatus", applied.getOrDefault(u.uid, "NOT_APPLY"), "icon", u.icon, "nick_name", u.nickname,
                    "is_member", st.isMember(u) ? 1 : 0, "level_id", 0, "level_code", "", "level_name", "", "income", 0,
                    "title_limit", 30, "content_limit", 10, "pay_types", new JsonArray(),
                    "isFollow", fans.getOrDefault(u.uid, new HashSet<>()).contains(me), "isSpecial", false,
                    "stat", Json.obj("fans_count", fans.getOrDefault(u.uid, new HashSet<>()).size(),
                            "followed_count", following, "info_count", count, "totalProfit", 0), "msg", ""));
        });
        s.route("info_user_follow", r -> {
            Store.User me = st.user(r.uid("myUserId"));
            Store.User him = st.user(r.uid("theUserId"));
            if (me == null) return refuse("请先登录");
            if (him == null || him == me) return refuse("不能关注该用户");
            synchronized (fans) {
                Set<Integer> f = fans.computeIfAbsent(him.uid, k -> new HashSet<>());
                if ("true".equals(r.get("follow"))) f.add(me.uid);
                else f.remove(me.uid);
            }
            return ok(Json.obj("msg", "true".equals(r.get("follow")) ? "关注成功" : "已取消关注"));
        });
        s.route("info_my_fans", r -> {
            int me = st.needUser(r.uid("userId")).uid;
            return people(st, fans, special, fans.getOrDefault(me, new HashSet<>()), me, me, r);
        });

        s.route("info_user_follow_special", r -> {
            Store.User me = st.user(r.uid("myUserId"));
            Store.User him = st.user(r.uid("theUserId"));
            if (me == null) return refuse("请先登录");
            if (him == null || !fans.getOrDefault(him.uid, new HashSet<>()).contains(me.uid)) return refuse("请先关注该用户");
            synchronized (special) {
                Set<Integer> mine = special.computeIfAbsent(me.uid, k -> new HashSet<>());
                if ("true".equals(r.get("special"))) mine.add(him.uid);
                else mine.remove(him.uid);
            }
            return ok(Json.obj("msg", "设置成功"));
        });
        s.route("info_his_fans", r -> people(st, fans, special, fans.getOrDefault(st.needUser(r.uid("userId")).uid,
                new HashSet<>()), r.uid("myUserId"), r.uid("userId"), r));
        s.route("info_my_followed", r -> people(st, fans, special, followedBy(fans, st.needUser(r.uid("userId")).uid),
                r.uid("userId"), -1, r));
        s.route("info_his_followed", r -> people(st, fans, special, followedBy(fans, st.needUser(r.uid("userId")).uid),
                r.uid("myUserId"), -1, r));
        s.route("info_my_special_followed", r -> people(st, fans, special,
                special.getOrDefault(st.needUser(r.uid("userId")).uid, new HashSet<>()), r.uid("userId"), -1, r));
        s.route("info_suggest", r -> {
            List<JsonObject> list = new ArrayList<>();
            synchronized (infos) {
                for (JsonObject i : infos) {
                    if (Json.str(i, "match_id").equals(r.get("matchId")) && !Json.str(i, "id").equals(r.get("exceptInfoId"))) {
                        list.add(i);
                    }
                }
            }
            return infoPage(st, x, bought, list, r.uid("myUserId"), r);
        });
        s.route("info_match_bet_options", r -> {
            JsonObject m = match(st, matchById(x, r.num("matchId", -1)));
            return ok(Json.obj("match", m, "play_type", "soccer".equals(Json.str(m, "sport")) ? "1X2" : "ML", "msg", ""));
        });
        s.route("info_apply_sms_code", r -> {
            if (!r.get("phone").matches("1\\d{10}")) return refuse("请输入正确的手机号");
            st.sendSms(r.get("phone"));
            return ok(Json.obj("msg", "验证码已发送"));
        });
        s.route("info_apply", r -> {
            Store.User u = st.user(r.uid("userId"));
            if (u == null) return refuse("请先登录");
            if (r.get("realName").trim().isEmpty() || !r.get("idCardNo").matches("\\d{17}[\\dXx]")) {
                return refuse("请填写真实姓名和身份证号");
            }
            if (!st.useSms(r.get("phoneNumber"), r.get("verifyCode"), true)) return refuse("验证码错误");
            synchronized (applied) {
                applied.put(u.uid, "APPLY");
            }
            return ok(Json.obj("msg", "申请已提交，请等待审核"));
        });
        s.route("info_tipoff", r -> {
            if (st.user(r.uid("userId")) == null) return refuse("请先登录");
            info(infos, r.num("infoId", -1));
            if (r.get("type").isEmpty()) return refuse("请选择举报类型");
            return ok(Json.obj("msg", "举报成功"));
        });

        // ---- coupons and star cards, bought with gold ----
        Map<Integer, Integer> sold = new HashMap<>();             // coupon id -> copies sold
        s.route("coupon_list", r -> {
            Store.User u = st.user(r.uid("userId"));
            int size = r.num("pageSize", 10);
            JsonArray list = new JsonArray();
            for (JsonObject c : page(Json.objects(x.get("coupons")), (r.num("pageNumber", 1) - 1) * size, size)) {
                list.add(couponOnSale(c, sold));
            }
            return ok(Json.obj("gold", u == null ? 0 : u.gold, "list", list));
        });
        s.route("coupon_buy", r -> {
            Store.User u = st.user(r.uid("userId"));
            if (u == null) return err("请先登录");
            JsonObject c = coupon(x, r.num("couponId", -1));
            JsonObject mine;
            synchronized (st) {
                if (sold.getOrDefault(Json.num(c, "id"), 0) >= Json.num(c, "stock")) return err("已售罄");
                if (u.gold < Json.num(c, "price")) return err("金币不足");
                st.gold(u, -Json.num(c, "price"), Json.str(c, "name"));
                sold.merge(Json.num(c, "id"), 1, Integer::sum);
                List<JsonObject> list = owned.computeIfAbsent(u.uid, k -> new ArrayList<>());
                mine = ownCoupon(list.size() + 1, c, u, UUID.randomUUID().toString().substring(0, 8).toUpperCase(),
                        System.currentTimeMillis() + Json.num(c, "expire") * 86400000L, 0);
                list.add(0, mine);
            }
            return ok("购买成功");
        });
        s.route("coupon", r -> {
            JsonObject c = couponOnSale(coupon(x, r.num("couponId", -1)), sold);
            c.addProperty("intro", "消费满" + Json.num(c, "min") + "元可用，每单限用一张。");
            return ok(Json.obj("one", c));
        });
        s.route("coupon_one", r -> {
            for (JsonObject o : owned.getOrDefault(st.needUser(r.uid("userId")).uid, new ArrayList<>())) {
                if (Json.num(o, "id") == r.num("couponId", -1)) return ok(Json.obj("one", shownCoupon(o)));
            }
            throw new StubServer.Refusal(404, "no such coupon of this user");
        });
        s.route("coupon_my_list", r -> {
            Store.User u = st.needUser(r.uid("userId"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : owned.getOrDefault(u.uid, new ArrayList<>())) {
                JsonObject c = shownCoupon(o);
                String status = new String[]{"UNUSE", "USED", "EXPIRED"}[Json.num(c, "status")];
                if (r.get("status").isEmpty() || r.get("status").equals(status)) list.add(c);
            }
            int size = r.num("pageSize", 10);
            return ok(Json.obj("gold", u.gold, "count", list.size(), "list",
                    StubServer.array(page(list, (r.num("pageNumber", 1) - 1) * size, size))));
        });
        Map<Integer, Set<Integer>> takers = new HashMap<>();      // activity id -> users who took its coins
        s.route("active2_list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : Json.objects(x.get("activities"))) out.add(active(st, a, takers, r.uid("userId")));
            return ok(out);
        });
        s.route("active_detail", r -> ok(active(st, activity(x, r.num("id", -1)), takers, r.uid("userId"))));
        s.route("active_got", r -> {
            Store.User u = st.user(r.uid("userId"));
            if (u == null) return err("请先登录");
            JsonObject a = activity(x, r.num("id", -1));
            long now = System.currentTimeMillis();
            if (now < a.get("startTime").getAsLong() || now > a.get("endTime").getAsLong()) return err("活动未在进行中");
            synchronized (st) {
                if (!takers.computeIfAbsent(Json.num(a, "id"), k -> new HashSet<>()).add(u.uid)) return err("已领取");
                st.gold(u, Json.num(a, "iconCount"), Json.str(a, "name"));
            }
            return ok("领取成功，获得" + Json.num(a, "iconCount") + "金币");
        });
        s.route("findChannelVideos", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : Json.objects(x.get("videoChannels"))) {
                out.add(Json.obj("id", c.get("id"), "channel_name", c.get("channel_name"), "videos", videos(st, c)));
            }
            return ok(out);
        });
        s.route("findVideosByChannelId", r -> {
            for (JsonObject c : Json.objects(x.get("videoChannels"))) {
                if (Json.num(c, "id") != r.num("id", -1)) continue;
                List<JsonElement> all = new ArrayList<>();
                videos(st, c).forEach(all::add);
                int size = r.num("pageSize", 10);
                return ok(StubServer.array(page(all, (r.num("pageNumber", 1) - 1) * size, size)));
            }
            throw new StubServer.Refusal(404, "no such video channel");
        });
        s.route("match_managerment_list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : Json.objects(x.get("matchTools"))) {
                out.add(Json.obj("icon", st.img(Json.str(t, "icon")), "title", t.get("title"),
                        "url", st.base + "page/" + Json.str(t, "page")));
            }
            return ok(out);
        });
        s.route("token_get", r -> {
            // an upload token for the user, good for an hour
            Store.User u = st.user(r.uid("userId"));
            if (u == null) return err("请先登录");
            return ok(Json.obj("request_id", UUID.randomUUID().toString(), "msg", "",
                    "expire", System.currentTimeMillis() + 3600 * 1000L, "access_key", "STS." + u.uid,
                    "access_secret", UUID.randomUUID().toString(), "token", UUID.randomUUID().toString()));
        });
        Map<Integer, Map<Integer, Integer>> cardsOwned = new HashMap<>(); // uid -> card id -> copies
        s.route("star_card_suit", r -> {
            Map<Integer, Integer> mine = cardsOwned.getOrDefault(r.uid("user_id", "userId"), new HashMap<>());
            JsonArray out = new JsonArray();
            for (JsonObject suit : Json.objects(x.get("starCards"))) {
                int have = 0;
                List<JsonObject> cards = Json.objects(suit.get("cards"));
                for (JsonObject c : cards) if (mine.containsKey(Json.num(c, "card_id"))) have++;
                out.add(Json.obj("suit_id", suit.get("suit_id"), "name", suit.get("name"),
                        "cover_image", st.img("a1.png"), "have", have, "total", cards.size()));
            }
            return ok(out);
        });
        s.route("star_card_suit_detail", r -> {
            Store.User u = st.user(r.uid("user_id", "userId"));
            Map<Integer, Integer> mine = cardsOwned.getOrDefault(u == null ? -1 : u.uid, new HashMap<>());
            for (JsonObject suit : Json.objects(x.get("starCards"))) {
                if (Json.num(suit, "suit_id") != r.num("suit_id", -1)) continue;
                JsonArray details = new JsonArray();
                for (JsonObject c : Json.objects(suit.get("cards"))) {
                    String img = st.img("a" + Json.num(c, "card_id") + ".png");
                    details.add(Json.obj("card_id", c.get("card_id"), "name", c.get("name"), "price", c.get("price"),
                            "status", 1, "total", mine.getOrDefault(Json.num(c, "card_id"), 0), "image_one", img,
                            "image_one_320", img, "image_one_640", img, "image_two_640", st.img("a" + (Json.num(c, "card_id") + 6) + ".png")));
                }
                JsonArray discounts = new JsonArray();
                for (int level = 1; level <= 3; level++) discounts.add(Json.obj("member", level, "discount", cardDiscount(level)));
                boolean member = st.isMember(u);
                return ok(Json.obj("details", details, "member_discount", discounts, "_member", member, "is_member", member));
            }
            throw new StubServer.Refusal(404, "no such suit");
        });
        s.route("star_card_pay", r -> {
            Store.User u = st.user(r.uid("user_id", "userId"));
            if (u == null) return err("请先登录");
            for (JsonObject suit : Json.objects(x.get("starCards"))) {
                for (JsonObject c : Json.objects(suit.get("cards"))) {
                    int id = Json.num(c, "card_id");
                    if (id != r.num("card_id", -1)) continue;
                    int price = (int) Math.round(Json.num(c, "price") * (st.isMember(u) ? cardDiscount(1) : 1));
                    synchronized (st) {
                        if (u.gold < price) return err("金币不足");
                        st.gold(u, -price, Json.str(c, "name"));
                        cardsOwned.computeIfAbsent(u.uid, k -> new HashMap<>()).merge(id, 1, Integer::sum);
                    }
                    return ok("购买成功");
                }
            }
            throw new StubServer.Refusal(404, "no such card");
        });
    }

    /** A coupon as the shop lists it: face value as price, its gold price, the share of the stock left. */
    /**
     * A refusal on the tip routes, whose answers the app reads as a status: code 500 with the
     * reason as errMsg and an object content.
     */
    private static JsonObject refuse(String reason) {
        JsonObject o = err(reason);
        o.add("content", Json.obj("msg", reason));
        return o;
    }

    private static JsonObject couponOnSale(JsonObject c, Map<Integer, Integer> sold) {
        int stock = Json.num(c, "stock"), left = Math.max(0, stock - sold.getOrDefault(Json.num(c, "id"), 0));
        return Json.obj("id", c.get("id"), "name", c.get("name"), "price", c.get("value"), "min", c.get("min"),
                "gold", c.get("price"), "left", (stock == 0 ? 0 : left * 100 / stock) + "%", "expire", c.get("expire"),
                "hasMore", left > 0 ? 1 : 0);
    }

    /** A coupon of the shop owned by u: status 0 unused or 1 used, valid until end (its day as endTime). */
    private static JsonObject ownCoupon(int id, JsonObject c, Store.User u, String code, long end, int status) {
        long now = System.currentTimeMillis();
        return Json.obj("id", id, "coupon_id", c.get("id"), "code", code, "name", c.get("name"), "nick_name", u.nickname,
                "nickname", u.nickname, "price", c.get("value"), "min", c.get("min"), "expire", c.get("expire"),
                "start", now, "end", end, "endTime", day(end),
                "create_date", now, "status", status, "intro", "消费满" + Json.num(c, "min") + "元可用，每单限用一张。");
    }

    /** An owned coupon as the user sees it: an unused one past its end is expired (status 2). */
    private static JsonObject shownCoupon(JsonObject o) {
        JsonObject c = o.deepCopy();
        if (Json.num(c, "status") == 0 && c.get("end").getAsLong() < System.currentTimeMillis()) c.addProperty("status", 2);
        return c;
    }

    /** A wallet activity as this user sees it: picture URL, its dates, how many took it and whether the user did. */
    private static JsonObject active(Store st, JsonObject a, Map<Integer, Set<Integer>> takers, int uid) {
        Set<Integer> took = takers.getOrDefault(Json.num(a, "id"), new HashSet<>());
        JsonObject o = a.deepCopy();
        o.addProperty("img", st.img(Json.str(a, "img")));
        o.addProperty("activeTime", day(a.get("startTime").getAsLong()) + "至" + day(a.get("endTime").getAsLong()));
        o.addProperty("takeCount", Json.num(a, "takeCount") + took.size());
        o.addProperty("got", took.contains(uid));
        return o;
    }

    private static JsonObject activity(JsonObject x, int id) {
        for (JsonObject a : Json.objects(x.get("activities"))) if (Json.num(a, "id") == id) return a;
        throw new StubServer.Refusal(404, "no such activity");
    }

    /** The local day of a time in milliseconds, as yyyy-MM-dd. */
    static String day(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    private static JsonObject coupon(JsonObject x, int id) {
        for (JsonObject c : Json.objects(x.get("coupons"))) if (Json.num(c, "id") == id) return c;
        throw new StubServer.Refusal(404, "no such coupon");
    }

    private static JsonArray videos(Store st, JsonObject channel) {
        JsonArray out = new JsonArray();
        for (JsonObject v : Json.objects(channel.get("videos"))) {
            JsonObject o = v.deepCopy();
            o.addProperty("image", st.img(Json.str(v, "image")));
            o.addProperty("h5url", st.base + "page/video/" + Json.str(v, "video_id"));
            o.addProperty("url", "");
            out.add(o);
        }
        return out;
    }

    private static Set<Integer> followedBy(Map<Integer, Set<Integer>> fans, int uid) {
        Set<Integer> out = new HashSet<>();
        for (Map.Entry<Integer, Set<Integer>> e : fans.entrySet()) if (e.getValue().contains(uid)) out.add(e.getKey());
        return out;
    }

    /**
     * One page (pageNumber from 1, pageSize) of users, by uid, as the fans/followed lists read them,
     * seen by viewer; fansOf: whose fans they are (-1: followed users).
     */
    private static JsonObject people(Store st, Map<Integer, Set<Integer>> fans, Map<Integer, Set<Integer>> special,
                                     Set<Integer> uids, int viewer, int fansOf, StubServer.Req r) {
        JsonArray list = new JsonArray();
        int size = r.num("pageSize", 10);
        for (int id : page(new ArrayList<>(new TreeSet<>(uids)), (r.num("pageNumber", 1) - 1) * size, size)) {
            Store.User o = st.user(id);
            boolean followsHim = fans.getOrDefault(id, new HashSet<>()).contains(viewer);
            boolean followsMe = fans.getOrDefault(viewer, new HashSet<>()).contains(id);
            list.add(Json.obj("id", id, "user_id", fansOf < 0 ? viewer : id, "followed_user_id", fansOf < 0 ? id : fansOf,
                    "nick_name", o.nickname, "icon", o.icon,
                    "fans", fans.getOrDefault(id, new HashSet<>()).size(), "followed_him", followsHim ? 1 : 0,
                    "followed_me", followsMe ? 1 : 0, "followed_mutual", followsHim && followsMe ? 1 : 0, "is_follow", followsHim,
                    "is_special", special.getOrDefault(viewer, new HashSet<>()).contains(id), "level_id", 0,
                    "level_code", "", "level_name", "", "new_member_type_id", 0, "create_date", 0, "modify_date", 0));
        }
        return ok(Json.obj("list", list, "msg", ""));
    }

    private static JsonObject word(Store st, JsonObject c, boolean on) {
        return Json.obj("id", c.get("id"), "code", c.get("value"), "name", c.get("name"), "keywords", c.get("value"),
                "icon", st.img("a" + Json.num(c, "id") + ".png"), "status", on ? 1 : 0);
    }

    private static JsonObject channel(Store st, int id) {
        for (JsonObject c : st.channels) if (Json.num(c, "id") == id) return c;
        throw new StubServer.Refusal(404, "no such word " + id);
    }

    private static JsonArray attention(Store st, Set<Integer> only) {
        JsonArray out = new JsonArray();
        for (JsonObject c : st.channels) {
            if (only == null || only.contains(Json.num(c, "id"))) {
                out.add(Json.obj("id", c.get("id"), "content", c.get("name"), "type", 1,
                        "imgurl", st.img("a" + Json.num(c, "id") + ".png")));
            }
        }
        return out;
    }

    /** A page of articles of one item type ("1" or empty = all) after lastid. */
    private static List<JsonObject> typed(List<JsonObject> list, String type, int lastid) {
        List<JsonObject> l = type.isEmpty() || "1".equals(type) ? list : NewsApi.ofType(list, type);
        return page(Store.after(l, lastid), 0, NewsApi.PAGE);
    }

    private static JsonObject matchById(JsonObject x, int id) {
        for (JsonObject m : Json.objects(x.get("matches"))) if (Json.num(m, "matchID") == id) return m;
        throw new StubServer.Refusal(404, "no match " + id);
    }

    private static JsonObject match(Store st, JsonObject m) {
        JsonObject o = m.deepCopy();
        o.addProperty("homelogo", st.img(Json.str(m, "homelogo")));
        o.addProperty("guestlogo", st.img(Json.str(m, "guestlogo")));
        o.add("homeLogo", o.get("homelogo"));
        o.add("guestLogo", o.get("guestlogo"));
        o.add("openTime", m.get("matchTime"));
        o.add("openTimeLong", m.get("matchTimeLong"));
        o.add("homeNameZhs", m.get("homeName"));    // basketball rows are read by their Chinese names
        o.add("guestNameZhs", m.get("guestName"));
        o.add("leagueNameZhs", m.get("leagueName"));
        return o;
    }

    private static JsonObject userVideo(Store st, int id, Store.User u, String videoid, String title, String details,
                                        int duration, String source) {
        return Json.obj("id", id, "videoid", videoid, "title", title, "details", details, "thumbnail", st.img("a1.png"),
                "videourl", "", "htmlurl", "", "duration", duration, "width", 720, "height", 1280, "icon", u.icon,
                "nickname", u.nickname, "clientuser_id", u.uid, "count", 0, "play_count", 0,
                "createtime", System.currentTimeMillis(), "source", source);
    }

        private static Object videoPage(List<JsonObject> videos, int uid, int page) {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (videos) {
            for (JsonObject v : videos) if (uid < 0 || Json.num(v, "clientuser_id") == uid) rows.add(v);
        }
        return Json.obj("total", rows.size(), "rows", StubServer.array(page(rows, page * 10, 10)));
    }

    private static JsonObject info(List<JsonObject> infos, int id) {
        synchronized (infos) {
            for (JsonObject i : infos) if (Json.num(i, "id") == id) return i;
        }
        throw new StubServer.Refusal(404, "no tip " + id);
    }

    /** A tip as the tip screens read it, with its author, match and whether this viewer paid. */
    private static JsonObject tip(Store st, JsonObject x, Map<Integer, Set<Integer>> bought, JsonObject i, int me) {
        JsonObject o = i.deepCopy();
        Store.User author = st.user(Json.num(i, "user_id"));
        JsonObject m = matchById(x, Json.num(i, "match_id"));
        int paidCount = 0;
        for (Set<Integer> b : bought.values()) if (b.contains(Json.num(i, "id"))) paidCount++;
        o.addProperty("nick_name", author == null ? "" : author.nickname);
        o.addProperty("icon", author == null ? "" : author.icon);
        o.addProperty("level_id", 0);
        o.addProperty("level_code", "");
        o.addProperty("level_name", "");
        o.addProperty("new_member_type_id", 0);
        o.addProperty("paid", me == Json.num(i, "user_id") || bought.getOrDefault(me, new HashSet<>()).contains(Json.num(i, "id")));
        o.addProperty("paid_count", paidCount);
        o.addProperty("match_begined", Json.num(m, "matchStatus") != 0);
        o.addProperty("amount_origin", Json.num(i, "amount"));
        o.addProperty("deleted", false);
        o.add("img_list", new JsonArray());
        JsonObject shown = match(st, m);
        shown.add("matchTime", m.get("matchTimeLong"));    // the tip screens read the kick-off in ms
        // the tip lists keep every field of their match row (no ranks or handicap odds here)
        shown.addProperty("homeRank", "");
        shown.addProperty("guestRank", "");
        shown.add("homeNameZhs", m.get("homeName"));
        shown.add("guestNameZhs", m.get("guestName"));
        shown.add("leagueNameZhs", m.get("leagueName"));
        shown.addProperty("rawid", Json.str(m, "matchID"));
        shown.addProperty("rqGoal", 0);
        shown.addProperty("rqWinOdds", "");
        shown.addProperty("rqDrawOdds", "");
        shown.addProperty("rqLoseOdds", "");
        o.add("match", shown);
        o.add("stat", Json.obj("tag_recent", "", "tag_high", ""));
        return o;
    }

    private static JsonObject infoPage(Store st, JsonObject x, Map<Integer, Set<Integer>> bought, List<JsonObject> list,
                                       int me, StubServer.Req r) {
        int size = r.num("pageSize", 10);
        JsonArray out = new JsonArray();
        for (JsonObject i : page(list, (r.num("pageNumber", 1) - 1) * size, size)) {
            JsonObject t = tip(st, x, bought, i, me);
            if (!t.get("paid").getAsBoolean() && Json.num(t, "info_type") == 1) t.addProperty("content", "");
            out.add(t);
        }
        return ok(Json.obj("list", out, "msg", ""));
    }

    /** Members' price factor for star cards by membership level (1 silver, 2 gold, 3 diamond). */
    private static double cardDiscount(int level) {
        return level == 1 ? 0.9 : level == 2 ? 0.8 : 0.7;
    }
}
