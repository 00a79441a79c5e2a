/*
 * Carries an optional section tag and header title between Android components as a Parcelable,
 * rebuilt by the CREATOR field.
 */
package com.renrivio.home.compose.collection

import android.os.Parcel
import android.os.Parcelable

data class CollectionPageParameter(val sectionTag: String? = null, val headerTitle: String? = null) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name when
         * unparcelling.
         */
        @JvmField val CREATOR: Parcelable.Creator<CollectionPageParameter> = Creator()
    }

    class Creator : Parcelable.Creator<CollectionPageParameter> {
        /**
         * Fields are read in the order writeToParcel writes them; swapping either side would
         * exchange the two values.
         */
        override fun createFromParcel(parcel: Parcel): CollectionPageParameter = CollectionPageParameter(
            sectionTag = parcel.readString(),
            headerTitle = parcel.readString()
        )

        override fun newArray(size: Int): Array<CollectionPageParameter?> = arrayOfNulls(size = size)
    }

    /**
     * Zero marks that no special objects such as file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sectionTag)
        out.writeString(headerTitle)
    }
}
