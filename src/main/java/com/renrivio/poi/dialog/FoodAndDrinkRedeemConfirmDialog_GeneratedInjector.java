package com.renrivio.poi.dialog;

/**
 * The object returned by generatedComponent() is cast to this type to inject the dialog.
 */
public interface FoodAndDrinkRedeemConfirmDialog_GeneratedInjector {
    void inject(FoodAndDrinkRedeemConfirmDialog dialog);
}
