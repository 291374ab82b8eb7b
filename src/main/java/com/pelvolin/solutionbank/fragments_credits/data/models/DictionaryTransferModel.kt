/*
 * Carries the item, parent and dictionary ids, a window flag and a title, and is Parcelable so it
 * can pass through a Parcel; the constructor and writeToParcel must keep the same field order.
 */
package com.pelvolin.solutionbank.fragments_credits.data.models

import android.os.Parcel
import android.os.Parcelable

data class DictionaryTransferModel(
    val itemId: String?,
    val parentId: String?,
    val dictionaryId: String?,
    val isWindow: Boolean,
    val title: String
) : Parcelable {
    /**
     * A null title read back becomes an empty string, because title is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeString(parentId)
        parcel.writeString(dictionaryId)
        // The flag is stored as byte 1 or 0, and the reader treats any nonzero byte as true.
        parcel.writeByte(if (isWindow) 1 else 0)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android can find the factory that rebuilds instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DictionaryTransferModel> {
        override fun createFromParcel(parcel: Parcel): DictionaryTransferModel {
            return DictionaryTransferModel(parcel)
        }

        override fun newArray(size: Int): Array<DictionaryTransferModel?> {
            return arrayOfNulls(size)
        }
    }
}
