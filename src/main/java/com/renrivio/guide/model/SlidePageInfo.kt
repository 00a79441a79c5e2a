/*
 * Carries one slide's animation file name plus title and body string resource IDs, and is
 * Parcelable so it can pass through a Bundle or Intent.
 */
package com.renrivio.guide.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class SlidePageInfo(
    val animFile: String,
    @StringRes val title: Int,
    @StringRes val body: Int
): Parcelable {
    /**
     * Reads in writeToParcel's order: the string, then title, then body; a null string throws
     * here.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readInt(),
        source.readInt()
    )

    override fun writeToParcel(writeParcel: Parcel, flags: Int) = writeParcel.run {
        writeString(animFile)
        writeInt(title)
        writeInt(body)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SlidePageInfo> {
        override fun createFromParcel(source: Parcel): SlidePageInfo = SlidePageInfo(source)
        override fun newArray(size: Int): Array<SlidePageInfo?> = arrayOfNulls(size)
    }
}
