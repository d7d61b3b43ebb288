package com.obdelia.server;

import com.google.gson.JsonObject;

/** Endpoints for the account tab, login, settings and feedback. */
class AccountEndpoints {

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
    }
}
