/*
 * Holds one discount amount and the fuel type names it applies to.
 */
package com.renrivio.repo.offer.model

data class Discount(
        val amount: Float, val fuelTypes: List<String>
)
