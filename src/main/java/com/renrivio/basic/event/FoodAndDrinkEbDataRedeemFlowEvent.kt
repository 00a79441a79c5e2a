package com.renrivio.basic.event

/**
 * Data class event that carries one event name string.
 */
data class FoodAndDrinkEbDataRedeemFlowEvent(
    val eventName: String,
)
