/*
 * Holds one promotional item: an action id, a button label, a name, a link, a sort key, an id and
 * a color. Firebase Realtime Database can fill it through its public fields, setters and
 * no-argument constructor. Being Parcelable, it can be passed between Android components. The
 * Parcel constructor and writeToParcel must handle the same seven fields in the same order.
 */
package com.pelvolin.solutionbank.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class ReclamaModel implements Parcelable {

    public int actionId;
    public String buttonName;
    public String name;
    public String linkUrl;
    public int sortId;
    public int id;
    public String color;

    /**
     * Firebase builds instances through this public no-argument constructor and then assigns the
     * fields.
     */
    public ReclamaModel() {

    }

    public ReclamaModel(int actionId, String buttonName, String name, String linkUrl, int sortId, int id, String color) {
        this.actionId = actionId;
        this.buttonName = buttonName;
        this.name = name;
        this.linkUrl = linkUrl;
        this.sortId = sortId;
        this.id = id;
        this.color = color;
    }

    /**
     * The read order (actionId, buttonName, name, linkUrl, sortId, id, color) must match
     * writeToParcel exactly, or values shift into the wrong fields.
     */
    protected ReclamaModel(Parcel in) {
        actionId = in.readInt();
        buttonName = in.readString();
        name = in.readString();
        linkUrl = in.readString();
        sortId = in.readInt();
        id = in.readInt();
        color = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ReclamaModel> CREATOR = new Creator<ReclamaModel>() {
        @Override
        public ReclamaModel createFromParcel(Parcel in) {
            return new ReclamaModel(in);
        }

        @Override
        public ReclamaModel[] newArray(int size) {
            return new ReclamaModel[size];
        }
    };


    /**
     * This returns 0 because the object writes only ints and strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(actionId);
        dest.writeString(buttonName);
        dest.writeString(name);
        dest.writeString(linkUrl);
        dest.writeInt(sortId);
        dest.writeInt(id);
        dest.writeString(color);
    }


    /**
     * The getters and setters mirror the public fields, so Firebase can map properties either way.
     */
    public int getActionId() {
        return actionId;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getName() {
        return name;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getSortId() {
        return sortId;
    }

    public int getId() {
        return id;
    }

    public String getColor() {
        return color;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
