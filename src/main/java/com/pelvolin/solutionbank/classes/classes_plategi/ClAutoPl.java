/*
 * Describes one payment template or subscription that can be paid automatically or on a schedule:
 * service ids, account, currency, limits, schedules and a filtered list of service parameters. It
 * builds the XML fragments for the parameters and the auto-payment block, with numbers written
 * using a decimal comma. The Parcel writer and reader share one field order, with leading flag
 * bytes for the two lists. compareTo uses isInUse to order templates with schedules or enabled
 * auto-payment ahead of the rest.
 */
package com.pelvolin.solutionbank.classes.classes_plategi;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelvolin.solutionbank.dto.PodpissDto4;
import com.pelvolin.solutionbank.enums.enumCurrency;

import java.util.ArrayList;
import java.util.UUID;

public class ClAutoPl implements Parcelable, Comparable<ClAutoPl> {
    private String name;
    private String customName;
    /**
     * Set to a random UUID by the public constructor and restored unchanged from a Parcel.
     */
    private String id = null;
    private enumCurrency currency;
    private boolean auto;
    private String accaunt;
    private ArrayList<PodpissDto4> arrParametr = null;
    private String serviceId;
    private String serviceN;

    private double minOstatoc;
    private double minSumma;
    private long expDt;
    private long nextPay;
    private double regAmount;
    /**
     * Schedule entries; a Parcel round trip turns null into an empty list.
     */
    private ArrayList<ClSchedule> arrayList = null;
    /**
     * Assigned in this class only when read from a Parcel; it feeds isInUse.
     */
    private boolean autoEnabled;

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getId() {
        return id;
    }

    public static final Creator<ClAutoPl> CREATOR = new Creator<ClAutoPl>() {
        @Override
        public ClAutoPl createFromParcel(Parcel in) {
            return new ClAutoPl(in);
        }

        @Override
        public ClAutoPl[] newArray(int size) {
            return new ClAutoPl[size];
        }
    };

    /**
     * Each list is preceded by a flag byte: for schedules, flag 0 yields an empty list, while for
     * parameters it yields null. The scalar fields follow in the same order writeToParcel uses.
     */
    protected ClAutoPl(Parcel in) {
        if(in.readByte() == 1) {
            arrayList = in.createTypedArrayList(ClSchedule.CREATOR);
        } else {
            arrayList = new ArrayList<>();
        }
        if(in.readByte() == 1) {
            arrParametr = in.createTypedArrayList(PodpissDto4.CREATOR);
        } else {
            arrParametr = null;
        }

        // The currency travels as its int code from getCode and is turned back into the enum here.
        currency = enumCurrency.valueOf(in.readInt());
        name = in.readString();
        customName = in.readString();
        accaunt = in.readString();
        auto = in.readByte() != 0;
        autoEnabled = in.readByte() != 0;
        regAmount = in.readDouble();
        serviceId = in.readString();
        serviceN = in.readString();
        minOstatoc = in.readDouble();
        minSumma = in.readDouble();
        expDt = in.readLong();
        nextPay = in.readLong();
        id = in.readString();
    }


    /**
     * arrParametr and arrayList stay null until set; autoEnabled and the two minimums start at
     * their defaults.
     */
    public ClAutoPl(String serviceId, String serviceN, String name, String accaunt, boolean auto, enumCurrency currency, long expDt, long nextPay, double regAmount, String customName) {
        this.id = UUID.randomUUID().toString();
        this.name = name;
        this.customName = customName;
        this.auto = auto;
        this.currency = currency;
        this.accaunt = accaunt;
        this.regAmount = regAmount;
        this.serviceId = serviceId;
        this.serviceN = serviceN;
        this.expDt = expDt;
        this.nextPay = nextPay;
    }

    /**
     * Keeps only parameters whose id is in 61..69 inclusive, in their original order; with ids 60,
     * 61, 69 and 70 it keeps 61 and 69. The list passed in must not be null, and when nothing
     * qualifies the field becomes null rather than empty.
     */
    public void setArrParametr(ArrayList<PodpissDto4> arrParametr) {
        int size = arrParametr.size();
        this.arrParametr = new ArrayList<>();
        PodpissDto4 param;
        for (int i = 0; i < size; i++) {
            param = arrParametr.get(i);
            if(param.getId() >= 61 && param.getId() <= 69) {
                this.arrParametr.add(param);
            }
        }
        if(this.arrParametr.size() == 0) {
            this.arrParametr = null;
        }
    }

    public String getName() {
        return name;
    }

    /**
     * The name and account joined by a single space.
     */
    public String getFullName() {
        return name + " " + accaunt;
    }


    public boolean isAuto() {
        return auto;
    }

    public enumCurrency getCurrency() {
        return currency;
    }

    public double getMinOstatoc() {
        return minOstatoc;
    }

    public void setMinOstatoc(double minOstatoc) {
        this.minOstatoc = minOstatoc;
    }

    public double getMinSumma() {
        return minSumma;
    }

    public void setMinSumma(double minSumma) {
        this.minSumma = minSumma;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceN() {
        return serviceN;
    }

    public String getAccaunt() {
        return accaunt;
    }

    public ArrayList<PodpissDto4> getArrParametr() {
        return arrParametr;
    }

    public long getExpDt() {
        return expDt;
    }

    public void setExpDt(long expDt) {
        this.expDt = expDt;
    }

    public long getNextPay() {
        return nextPay;
    }

    public void setNextPay(long nextPay) {
        this.nextPay = nextPay;
    }

    public ArrayList<ClSchedule> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<ClSchedule> arrayList) {
        this.arrayList = arrayList;
    }

    public double getRegAmount() {
        return regAmount;
    }

    public void setRegAmount(double regAmount) {
        this.regAmount = regAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // Null and empty lists both write flag 0 with no list data.
        if(arrayList != null && arrayList.size() != 0) {
            parcel.writeByte((byte)1);
            parcel.writeTypedList(arrayList);
        } else {
            parcel.writeByte((byte)0);
        }

        if(arrParametr != null && arrParametr.size() != 0) {
            parcel.writeByte((byte)1);
            parcel.writeTypedList(arrParametr);
        } else {
            parcel.writeByte((byte)0);
        }

        // Needs currency to be non-null.
        parcel.writeInt(currency.getCode());
        parcel.writeString(name);
        parcel.writeString(customName);
        parcel.writeString(accaunt);
        parcel.writeByte((byte) (auto ? 1 : 0));
        parcel.writeByte((byte) (autoEnabled ? 1 : 0));
        parcel.writeDouble(regAmount);
        parcel.writeString(serviceId);
        parcel.writeString(serviceN);

        parcel.writeDouble(minOstatoc);
        parcel.writeDouble(minSumma);
        parcel.writeLong(expDt);
        parcel.writeLong(nextPay);
        parcel.writeString(id);

    }

    /**
     * Case-insensitive search over schedule ids; returns -1 when none match, and arrayList must be
     * non-null.
     */
    public int getPoz(String Id) {
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            if (arrayList.get(i).getId().equalsIgnoreCase(Id)) return i;
        }
        return -1;
    }

    /**
     * The StringBuilder is cleared first and reused as the buffer. When newValArr is given, it is
     * indexed in step with arrParametr and overrides every stored value, so it must be at least as
     * long. Empty values give a self-closing Parameter element. The result is wrapped in a
     * Parameters element, or null when there are no parameters.
     */
    public String getXML(StringBuilder sb, String[] newValArr) {
        sb.setLength(0);
        if(arrParametr != null) {
            String parVal = null;
            int size = arrParametr.size();
            for (int i = 0; i < size; i++) {
                if(newValArr != null) {
                    parVal = newValArr[i];
                } else {
                    parVal = arrParametr.get(i).getValue();
                }

                if(!TextUtils.isEmpty(parVal)) {
                    sb.append(String.format("<Parameter Id=\"%s\">%s</Parameter>", arrParametr.get(i).getId(), parVal));
                } else {
                    sb.append(String.format("<Parameter Id=\"%s\"/>", arrParametr.get(i).getId()));
                }
            }
        }
        if(sb.length() == 0) {
            return null;
        } else {
            sb.append("</Parameters>");
            sb.insert(0, "<Parameters>");
            return sb.toString();
        }
    }

    public String createAutoTag() {
        // Both amounts use a decimal comma, so a minimum balance of 100.5 is written as "100,5".
        return String.format("<PayAuto><Enabled>Y</Enabled><MinBalance>%s</MinBalance><PaymentAmount>%s</PaymentAmount></PayAuto>", String.valueOf(getMinOstatoc()).replace(".", ","), String.valueOf(getMinSumma()).replace(".", ","));
    }

    public boolean isInUse() {
        // && binds tighter, so this reads as: a non-empty schedule list, or autoEnabled.
        return arrayList != null && arrayList.size() > 0 || autoEnabled;
    }

    @Override
    public int compareTo(@NonNull ClAutoPl oIn) {
        // Returns -1 only when this template is in use and the other is not; every other pair gets
        // 0.
        if((isInUse() && oIn.isInUse()) || (!isInUse() && !oIn.isInUse()))
            return 0;
        else if (isInUse() && !oIn.isInUse())
            return -1;
        else
            return 0;
    }
}
