/*
 * Parcelable ad entry with an id, title, url, video, a list of poster strings and a type, plus an
 * item list of further entries of this same class, so entries can nest. The Parcel constructor and
 * writeToParcel move these seven values in one fixed order, and CREATOR rebuilds both the
 * top-level object and every nested item.
 */
package com.norreza.welfarepur.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SpreadAdEntity implements Parcelable {
    /**
     * This field is package-private, unlike the other fields, so code in the same package can
     * reach it without calling getItem.
     */
    List<SpreadAdEntity> item;
    private int propaganda_id;
    private String title;
    private String url;
    private String video;
    private List<String> poster;
    private int type;

    /**
     * Empty constructor for building an entry field by field through the setters; every field
     * starts as null or 0.
     */
    public SpreadAdEntity() {

    }

    protected SpreadAdEntity(Parcel in) {
        // The nested list is read first because writeToParcel writes it first. Each element is
        // rebuilt through CREATOR, which re-enters this constructor, so an item that has its own
        // items recurses one level for each level of depth.
        item = in.createTypedArrayList(SpreadAdEntity.CREATOR);
        propaganda_id = in.readInt();
        title = in.readString();
        url = in.readString();
        video = in.readString();
        poster = in.createStringArrayList();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList calls writeToParcel on each element, so nested entries are written
        // recursively before this entry's own scalar fields. A null list is written as a null
        // marker and read back as null.
        dest.writeTypedList(item);
        dest.writeInt(propaganda_id);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(video);
        dest.writeStringList(poster);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SpreadAdEntity> CREATOR = new Creator<SpreadAdEntity>() {
        @Override
        public SpreadAdEntity createFromParcel(Parcel in) {
            return new SpreadAdEntity(in);
        }

        @Override
        public SpreadAdEntity[] newArray(int size) {
            return new SpreadAdEntity[size];
        }
    };

    public List<SpreadAdEntity> getItem() {
        return item;
    }

    public void setItem(List<SpreadAdEntity> item) {
        this.item = item;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPropaganda_id() {
        return propaganda_id;
    }

    public void setPropaganda_id(int propaganda_id) {
        this.propaganda_id = propaganda_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getPoster() {
        return poster;
    }

    public void setPoster(List<String> poster) {
        this.poster = poster;
    }
}
