/*
 * Stand-in for the app's backend server: sign-in by password or SMS code, registration and
 * password reset, profile, tasks and points, favourites, author subscriptions, notices and the
 * small per-user flags. SMS codes are kept and logged, never sent.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.StubServer.err;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.ret;

final class UserApi {

    private UserApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        JsonObject x = st.extras;
        Set<String> verified = new HashSet<>();   // phones whose SMS code was checked, awaiting register/resetpwd

        // ---- sign-in ----
        s.route("login", r -> {
            Store.User u = st.byPhone(plain(r.get("phonenum")));
            if (u == null) return ret(false, "该手机号未注册");
            String pwd = plain(r.get("password"));
            if (pwd.isEmpty() || !u.password.equals(pwd)) return ret(false, "密码错误");
            return login(st, st.signIn(u), false);
        });
        s.route("phonelogin", r -> {
            String phone = plain(r.get("phonenum"));
            if (!st.useSms(phone, r.get("verifycode"), true)) return ret(false, "验证码错误");
            Store.User u = st.byPhone(phone);
            boolean fresh = u == null;
            if (fresh) u = st.register(phone, "");
            return login(st, st.signIn(u), fresh);
        });
        s.route("loginurl", r -> ret(false, "暂不支持第三方登录"));
        s.route("vcode2", r -> sms(st, plain(r.get("phonenum")), null));
        s.route("verifycode", r -> sms(st, plain(r.get("phonenum")), false));
        s.route("resetpwdvcode", r -> sms(st, plain(r.get("phonenum")), true));
        StubServer.Route check = r -> {
            String phone = plain(r.get("phonenum"));
            if (!st.useSms(phone, r.get("verifycode"), true)) return ret(false, "验证码错误");
            synchronized (verified) {
                verified.add(phone);
            }
            return ret(true, "验证成功");
        };
        s.route("codeverify", check);
        s.route("resetpwdverify", check);
        s.route("register", r -> {
            String phone = plain(r.get("phonenum"));
            String pwd = plain(r.get("password"));
            if (st.byPhone(phone) != null) return ret(false, "该手机号已注册");
            if (pwd.length() < 6) return ret(false, "密码至少6位");
            if (!passed(st, verified, phone, r.get("verifycode"))) return ret(false, "请先验证手机号");
            Store.User u = st.signIn(st.register(phone, pwd));
            JsonObject o = ret(true, "注册成功");
            o.addProperty("returnuid", u.uid);
            o.add("token", Json.obj("access_token", u.token));
            return o;
        });
        s.route("resetpwd", r -> {
            String phone = plain(r.get("phonenum"));
            String pwd = plain(r.get("password"));
            Store.User u = st.byPhone(phone);
            if (u == null) return ret(false, "该手机号未注册");
            if (pwd.length() < 6) return ret(false, "密码至少6位");
            if (!passed(st, verified, phone, r.get("verifycode"))) return ret(false, "请先验证手机号");
            u.password = pwd;
            return ret(true, "密码已重置");
        });
        s.route("qr_confirm_login", r -> {
            try {
                String outer = new String(Base64.getDecoder().decode(r.get("secret_code").replace(' ', '+')),
                        StandardCharsets.UTF_8);
                if (!outer.endsWith("ttplus")) return err("二维码无效");
                String inner = new String(Base64.getDecoder().decode(outer.substring(0, outer.length() - 6)),
                        StandardCharsets.UTF_8);
                JsonObject o = JsonParser.parseString(inner).getAsJsonObject();
                if (st.user(o.get("userId").getAsInt()) == null || Json.str(o, "auth_code").isEmpty()) {
                    return err("二维码无效");
                }
                return ok(Json.obj("msg", "登录成功"));
            } catch (RuntimeException e) {
                return err("二维码无效");
            }
        });

        // ---- profile ----
        s.route("updateinfo", r -> {
            Store.User u = st.user(r.uid("id"));
            String name = r.get("nickname").trim();
            if (u == null) return ret(false, "请先登录");
            if (name.isEmpty() || name.length() > 16) return ret(false, "昵称须为1到16个字");
            for (Store.User o : st.users.values()) {
                if (o != u && name.equals(o.nickname)) return ret(false, "昵称已被使用");
            }
            u.nickname = name;
            return ret(true, "修改成功");
        });
        s.route("my_info", r -> {
            Store.User u = st.needUser(r.uid("userId", "userid"));
            return ok(Json.obj("subscribeCount", u.subs.size(), "followTopicCount", 0,
                    "commentCount", st.comments(null, u.uid).size(), "favoriteCount", u.favourites.size(),
                    "newInfoCount", 0, "hasNewSubscribe", false, "hasNewNotice", u.notices.size() < notices(x).size(),
                    "hasNewTopicReply", false, "hasNewReply", replies(st, u).size() > u.repliesSeen, "hasNewTopicLike", false,
                    "hasNewLike", false, "hasNewInfo", false));
        });
        s.route("new_cancel", r -> {
            Store.User u = st.needUser(r.uid("userId", "userid"));
            if ("hasNewReply".equals(r.get("cancel"))) u.repliesSeen = replies(st, u).size();
            return ok("");
        });
        s.route("signin_status", r -> {
            Store.User u = st.needUser(r.uid("userid", "userId"));
            return ret(u.signedToday, u.signedToday ? "今日已签到" : "今日未签到");
        });
        s.route("job_userlist_v2", r -> jobs(st, st.needUser(r.uid("userid", "userId"))));
        s.route("job_add", r -> {
            Store.User u = st.user(r.uid("userid", "userId"));
            if (u == null) return err("请先登录");
            for (JsonObject j : Json.objects(x.get("jobs"))) {
                int id = Json.num(j, "id");
                if (id != r.num("jobid", -1)) continue;
                synchronized (st) {
                    int done = u.jobs.getOrDefault(id, 0);
                    if (done >= Json.num(j, "jobcount")) return err("今日该任务已完成");
                    u.jobs.put(id, done + 1);
                    u.points += Json.num(j, "jobpoints");
                    st.gold(u, 1, Json.str(j, "jobname"));
                    if (id == 1) u.signedToday = true;
                    return ok(Json.obj("gold", 1, "points", Json.num(j, "jobpoints"), "todayCount", done + 1,
                            "jobname", Json.str(j, "jobname"), "todayTotalCount", Json.num(j, "jobcount")));
                }
            }
            return err("没有这个任务");
        });
        s.route("client_status", r -> st.user(r.uid("userId", "userid")) == null
                ? ok(Json.obj("status", "0", "msg", "请先登录")) : ok(Json.obj("status", "1", "msg", "")));
        s.route("set_custom_first", r -> st.user(r.uid("userId", "userid")) == null ? err("请先登录") : ok(""));
        s.route("feedback_save", r -> r.get("content").trim().isEmpty() ? ret(false, "请输入反馈内容")
                : ret(true, "感谢您的反馈"));
        s.route("member_benefit_check", r -> ok(String.valueOf(st.isMember(st.user(r.uid("userId", "userid"))))));
        s.route("has_new_pdf", r -> {
            Store.User u = st.needUser(r.uid("userId", "userid"));
            return ok(Json.obj("hasNew", !u.pdfSeen));
        });
        s.route("cancel_new_pdf", r -> {
            st.needUser(r.uid("userId", "userid")).pdfSeen = true;
            return ok("");
        });

        // ---- favourites ----
        s.route("favorites_status", r -> {
            Store.User u = st.user(r.uid("userid", "userId"));
            boolean fav = u != null && u.favourites.contains(r.get("newsid"));
            return ret(fav, fav ? "已收藏" : "未收藏");
        });
        s.route("favorites_add", r -> {
            Store.User u = st.user(r.uid("userid", "userId"));
            if (u == null) return ret(false, "请先登录");
            st.article(r.get("newsid"));
            return u.favourites.add(r.get("newsid")) ? ret(true, "收藏成功") : ret(false, "已收藏");
        });
        s.route("favorites_remove", r -> {
            Store.User u = st.user(r.uid("userid", "userId"));
            if (u == null) return ret(false, "请先登录");
            return u.favourites.remove(r.get("newsid")) ? ret(true, "已取消收藏") : ret(false, "未收藏");
        });
        s.route("favorites_batchupdate", r -> {
            Store.User u = st.needUser(r.uid("userid", "userId"));
            for (String id : r.get("newsid").split("_")) {
                if (!id.isEmpty() && st.articles.stream().anyMatch(a -> Json.str(a, "id").equals(id))) {
                    u.favourites.add(id);
                }
            }
            return ret(true, "同步成功");
        });
        s.route("favorites_all", r -> Json.obj("newsdatas", Json.strings(st.needUser(r.uid("userid")).favourites)));
        s.route("favorites_user", r -> {
            List<JsonObject> favs = new ArrayList<>();
            List<String> ids = new ArrayList<>(st.needUser(r.uid("userid")).favourites);
            for (int i = ids.size() - 1; i >= 0; i--) favs.add(st.article(ids.get(i)));
            return Json.obj("newsdatas", NewsApi.items(st, page(favs, r.num("pagenum", 0) * 10, 10)));
        });

        // ---- author subscriptions ----
        s.route("addsub", r -> sub(st, r, true, false));
        s.route("removesub", r -> sub(st, r, false, false));
        s.route("subscribe_addpush", r -> sub(st, r, true, true));
        s.route("subscribe_removepush", r -> sub(st, r, false, true));
        s.route("subscribe_findstatus", r -> {
            Store.User u = st.user(r.uid("userid", "userId"));
            String a = Des.reveal(r.get("editorid"));
            return Json.obj("subscribestatus", u != null && u.subs.contains(a) ? 1 : 0,
                    "pushstatus", u != null && u.pushSubs.contains(a) ? 1 : 0);
        });
        s.route("editorsall", r -> {
            JsonObject o = new JsonObject();
            int i = 0;
            for (String a : st.needUser(r.uid("userid", "userId")).subs) o.addProperty(String.valueOf(i++), a);
            return o;
        });
        s.route("editor_info", r -> {
            JsonObject a = author(st, Des.reveal(r.get("editorid")));
            return ok(Json.obj("info", Json.obj("authorName", a.get("authorName"), "authorHeadImage",
                    st.img(Json.str(a, "authorHeadImage")), "authentication", a.get("authorAuthentication"),
                    "authorDescription", a.get("authorDescription"))));
        });
        s.route("editornews", r -> {
            String id = Json.str(author(st, Des.reveal(r.get("editorid"))), "authorId");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject a : st.articles) if (Json.str(a, "authorId").equals(id)) mine.add(a);
            return Json.obj("newsdatas", NewsApi.items(st, page(mine, r.num("pagenum", 0) * 10, 10)));
        });
        s.route("editor_suggest", r -> ok(Json.obj("list", authors(st, r.uid("userId"), new ArrayList<>(st.authors.values())))));
        s.route("subscribe_editor_page_v2", r -> {
            List<JsonObject> all = new ArrayList<>(st.authors.values());
            int from = r.num("lastId", 0);
            List<JsonObject> p = page(all, from, r.num("pageSize", 10));
            return ok(Json.obj("nextLastId", from + p.size(), "list", authors(st, r.uid("userId"), p)));
        });
        s.route("subscribe_findeditbyuser", r -> {
            Store.User u = st.needUser(r.uid("userid", "userId"));
            JsonArray rows = new JsonArray();
            for (String id : page(new ArrayList<>(u.subs), r.num("pagenum", 0) * 10, 10)) {
                JsonObject a = author(st, id);
                rows.add(Json.obj("id", id, "name", a.get("authorName"), "headimage", st.img(Json.str(a, "authorHeadImage")),
                        "description", a.get("authorDescription"), "authentication", a.get("authorAuthentication"),
                        "pushstatus", u.pushSubs.contains(id) ? 1 : 0));
            }
            return Json.obj("rows", rows);
        });

        // ---- notices and replies ----
        s.route("notice_list", r -> StubServer.array(page(notices(x), r.num("pagenum", 0) * 10, 10)));
        s.route("notice_status", r -> {
            boolean claimed = st.needUser(r.uid("userid", "userId")).notices.contains(r.num("noticeid", -1));
            return ret(claimed, claimed ? "已领取" : "未领取");
        });
        s.route("notice_handlespackages", r -> {
            Store.User u = st.needUser(r.uid("userid", "userId"));
            for (JsonObject n : notices(x)) {
                if (Json.num(n, "id") != r.num("noticeid", -1)) continue;
                synchronized (st) {
                    if (!u.notices.add(Json.num(n, "id"))) return Json.obj("desc", "礼包已领取过");
                    for (JsonObject p : Json.objects(n.get("packages"))) st.gold(u, Json.num(p, "package_count"), Json.str(p, "package_name"));
                }
                return Json.obj("desc", "领取成功");
            }
            throw new StubServer.Refusal(404, "no such notice");
        });
        s.route("p_comment_list", r -> {
            Store.User u = st.needUser(r.uid("userId", "userid"));
            JsonArray list = new JsonArray();
            for (Store.Comment c : page(replies(st, u), Math.max(r.num("pagenum", 1) - 1, 0) * 10, 10)) {
                Store.User from = st.user(c.uid);
                JsonObject a = st.commented(c);
                list.add(Json.obj("comment_time", c.time, "user_id", c.uid, "nick_name", from == null ? "" : from.nickname,
                        "icon", from == null ? "" : from.icon, "comment_content", c.content, "label_type", a.get("type"),
                        "detail", a.get("detailurl"), "comment_id", c.id, "p_comment_content", st.comment(c.parentId).content,
                        "title", a.get("title"), "shorttitle", a.get("shorttitle"), "news_id", c.newsId, "deleted", 0,
                        "n_member_type_id", 0));
            }
            return ok(Json.obj("list", list));
        });
    }

    private static String plain(String v) {
        String p = Des.reveal(v);
        return p == null ? "" : p;
    }

    /** The login object the sign-in screens read. */
    private static JsonObject login(Store st, Store.User u, boolean fresh) {
        JsonObject o = ret(true, "登录成功");
        o.addProperty("status", fresh ? "0" : "1");
        o.addProperty("returnuid", u.uid);
        o.addProperty("uuid", u.uuid);
        o.addProperty("nickname", u.nickname);
        o.addProperty("icon", u.icon);
        o.addProperty("access_token", u.token);
        o.addProperty("has_literlive", "1");
        o.addProperty("custom_init", 1);
        o.add("values", Json.obj("birthday", "", "gender", 0, "contact", u.phone, "location", "", "locationno", ""));
        return o;
    }

    /** Sends a code; registered says whether the phone must (true), must not (false) or may (null) have an account. */
    private static JsonObject sms(Store st, String phone, Boolean registered) {
        if (!phone.matches("1\\d{10}")) return ret(false, "请输入正确的手机号");
        boolean has = st.byPhone(phone) != null;
        if (registered != null && registered && !has) return ret(false, "该手机号未注册");
        if (registered != null && !registered && has) return ret(false, "该手机号已注册");
        st.sendSms(phone);
        return ret(true, "验证码已发送");
    }

    private static boolean passed(Store st, Set<String> verified, String phone, String code) {
        synchronized (verified) {
            if (verified.remove(phone)) return true;
        }
        return st.useSms(phone, code, true);
    }

    private static Object sub(Store st, StubServer.Req r, boolean on, boolean push) {
        Store.User u = st.user(r.uid("userid", "userId"));
        if (u == null) return ret(false, "请先登录");
        String id = Json.str(author(st, Des.reveal(r.get("editorid"))), "authorId");
        synchronized (st) {
            if (push && on && !u.subs.contains(id)) return ret(false, "请先订阅");
            Set<String> set = push ? u.pushSubs : u.subs;
            boolean changed = on ? set.add(id) : set.remove(id);
            if (!on && !push) u.pushSubs.remove(id);
            return ret(changed, changed ? (on ? "订阅成功" : "已取消订阅") : (on ? "已订阅" : "未订阅"));
        }
    }

    private static JsonObject author(Store st, String id) {
        JsonObject a = id == null ? null : st.authors.get(id);
        if (a == null) throw new StubServer.Refusal(404, "no author " + id);
        return a;
    }

    private static JsonArray authors(Store st, int uid, List<JsonObject> list) {
        Store.User u = st.user(uid);
        JsonArray out = new JsonArray();
        for (JsonObject a : list) {
            JsonObject o = a.deepCopy();
            o.addProperty("authorHeadImage", st.img(Json.str(a, "authorHeadImage")));
            o.addProperty("autohrDescription", Json.str(a, "authorDescription"));
            o.addProperty("subscribestatus", u != null && u.subs.contains(Json.str(a, "authorId")) ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    private static List<JsonObject> notices(JsonObject x) {
        return Json.objects(x.get("notices"));
    }

    /** Comments by others that answer this user's comments, newest first. */
    private static List<Store.Comment> replies(Store st, Store.User u) {
        List<Store.Comment> out = new ArrayList<>();
        for (Store.Comment c : st.comments(null, -1)) {
            Store.Comment p = c.parentId > 0 ? st.comment(c.parentId) : null;
            if (p != null && p.uid == u.uid && c.uid != u.uid) out.add(c);
        }
        return out;
    }

    /** The task list with today's progress and the user's points and balances. */
    private static JsonObject jobs(Store st, Store.User u) {
        JsonArray jobs = new JsonArray();
        for (JsonObject j : Json.objects(st.extras.get("jobs"))) {
            JsonObject o = j.deepCopy();
            o.addProperty("finished", u.jobs.getOrDefault(Json.num(j, "id"), 0));
            o.addProperty("icon", st.img("user.png"));
            jobs.add(o);
        }
        int min = u.grade * 200, max = min + 200;
        boolean member = st.isMember(u);
        return Json.obj("desc", "", "vip_id", 0, "new_vip_id", member ? 1 : 0, "vip_expire", 0,
                "new_vip_expire", u.memberUntil == 0 ? "" : MoreApi.day(u.memberUntil), "vip_code", "", "vip_day_points", 0, "is_vip", 0,
                "is_new_vip", member ? 1 : 0, "jobs", jobs, "point", Json.obj("grade", u.grade, "userpoint", u.points,
                        "pointmin", min, "pointmax", max, "distances", Math.max(0, max - u.points), "gold", u.gold,
                        "tgold", u.tgold));
    }
}
