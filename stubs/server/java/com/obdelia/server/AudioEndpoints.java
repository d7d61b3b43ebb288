package com.obdelia.server;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Endpoints for audio books, their chapters and the player. A book's chapters are 1..chapter_count
 * (chapter_id = displayorder); chapters after "free_chapters" cost "chapter_price" audio coins
 * (users.book_coin) and get their audio URL only once bought (rows of "chapter_buys", which the
 * coin screens list). in_shelf comes from the "shelf" table (type 2).
 */
class AudioEndpoints {
    static final int PER_PAGE = 10;

    static void register(LocalServer s) {
        s.get("audio/book/detail", api -> withShelf(api, book(api, api.lng("book_id", 0))));
        s.get("audio/book/chapter-list", api -> chapters(api, book(api, api.lng("book_id", 0))));
        s.get("audio/book/get-like", api -> others(api, api.lng("book_id", 0)));
        s.get("audio/book/get-you-like", api -> Db.page(others(api, api.lng("book_id", 0)), api.integer("page", 1), 3));
        s.get("audio/book/list", api -> Db.page(api.db.table("audio_books").stream().map(b -> withShelf(api, b))
                .collect(Collectors.toList()), api.integer("page", 1), PER_PAGE));
        s.post("audio/book/buy-chapter", api -> {
            JsonObject user = api.requireUser();
            JsonObject book = book(api, api.lng("listen_id", 0));
            int no = api.integer("chapter_id", 0);
            if (no < 1 || no > book.get("chapter_count").getAsInt()) {
                throw ApiError.fail("章节不存在");
            }
            int price = price(book, no);
            if (price == 0 || bought(api, user, book, no)) {
                throw ApiError.fail("该章节无需购买");
            }
            int coins = user.get("book_coin").getAsInt();
            if (coins < price) {
                throw new ApiError(200, 4001, "听书币不足，请先充值");
            }
            user.addProperty("book_coin", coins - price);
            JsonObject buy = new JsonObject();
            buy.add("user_id", user.get("id"));
            buy.add("listen_id", book.get("listenid"));
            buy.addProperty("chapter_id", no);
            buy.add("title", book.get("title"));
            buy.addProperty("subhead", subhead(no));
            buy.addProperty("book_coin", price);
            buy.addProperty("created_at", LocalDateTime.now().format(PayEndpoints.TIME));
            api.db.insert("chapter_buys", buy);
            api.msg = "购买成功";
            return api.msg;
        });
    }

    private static JsonObject book(Api api, long id) {
        JsonObject book = api.db.find("audio_books", "listenid", id);
        if (book == null) {
            throw ApiError.fail("有声书不存在");
        }
        return book;
    }

    /** A copy of the book with in_shelf for the caller (0 for guests). */
    private static JsonObject withShelf(Api api, JsonObject book) {
        JsonObject user = api.user();
        JsonObject result = book.deepCopy();
        result.addProperty("in_shelf", user != null && !api.db.where("shelf", r -> r.get("user_id").getAsLong() == user.get("id").getAsLong()
                && r.get("book_id").getAsLong() == book.get("listenid").getAsLong() && r.get("type").getAsInt() == 2).isEmpty() ? 1 : 0);
        return result;
    }

    private static List<JsonObject> others(Api api, long id) {
        return api.db.where("audio_books", b -> b.get("listenid").getAsLong() != id).stream()
                .map(b -> withShelf(api, b)).collect(Collectors.toList());
    }

    private static List<JsonObject> chapters(Api api, JsonObject book) {
        JsonObject user = api.user();
        List<JsonObject> list = new ArrayList<>();
        for (int no = 1; no <= book.get("chapter_count").getAsInt(); no++) {
            int price = price(book, no);
            boolean bought = user != null && bought(api, user, book, no);
            JsonObject chapter = new JsonObject();
            chapter.addProperty("subhead", subhead(no));
            chapter.addProperty("displayorder", no);
            chapter.addProperty("price", price);
            chapter.addProperty("buy_status", bought ? 1 : 0);
            if (price == 0 || bought) {
                chapter.addProperty("url", "{server}/files/chapter.wav?listen=" + book.get("listenid") + "&no=" + no);
            }
            list.add(chapter);
        }
        return list;
    }

    private static int price(JsonObject book, int no) {
        return book.has("free_chapters") && no > book.get("free_chapters").getAsInt() ? book.get("chapter_price").getAsInt() : 0;
    }

    private static boolean bought(Api api, JsonObject user, JsonObject book, int no) {
        return !api.db.where("chapter_buys", r -> r.get("user_id").getAsLong() == user.get("id").getAsLong()
                && r.get("listen_id").getAsLong() == book.get("listenid").getAsLong() && r.get("chapter_id").getAsInt() == no).isEmpty();
    }

    private static String subhead(int no) {
        return "第" + no + "集";
    }
}
