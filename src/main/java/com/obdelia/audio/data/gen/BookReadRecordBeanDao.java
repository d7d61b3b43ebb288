/*
 * Maps BookReadRecordBean to the BOOK_READ_RECORD_BEAN table. Properties fixes each field's
 * ordinal and column, and createTable builds the table and its unique index. bindValues writes an
 * entity into a statement and readEntity fills one from a cursor, both in the same column order.
 * The row id that SQLite assigns is written back into the entity after insert.
 */
package com.obdelia.audio.data.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obdelia.audio.view.read.BookReadRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK_READ_RECORD_BEAN" (greenDAO generated form, written by hand).
 */
public class BookReadRecordBeanDao extends AbstractDao<BookReadRecordBean, Long> {

    public static final String TABLENAME = "BOOK_READ_RECORD_BEAN";

    /**
     * Each ordinal equals the column's position in createTable, its binding index minus one, and
     * its cursor offset from the row start, so adding a field means changing all four places
     * together.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        public final static Property ChapterId = new Property(2, int.class, "chapterId", false, "CHAPTER_ID");
        public final static Property ChapterPos = new Property(3, int.class, "chapterPos", false, "CHAPTER_POS");
        public final static Property ChapterTitle = new Property(4, String.class, "chapterTitle", false, "CHAPTER_TITLE");
        public final static Property IsAudioBook = new Property(5, int.class, "isAudioBook", false, "IS_AUDIO_BOOK");
        public final static Property PlayPosition = new Property(6, long.class, "playPosition", false, "PLAY_POSITION");
        public final static Property BooInfo = new Property(7, String.class, "booInfo", false, "BOO_INFO");
        public final static Property InBookShelf = new Property(8, int.class, "inBookShelf", false, "IN_BOOK_SHELF");
    }

    public BookReadRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_READ_RECORD_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"BOOK_ID\" TEXT," +
                "\"CHAPTER_ID\" INTEGER NOT NULL ," +
                "\"CHAPTER_POS\" INTEGER NOT NULL ," +
                "\"CHAPTER_TITLE\" TEXT," +
                "\"IS_AUDIO_BOOK\" INTEGER NOT NULL ," +
                "\"PLAY_POSITION\" INTEGER NOT NULL ," +
                "\"BOO_INFO\" TEXT," +
                "\"IN_BOOK_SHELF\" INTEGER NOT NULL );");
        // The unique index allows one row per pair of BOOK_ID and IS_AUDIO_BOOK; SQLite treats
        // NULLs as distinct here, so rows with a null bookId are not limited by it.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_BOOK_READ_RECORD_BEAN_BOOK_ID_IS_AUDIO_BOOK ON \"BOOK_READ_RECORD_BEAN\"" +
                " (\"BOOK_ID\" ASC,\"IS_AUDIO_BOOK\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_READ_RECORD_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookReadRecordBean entity) {
        // Clearing first makes a skipped nullable field bind as NULL instead of keeping a value
        // from an earlier use of the statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id as NULL, so SQLite's AUTOINCREMENT chooses the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        // Primitive fields are always bound because their columns are NOT NULL.
        stmt.bindLong(3, entity.getChapterId());
        stmt.bindLong(4, entity.getChapterPos());
        String chapterTitle = entity.getChapterTitle();
        if (chapterTitle != null) {
            stmt.bindString(5, chapterTitle);
        }
        stmt.bindLong(6, entity.getIsAudioBook());
        stmt.bindLong(7, entity.getPlayPosition());
        String booInfo = entity.getBooInfo();
        if (booInfo != null) {
            stmt.bindString(8, booInfo);
        }
        stmt.bindLong(9, entity.getInBookShelf());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookReadRecordBean entity) {
        // Wraps the platform statement so that both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset, which is the first column of the entity's span.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public BookReadRecordBean readEntity(Cursor cursor, int offset) {
        BookReadRecordBean entity = new BookReadRecordBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookReadRecordBean entity, int offset) {
        // Cursor columns are read relative to offset: with offset 0, _id is column 0 and
        // IN_BOOK_SHELF is column 8. Nullable columns are checked with isNull, and NOT NULL
        // columns are read directly.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapterId(cursor.getInt(offset + 2));
        entity.setChapterPos(cursor.getInt(offset + 3));
        entity.setChapterTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsAudioBook(cursor.getInt(offset + 5));
        entity.setPlayPosition(cursor.getLong(offset + 6));
        entity.setBooInfo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setInBookShelf(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(BookReadRecordBean entity, long rowId) {
        // Copies the row id from the insert into the entity, so later updates and deletes by key
        // find this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookReadRecordBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(BookReadRecordBean entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
