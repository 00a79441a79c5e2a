/*
 * Holds one food-and-drink offer that Gson fills from the JSON keys named in the annotations, and
 * lets Android pass it between components as a Parcelable. writeToParcel writes the seven values
 * in declaration order, and CREATOR.createFromParcel reads them back in exactly that order, so any
 * added or reordered field must be changed in both places together.
 */
package com.renrivio.repo.foodanddrink.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Offer(
    @SerializedName("uuid")
    var uuid: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("isRedeemable")
    val isRedeemable: Boolean,
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String,
    @SerializedName("redemptionRule")
    val redemptionRule: String,
    @SerializedName("redemptionsAvailable")
    val redemptionsAvailable: Int
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(description)
        // The Boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        parcel.writeByte(if (isRedeemable) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(redemptionRule)
        parcel.writeInt(redemptionsAvailable)
    }

    companion object CREATOR : Parcelable.Creator<Offer> {
        // Reads the values back in the order writeToParcel wrote them.
        override fun createFromParcel(parcel: Parcel): Offer {
            return Offer(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readByte() != 0.toByte(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Offer?> {
            return arrayOfNulls(size)
        }
    }
}
