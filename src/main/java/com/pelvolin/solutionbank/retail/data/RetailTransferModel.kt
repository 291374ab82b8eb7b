/*
 * Parcelable carrier of a retail transfer's title, product, type and load flag, written and read
 * back in the same field order.
 */
package com.pelvolin.solutionbank.retail.data

import android.os.Parcel
import android.os.Parcelable
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj

data class RetailTransferModel(
    var title: String? = null,
    val product: ClBaseBankObj? = null,
    val type: Int? = null,
    var forceLoad: Boolean? = true
) : Parcelable {

    /**
     * Reads fields in writeToParcel's order; type and forceLoad go through writeValue so nulls
     * survive, and the safe casts yield null for missing values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable<Parcelable>(ClBaseBankObj::class.java.classLoader) as ClBaseBankObj?,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // A non-null product must be Parcelable at runtime, or this cast throws.
        parcel.writeParcelable(product as Parcelable?, flags)
        parcel.writeValue(type)
        parcel.writeValue(forceLoad)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RetailTransferModel> {
        override fun createFromParcel(parcel: Parcel): RetailTransferModel = RetailTransferModel(parcel)

        override fun newArray(size: Int): Array<RetailTransferModel?> = arrayOfNulls(size)
    }
}
