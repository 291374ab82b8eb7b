/*
 * Holds deposit filter options as five nullable string lists and an optional currency number, and
 * passes them between Android components as a Parcelable: writeToParcel flattens the fields, and
 * CREATOR rebuilds them through the Parcel constructor.
 */
package com.pelvolin.solutionbank.fragments_deposits.data

import android.os.Parcel
import android.os.Parcelable

class NewDepositFilterModel(
    var monthes: List<String>?,
    var percentages: List<String>?,
    var selectedMonthes: List<String>?,
    var selectedPercentages: List<String>?,
    var daysIdentifications: List<String>?,
    var currency: Int?
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null list comes back as
     * null, and currency goes through readValue so that a written null stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(monthes)
        parcel.writeStringList(percentages)
        parcel.writeStringList(selectedMonthes)
        parcel.writeStringList(selectedPercentages)
        parcel.writeStringList(daysIdentifications)
        parcel.writeValue(currency)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR when it unparcels an instance.
     */
    companion object CREATOR : Parcelable.Creator<NewDepositFilterModel> {
        override fun createFromParcel(parcel: Parcel): NewDepositFilterModel {
            return NewDepositFilterModel(parcel)
        }

        override fun newArray(size: Int): Array<NewDepositFilterModel?> {
            return arrayOfNulls(size)
        }
    }


}
