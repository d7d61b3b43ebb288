/*
 * greenDAO entity that keeps, for logged-out use, each book's reading progress, a JSON copy of its
 * details, and whether it is on the shelf. The unique index on bookId plus isAudioBook allows one
 * row per book and kind, so the same id can have one row as a novel and another as a comic.
 * LocalReadRecord reads and writes these rows, and BookShelfFragment queries the ones whose
 * inBookShelf is 1.
 */
package com.obdelia.audio.view.read;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * 未登录时的本地阅读/书架记录。一本书（bookId + isAudioBook）只有一行，insertOrReplace 覆盖旧行
 */
@Entity(indexes = {@Index(value = "bookId, isAudioBook", unique = true)})
public class BookReadRecordBean {

    // Null until the first insert; a record built by LocalReadRecord.get has no id, and
    // insertOrReplace then relies on the unique index to replace any existing row.
    @Id(autoincrement = true)
    private Long id;
    // Kept as a string: it is written with String.valueOf and read back with Long.parseLong.
    private String bookId;
    // ReadActivity stores the chapter's displayorder here, not a list index.
    private int chapterId;
    // Used as the resume point for comics (kind 2) when the shelf opens them.
    private int chapterPos;
    private String chapterTitle;
    /** 1 有声书，2 漫画，其他 图书 */
    private int isAudioBook;
    private long playPosition;
    /** 书籍详情的 json */
    private String booInfo;
    /** 1 在书架 */
    private int inBookShelf;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getChapterPos() {
        return chapterPos;
    }

    public void setChapterPos(int chapterPos) {
        this.chapterPos = chapterPos;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public int getIsAudioBook() {
        return isAudioBook;
    }

    public void setIsAudioBook(int isAudioBook) {
        this.isAudioBook = isAudioBook;
    }

    public long getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(long playPosition) {
        this.playPosition = playPosition;
    }

    public String getBooInfo() {
        return booInfo;
    }

    public void setBooInfo(String booInfo) {
        this.booInfo = booInfo;
    }

    public int getInBookShelf() {
        return inBookShelf;
    }

    public void setInBookShelf(int inBookShelf) {
        this.inBookShelf = inBookShelf;
    }
}
