/*
 * Holds a key/value string pair that can be written to and restored from an Android Parcel; first
 * is fixed after creation and second can be reassigned.
 */
package com.pelvolin.solutionbank.mpz.data

import android.os.Parcel
import android.os.Parcelable

data class PairValue(val first: String, var second: String):Parcelable {
    /**
     * Reads both strings in the order writeToParcel writes them; a null string in the parcel
     * throws because of the non-null assertions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(first)
        parcel.writeString(second)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PairValue> {
        override fun createFromParcel(parcel: Parcel): PairValue {
            return PairValue(parcel)
        }

        override fun newArray(size: Int): Array<PairValue?> {
            return arrayOfNulls(size)
        }
    }
}
