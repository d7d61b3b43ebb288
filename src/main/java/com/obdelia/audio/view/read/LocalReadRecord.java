/*
 * Static helpers over the local record table. get finds the row for a book and kind, or builds one
 * without storing it. save writes the book's JSON and upserts the row. inShelf chooses between the
 * local flag and the server's in_shelf depending on whether a token is set. refreshShelf posts the
 * event that makes BookShelfFragment reload.
 */
package com.obdelia.audio.view.read;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.obdelia.audio.bean.BookDetialBean;
import com.obdelia.audio.bean.EventBean;
import com.obdelia.audio.constants.Constant;
import com.obdelia.audio.data.db.DaoDbHelper;
import com.obdelia.audio.data.gen.BookReadRecordBeanDao;

import org.greenrobot.eventbus.EventBus;

/**
 * 未登录时的本地阅读/书架记录。kind 即 isAudioBook：0 小说，2 漫画
 */
public class LocalReadRecord {

    public static BookReadRecordBean get(long bookId, int kind) {
        // unique() returns the single match or null; the unique index guarantees there is never
        // more than one.
        BookReadRecordBean record = dao().queryBuilder().where(BookReadRecordBeanDao.Properties.BookId.eq(String.valueOf(bookId)),
                BookReadRecordBeanDao.Properties.IsAudioBook.eq(kind)).unique();
        if (record == null) {
            // A new record is not stored until save is called, so a plain lookup leaves the
            // database unchanged.
            record = new BookReadRecordBean();
            record.setBookId(String.valueOf(bookId));
            record.setIsAudioBook(kind);
        }
        return record;
    }

    public static void save(BookReadRecordBean record, BookDetialBean book) {
        // The details JSON is refreshed on every save, so the shelf always shows the latest copy.
        record.setBooInfo(GsonUtils.toJson(book));
        dao().insertOrReplace(record);
    }

    /**
     * 是否在书架：未登录看本地记录，登录看服务器返回的 in_shelf
     */
    public static boolean inShelf(BookDetialBean book, int kind) {
        // When logged out, a book with no row gets a fresh record whose inBookShelf is 0, so the
        // result is false.
        return TextUtils.isEmpty(Constant.TOKEN) ? get(book.getArticleid(), kind).getInBookShelf() == 1 : book.getIn_shelf() == 1;
    }

    /**
     * 加入/移出本地书架
     */
    public static void setInShelf(long bookId, int kind, BookDetialBean book, boolean inShelf) {
        // Reuses the existing row when there is one, so adding or removing a book keeps its
        // chapter progress.
        BookReadRecordBean record = get(bookId, kind);
        record.setInBookShelf(inShelf ? 1 : 0);
        save(record, book);
    }

    public static void refreshShelf() {
        EventBean eventBean = new EventBean();
        eventBean.setType("refresh_bookshelf");
        EventBus.getDefault().post(eventBean);
    }

    private static BookReadRecordBeanDao dao() {
        return DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao();
    }
}
