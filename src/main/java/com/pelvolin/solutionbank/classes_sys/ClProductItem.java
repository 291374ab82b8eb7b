/*
 * Parcelable entry of a product list. It carries a type and id, optionally a card mask or an
 * amount flag, plus expand and section state and the visible and total sizes. The constructor that
 * takes only a type and an expand flag builds a section header with a null id. Two items are equal
 * when their types match and their ids match ignoring case.
 */
package com.pelvolin.solutionbank.classes_sys;

import android.os.Parcel;
import android.os.Parcelable;

public class ClProductItem implements Parcelable {
    private int type;
    private String id;
    private boolean expand;
    private int size;
    private int sizeAll;
    private boolean bSection;
    private String cardMaskNumber;

    private boolean isShowAmout = false;

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public boolean isExpand() {
        return expand;
    }

    public boolean isHasHide() {
        // True when some entries are hidden; for example, sizeAll 5 and size 3 give 2, so true.
        // sizeAll is filled only from a Parcel, so a newly built item has 0.
        return sizeAll - size > 0;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSizeAll() {
        return sizeAll;
    }

    public boolean isSection() {
        return bSection;
    }

    public ClProductItem(int type, String id) {
        this.type = type;
        this.id = id;
    }

    public ClProductItem(int type, String id, String cardMask) {
        this.type = type;
        this.id = id;
        this.cardMaskNumber = cardMask;
    }

    public ClProductItem(int type, String id, boolean isShowAmount) {
        this.type = type;
        this.id = id;
        this.isShowAmout = isShowAmount;
    }

    public ClProductItem(int type, String id, boolean expand, boolean section) {
        this.type = type;
        this.id = id;
        this.expand = expand;
        this.bSection = section;
    }

    public ClProductItem(int type, boolean bExpand) {
        this.type = type;
        this.expand = bExpand;
        this.bSection = true;
    }

    public boolean isShowAmout() {
        return isShowAmout;
    }

    protected ClProductItem(Parcel in) {
        // Field order must match writeToParcel exactly, including sizeAll before size; subclasses
        // read their own fields after these.
        type = in.readInt();
        id = in.readString();
        expand = in.readByte() != 0;
        sizeAll = in.readInt();
        size = in.readInt();
        bSection = in.readByte() != 0;
        cardMaskNumber = in.readString();
        isShowAmout = in.readByte() != 0;
    }

    public static final Creator<ClProductItem> CREATOR = new Creator<ClProductItem>() {
        @Override
        public ClProductItem createFromParcel(Parcel in) {
            return new ClProductItem(in);
        }

        @Override
        public ClProductItem[] newArray(int size) {
            return new ClProductItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(id);
        dest.writeByte((byte) (expand ? 1 : 0));
        dest.writeInt(sizeAll);
        dest.writeInt(size);
        dest.writeByte((byte) (bSection ? 1 : 0));
        dest.writeString(cardMaskNumber);
        dest.writeByte((byte) (isShowAmout ? 1 : 0));
    }

    public String getCardMask() {
        return cardMaskNumber;
    }

    @Override
    public boolean equals(Object obj) {
        ClProductItem check = (ClProductItem) obj;
        return check.getType() == this.type && check.getId().equalsIgnoreCase(this.id);
    }
}
