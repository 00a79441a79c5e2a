/*
 * Carries a button's title, image URL and page URL across Android Parcel boundaries. writeToParcel
 * writes the three strings in a fixed order, and CREATOR reads them back in that same order, so
 * both sides must change together.
 */
package com.renrivio.repo.car.model

import android.os.Parcel
import android.os.Parcelable

data class FunctionalButton(
    val title: String,
    val imageUrl: String,
    val pageUrl: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(imageUrl)
        parcel.writeString(pageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FunctionalButton> {
        override fun createFromParcel(parcel: Parcel): FunctionalButton {
            // A null string read from the parcel becomes an empty string, so a rebuilt button
            // always has non-null fields.
            return FunctionalButton(
                title = parcel.readString().orEmpty(),
                imageUrl = parcel.readString().orEmpty(),
                pageUrl = parcel.readString().orEmpty()
            )
        }

        override fun newArray(size: Int): Array<FunctionalButton?> {
            // Slots start as null and are filled by the caller.
            return arrayOfNulls(size)
        }
    }
}
