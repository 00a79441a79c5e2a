/*
 * Two orderings for result lists: by distance or by price.
 */
package com.renrivio.repo.common.model;

public enum SortType {
    DISTANCE,
    PRICE;
}
