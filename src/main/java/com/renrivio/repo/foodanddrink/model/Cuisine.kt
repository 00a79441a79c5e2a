/*
 * Cuisine filter option that Gson builds from JSON and Android passes between components as a
 * Parcelable. asQuery turns it into a comma-separated search string. Equality and hashing compare
 * the search-term array by content. ALL stands for no filter.
 */
package com.renrivio.repo.foodanddrink.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Cuisine constructor(
    @SerializedName("id") val cuisineId: String,
    @SerializedName("name") val name: String,
    @SerializedName("search") val searchTerms: Array<String>
) : Parcelable {

    /**
     * Yields an empty string for ALL or a blank name; otherwise joins the search terms with
     * commas, spaces becoming underscores, so ["thai food","vegan"] gives "thai_food,vegan".
     */
    fun asQuery(): String {
        return when {
            this == ALL -> ""
            name.isEmpty() -> ""
            else -> searchTerms.joinToString(",") { it.replace(" ", "_") }
        }
    }

    override fun hashCode(): Int {
        var result = cuisineId.hashCode()
        result = 31 * result + name.hashCode()
        // contentHashCode keeps this consistent with equals, which compares arrays by content, so
        // equal cuisines hash alike.
        result = 31 * result + searchTerms.contentHashCode()
        return result
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Cuisine

        if (cuisineId != other.cuisineId) return false
        if (name != other.name) return false
        if (!searchTerms.contentEquals(other.searchTerms)) return false

        return true
    }

    override fun toString(): String {
        return name
    }

    /**
     * The write order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cuisineId)
        parcel.writeString(name)
        parcel.writeStringArray(searchTerms)
    }

    companion object CREATOR : Parcelable.Creator<Cuisine> {
        override fun createFromParcel(parcel: Parcel): Cuisine {
            // Any null read throws here, so a cuisine cannot be restored from a parcel with a
            // missing field.
            return Cuisine(parcel.readString()!!, parcel.readString()!!, parcel.createStringArray()!!)
        }

        override fun newArray(size: Int): Array<Cuisine?> {
            return arrayOfNulls(size)
        }

        val ALL: Cuisine = Cuisine("0", "All", arrayOf())
    }
}
