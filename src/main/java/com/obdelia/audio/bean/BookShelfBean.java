/*
 * One shelf entry holding ids, a type and the last chapter id and title. It also carries two
 * nested detail objects, a BookDetialBean and an AudioBookDetailBean, alongside an integer
 * isAudioBook field. Almost every field has a setter, so entries can be built or updated in code
 * as well as read.
 */
package com.obdelia.audio.bean;

public class BookShelfBean {
    private int id;
    private long book_id;
    private int type;
    private int chapter_id;
    private String chapter_title;
    private BookDetialBean book_detail;
    private AudioBookDetailBean audio_book_detail;
    /**
     * Stored as an integer rather than a boolean; it stays 0 until setIsAudioBook is called.
     */
    private int isAudioBook;
    /**
     * Write-only in this class: setPlayPosition stores the value, but there is no getter for it.
     */
    private long playPosition;
    /**
     * The select and lastToStore flags default to false until they are set.
     */
    private boolean select;
    private boolean lastToStore;

    /**
     * id can be set, but this class offers no way to read it back.
     */
    public void setId(int id) {
        this.id = id;
    }

    public long getBook_id() {
        return book_id;
    }

    public void setBook_id(long book_id) {
        this.book_id = book_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    public void setChapter_title(String chapter_title) {
        this.chapter_title = chapter_title;
    }

    public BookDetialBean getBook_detail() {
        return book_detail;
    }

    public void setBook_detail(BookDetialBean book_detail) {
        this.book_detail = book_detail;
    }

    public AudioBookDetailBean getAudio_book_detail() {
        return audio_book_detail;
    }

    public void setAudio_book_detail(AudioBookDetailBean audio_book_detail) {
        this.audio_book_detail = audio_book_detail;
    }

    public int getIsAudioBook() {
        return isAudioBook;
    }

    public void setIsAudioBook(int isAudioBook) {
        this.isAudioBook = isAudioBook;
    }

    public void setPlayPosition(long playPosition) {
        this.playPosition = playPosition;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isLastToStore() {
        return lastToStore;
    }

    public void setLastToStore(boolean lastToStore) {
        this.lastToStore = lastToStore;
    }
}
