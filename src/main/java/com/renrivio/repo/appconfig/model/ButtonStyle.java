/*
 * The two styles a button can take: POSITIVE and NEGATIVE.
 */
package com.renrivio.repo.appconfig.model;

public enum ButtonStyle {
    POSITIVE,
    NEGATIVE
}
