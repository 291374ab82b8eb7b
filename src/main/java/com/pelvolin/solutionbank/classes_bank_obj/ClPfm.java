/*
 * Represents one node of a tree of amounts. Each node holds an amount, an amount in its own
 * currency, a percent, a colour and an optional list of child nodes. addPfm attaches a child and
 * adds the child's amount and percent into the parent's totals, so a parent's totals reflect each
 * child added through it. The Parcelable methods write the child list first, behind a presence
 * byte, and recurse through the same CREATOR for each child.
 */
package com.pelvolin.solutionbank.classes_bank_obj;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.solutionbank.enums.enumCurrency;

import java.util.ArrayList;

public class ClPfm implements Parcelable {

    private int type;
    private String id;
    private double amount;
    private double ori_amount;
    private int currency;
    private String name, dopName;
    private double percent;
    private int color;

    /**
     * Stays null until the first addPfm call; a parcel keeps the difference between null and a
     * list.
     */
    private ArrayList<ClPfm> pfmArrayList;

    public static final Creator<ClPfm> CREATOR = new Creator<ClPfm>() {
        @Override
        public ClPfm createFromParcel(Parcel in) {
            return new ClPfm(in);
        }

        @Override
        public ClPfm[] newArray(int size) {
            return new ClPfm[size];
        }
    };

    /**
     * A leading byte of 1 means a child list follows. For 0 the list stays null. The remaining
     * fields must be read in the same order that writeToParcel writes them.
     */
    protected ClPfm(Parcel in) {
        if (in.readByte() == 1) {
            pfmArrayList = in.createTypedArrayList(ClPfm.CREATOR);
        }
        type = in.readInt();
        id = in.readString();
        amount = in.readDouble();
        name = in.readString();
        percent = in.readDouble();
        color = in.readInt();
        ori_amount = in.readDouble();
        currency = in.readInt();
        dopName = in.readString();
    }

    /**
     * Writes 0 for a null child list and 1 followed by the typed list otherwise. Each child is
     * written through its own writeToParcel, so nesting at any depth is preserved.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (pfmArrayList == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeTypedList(pfmArrayList);
        }
        dest.writeInt(type);
        dest.writeString(id);
        dest.writeDouble(amount);
        dest.writeString(name);
        dest.writeDouble(percent);
        dest.writeInt(color);
        dest.writeDouble(ori_amount);
        dest.writeInt(currency);
        dest.writeString(dopName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public double getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public ArrayList<ClPfm> getPfmArrayList() {
        return pfmArrayList;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public String getDopName() {
        return dopName;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public double getOri_amount() {
        return ori_amount;
    }

    public int getCurrency() {
        return currency;
    }

    public ClPfm(int type, String id, double amount, String name, double ori_amount, int currency, String dopName) {
        this.type = type;
        this.id = id;
        this.amount = amount;
        this.name = name;
        this.ori_amount = ori_amount;
        this.currency = currency;
        this.dopName = dopName;
    }

    /**
     * Leaves ori_amount at 0, currency at 0, dopName at null and percent at 0.
     */
    public ClPfm(int type, String id, double amount, String name) {
        this.type = type;
        this.id = id;
        this.amount = amount;
        this.name = name;
    }

    /**
     * Adds the child's amount and percent to this node and appends the child to the list. The list
     * is created on the first call.
     */
    public void addPfm(ClPfm pfm) {
        if (pfmArrayList == null)
            pfmArrayList = new ArrayList<>();

        // When the currencies match, both totals grow by the child's values. Otherwise the
        // currency-specific total grows by the child's amount, not by its ori_amount, and it is
        // left alone when the child is in BYN. Example: a parent with currency 840, amount 20 and
        // ori 10, given a non-BYN child with currency 978, amount 5 and ori 4, ends with amount 25
        // and ori 15. With a BYN child of amount 5, it ends with amount 25 and ori 10.
        if (getCurrency() == pfm.getCurrency()) {
            amount += pfm.getAmount();
            ori_amount += pfm.getOri_amount();
        } else {
            amount += pfm.getAmount();

            if (pfm.getCurrency() != enumCurrency.BYN.getCode())
                ori_amount += pfm.getAmount();
        }

        pfmArrayList.add(pfm);
        percent = percent + pfm.getPercent();
    }
}
