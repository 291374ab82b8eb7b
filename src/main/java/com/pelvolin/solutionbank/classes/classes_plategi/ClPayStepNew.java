/*
 * Holds one payment step: its code, name, optional amount, the ordered list of ClPayFieldNew
 * fields, a description and whether it is the last step. A last step gets a fresh ClCodeField both
 * when created and when rebuilt from a Parcel, since that field is not parcelled. getAmountXml
 * builds the Amount element from the amount's currency and value.
 */
package com.pelvolin.solutionbank.classes.classes_plategi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ClPayStepNew implements Parcelable {

    /**
     * Also overwritten by setSessionId, so it may hold a session id instead of a step code.
     */
    private String code;
    private String name;
    private ClAmount clAmount = null;

    private ClCodeField clCodeField = null;
    private ArrayList<ClPayFieldNew> payFields = new ArrayList<>();
    private String description = null;
    private boolean isLast = false;


    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public ClAmount getClAmount() {
        return clAmount;
    }

    public void setClAmount(ClAmount clAmount) {
        this.clAmount = clAmount;
    }

    /**
     * Only a last step gets a ClCodeField here.
     */
    public ClPayStepNew(String code, boolean isLast, String name) {

        this.code = code;
        this.isLast = isLast;
        this.name = name;
        if (isLast)
            clCodeField = new ClCodeField();

    }


    /**
     * Reads in the order writeToParcel writes; when the flag is 0 the list keeps its empty default
     * instead of becoming null.
     */
    protected ClPayStepNew(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.clAmount = in.readParcelable(ClAmount.class.getClassLoader());
        if (in.readInt() != 0)
            this.payFields = in.createTypedArrayList(ClPayFieldNew.CREATOR);
        this.description = in.readString();
        this.isLast = in.readInt() != 0;
        // The code field is created empty, so anything it held before parcelling is not restored.
        if (isLast)
            clCodeField = new ClCodeField();

    }

    public static final Creator<ClPayStepNew> CREATOR = new Creator<ClPayStepNew>() {
        @Override
        public ClPayStepNew createFromParcel(Parcel in) {
            return new ClPayStepNew(in);
        }

        @Override
        public ClPayStepNew[] newArray(int size) {
            return new ClPayStepNew[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves isLast false, no code field and an empty field list.
     */
    public ClPayStepNew() {

    }


    public ClCodeField getClCodeField() {
        return clCodeField;
    }

    public void setPayFields(ArrayList<ClPayFieldNew> payFields) {
        this.payFields = payFields;
    }

    public ArrayList<ClPayFieldNew> getPayFields() {
        return payFields;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String newDescription) {
        this.description = newDescription;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setClCodeField(ClCodeField clCodeField) {
        this.clCodeField = clCodeField;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeParcelable(this.clAmount, flags);
        // The flag lets the reader tell a null list apart from a written one.
        if (payFields != null) {
            dest.writeInt(1);
            dest.writeTypedList(this.payFields);
        } else dest.writeInt(0);
        dest.writeString(this.description);
        dest.writeInt(this.isLast ? 1 : 0);
    }

    public void setSessionId(String sessionId) {
        this.code = sessionId;
    }

    /**
     * Without an amount it returns a zero Amount element with no currency attribute.
     */
    public String getAmountXml() {
        if (clAmount == null)
            return "<Amount>0</Amount>";

        return String.format("<Amount Currency=\"%d\" AuthorizationType=\"S\">%s</Amount>", clAmount.getCurrency(), clAmount.getValForXml());
    }

    public String getAmountXml(double value) {
        if (clAmount == null)
            return "<Amount>0</Amount>";
        // Uses the given value rather than the stored one, with the decimal point replaced by a
        // comma, e.g. 12.5 becomes "12,5".
        return String.format("<Amount Currency=\"%d\" AuthorizationType=\"S\">%s</Amount>", clAmount.getCurrency(), String.valueOf(value).replace(".", ","));
    }

    public void setName(String name) {
        this.name = name;
    }
}
