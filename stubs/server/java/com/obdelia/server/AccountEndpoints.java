package com.obdelia.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.util.Random;

/**
 * Endpoints for the account tab, login, settings and feedback. Users log in by WeChat (the auth
 * code WeChat hands the app stands for the unionid "wx-union-" + code) or by phone; a phone given
 * at login is checked against the code sent to it ("sms_codes" {phone, code}).
 */
class AccountEndpoints {
    private static final Random RANDOM = new Random();

    static void register(LocalServer s) {
        s.post("user/index/user-feedback", api -> {
            if (api.str("content").trim().isEmpty()) {
                throw ApiError.fail("请输入反馈内容");
            }
            JsonObject user = api.user();
            JsonObject feedback = new JsonObject();
            feedback.addProperty("user_id", user == null ? 0 : user.get("id").getAsLong());
            feedback.addProperty("content", api.str("content"));
            api.db.insert("feedbacks", feedback);
            api.msg = "感谢您的反馈";
            return "";
        });
        s.post("user/index/info", Api::requireUser);
        s.get("user/index/get-read-time", api -> {
            api.requireUser();
            return new JsonObject();
        });
        s.get("task/task/invite_title", api -> {
            JsonObject title = new JsonObject();
            title.addProperty("content", "邀请好友，最高赚20元");
            return title;
        });
        s.post("user/index/bind-inviter", api -> {
            JsonObject user = api.requireUser();
            JsonObject inviter = api.db.find("users", "inviter_code", api.str("inviter_code"));
            if (inviter == null || inviter == user) {
                throw ApiError.fail("邀请码无效");
            }
            if (user.get("inviter_user_id").getAsLong() != 0) {
                throw ApiError.fail("您已填写过邀请码");
            }
            if (LocalDateTime.parse(user.get("created_at").getAsString(), PayEndpoints.TIME).isBefore(LocalDateTime.now().minusDays(3))) {
                throw ApiError.fail("仅限注册3天内的新用户填写");
            }
            user.add("inviter_user_id", inviter.get("id"));
            user.addProperty("inviter_time", now());
            inviter.addProperty("invit_count", inviter.get("invit_count").getAsInt() + 1);
            api.msg = "邀请码填写成功";
            return null;
        });
        // The four-digit code (1000 to 9999) is only stored in sms_codes and nothing is texted to
        // the phone, so a login has to take the code from that table.
        s.post("user/login/login-auth-code", api -> {
            String phone = api.str("phone");
            if (!phone.matches("1\\d{10}")) {
                throw ApiError.fail("请输入正确的手机号");
            }
            api.db.table("sms_codes").removeIf(r -> r.get("phone").getAsString().equals(phone));
            JsonObject code = new JsonObject();
            code.addProperty("phone", phone);
            code.addProperty("code", String.valueOf(1000 + RANDOM.nextInt(9000)));
            api.db.table("sms_codes").add(code);
            api.msg = "验证码已发送";
            return "";
        });
        s.post("user/login/set-code", api -> {
            if (api.str("code").isEmpty()) {
                throw ApiError.fail("微信授权失败");
            }
            JsonObject wechat = new JsonObject();
            wechat.addProperty("unionid", "wx-union-" + api.str("code"));
            return wechat;
        });
        s.post("user/login/wechat", api -> {
            checkSmsCode(api);
            JsonObject user = api.db.find("users", "unionid", api.str("unionid"));
            if (user == null) {
                user = newUser(api);
                user.addProperty("unionid", api.str("unionid"));
            }
            return login(api, user);
        });
        s.post("user/login/phone", api -> {
            if (api.str("phone").isEmpty()) {
                throw ApiError.fail("请输入正确的手机号");
            }
            checkSmsCode(api);
            JsonObject user = api.db.find("users", "phone", api.str("phone"));
            return login(api, user == null ? newUser(api) : user);
        });
        s.post("user/book-shelf/marge-data", api -> marge(api, "shelf", "created_at"));
        s.post("user/book-shelf/marge-read-data", api -> marge(api, "read_records", "updated_at"));
        s.post("user/index/user-reset-account", api -> {
            JsonObject user = api.requireUser();
            long id = user.get("id").getAsLong();
            api.db.table("users").remove(user);
            api.db.table("tokens").removeIf(r -> r.get("user_id").getAsLong() == id);
            api.msg = "注销成功";
            return "";
        });
    }

    /** A phone given at login must come with the code last sent to it (auth_code); it is used up. */
    private static void checkSmsCode(Api api) {
        String phone = api.str("phone");
        if (!phone.isEmpty()) {
            JsonObject code = api.db.find("sms_codes", "phone", phone);
            if (code == null || !code.get("code").getAsString().equals(api.str("auth_code"))) {
                throw ApiError.fail("验证码错误");
            }
            api.db.table("sms_codes").remove(code);
        }
    }

    private static JsonObject login(Api api, JsonObject user) {
        if (!api.str("phone").isEmpty()) {
            user.addProperty("phone", api.str("phone"));
        }
        JsonObject login = new JsonObject();
        login.addProperty("token", api.db.tokenFor(user.get("id").getAsLong()));
        api.msg = "登录成功";
        return login;
    }

    private static JsonObject newUser(Api api) {
        JsonObject user = new JsonObject();
        user.addProperty("header_image", "");
        user.addProperty("vip_status", 0);
        user.addProperty("gold_coin", "0");
        user.addProperty("balance", "0.00");
        user.addProperty("book_coin", 0);
        user.addProperty("inviter_user_id", 0);
        user.addProperty("invit_count", 0);
        user.addProperty("created_at", now());
        api.db.insert("users", user);
        long no = 10000 + user.get("id").getAsLong();
        user.addProperty("nick_name", "书友" + no);
        user.addProperty("inviter_code", "A" + no);
        return user;
    }

    /**
     * Adds a guest's books (bookList: [{book_id, type, chapter_id, chapter_title}]) to the user's
     * table, skipping books already there.
     */
    private static Object marge(Api api, String table, String timeField) {
        long userId = api.requireUser().get("id").getAsLong();
        for (JsonElement element : JsonParser.parseString(api.str("bookList")).getAsJsonArray()) {
            JsonObject book = element.getAsJsonObject();
            if (api.db.where(table, r -> r.get("user_id").getAsLong() == userId && r.get("book_id").getAsLong() == book.get("book_id").getAsLong()
                    && r.get("type").getAsInt() == book.get("type").getAsInt()).isEmpty()) {
                JsonObject row = table.equals("shelf") ? new JsonObject() : book.deepCopy();
                row.addProperty("user_id", userId);
                row.add("book_id", book.get("book_id"));
                row.add("type", book.get("type"));
                row.addProperty(timeField, now());
                api.db.insert(table, row);
            }
        }
        api.msg = "同步成功";
        return "";
    }

    private static String now() {
        return LocalDateTime.now().format(PayEndpoints.TIME);
    }
}
