/*
 * Holds a type string and a list of PairValue, and is made Parcelable through a companion CREATOR.
 */
package com.pelvolin.solutionbank.mpz.data

import android.os.Parcel
import android.os.Parcelable

class ArrayPairValue() : Parcelable {
    var type: String = ""
    var listPairValue: ArrayList<PairValue> = arrayListOf()

    /**
     * Reading from a parcel builds the object through the no-argument constructor, so the fields
     * keep their declared initial values.
     */
    constructor(parcel: Parcel) : this() {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArrayPairValue> {
        override fun createFromParcel(parcel: Parcel): ArrayPairValue {
            return ArrayPairValue(parcel)
        }

        override fun newArray(size: Int): Array<ArrayPairValue?> {
            return arrayOfNulls(size)
        }
    }

}
