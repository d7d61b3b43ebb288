package com.obdelia.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;

/** Endpoints for the start: the review flag, promotions, heartbeat, version check, today's sign-in. */
class CommonEndpoints {

    static void register(LocalServer s) {
        // status 1: the app is in review (check mode)
        s.get("app_version/version/get_version", api -> field(api.db.table("config").get(0), "status"));
        s.get("recommend/promote/list", api -> api.db.table("promotes"));
        s.get("app_version/version/force-update-version", api -> {
            JsonObject config = api.db.table("config").get(0);
            JsonObject version = field(config, "force_update");
            version.add("downlaod_url", config.get("downlaod_url"));
            return version;
        });
        s.get("common/heartbeat", api -> {
            JsonObject beat = new JsonObject();
            JsonObject user = api.user();
            beat.addProperty("device_id", api.str("device_id"));
            beat.addProperty("user_id", user == null ? 0 : user.get("id").getAsLong());
            beat.addProperty("time", api.str("time"));
            api.db.table("heartbeats").add(beat);
            return null;
        });
        s.get("sign_in/sign/today_is_sign_in", api -> {
            long userId = api.requireUser().get("id").getAsLong();
            String today = LocalDate.now().toString();
            JsonObject result = new JsonObject();
            result.addProperty("is_sign_in", api.db.where("sign_ins", r -> r.get("user_id").getAsLong() == userId
                    && today.equals(r.get("date").getAsString())).isEmpty() ? 0 : 1);
            return result;
        });
    }

    static JsonObject field(JsonObject from, String name) {
        JsonObject result = new JsonObject();
        result.add(name, from.get(name));
        return result;
    }
}
