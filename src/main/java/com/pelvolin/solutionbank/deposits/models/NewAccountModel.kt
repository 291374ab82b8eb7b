/*
 * Carries a selected product, which may be null, and a currency code through a Parcel. The parcel
 * constructor must read the fields in the same order writeToParcel writes them, product first and
 * then the int; changing one side alone corrupts restored values. Android rebuilds instances
 * through the CREATOR companion.
 */
package com.pelvolin.solutionbank.deposits.models

import android.os.Parcel
import android.os.Parcelable
import com.pelvolin.solutionbank.classes.depo.ClDepoMain

class NewAccountModel(val selectedProduct: ClDepoMain?,
                      val selectedCurrency: Int) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ClDepoMain::class.java.classLoader),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(selectedProduct, flags)
        parcel.writeInt(selectedCurrency)
    }

    override fun describeContents(): Int {
        // Returns 0 because neither field carries a file descriptor.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewAccountModel> {
        override fun createFromParcel(parcel: Parcel): NewAccountModel {
            return NewAccountModel(parcel)
        }

        override fun newArray(size: Int): Array<NewAccountModel?> {
            return arrayOfNulls(size)
        }
    }
}
