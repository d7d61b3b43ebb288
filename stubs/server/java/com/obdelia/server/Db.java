package com.obdelia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The server's state: named tables of JSON rows (the shape the app's beans read), seeded from
 * seed/*.json and changed by the endpoints. Rows with an "id" get the next free id on insert.
 */
public class Db {
    private final Map<String, List<JsonObject>> tables = new TreeMap<>();

    Db() {
        reset();
    }

    /** Back to the seed data (tests call this before each case): every seed/*.json adds its rows. */
    public synchronized void reset() {
        tables.clear();
        try (Stream<Path> files = Files.list(LocalServer.HOME.resolve("seed"))) {
            for (Path file : files.sorted().collect(Collectors.toList())) {
                String seed = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(seed).getAsJsonObject().entrySet()) {
                    List<JsonObject> rows = table(e.getKey());
                    e.getValue().getAsJsonArray().forEach(row -> rows.add(row.getAsJsonObject()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> test) {
        return table(table).stream().filter(test).collect(Collectors.toList());
    }

    /** The first row whose field equals the value (compared as text), or null. */
    public synchronized JsonObject find(String table, String field, Object value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    public synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            long max = 0;
            for (JsonObject r : table(table)) {
                max = Math.max(max, r.get("id").getAsLong());
            }
            row.addProperty("id", max + 1);
        }
        table(table).add(row);
        return row;
    }

    /** A page of rows in the shape {"current_page","last_page","data"}. */
    public static JsonObject page(List<JsonObject> rows, int page, int perPage) {
        JsonObject result = new JsonObject();
        int last = Math.max(1, (rows.size() + perPage - 1) / perPage);
        JsonArray data = new JsonArray();
        rows.stream().skip((long) (page - 1) * perPage).limit(perPage).forEach(data::add);
        result.addProperty("current_page", page);
        result.addProperty("last_page", last);
        result.add("data", data);
        return result;
    }

    /** A new session token for the user (what the login endpoints hand out). */
    public synchronized String tokenFor(long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject row = new JsonObject();
        row.addProperty("token", token);
        row.addProperty("user_id", userId);
        table("tokens").add(row);
        return token;
    }

    public synchronized JsonObject userByToken(String token) {
        JsonObject row = token == null || token.isEmpty() ? null : find("tokens", "token", token);
        return row == null ? null : find("users", "id", row.get("user_id").getAsLong());
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
