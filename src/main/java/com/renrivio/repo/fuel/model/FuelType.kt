/*
 * Names a fuel by code and display name, and supplies a fixed list of eleven known fuel types.
 */
package com.renrivio.repo.fuel.model

import com.google.gson.annotations.SerializedName

data class FuelType(
        @SerializedName("code")
        val code: String,

        @SerializedName("name")
        var typeName: String) {

  companion object {

    /**
     * The getter builds a new list on each access, so changes a caller makes to it are not seen by
     * later callers.
     */
    val allFuelTypes: ArrayList<FuelType>
      get() {

        val fuelTypes = ArrayList<FuelType>()
        fuelTypes.add(FuelType("U91", "Unleaded 91"))
        fuelTypes.add(FuelType("E10", "Ethanol 94"))
        fuelTypes.add(FuelType("P95", "Premium 95"))
        fuelTypes.add(FuelType("P98", "Premium 98"))
        fuelTypes.add(FuelType("PDL", "Premium Diesel"))
        fuelTypes.add(FuelType("DL", "Diesel"))
        fuelTypes.add(FuelType("B20", "Biodiesel 20"))
        fuelTypes.add(FuelType("EV", "EV charge"))
        fuelTypes.add(FuelType("CNG", "CNG/NGV"))
        fuelTypes.add(FuelType("LPG", "LPG"))
        fuelTypes.add(FuelType("E85", "Ethanol 105"))

        return fuelTypes
      }
  }
}
