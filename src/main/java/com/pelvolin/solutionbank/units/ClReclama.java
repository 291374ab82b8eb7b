/*
 * Carries a display entry's action id, button caption, name, link, sort key, id, color and image
 * link, and copies them field by field through Android parcels. Only the image link is private,
 * and it is reached through its accessor pair.
 */
package com.pelvolin.solutionbank.units;

import android.os.Parcel;
import android.os.Parcelable;

public class ClReclama implements Parcelable {

    public int actionId;
    public String buttonName;
    public String name;
    public String linkUrl;
    public int sortId;
    public int id;
    public String color;
    private String imageUrl;

    /**
     * Reads in the same order writeToParcel writes, with imageUrl last.
     */
    protected ClReclama(Parcel in) {
        actionId = in.readInt();
        buttonName = in.readString();
        name = in.readString();
        linkUrl = in.readString();
        sortId = in.readInt();
        id = in.readInt();
        color = in.readString();
        imageUrl = in.readString();
    }

    public static final Creator<ClReclama> CREATOR = new Creator<ClReclama>() {
        @Override
        public ClReclama createFromParcel(Parcel in) {
            return new ClReclama(in);
        }

        @Override
        public ClReclama[] newArray(int size) {
            return new ClReclama[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of the strings may be null, since writeString and readString carry null through.
        dest.writeInt(actionId);
        dest.writeString(buttonName);
        dest.writeString(name);
        dest.writeString(linkUrl);
        dest.writeInt(sortId);
        dest.writeInt(id);
        dest.writeString(color);
        dest.writeString(imageUrl);
    }

    /**
     * Установить ссылку на изображенеие
     *
     * @param a_value String, ссылка
     */
    public void setImageUrl(String a_value) {
        imageUrl = a_value;
    }

    /**
     * Вернуть ссылку на изображенеие
     *
     * @return String, ссылка
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Leaves every field at its Java default: zeros and nulls.
     */
    public ClReclama() {
    }

    /**
     * imageUrl is not among the arguments, so it stays null until setImageUrl is called.
     */
    public ClReclama(int actionId, String buttonName, String name, String linkUrl, int sortId, int id, String color) {
        this.actionId = actionId;
        this.buttonName = buttonName;
        this.name = name;
        this.linkUrl = linkUrl;
        this.sortId = sortId;
        this.id = id;
        this.color = color;
    }

    public int getSortId(){
        return sortId;
    }
}
