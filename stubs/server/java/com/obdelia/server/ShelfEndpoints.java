package com.obdelia.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Endpoints for the bookshelf and reading history. Tables: "shelf" {user_id,
 * book_id, type (1 novel, 2 audio, 3 cartoon), created_at} and "read_records" {user_id, book_id,
 * type, chapter_id, chapter_title, updated_at}; times are "yyyy-MM-dd HH:mm:ss".
 */
class ShelfEndpoints {
    static final int PER_PAGE = 10;

    static void register(LocalServer s) {
        s.get("user/book-shelf/list", api -> {
            long user = api.requireUser().get("id").getAsLong();
            List<JsonObject> rows = api.db.where("shelf", r -> r.get("user_id").getAsLong() == user);
            rows.sort(Comparator.comparing((JsonObject row) -> lastRead(api, user, row)).reversed());
            List<JsonObject> entries = rows.stream().map(row -> entry(api, row, record(api, user, row))).collect(Collectors.toList());
            return Db.page(entries, 1, Math.max(1, entries.size()));
        });
        s.get("user/book/get-book-record", api -> {
            long user = api.requireUser().get("id").getAsLong();
            List<JsonObject> records = api.db.where("read_records", r -> r.get("user_id").getAsLong() == user);
            records.sort(Comparator.comparing((JsonObject r) -> r.get("updated_at").getAsString()).reversed());
            List<JsonObject> entries = records.stream().map(r -> entry(api, r, r)).collect(Collectors.toList());
            return Db.page(entries, api.integer("page", 1), PER_PAGE);
        });
        s.post("user/book-shelf/batch-del", api -> {
            long user = api.requireUser().get("id").getAsLong();
            for (JsonElement book : JsonParser.parseString(api.str("bookList")).getAsJsonArray()) {
                api.db.table("shelf").removeIf(r -> r.get("user_id").getAsLong() == user && same(r, book.getAsJsonObject()));
            }
            api.msg = "删除成功";
            return api.msg;
        });
        s.get("book/shelf/recommend", api -> Db.page(notOnShelf(api), api.integer("page", 1), PER_PAGE));
        s.get("recommend/recommend/bookshelf_recommend", api -> {
            List<JsonObject> books = notOnShelf(api);
            return books.isEmpty() ? api.db.table("books").get(0) : books.get(0);
        });
        s.get("cartoon/book/many-be-you-like", api -> {
            long id = api.lng("book_id", 0);
            JsonObject book = api.db.find("books", "articleid", id);
            String type = book == null ? "cartoon" : book.get("type").getAsString();
            return api.db.where("books", b -> b.get("type").getAsString().equals(type) && b.get("articleid").getAsLong() != id);
        });
    }

    private static boolean same(JsonObject a, JsonObject b) {
        return a.get("book_id").getAsLong() == b.get("book_id").getAsLong() && a.get("type").getAsInt() == b.get("type").getAsInt();
    }

    /** The user's latest reading record of the shelf row's book, or null. */
    private static JsonObject record(Api api, long user, JsonObject row) {
        return api.db.where("read_records", r -> r.get("user_id").getAsLong() == user && same(r, row)).stream()
                .max(Comparator.comparing(r -> r.get("updated_at").getAsString())).orElse(null);
    }

    /** When the book was last read, or added to the shelf if that came later. */
    private static String lastRead(Api api, long user, JsonObject row) {
        JsonObject record = record(api, user, row);
        String added = row.get("created_at").getAsString();
        return record == null || record.get("updated_at").getAsString().compareTo(added) < 0 ? added : record.get("updated_at").getAsString();
    }

    /** A BookShelfBean: the row's book with its catalogue details and the chapter read last. */
    private static JsonObject entry(Api api, JsonObject row, JsonObject record) {
        JsonObject entry = new JsonObject();
        entry.add("id", row.get("id"));
        entry.add("book_id", row.get("book_id"));
        entry.add("type", row.get("type"));
        entry.addProperty("chapter_id", record == null ? 0 : record.get("chapter_id").getAsInt());
        entry.add("chapter_title", record == null ? JsonNull.INSTANCE : record.get("chapter_title"));
        boolean audio = row.get("type").getAsInt() == 2;
        entry.add(audio ? "audio_book_detail" : "book_detail",
                api.db.find(audio ? "audio_books" : "books", audio ? "listenid" : "articleid", row.get("book_id").getAsLong()));
        return entry;
    }

    /** Catalogue novels and cartoons that the caller (if logged in) has not put on the shelf. */
    private static List<JsonObject> notOnShelf(Api api) {
        JsonObject user = api.user();
        return api.db.where("books", b -> user == null || api.db.where("shelf", r -> r.get("user_id").getAsLong() == user.get("id").getAsLong()
                && r.get("book_id").getAsLong() == b.get("articleid").getAsLong() && r.get("type").getAsInt() != 2).isEmpty());
    }
}
