/*
 * Stand-in for the app's backend server: e-paper issues and their encrypted PDF files, books,
 * membership, wallet and payments. Purchases with T-coins really check and debit the user's
 * balance, so with the seeded balances they answer the "T币余额不足" form the app handles;
 * real-money orders (Alipay, WeChat) are made and stay unpaid, so nothing is ever credited from
 * them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.err;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

final class ShopApi {

    static final String SHORT = "T币余额不足";

    private ShopApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        JsonObject x = st.extras;
        Map<String, JsonObject> orders = new HashMap<>();

        // ---- e-paper ----
        s.route("news_paper_type_list", r -> {
            // type=1 asks for the magazines alone
            JsonArray types = new JsonArray();
            for (JsonObject t : Json.objects(x.get("pdfTypes"))) {
                if (r.get("type").isEmpty() || Json.str(t, "type").equals(r.get("type"))) types.add(t);
            }
            return ok(types);
        });
        s.route("pdf_all", r -> {
            Store.User u = st.user(r.uid("userid", "userId"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : Json.objects(x.get("pdfs"))) {
                if (r.get("typeId").isEmpty() || Json.str(p, "typeId").equals(r.get("typeId"))) list.add(p);
            }
            return Json.obj("newsdatas", pdfs(st, u, page(list, r.num("pagenum", 0) * 10, 10)));
        });
        s.route("pdf_sub", r -> {
            Store.User u = st.needUser(r.uid("userId", "userid"));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject p : Json.objects(x.get("pdfs"))) {
                // the shelf's tab of one type; the app sends "null" when it shows them all
                boolean ofType = r.get("typeId").isEmpty() || "null".equals(r.get("typeId"))
                        || Json.str(p, "typeId").equals(r.get("typeId"));
                if (ofType && u.pdfs.contains(Json.str(p, "id"))) mine.add(p);
            }
            // the shelf counts its pages from 1 (the issue lists, pdf_all, from 0)
            return Json.obj("newsdatas", pdfs(st, u, page(mine, (r.num("pagenum", 1) - 1) * 10, 10)));
        });
        s.route("pdf_one", r -> {
            Store.User u = st.user(r.uid("userId", "userid"));
            JsonObject p = pdfs(st, u, java.util.Collections.singletonList(pdf(x, r.any("newspaperId", "pdfId"))))
                    .get(0).getAsJsonObject();
            p.addProperty("NewMemberExpire", u == null || u.memberUntil == 0 ? "" : MoreApi.day(u.memberUntil));
            return ok(p);
        });
        s.route("pdf_subscribe", r -> {
            Store.User u = st.user(r.uid("userId", "userid"));
            if (u == null) return err("请先登录");
            JsonObject p = pdf(x, r.get("pdfId"));
            synchronized (st) {
                if (u.pdfs.contains(Json.str(p, "id"))) return ok("订阅成功");
                if (!pay(u, Json.num(p, "pay"), "订阅" + Json.str(p, "title"))) return err(SHORT);
                u.pdfs.add(Json.str(p, "id"));
            }
            return ok("订阅成功");
        });
        s.route("pdf_pdf_pass", r -> {
            Store.User u = st.user(r.uid("userId", "userid"));
            JsonObject p = pdf(x, r.any("newsPaperId", "newspaperId"));
            if (u == null || !(u.pdfs.contains(Json.str(p, "id")) || st.isMember(u))) return err("请先订阅");
            return ok(Json.obj("user_pass", Des.encrypt(Json.str(p, "password"))));
        });
        s.route("files", r -> {
            // the PDF, from the byte a resumed download asks for on
            byte[] all = file(pdf(x, r.seg(0).replace(".pdf", "")));
            int from = r.range.startsWith("bytes=") ? Integer.parseInt(r.range.substring(6, r.range.indexOf('-'))) : 0;
            return java.util.Arrays.copyOfRange(all, Math.min(from, all.length), all.length);
        });
        s.route("pdf_sub_remove", r -> {
            Store.User u = st.needUser(r.uid("userId", "userid"));
            return u.pdfs.remove(r.get("pdfId")) ? ok("操作成功") : err("书架上没有这一期");
        });
        Map<Integer, Map<String, Long>> yearCards = new HashMap<>();   // uid -> magazine type -> valid until
        s.route("yearcard_list", r -> {
            Store.User u = st.user(r.uid("userId", "userid"));
            Map<String, Long> mine = u == null ? new HashMap<>() : yearCards.getOrDefault(u.uid, new HashMap<>());
            JsonArray cards = new JsonArray();
            for (JsonObject t : Json.objects(x.get("pdfTypes"))) {
                if (Json.num(t, "type") != 1) continue;
                Long until = mine.get(Json.str(t, "id"));
                cards.add(Json.obj("id", t.get("id"), "name", t.get("name"), "year_price", Json.str(t, "yearPrice"),
                        "year_info", "一年内" + Json.str(t, "name") + "各期免费阅读", "end_date", until == null ? 0 : until,
                        "is_subscribe", until == null ? 0 : 1));
            }
            int size = r.num("pageSize", 10);   // pages count from 0 here
            return ok(StubServer.array(page(Json.objects(cards), r.num("pageNumber", 0) * size, size)));
        });
        s.route("magazine_yearcard_pay", r -> {
            Store.User u = st.user(r.uid("userId", "userid"));
            if (u == null) return err("请先登录");
            for (JsonObject t : Json.objects(x.get("pdfTypes"))) {
                if (!Json.str(t, "id").equals(r.get("typeId"))) continue;
                synchronized (st) {
                    if (!pay(u, Json.num(t, "yearPrice"), Json.str(t, "name") + "年卡")) return err(SHORT);
                    Map<String, Long> mine = yearCards.computeIfAbsent(u.uid, k -> new HashMap<>());
                    long from = Math.max(System.currentTimeMillis(), mine.getOrDefault(r.get("typeId"), 0L));
                    mine.put(r.get("typeId"), from + 365L * 24 * 3600 * 1000);
                    for (JsonObject p : Json.objects(x.get("pdfs"))) {
                        if (Json.str(p, "typeId").equals(r.get("typeId"))) u.pdfs.add(Json.str(p, "id"));
                    }
                }
                return ok("订阅支付成功");
            }
            throw new StubServer.Refusal(404, "no such magazine");
        });

        // ---- books ----
        s.route("book_list", r -> {
            Store.User u = st.user(r.uid("userId", "userid"));
            JsonArray list = new JsonArray();
            int size = r.num("pageSize", 10);
            for (JsonObject b : page(Json.objects(x.get("books")), (r.num("pageNumber", 1) - 1) * size, size)) {
                JsonObject o = book(st, b);
                o.addProperty("paid", u != null && u.books.contains(Json.num(b, "id")) ? 1 : 0);
                list.add(o);
            }
            return ok(Json.obj("list", list));
        });
        s.route("book_one", r -> {
            Store.User u = st.user(r.uid("userId", "userid"));
            JsonObject b = book(x, r.get("bookId"));
            return ok(Json.obj("paid", u != null && u.books.contains(Json.num(b, "id")), "book", book(st, b)));
        });
        s.route("book_chapters", r -> {
            JsonObject b = book(x, r.get("bookId"));
            int size = r.num("pageSize", 10);
            return ok(Json.obj("list", StubServer.array(page(sections(b), (r.num("pageNumber", 1) - 1) * size, size))));
        });
        s.route("book_section", r -> {
            Store.User u = st.user(r.uid("userId", "userid"));
            JsonObject b = book(x, r.get("bookId"));
            List<JsonObject> all = sections(b);
            for (int i = 0; i < all.size(); i++) {
                JsonObject sec = all.get(i);
                if (!Json.str(sec, "chapter_id").equals(r.get("chapterId"))
                        || !Json.str(sec, "section_id").equals(r.get("sectionId"))) continue;
                boolean paid = sec.get("free").getAsBoolean() || (u != null && u.books.contains(Json.num(b, "id")));
                JsonObject shown = sec.deepCopy();
                if (!paid) shown.remove("content");   // the reader takes a section without content for a locked one
                return ok(Json.obj("paid", paid, "section", shown,
                        "preSection", i > 0 ? ids(all.get(i - 1)) : null,
                        "nextSection", i + 1 < all.size() ? ids(all.get(i + 1)) : null));
            }
            throw new StubServer.Refusal(404, "no such section");
        });
        s.route("book_pay", r -> {
            Store.User u = st.user(r.uid("userId", "userid"));
            if (u == null) return err("请先登录");
            JsonObject b = book(x, r.get("bookId"));
            synchronized (st) {
                if (!u.books.contains(Json.num(b, "id"))) {
                    if (!pay(u, Json.num(b, "amount"), "购买" + Json.str(b, "book_name"))) {
                        // the buyers read content as the purchase's object: the refusal is in errMsg alone
                        JsonObject no = err("T币不足");
                        no.remove("content");
                        return no;
                    }
                    u.books.add(Json.num(b, "id"));
                }
            }
            return ok(Json.obj("msg", "购买成功"));
        });

        // ---- wallet and membership ----
        s.route("recharge_list", r -> x.get("recharge"));
        s.route("pay_tgoldlist", r -> x.get("recharge"));
        s.route("pay2_tgold", r -> {
            Store.User u = st.needUser(r.uid("userId", "userid"));
            return ok(Json.obj("tgold", u.tgold, "limitTgold", 0, "commonTgold", u.tgold));
        });
        s.route("pay2_tgoldbill", r -> {
            Store.User u = st.needUser(r.uid("userId", "userid"));
            int size = r.num("pageSize", 20);
            return ok(Json.obj("tgold", u.tgold, "list", StubServer.array(page(u.bills, (r.num("pageNumber", 1) - 1) * size, size))));
        });
        s.route("pay2_goldbill", r -> {
            Store.User u = st.needUser(r.uid("userId", "userid"));
            int size = r.num("pageSize", 20);
            return ok(Json.obj("gold", u.gold, "list", StubServer.array(page(u.goldBills, (r.num("pageNumber", 1) - 1) * size, size))));
        });
        s.route("member_type_list", r -> {
            Store.User u = st.user(r.uid("userId", "userid"));
            boolean member = st.isMember(u);
            return ok(Json.obj("vip_id", member ? 1 : 0, "vip_code", member ? "L001" : "", "vip_name", member ? "会员" : "",
                    "current_expire", u == null || u.memberUntil == 0 ? "" : MoreApi.day(u.memberUntil),
                    "type_list", x.get("memberTypes")));
        });
        // a member's plans, the one running now in use; the latest one ends the membership
        for (Store.User u : st.users.values()) {
            for (JsonObject e : st.records("memberExpires", u.uid)) u.memberUntil = Math.max(u.memberUntil, e.get("endDate").getAsLong());
        }
        s.route("member_expire_list", r -> {
            long now = System.currentTimeMillis();
            List<JsonObject> list = st.records("memberExpires", st.needUser(r.uid("userId")).uid);
            for (JsonObject e : list) e.addProperty("inuse", e.get("beginDate").getAsLong() <= now && now <= e.get("endDate").getAsLong());
            return ok(StubServer.array(list));
        });
        s.route("member_recharge_record_list", r -> ok(StubServer.array(st.records("memberRecharges", st.needUser(r.uid("userId")).uid))));

        // ---- real-money orders: made, never paid ----
        StubServer.Route order = r -> {
            Store.User u = st.user(r.uid("userId", "puserId"));
            int amount; // the app sends yuan with two decimals; kept in fen
            try {
                amount = new java.math.BigDecimal(r.get("amount").trim()).movePointRight(2).intValueExact();
            } catch (RuntimeException e) {
                amount = 0;
            }
            if (u == null) return err("请先登录");
            if (amount <= 0) return err("金额无效");
            String no = r.get("orderNo").isEmpty() ? UUID.randomUUID().toString().replace("-", "") : r.get("orderNo");
            JsonObject o = Json.obj("out_trade_no", no, "userId", u.uid, "type", r.get("type"), "total_fee", amount,
                    "trade_state", "NOTPAY");
            synchronized (orders) {
                orders.put(no, o);
            }
            if ("alipay_2_order".equals(r.key)) {
                return ok("out_trade_no=" + no + "&total_fee=" + r.get("amount") + "&subject=" + r.get("desc"));
            }
            return ok(Json.obj("appid", "", "partnerid", "", "prepayid", no, "package_", "Sign=WXPay",
                    "noncestr", UUID.randomUUID().toString().substring(0, 8), "timestamp", System.currentTimeMillis() / 1000,
                    "out_trade_no", no, "sign", ""));
        };
        s.route("alipay_2_order", order);
        s.route("wxpay_2_order", order);
        s.route("wxpay_2_result", r -> {
            JsonObject o;
            synchronized (orders) {
                o = orders.get(r.get("out_trade_no"));
            }
            if (o == null) return err("订单不存在");
            return ok(Json.obj("trade_state", o.get("trade_state"), "return_code", "SUCCESS", "result_code", "SUCCESS",
                    "total_fee", o.get("total_fee"), "cash_fee", 0, "out_trade_no", o.get("out_trade_no"),
                    "userId", o.get("userId"), "type", o.get("type")));
        });
    }

    /** Debits price T-coins and books it; false when the balance is short. Callers hold the store lock. */
    static boolean pay(Store.User u, int price, String remark) {
        if (u.tgold < price) return false;
        u.tgold -= price;
        u.bills.add(0, Json.obj("id", u.bills.size() + 1, "type", 2, "amount", -price, "remark", remark,
                "sourceType", "", "sourceId", "", "icon", "", "otherIcon", "", "userId", u.uid,
                "createTime", System.currentTimeMillis()));
        return true;
    }

    private static JsonObject pdf(JsonObject x, String id) {
        for (JsonObject p : Json.objects(x.get("pdfs"))) if (Json.str(p, "id").equals(id)) return p;
        throw new StubServer.Refusal(404, "no issue " + id);
    }

    private static JsonArray pdfs(Store st, Store.User u, List<JsonObject> list) {
        JsonArray out = new JsonArray();
        boolean member = st.isMember(u);
        for (JsonObject p : list) {
            JsonObject o = p.deepCopy();
            o.remove("password");
            String img = st.img(Json.str(p, "img"));
            o.addProperty("imgurl", img);
            o.addProperty("thumbnail", img);
            o.addProperty("pdfurl", st.base + "files/" + Json.str(p, "id") + ".pdf");
            o.addProperty("enpdfurl", st.base + "files/" + Json.str(p, "id") + ".pdf");
            o.addProperty("is_subscribe", u != null && u.pdfs.contains(Json.str(p, "id")));
            o.addProperty("is_tb_subscribe", u != null && u.pdfs.contains(Json.str(p, "id")));
            o.addProperty("is_member", member);
            o.addProperty("is_new_member", member);
            o.addProperty("is_year_member", false);
            o.addProperty("newspapertype", Json.str(p, "title"));
            o.addProperty("modifytime", Json.str(p, "updatetime"));
            o.addProperty("desc", Json.str(p, "summary"));
            o.addProperty("size", file(p).length);
            o.addProperty("enpdfsize", file(p).length);
            o.addProperty("is_new", u == null || !u.pdfSeen ? 1 : 0);
            o.addProperty("text_mode", p.has("text_mode") && p.get("text_mode").getAsBoolean());
            out.add(o);
        }
        return out;
    }

    private static final Map<String, byte[]> FILES = new HashMap<>();

    /**
     * An issue's PDF as the shop serves it: totalnum blank pages, encrypted with the issue's
     * password (the one pdf_pdf_pass hands out); made once per issue.
     */
    static synchronized byte[] file(JsonObject p) {
        return FILES.computeIfAbsent(Json.str(p, "id"), id -> {
            try (PDDocument doc = new PDDocument()) {
                for (int i = 0; i < Math.max(1, Json.num(p, "totalnum")); i++) doc.addPage(new PDPage());
                StandardProtectionPolicy policy = new StandardProtectionPolicy("owner-" + id, Json.str(p, "password"),
                        new AccessPermission());
                policy.setEncryptionKeyLength(128);
                doc.protect(policy);
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                doc.save(out);
                return out.toByteArray();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static JsonObject book(JsonObject x, String id) {
        for (JsonObject b : Json.objects(x.get("books"))) if (Json.str(b, "id").equals(id)) return b;
        throw new StubServer.Refusal(404, "no book " + id);
    }

    private static JsonObject book(Store st, JsonObject b) {
        JsonObject o = b.deepCopy();
        o.remove("chapters");
        o.addProperty("image", st.img(Json.str(b, "image")));
        o.addProperty("intro", Json.str(b, "intro_text"));
        return o;
    }

    /** Every section of a book in reading order, each with its chapter's id and title. */
    private static List<JsonObject> sections(JsonObject b) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Json.objects(b.get("chapters"))) {
            for (JsonElement e : c.getAsJsonArray("sections")) {
                JsonObject sec = e.getAsJsonObject().deepCopy();
                sec.add("book_id", b.get("id"));
                sec.add("chapter_id", c.get("chapter_id"));
                sec.add("chapter_title", c.get("title"));
                out.add(sec);
            }
        }
        return out;
    }

    private static JsonObject ids(JsonObject sec) {
        return Json.obj("book_id", sec.get("book_id"), "chapter_id", sec.get("chapter_id"), "section_id", sec.get("section_id"));
    }
}
