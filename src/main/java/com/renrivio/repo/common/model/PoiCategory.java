/*
 * Fixed set of five point-of-interest kinds, with no data per constant.
 */
package com.renrivio.repo.common.model;

public enum PoiCategory {
    FUEL,
    PARKING,
    ACCOMMODATION,
    ATTRACTION,
    FOOD_AND_DRINK;
}
