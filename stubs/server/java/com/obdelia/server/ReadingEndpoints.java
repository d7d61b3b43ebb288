package com.obdelia.server;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Endpoints for book details, chapters, the novel reader and the cartoon screens. Chapters of
 * novels and cartoons are rows of "book_chapters" {book_id, id, displayorder, title, content |
 * images}; a chapter's id equals its displayorder within its book. Shelf and records go to the
 * tables that ShelfEndpoints reads ("shelf", "read_records").
 */
class ReadingEndpoints {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(LocalServer s) {
        s.get("book/detail/info", api -> detail(api, api.lng("book_id", 0), 1));
        s.get("cartoon/detail/info", api -> detail(api, api.lng("articleid", 0), 3));
        s.get("book/detail/info-chapters", api -> {
            long id = api.lng("book_id", 0);
            JsonObject result = new JsonObject();
            result.add("info", detail(api, id, 1));
            result.add("chapters", LocalServer.GSON.toJsonTree(chapters(api, id)));
            return result;
        });
        s.get("book/chapter/list", api -> chapters(api, api.lng("book_id", 0)));
        s.get("cartoon/chapter/list", api -> chapters(api, api.lng("articleid", 0)));
        s.get("book/chapter/content", api -> {
            JsonObject chapter = chapter(api, api.lng("book_id", 0), api.lng("chapter_id", 0));
            JsonObject result = new JsonObject();
            result.add("title", chapter.get("title"));
            result.add("content", chapter.get("content"));
            return result;
        });
        s.get("cartoon/chapter/info", api -> {
            JsonObject result = new JsonObject();
            result.add("images", chapter(api, api.lng("articleid", 0), api.lng("chapter_id", 0)).get("images"));
            return result;
        });
        s.post("user/book-shelf/add", api -> {
            long user = api.requireUser().get("id").getAsLong();
            long bookId = api.lng("book_id", 0);
            int type = api.integer("type", 1);
            if (shelfRows(api, user, bookId).stream().noneMatch(r -> r.get("type").getAsInt() == type)) {
                JsonObject row = userRow(user, bookId, type);
                row.addProperty("created_at", now());
                api.db.insert("shelf", row);
            }
            api.msg = "加入书架成功";
            return api.msg;
        });
        s.post("user/book-shelf/del", api -> {
            long user = api.requireUser().get("id").getAsLong();
            api.db.table("shelf").removeAll(shelfRows(api, user, api.lng("book_id", 0)));
            api.msg = "已移出书架";
            return api.msg;
        });
        s.post("user/book/set-book-record", api -> {
            long user = api.requireUser().get("id").getAsLong();
            long bookId = api.lng("book_id", 0);
            int type = api.integer("type", 1);
            long chapterId = api.lng("chapter_id", 0);
            api.db.table("read_records").removeIf(r -> r.get("user_id").getAsLong() == user
                    && r.get("book_id").getAsLong() == bookId && r.get("type").getAsInt() == type);
            JsonObject row = userRow(user, bookId, type);
            row.addProperty("chapter_id", chapterId);
            JsonObject chapter = findChapter(api, bookId, chapterId);
            row.add("chapter_title", chapter == null ? null : chapter.get("title"));
            row.addProperty("updated_at", now());
            api.db.insert("read_records", row);
            return "ok";
        });
        s.post("statistics/user/read", api -> count(api, "read_stats"));
        s.post("statistics/user/share", api -> count(api, "share_stats"));
    }

    /** A catalogue row of the given kind (1 novel, 3 cartoon) with in_shelf for the caller. */
    private static JsonObject detail(Api api, long id, int type) {
        JsonObject book = api.db.find("books", "articleid", id);
        if (book == null || !book.get("type").getAsString().equals(type == 1 ? "book" : "cartoon")) {
            throw ApiError.fail("书籍不存在");
        }
        JsonObject user = api.user();
        JsonObject result = book.deepCopy();
        result.addProperty("in_shelf", user != null && shelfRows(api, user.get("id").getAsLong(), id).stream()
                .anyMatch(r -> r.get("type").getAsInt() == type) ? 1 : 0);
        return result;
    }

    /** The book's chapters in order, without their text or pages. */
    private static List<JsonObject> chapters(Api api, long bookId) {
        return api.db.where("book_chapters", c -> c.get("book_id").getAsLong() == bookId).stream()
                .sorted(Comparator.comparingInt(c -> c.get("displayorder").getAsInt())).map(c -> {
            JsonObject item = new JsonObject();
            item.add("id", c.get("id"));
            item.add("displayorder", c.get("displayorder"));
            item.add("title", c.get("title"));
            return item;
        }).collect(Collectors.toList());
    }

    private static JsonObject findChapter(Api api, long bookId, long chapterId) {
        List<JsonObject> found = api.db.where("book_chapters", c -> c.get("book_id").getAsLong() == bookId && c.get("id").getAsLong() == chapterId);
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonObject chapter(Api api, long bookId, long chapterId) {
        JsonObject chapter = findChapter(api, bookId, chapterId);
        if (chapter == null) {
            throw ApiError.fail("章节不存在");
        }
        return chapter;
    }

    private static List<JsonObject> shelfRows(Api api, long user, long bookId) {
        return api.db.where("shelf", r -> r.get("user_id").getAsLong() == user && r.get("book_id").getAsLong() == bookId);
    }

    private static JsonObject userRow(long user, long bookId, int type) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", user);
        row.addProperty("book_id", bookId);
        row.addProperty("type", type);
        return row;
    }

    /** Counts a read or a share (guests count as user 0). */
    private static Object count(Api api, String table) {
        JsonObject user = api.user();
        JsonObject row = userRow(user == null ? 0 : user.get("id").getAsLong(), api.lng("book_id", 0), api.integer("type", 1));
        row.addProperty("chapter_id", api.lng("chapter_id", 0));
        row.addProperty("created_at", now());
        api.db.insert(table, row);
        return "ok";
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
