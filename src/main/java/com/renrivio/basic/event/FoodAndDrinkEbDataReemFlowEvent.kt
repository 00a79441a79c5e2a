/*
 * Immutable event holding a name; equality and hashing compare eventName.
 */
package com.renrivio.basic.event

data class FoodAndDrinkEbDataReemFlowEvent(val eventName: String)
