package com.obdelia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Endpoints for the book store, search, ranking and category library, over the catalogue "books"
 * (channel 1 男 / 2 女, category, progress 1 连载 / 2 完结, hot, search count, postdate), the
 * filter groups "book_category" and the store's "recommends" blocks.
 */
class StoreEndpoints {
    static final int PER_PAGE = 4;

    static void register(LocalServer s) {
        s.get("book/home/recommend", api -> {
            int channel = api.integer("channel", 0);
            List<JsonObject> books = ranked(api.db.where("books", b -> channel == 0 || num(b, "channel") == channel), "hot");
            return Db.page(books, api.integer("page", 1), PER_PAGE);
        });
        s.get("recommend/new-recommend/list", api -> {
            List<String> slots = Arrays.asList(api.str("index").split(","));
            JsonArray list = new JsonArray();
            for (JsonObject block : api.db.where("recommends", r -> r.get("type").getAsString().equals(api.str("type"))
                    && slots.contains(r.get("index").getAsString()))) {
                JsonObject section = block.deepCopy();
                JsonArray content = new JsonArray();
                section.remove("books").getAsJsonArray().forEach(id -> content.add(api.db.find("books", "articleid", id.getAsLong())));
                section.add("content", content);
                list.add(section);
            }
            return Collections.singletonMap("list", list);
        });
        s.get("book/book/category", api -> api.db.table("book_category"));
        // The category arrives as "sort" (BookCategoryActivity passes it there); 0 means any.
        s.get("book/book/list", api -> {
            int progress = api.integer("progress", 0), category = api.integer("sort", 0), channel = api.integer("channel", 1);
            return Db.page(api.db.where("books", b -> "book".equals(b.get("type").getAsString()) && num(b, "channel") == channel
                    && (progress == 0 || num(b, "progress") == progress)
                    && (category == 0 || num(b, "category") == category)), api.integer("page", 1), PER_PAGE);
        });
        // type 0 热门榜 (hot), 2 新书榜 (postdate), 3 搜索榜 (search count)
        s.get("book/rank/list", api -> {
            int channel = api.integer("channel", 1), type = api.integer("type", 0);
            String by = type == 2 ? "postdate" : type == 3 ? "search" : "hot";
            return ranked(api.db.where("books", b -> num(b, "channel") == channel), by).stream().limit(10).collect(Collectors.toList());
        });
        // The hot words are the titles searched most.
        s.get("book/search/words", api -> ranked(api.db.where("books", b -> true), "search").stream().limit(6)
                .map(b -> b.get("title").getAsString()).collect(Collectors.toList()));
        // type 1 novels, 3 cartoons, otherwise both; each match counts as a search of that book.
        s.get("book/search/rec-all", api -> {
            String word = api.str("keyword");
            int type = api.integer("type", 0);
            if (word.isEmpty()) {
                throw ApiError.fail("请输入搜索内容");
            }
            List<JsonObject> found = api.db.where("books", b -> (type != 1 && type != 3 || b.get("type").getAsString().equals(type == 1 ? "book" : "cartoon"))
                    && (b.get("title").getAsString().contains(word) || b.get("author").getAsString().contains(word)
                    || b.get("keyword").toString().contains(word)));
            found.forEach(b -> b.addProperty("search", num(b, "search") + 1));
            return Collections.singletonMap("data", found);
        });
    }

    private static int num(JsonObject book, String field) {
        return book.has(field) ? book.get(field).getAsInt() : 0;
    }

    /** The books in descending order of the field (a number or a date). */
    private static List<JsonObject> ranked(List<JsonObject> books, String field) {
        Comparator<JsonObject> order = "postdate".equals(field)
                ? Comparator.comparing(b -> b.has(field) ? b.get(field).getAsString() : "") : Comparator.comparingInt(b -> num(b, field));
        books.sort(order.reversed());
        return books;
    }
}
