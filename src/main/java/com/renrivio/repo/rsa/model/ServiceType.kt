/*
 * Gson-mapped service type whose equality and hash use only the name, so entries with equal names
 * but different codes collapse into one in sets and map keys.
 */
package com.renrivio.repo.rsa.model

import com.google.gson.annotations.SerializedName

data class ServiceType(
    @SerializedName("code") val code: String,
    @SerializedName("name") var name: String?
) {

  // service types are compared by name only
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as ServiceType

    return name == other.name
  }

  override fun hashCode(): Int {
    return name.hashCode()
  }

  enum class Option {

    ROAD_ASSIST,

    ORDER_BATTERY
  }
}
