/*
 * Empty marker class; instances carry no data beyond their type.
 */
package com.renrivio.basic.event;

public final class FoodAndDrinkRedeemEvent {
}
