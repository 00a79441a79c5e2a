/*
 * Carries the venue and offer details for a food-and-drink redemption so they can be passed
 * through an Android Parcel. writeToParcel writes all twelve fields in constructor order, and
 * CREATOR.createFromParcel reads them back in the same order, so both lists must change together.
 * Only address, cuisine and logoUrl may be null.
 */
package com.renrivio.poi.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 美食优惠兑换所需的数据。
 *
 * 实现 [android.os.Parcelable]，可通过 Parcel 读写；除 offerCode 外字段均可修改。
 */
data class FoodAndDrinkRedeemData(
    var name: String,
    var address: String?,
    var distance: String,
    var cuisine: String?,
    var logoUrl: String?,
    var venueId: String,
    var offerId: String,
    var offerTitle: String,
    var offerSubtitle: String,
    var offerDescription: String,
    val offerCode: String,
    var memberNumber: String,
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(address)
        dest.writeString(distance)
        dest.writeString(cuisine)
        dest.writeString(logoUrl)
        dest.writeString(venueId)
        dest.writeString(offerId)
        dest.writeString(offerTitle)
        dest.writeString(offerSubtitle)
        dest.writeString(offerDescription)
        dest.writeString(offerCode)
        dest.writeString(memberNumber)
    }

    companion object CREATOR : Parcelable.Creator<FoodAndDrinkRedeemData> {
        override fun createFromParcel(source: Parcel): FoodAndDrinkRedeemData {
            // Each !! read throws a NullPointerException if the parcel holds null in that
            // position, so the non-null fields must have been written as non-null.
            return FoodAndDrinkRedeemData(
                name = source.readString()!!,
                address = source.readString(),
                distance = source.readString()!!,
                cuisine = source.readString(),
                logoUrl = source.readString(),
                venueId = source.readString()!!,
                offerId = source.readString()!!,
                offerTitle = source.readString()!!,
                offerSubtitle = source.readString()!!,
                offerDescription = source.readString()!!,
                offerCode = source.readString()!!,
                memberNumber = source.readString()!!,
            )
        }

        /**
         * Gives an array of the requested size with every slot null, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<FoodAndDrinkRedeemData?> = arrayOfNulls(size)
    }
}
