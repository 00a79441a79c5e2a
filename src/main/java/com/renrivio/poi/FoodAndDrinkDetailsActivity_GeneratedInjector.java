/*
 * Declares the single call that injects a FoodAndDrinkDetailsActivity instance.
 */
package com.renrivio.poi;

public interface FoodAndDrinkDetailsActivity_GeneratedInjector {
    void injectFoodAndDrinkDetailsActivity(FoodAndDrinkDetailsActivity activity);
}
