package com.renrivio.poi.dialog;

/**
 * The object returned by h2() is cast to this type to inject the dialog.
 */
public interface FoodAndDrinkRedeemConfirmDialog_GeneratedInjector {
    void inject(FoodAndDrinkRedeemConfirmDialog dialog);
}
