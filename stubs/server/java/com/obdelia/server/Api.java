package com.obdelia.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/** One request: its fields (query and form, first value of each name), its user and its reply msg. */
public class Api {
    final LocalServer server;
    final Db db;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** The msg of a successful reply. */
    String msg = "ok";

    Api(LocalServer server, HttpExchange ex) throws IOException {
        this.server = server;
        this.db = server.db;
        this.path = ex.getRequestURI().getRawPath();
        parse(ex.getRequestURI().getRawQuery());
        if ("POST".equals(ex.getRequestMethod())) {
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private void parse(String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.putIfAbsent(name, value);
        }
    }

    /** The app signs every field but "token" as sorted name+value+"|", then SECRET and the path. */
    void checkSignature() {
        Map<String, String> sorted = new TreeMap<>(params);
        String token = sorted.remove("token");
        StringBuilder sb = new StringBuilder();
        sorted.forEach((k, v) -> sb.append(k).append(v).append('|'));
        sb.append(LocalServer.SECRET).append(path);
        if (token == null || !token.equals(Db.md5(sb.toString()))) {
            throw new ApiError(403, 403, "签名校验失败");
        }
    }

    public String str(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public int integer(String name, int def) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? def : Integer.parseInt(value);
    }

    public long lng(String name, long def) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? def : Long.parseLong(value);
    }

    /** The logged-in user, or null for a guest (no or unknown user_token). */
    public JsonObject user() {
        return db.userByToken(params.get("user_token"));
    }

    /** The logged-in user; an absent or unknown token answers HTTP 401 with code 501. */
    public JsonObject requireUser() {
        JsonObject user = user();
        if (user == null) {
            throw new ApiError(401, 501, "登录状态失效，请重新登录");
        }
        return user;
    }
}
