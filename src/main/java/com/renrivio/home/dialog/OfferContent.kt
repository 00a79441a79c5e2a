/*
 * Holds a title and description pair that the offer dialog receives inside its arguments Bundle
 * through Parcelable.
 */
package com.renrivio.home.dialog

import android.os.Parcel
import android.os.Parcelable

data class OfferContent(
    val title: String,
    val description: String
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<OfferContent> {
        /**
         * Reads both strings in the order writeToParcel wrote them; a null string throws.
         */
        override fun createFromParcel(parcel: Parcel): OfferContent {
            return OfferContent(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OfferContent?> {
            return arrayOfNulls(size)
        }
    }
}
