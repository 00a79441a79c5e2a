/*
 * Holds one fuel station's details, prices and offers, with equality by id and lookups for a price
 * by fuel type and for the primary offer.
 */
package com.renrivio.repo.fuel.model

import com.google.gson.annotations.SerializedName
import com.renrivio.repo.common.model.GeoPoint
import com.renrivio.repo.offer.model.PersonalisedOffer

data class FuelStation(@SerializedName("id")
                       val id: String) : GeoPoint() {

  @SerializedName("brand")
  var brand: String? = null

  @SerializedName("name")
  lateinit var stationName: String

  @SerializedName("provider")
  var provider: String? = null

  @SerializedName("locationFeatures")
  var locationFeatures: List<String>? = null

  @SerializedName("offers")
  lateinit var offers: List<FuelOffer>

  @SerializedName("prices")
  lateinit var prices: List<FuelPrice>

  /**
   * The member's personalised offer, attached by the repository.
   */
  var offer: PersonalisedOffer? = null


  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FuelStation) return false

    if (id != other.id) return false

    return true
  }

  override fun hashCode(): Int {
    return id.hashCode()
  }

  fun hasNoPrices(): Boolean {
    // Checking initialisation first keeps a station whose prices were never set from throwing
    // here.
    return !this::prices.isInitialized || this.prices.isEmpty()
  }

  fun findPrice(fuelType: com.renrivio.repo.fuel.model.FuelType?): FuelPrice? {
    if (hasNoPrices()) return null
    // The first price is the fallback: with prices for U91 and DL, a null or unmatched fuel type
    // returns the U91 price.
    var price: FuelPrice = prices[0]
    if (fuelType != null) {
      for (p in prices) {
        // FuelType equality compares both code and name, so a type with the same code but another
        // name does not match.
        if (p.fuelType == fuelType) {
          price = p
          break
        }
      }
    }
    return price
  }

  fun findPrimaryOffer(): FuelOffer? {
    return offers.firstOrNull {
      it.primaryOffer
    }
  }

}
