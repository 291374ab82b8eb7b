/*
 * A Parcelable triple of strings that Android can pass between components, written and read field
 * by field.
 */
package com.pelvolin.solutionbank.base.common

import android.os.Parcel
import android.os.Parcelable

data class PairValue(
    val id: String,
    val parentId: String,
    val value: String
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes, and a null string comes back as "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(parentId)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android finds the static factory the Parcelable contract requires.
     */
    companion object CREATOR : Parcelable.Creator<PairValue> {
        override fun createFromParcel(parcel: Parcel): PairValue {
            return PairValue(parcel)
        }

        override fun newArray(size: Int): Array<PairValue?> {
            return arrayOfNulls(size)
        }
    }
}
