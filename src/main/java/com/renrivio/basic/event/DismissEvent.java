/*
 * Empty marker class whose type alone is the signal it carries.
 */
package com.renrivio.basic.event;

public final class DismissEvent {
}
