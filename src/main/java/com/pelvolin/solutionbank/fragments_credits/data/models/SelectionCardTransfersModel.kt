/*
 * Carries a product id and a group id through an Android Parcel, for example inside a Bundle.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.pelvolin.solutionbank.fragments_credits.data.models

import android.os.Parcel
import android.os.Parcelable

data class SelectionCardTransfersModel (
    val productId: String,
    val groupId: String
): Parcelable {
    /**
     * A null string read from the parcel becomes an empty string, so neither property is ever
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(groupId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can locate it when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<SelectionCardTransfersModel> {
        override fun createFromParcel(parcel: Parcel): SelectionCardTransfersModel {
            return SelectionCardTransfersModel(parcel)
        }

        override fun newArray(size: Int): Array<SelectionCardTransfersModel?> {
            return arrayOfNulls(size)
        }
    }
}
