package com.obdelia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Endpoints for the benefits tab, sign-in, tasks, gold, withdrawal and invites. Gold
 * (users.gold_coin) and cash (users.balance, yuan) change together with a row in "wallet_logs"
 * {user_id, currency 1 gold / 2 cash, income 1 in / 2 out, amount, type_msg, created_at}. A sign-in
 * is a "sign_ins" row {user_id, date, day}; the day of a 7-day cycle picks its "sign_rewards" row.
 * A task done today is a "task_done" row; codes sent for binding or withdrawing are "auth_codes".
 */
class BenefitsEndpoints {
    private static final Random RANDOM = new Random();

    static void register(LocalServer s) {
        s.get("sign_in/sign/sign_task", api -> {
            long userId = api.requireUser().get("id").getAsLong();
            LocalDate today = LocalDate.now();
            boolean signed = signedOn(api, userId, today);
            JsonObject result = new JsonObject();
            result.addProperty("sign_days", streak(api, userId, signed ? today : today.minusDays(1)));
            result.addProperty("is_sign_in", signed ? 1 : 0);
            return result;
        });
        s.get("sign_in/sign/break_sign", api -> {
            long userId = api.requireUser().get("id").getAsLong();
            LocalDate today = LocalDate.now();
            boolean broken = !api.db.where("sign_ins", r -> r.get("user_id").getAsLong() == userId).isEmpty()
                    && !signedOn(api, userId, today) && !signedOn(api, userId, today.minusDays(1));
            JsonObject result = new JsonObject();
            result.addProperty("is_break", broken ? 1 : 0);
            return result;
        });
        s.get("sign_in/sign/related", api -> api.db.table("sign_rule").get(0));
        s.post("sign_in/sign/do_sign", api -> {
            JsonObject user = api.requireUser();
            long userId = user.get("id").getAsLong();
            LocalDate today = LocalDate.now();
            if (signedOn(api, userId, today)) {
                throw ApiError.fail("今日已签到");
            }
            int day = streak(api, userId, today.minusDays(1)) % 7 + 1;
            JsonObject reward = api.db.find("sign_rewards", "day", day);
            int gold = reward.get("gold").getAsInt();
            addGold(api, user, gold, "签到第" + day + "天");
            JsonObject result = new JsonObject();
            result.addProperty("sign_type", 1);
            result.addProperty("notice_msg", "签到成功，获得" + gold + "金币");
            if (reward.has("book_coin")) {
                user.addProperty("book_coin", user.get("book_coin").getAsInt() + reward.get("book_coin").getAsInt());
                result.add("sign_type", reward.get("sign_type"));
                result.add("notice_msg", reward.get("notice_msg"));
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("user_id", userId);
            sign.addProperty("date", today.toString());
            sign.addProperty("day", day);
            sign.addProperty("is_break", api.integer("is_break", 0));
            api.db.insert("sign_ins", sign);
            api.msg = "签到成功";
            return result;
        });
        s.get("task/task/list", api -> {
            JsonObject user = api.user();
            JsonArray tasks = new JsonArray();
            for (JsonObject task : api.db.table("tasks")) {
                JsonObject item = task.deepCopy();
                item.addProperty("task_status", user != null && doneToday(api, user, task) ? "finished" : "unfinished");
                tasks.add(item);
            }
            return tasks;
        });
        s.post("task/task/do_task", api -> {
            JsonObject user = api.requireUser();
            JsonObject task = api.db.find("tasks", "id", api.lng("task_id", 0));
            if (task == null) {
                throw ApiError.fail("任务不存在");
            }
            if (doneToday(api, user, task)) {
                throw ApiError.fail("今日任务已完成");
            }
            JsonObject done = new JsonObject();
            done.add("user_id", user.get("id"));
            done.add("task_id", task.get("id"));
            done.addProperty("date", LocalDate.now().toString());
            api.db.insert("task_done", done);
            addGold(api, user, task.get("amount").getAsInt(), "完成任务：" + task.get("name").getAsString());
            api.msg = "任务完成";
            return new JsonObject();
        });
        s.get("user/wallet/log", api -> {
            long userId = api.requireUser().get("id").getAsLong();
            int currency = api.integer("currency", 1), income = api.integer("income", 1);
            List<JsonObject> rows = api.db.where("wallet_logs", r -> r.get("user_id").getAsLong() == userId
                    && r.get("currency").getAsInt() == currency && r.get("income").getAsInt() == income);
            Collections.reverse(rows);
            return Db.page(rows, api.integer("page", 1), 10);
        });
        s.post("user/wallet/gold-coin-to-balance", api -> {
            JsonObject user = api.requireUser();
            int yuan = user.get("gold_coin").getAsInt() / 10000;
            if (yuan == 0) {
                throw ApiError.fail("金币不足，无法兑换");
            }
            addGold(api, user, -yuan * 10000, "兑换现金");
            addBalance(api, user, yuan, "金币兑换");
            api.msg = "兑换成功";
            return null;
        });
        s.get("user/wallet/withdraw-select-type", api -> {
            api.requireUser();
            return withdrawOptions(api);
        });
        s.get("user/wallet/send-auth-code", api -> sendCode(api, "bind"));
        s.post("user/wallet/get-withdraw-auth-code", api -> sendCode(api, "withdraw"));
        s.post("user/wallet/login-user-wechat", api -> {
            JsonObject user = api.requireUser();
            if (api.str("real_name").trim().isEmpty() || api.str("unionid").isEmpty()) {
                throw ApiError.fail("请输入姓名并授权微信");
            }
            useCode(api, user, "bind");
            user.addProperty("real_name", api.str("real_name").trim());
            user.addProperty("withdraw_unionid", api.str("unionid"));
            api.msg = "绑定成功";
            return "";
        });
        s.post("user/wallet/withdraw", api -> {
            JsonObject user = api.requireUser();
            List<Integer> options = withdrawOptions(api);
            int index = api.integer("select_type", -1);
            if (index < 0 || index >= options.size()) {
                throw ApiError.fail("请选择提现金额");
            }
            if (!user.has("real_name")) {
                throw ApiError.fail("请先绑定收款微信");
            }
            int amount = options.get(index);
            if (new BigDecimal(user.get("balance").getAsString()).compareTo(BigDecimal.valueOf(amount)) < 0) {
                throw ApiError.fail("余额不足");
            }
            useCode(api, user, "withdraw");
            addBalance(api, user, -amount, "提现");
            api.msg = "提现成功";
            return "";
        });
        s.get("task/task/invite_task", api -> api.db.table("invite_task").get(0));
        s.get("task/task/roll_list", api -> {
            JsonArray notices = new JsonArray();
            List<JsonObject> rows = api.db.where("wallet_logs", r -> r.get("currency").getAsInt() == 2 && r.get("income").getAsInt() == 2);
            Collections.reverse(rows);
            for (JsonObject row : rows.subList(0, Math.min(10, rows.size()))) {
                JsonObject user = api.db.find("users", "id", row.get("user_id").getAsLong());
                notices.add((user == null ? "书友" : user.get("nick_name").getAsString()) + "成功提现" + row.get("amount").getAsString() + "元");
            }
            return notices;
        });
        s.get("user/index/invit-user-list", api -> {
            long userId = api.requireUser().get("id").getAsLong();
            JsonArray friends = new JsonArray();
            for (JsonObject user : api.db.where("users", r -> r.get("inviter_user_id").getAsLong() == userId)) {
                JsonObject friend = CommonEndpoints.field(user, "nick_name");
                friend.add("phone", user.get("phone"));
                friend.add("inviter_time", user.get("inviter_time"));
                friends.add(friend);
            }
            return friends;
        });
        s.get("user/index/invite-poster", api -> {
            JsonObject poster = new JsonObject();
            poster.addProperty("user_share_url", "{server}/h5/invite?inviter_code=" + api.requireUser().get("inviter_code").getAsString());
            return poster;
        });
    }

    private static boolean signedOn(Api api, long userId, LocalDate date) {
        return !api.db.where("sign_ins", r -> r.get("user_id").getAsLong() == userId
                && date.toString().equals(r.get("date").getAsString())).isEmpty();
    }

    /** Days signed in a row, ending on the given day. */
    private static int streak(Api api, long userId, LocalDate last) {
        int days = 0;
        while (signedOn(api, userId, last.minusDays(days))) {
            days++;
        }
        return days;
    }

    private static boolean doneToday(Api api, JsonObject user, JsonObject task) {
        String today = LocalDate.now().toString();
        return !api.db.where("task_done", r -> r.get("user_id").equals(user.get("id"))
                && r.get("task_id").equals(task.get("id")) && today.equals(r.get("date").getAsString())).isEmpty();
    }

    private static List<Integer> withdrawOptions(Api api) {
        List<Integer> options = new ArrayList<>();
        api.db.table("withdraw_options").forEach(r -> options.add(r.get("amount").getAsInt()));
        return options;
    }

    private static void addGold(Api api, JsonObject user, int gold, String msg) {
        user.addProperty("gold_coin", String.valueOf(user.get("gold_coin").getAsInt() + gold));
        log(api, user, 1, gold, String.valueOf(Math.abs(gold)), msg);
    }

    private static void addBalance(Api api, JsonObject user, int yuan, String msg) {
        BigDecimal balance = new BigDecimal(user.get("balance").getAsString()).add(BigDecimal.valueOf(yuan));
        user.addProperty("balance", balance.setScale(2).toPlainString());
        log(api, user, 2, yuan, String.valueOf(Math.abs(yuan)), msg);
    }

    private static void log(Api api, JsonObject user, int currency, int change, String amount, String msg) {
        JsonObject row = new JsonObject();
        row.add("user_id", user.get("id"));
        row.addProperty("currency", currency);
        row.addProperty("income", change >= 0 ? 1 : 2);
        row.addProperty("amount", amount);
        row.addProperty("type_msg", msg);
        row.addProperty("created_at", LocalDateTime.now().format(PayEndpoints.TIME));
        api.db.insert("wallet_logs", row);
    }

    private static String sendCode(Api api, String purpose) {
        long userId = api.requireUser().get("id").getAsLong();
        api.db.table("auth_codes").removeIf(r -> r.get("user_id").getAsLong() == userId && purpose.equals(r.get("purpose").getAsString()));
        JsonObject code = new JsonObject();
        code.addProperty("user_id", userId);
        code.addProperty("purpose", purpose);
        code.addProperty("code", String.valueOf(1000 + RANDOM.nextInt(9000)));
        api.db.table("auth_codes").add(code);
        api.msg = "验证码已发送";
        return "";
    }

    private static void useCode(Api api, JsonObject user, String purpose) {
        long userId = user.get("id").getAsLong();
        if (!api.db.table("auth_codes").removeIf(r -> r.get("user_id").getAsLong() == userId
                && purpose.equals(r.get("purpose").getAsString()) && r.get("code").getAsString().equals(api.str("auth_code")))) {
            throw ApiError.fail("验证码错误");
        }
    }
}
