/*
 * Holds one bank division's id, name and address, and is carried between screens as a Parcelable.
 * It can be built from JSON, from an order-card branch record or from raw values. isValid decides
 * whether a division is usable.
 */
package com.pelvolin.solutionbank.deposits;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.pelvolin.solutionbank.BankDevisionInterface;
import com.pelvolin.solutionbank.cards.order_card.model.OrderCardFilial;

import org.json.JSONObject;

public class BankDivisionModel extends BaseObservable implements Parcelable, BankDevisionInterface {

    @Bindable
    private long mId;
    @Bindable
    private String mName;
    @Bindable
    private String mAddress;

    public BankDivisionModel(JSONObject jsonData) {
        // A missing id becomes -1 and a missing name or address becomes null; the -1 alone makes
        // isValid return false.
        mId = jsonData.optLong("id", -1);
        mName = jsonData.optString("shortName", null);
        mAddress = jsonData.optString("address", null);
    }

    public BankDivisionModel(OrderCardFilial filial) {
        this(filial.getId(), filial.getName(), filial.getAddress());

    }

    public BankDivisionModel(long id, String name, String address) {
        mId = id;
        mName = name;
        mAddress = address;
    }

    @Override
    public long getId() {
        return mId;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String getAddress() {
        return mAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as long, string, string; the Parcel constructor must read them back in this same
        // order.
        dest.writeLong(mId);
        dest.writeString(mName);
        dest.writeString(mAddress);
    }

    protected BankDivisionModel(Parcel in) {
        mId = in.readLong();
        mName = in.readString();
        mAddress = in.readString();
    }

    public boolean isValid() {
        // Needs a non-negative id and at least one non-empty text: id 0 with an empty name and
        // address "x" passes, while id -1 fails whatever the texts.
        return getId() >= 0 && (!TextUtils.isEmpty(getName()) || !TextUtils.isEmpty(getAddress()));
    }

    /**
     * Lets Android rebuild single instances and arrays from a Parcel, for example when a list
     * travels in fragment arguments.
     */
    public static final Creator<BankDivisionModel> CREATOR = new Creator<BankDivisionModel>() {
        @Override
        public BankDivisionModel createFromParcel(Parcel source) {
            return new BankDivisionModel(source);
        }

        @Override
        public BankDivisionModel[] newArray(int size) {
            return new BankDivisionModel[size];
        }
    };


}
