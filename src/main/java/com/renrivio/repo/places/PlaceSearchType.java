/*
 * Place search scopes, each carrying a fixed string value exposed through a getter.
 */
package com.renrivio.repo.places;

public enum PlaceSearchType {
    ALL(""),
    ADDRESS("address");

    private final String value;

    PlaceSearchType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
