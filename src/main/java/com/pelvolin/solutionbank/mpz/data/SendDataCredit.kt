/*
 * Carries one named object for a credit request, with its flow names and rows of parameter pairs,
 * and passes between Android components as a Parcel. Reading and writing must keep the same order:
 * name, flow list, then parameter rows.
 */
package com.pelvolin.solutionbank.mpz.data

import android.os.Parcel
import android.os.Parcelable

class SendDataCredit() : Parcelable {
    var name: String? = null
    var listFlow: List<String>? = null
    var listParams: List<ArrayPairValue>? = null

    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        listFlow = parcel.createStringArrayList()
        // ArrayPairValue is passed as its own creator, so its companion must be a
        // Parcelable.Creator.
        listParams = parcel.createTypedArrayList(ArrayPairValue)

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeStringList(listFlow)
        parcel.writeTypedList(listParams)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SendDataCredit> {
        override fun createFromParcel(parcel: Parcel): SendDataCredit {
            return SendDataCredit(parcel)
        }

        override fun newArray(size: Int): Array<SendDataCredit?> {
            return arrayOfNulls(size)
        }
    }


}
