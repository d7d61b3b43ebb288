/*
 * Describes one audio book and can be passed between components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the fields in the same order and with the same types, because
 * a Parcel is read back sequentially. CREATOR is what the platform uses to rebuild an instance
 * from that stream.
 */
package com.obdelia.audio.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AudioBookDetailBean implements Parcelable {
    private long listenid;
    private String title;
    private String author;
    private String imagefname;
    private String description;
    private int finishflag;
    private float star;
    private int listens;
    /**
     * readStringList fills a list that is passed in rather than returning a new one, so this field
     * must already be non-null when the Parcel constructor runs. Field initializers run before the
     * constructor body, which guarantees that.
     */
    private List<String> keyword = new ArrayList<>();
    private int in_shelf;
    private int chapter_count;

    public AudioBookDetailBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any new field must go in at the
     * same position in both methods.
     */
    protected AudioBookDetailBean(Parcel in) {
        listenid = in.readLong();
        title = in.readString();
        author = in.readString();
        imagefname = in.readString();
        description = in.readString();
        finishflag = in.readInt();
        star = in.readFloat();
        listens = in.readInt();
        in.readStringList(keyword);
        in_shelf = in.readInt();
        chapter_count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(listenid);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(imagefname);
        dest.writeString(description);
        dest.writeInt(finishflag);
        dest.writeFloat(star);
        dest.writeInt(listens);
        dest.writeStringList(keyword);
        dest.writeInt(in_shelf);
        dest.writeInt(chapter_count);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contains no file descriptors.
        return 0;
    }

    public static final Creator<AudioBookDetailBean> CREATOR = new Creator<AudioBookDetailBean>() {
        @Override
        public AudioBookDetailBean createFromParcel(Parcel in) {
            return new AudioBookDetailBean(in);
        }

        @Override
        public AudioBookDetailBean[] newArray(int size) {
            // Only allocates an array of the given size, filled with nulls, for the platform to
            // fill.
            return new AudioBookDetailBean[size];
        }
    };

    public long getListenid() {
        return listenid;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getImagefname() {
        return imagefname;
    }

    public String getDescription() {
        return description;
    }

    public int getFinishflag() {
        return finishflag;
    }

    public float getStar() {
        return star;
    }

    public int getListens() {
        return listens;
    }

    public List<String> getKeyword() {
        return keyword;
    }

    public int getIn_shelf() {
        return in_shelf;
    }

    /**
     * The only setter in the class, so shelf state is the one field that can change after the
     * object has been built or unparceled.
     */
    public void setIn_shelf(int in_shelf) {
        this.in_shelf = in_shelf;
    }

    public int getChapter_count() {
        return chapter_count;
    }
}
