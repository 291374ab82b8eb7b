/*
 * Parcelable carrier for a credit transfer: cache id, process ids, a list of SendDataCredit items
 * and confirmation data.
 */
package com.pelvolin.solutionbank.mpz.data

import android.os.Parcel
import android.os.Parcelable

data class CreditTransferModel(
    var cacheId: String? = null,
    var processId: String? = null,
    var processInstance: String? = null,
    var listSendData: List<SendDataCredit>? = null,
    var confirmationData: String? = null
) : Parcelable {
    /**
     * Reads must follow the write order; createTypedArrayList rebuilds each item through
     * SendDataCredit.CREATOR and returns null if a null list was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(SendDataCredit.CREATOR),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cacheId)
        parcel.writeString(processId)
        parcel.writeString(processInstance)
        // writeTypedList writes a null list as a marker that reads back as null, so null and empty
        // lists stay distinct.
        parcel.writeTypedList(listSendData)
        parcel.writeString(confirmationData)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreditTransferModel> {
        override fun createFromParcel(parcel: Parcel): CreditTransferModel {
            return CreditTransferModel(parcel)
        }

        override fun newArray(size: Int): Array<CreditTransferModel?> {
            return arrayOfNulls(size)
        }
    }

}
