/*
 * Defines an empty, final event type that carries no data or behavior.
 */
package com.renrivio.basic.event;

public final class CarTabEvent {}
