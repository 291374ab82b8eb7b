/*
 * Moves a title, a show-group id and a parent id through an Android Parcel. Values are read back
 * in the order they were written, so reordering only one side shifts values into the wrong
 * properties.
 */
package com.pelvolin.solutionbank.fragments_credits.data.models

import android.os.Parcel
import android.os.Parcelable

data class WindowTransferModel(
    val title: String,
    val idShowGroup: String,
    val parentId: String
): Parcelable{
    /**
     * Null strings read from the parcel become empty strings, so all three properties stay
     * non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(idShowGroup)
        parcel.writeString(parentId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the platform finds it when rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<WindowTransferModel> {
        override fun createFromParcel(parcel: Parcel): WindowTransferModel {
            return WindowTransferModel(parcel)
        }

        override fun newArray(size: Int): Array<WindowTransferModel?> {
            return arrayOfNulls(size)
        }
    }
}
