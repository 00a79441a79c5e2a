/*
 * Holds a redemption's uuid and its code together.
 */
package com.renrivio.repo.foodanddrink.model

data class FoodAndDrinkRedeem constructor(
    val uuid: String,
    val code: String
)
