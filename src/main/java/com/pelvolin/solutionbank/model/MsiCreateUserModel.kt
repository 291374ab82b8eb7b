/*
 * Holds the optional strings used when creating a user: regex patterns with their hints for login,
 * password and pay pass, plus code, state and udId. It is Parcelable by writing each of the nine
 * strings in a fixed order and reading them back in that same order.
 */
package com.pelvolin.solutionbank.model

import android.os.Parcel
import android.os.Parcelable

class MsiCreateUserModel(
    var loginRegExp: String? = null,
    var loginRegExpHint: String? = null,
    var passwordRegExp: String? = null,
    var passwordRegExpHint: String? = null,

    var payPassExp: String? = null,
    var payPassRegExpHint: String? = null,

    var code: String? = null,
    var state: String? = null,
    var udId: String? = null,

) : Parcelable {
    /**
     * Reads happen in constructor-argument order, which must match the write order in
     * writeToParcel field by field; reordering either side silently puts values into the wrong
     * fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Null fields are written as nulls and come back as null on read, so no defaults are applied.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(loginRegExp)
        parcel.writeString(loginRegExpHint)
        parcel.writeString(passwordRegExp)
        parcel.writeString(passwordRegExpHint)
        parcel.writeString(payPassExp)
        parcel.writeString(payPassRegExpHint)
        parcel.writeString(code)
        parcel.writeString(state)
        parcel.writeString(udId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires a static CREATOR; naming the companion object gives it that field name.
     */
    companion object CREATOR : Parcelable.Creator<MsiCreateUserModel> {
        override fun createFromParcel(parcel: Parcel): MsiCreateUserModel {
            return MsiCreateUserModel(parcel)
        }

        override fun newArray(size: Int): Array<MsiCreateUserModel?> {
            return arrayOfNulls(size)
        }
    }
}
