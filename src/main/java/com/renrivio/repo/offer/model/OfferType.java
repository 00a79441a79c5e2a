/*
 * Enumerates two offer kinds, alongside an empty companion holder class.
 */
package com.renrivio.repo.offer.model;

public enum OfferType {
    PERSONALISED,
    STANDARD;

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
