/*
 * Holds a product id plus an entry URL and a finish URL as a data-binding observable that can be
 * passed through an Android Parcel. writeToParcel and the Parcel constructor carry the three
 * strings in the same fixed order, and CREATOR rebuilds instances from that stream.
 */
package com.pelvolin.solutionbank.deposits.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class WebpayModel extends BaseObservable implements Parcelable {

    @Bindable
    private String productId;
    @Bindable
    private String enterURL;
    @Bindable
    private String finishURL;

    public WebpayModel(String productId, String enterURL, String finishURL) {
        this.productId = productId;
        this.enterURL = enterURL;
        this.finishURL = finishURL;
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them. Adding or reordering a
     * field on one side but not the other shifts every later value into the wrong field.
     */
    protected WebpayModel(Parcel in) {
        productId   = in.readString();
        enterURL    = in.readString();
        finishURL   = in.readString();
    }

    public static final Creator<WebpayModel> CREATOR = new Creator<WebpayModel>() {
        @Override
        public WebpayModel createFromParcel(Parcel in) {
            return new WebpayModel(in);
        }

        @Override
        public WebpayModel[] newArray(int size) {
            return new WebpayModel[size];
        }
    };

    public String getProductId() {
        return productId;
    }

    public String getEnterURL() {
        return enterURL;
    }

    public String getFinishURL() {
        return finishURL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(enterURL);
        dest.writeString(finishURL);
    }
}
