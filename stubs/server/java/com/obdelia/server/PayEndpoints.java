package com.obdelia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;

/**
 * Endpoints for audio coins, VIP and payments. An order stays unpaid (pay_status 0) until the
 * payment provider marks it paid (here only tests do); the first check of a paid order settles it:
 * coins go to users.book_coin, VIP days to vip_status/vip_end. The spending log reads chapter_buys,
 * which buying a chapter writes.
 */
class PayEndpoints {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String COIN = "coin_packages", VIP = "vip_packages";

    static void register(LocalServer s) {
        s.post("user/wallet/wallet", api -> {
            JsonObject user = api.requireUser();
            JsonObject wallet = CommonEndpoints.field(user, "book_coin");
            wallet.add("gold_coin", user.get("gold_coin"));
            return wallet;
        });
        s.get("user/index/count-book-coin", api -> {
            int used = 0;
            for (JsonObject buy : mine(api, "chapter_buys")) {
                used += buy.get("book_coin").getAsInt();
            }
            JsonObject result = new JsonObject();
            result.addProperty("book_coin", used);
            return result;
        });
        s.get("audio/book/buy-chapter-log", api -> page(api, mine(api, "chapter_buys")));
        s.get("recharge/package-list", api -> api.db.table(COIN));
        s.get("recharge/recharge-rule-text", api -> CommonEndpoints.field(api.db.table("pay_config").get(0), "rule_text"));
        s.post("recharge/do-recharge", api -> order(api, COIN));
        s.post("recharge/check-order", api -> check(api, COIN));
        s.get("recharge/recharge-order-log", api -> {
            List<JsonObject> rows = mine(api, "orders");
            rows.removeIf(o -> !COIN.equals(o.get("kind").getAsString()) || o.get("pay_status").getAsInt() != 1);
            return page(api, rows);
        });
        s.get("vip/vip_package/packages", api -> api.db.table(VIP));
        s.post("user/vip/create-vip", api -> order(api, VIP));
        s.post("user/vip/check-order", api -> check(api, VIP));
        s.post("user/vip/create-code-vip", api -> {
            JsonObject user = api.requireUser();
            JsonObject code = api.db.find("vip_codes", "code", api.str("code"));
            if (code == null || code.get("used_by").getAsLong() != 0) {
                throw ApiError.fail("激活码无效或已被使用");
            }
            code.addProperty("used_by", user.get("id").getAsLong());
            grantVip(user, code.get("days").getAsInt());
            api.msg = "兑换成功";
            return "兑换成功，会员有效期至" + user.get("vip_end").getAsString();
        });
        s.get("audio/book/vip-audition-audio", api -> {
            JsonArray content = new JsonArray();
            for (JsonObject book : api.db.table("audio_books")) {
                JsonObject item = book.deepCopy();
                item.add("articleid", book.get("listenid"));
                content.add(item);
            }
            JsonObject result = new JsonObject();
            result.addProperty("title", "会员试听");
            result.add("content", content);
            return result;
        });
        s.get("sign_in/sign/sign_coupon", api -> {
            JsonObject result = new JsonObject();
            result.addProperty("count", mine(api, "sign_ins").size());
            return result;
        });
    }

    /** The caller's rows of a table, newest first. */
    private static List<JsonObject> mine(Api api, String table) {
        long userId = api.requireUser().get("id").getAsLong();
        List<JsonObject> rows = api.db.where(table, r -> r.get("user_id").getAsLong() == userId);
        Collections.reverse(rows);
        return rows;
    }

    private static JsonObject page(Api api, List<JsonObject> rows) {
        return Db.page(rows, api.integer("page", 1), 10);
    }

    /** A new unpaid order for a package of the kind; data_str is what the chosen pay SDK takes. */
    private static JsonObject order(Api api, String kind) {
        JsonObject user = api.requireUser();
        JsonObject pack = api.db.find(kind, "id", api.lng("package_id", 0));
        int payType = api.integer("pay_type", 0);
        if (pack == null) {
            throw ApiError.fail("套餐不存在");
        }
        if (payType != 1 && payType != 2) {
            throw ApiError.fail("不支持的支付方式");
        }
        JsonObject order = new JsonObject();
        order.addProperty("user_id", user.get("id").getAsLong());
        order.addProperty("kind", kind);
        order.add("package_id", pack.get("id"));
        order.addProperty("pay_type", payType);
        order.add("money", pack.get("price"));
        order.add("book_coin", pack.get("book_coin"));
        order.add("days", pack.get("days"));
        order.addProperty("pay_status", 0);
        order.addProperty("settled", false);
        order.addProperty("created_at", LocalDateTime.now().format(TIME));
        String sn = "SN" + System.currentTimeMillis() + api.db.insert("orders", order).get("id").getAsLong();
        order.addProperty("order_sn", sn);

        JsonObject pay = new JsonObject();
        pay.addProperty("order_sn", sn);
        if (payType == 2) {
            pay.addProperty("data_str", LocalServer.GSON.toJson("out_trade_no=" + sn + "&total_amount=" + pack.get("price").getAsString()));
        } else {
            JsonObject req = new JsonObject();
            req.addProperty("partnerid", "1900000109");
            req.addProperty("prepayid", "wx" + sn);
            req.addProperty("package", "Sign=WXPay");
            req.addProperty("noncestr", Db.md5(sn).substring(0, 16));
            req.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.addProperty("sign", Db.md5(req.toString() + LocalServer.SECRET).toUpperCase());
            pay.addProperty("data_str", req.toString());
        }
        return pay;
    }

    private static JsonObject check(Api api, String kind) {
        JsonObject user = api.requireUser();
        JsonObject order = api.db.find("orders", "order_sn", api.str("order_sn"));
        if (order == null || order.get("user_id").getAsLong() != user.get("id").getAsLong() || !kind.equals(order.get("kind").getAsString())) {
            throw ApiError.fail("订单不存在");
        }
        if (order.get("pay_status").getAsInt() == 1 && !order.get("settled").getAsBoolean()) {
            order.addProperty("settled", true);
            if (VIP.equals(kind)) {
                grantVip(user, order.get("days").getAsInt());
            } else {
                user.addProperty("book_coin", user.get("book_coin").getAsInt() + order.get("book_coin").getAsInt());
            }
        }
        return CommonEndpoints.field(order, "pay_status");
    }

    /** VIP from today, or from the end of a running VIP, for the given days. */
    private static void grantVip(JsonObject user, int days) {
        LocalDate from = LocalDate.now();
        if (user.has("vip_end") && LocalDate.parse(user.get("vip_end").getAsString()).isAfter(from)) {
            from = LocalDate.parse(user.get("vip_end").getAsString());
        }
        user.addProperty("vip_status", 1);
        user.addProperty("vip_end", from.plusDays(days).toString());
    }
}
