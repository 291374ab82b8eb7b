/*
 * Product list item that adds a today-event flag and an event count to ClProductItem and carries
 * both through a Parcel after the base fields.
 */
package com.pelvolin.solutionbank.classes_sys;

import android.os.Parcel;
import android.os.Parcelable;

public class ClEventProductItem extends ClProductItem implements Parcelable {
    private boolean hasEventToday;
    private int countEvent;

    public ClEventProductItem(int type, String id, boolean expand, boolean section) {
        super(type, id, expand, section);
    }

    public ClEventProductItem(int type, boolean bExpand) {
        super(type, bExpand);
    }

    public ClEventProductItem(int type, String id) {
        super(type, id);
    }

    public ClEventProductItem(int type, String id, String cardMask) {
        super(type, id, cardMask);
    }

    protected ClEventProductItem(Parcel in) {
        super(in);
        // Read after the base fields and in the same order that writeToParcel writes them;
        // changing only one side corrupts the values read back.
        hasEventToday = in.readByte() == 1;
        countEvent = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The flag travels as byte 1 or 0, and the reader above treats only 1 as true.
        dest.writeByte((byte) (hasEventToday ? 1 : 0));
        dest.writeInt(countEvent);
    }


    public int getCountEvent() {
        return countEvent;
    }

    public boolean isHasEventToday() {
        return hasEventToday;
    }

    public void setCountEvent(int countEvent) {
        this.countEvent = countEvent;
    }

    public void setHasEventToday(boolean hasEventToday) {
        this.hasEventToday = hasEventToday;
    }

    /**
     * Its own CREATOR is needed so that unparcelling yields this subclass and reads its extra
     * fields; the inherited one would build a plain ClProductItem.
     */
    public static final Creator<ClEventProductItem> CREATOR = new Creator<ClEventProductItem>() {
        @Override
        public ClEventProductItem createFromParcel(Parcel in) {
            return new ClEventProductItem(in);
        }

        @Override
        public ClEventProductItem[] newArray(int size) {
            return new ClEventProductItem[size];
        }
    };
}
