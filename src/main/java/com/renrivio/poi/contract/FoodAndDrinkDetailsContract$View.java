package com.renrivio.poi.contract;

import com.renrivio.poi.model.FoodAndDrinkRedeemData;
import com.renrivio.repo.foodanddrink.model.FoodAndDrink;
import com.renrivio.repo.foodanddrink.model.FoodAndDrinkDetails;
import com.renrivio.repo.foodanddrink.model.Offer;

import java.util.List;

/**
 * Extends FoodAndDrinkBenefitContract$View, so every implementation must also provide
 * showBenefitMessage.
 */
public interface FoodAndDrinkDetailsContract$View extends FoodAndDrinkBenefitContract$View {
    void showContactInfo(String label, String value);

    void showDetails(FoodAndDrinkDetails foodAndDrinkDetails);

    void showEmptyState();

    void showFoodAndDrink(FoodAndDrink foodAndDrink);

    void showImages(List<String> images);

    void showMessage(String message);

    void showOffers(List<Offer> offers);

    void showRedeemData(FoodAndDrinkRedeemData foodAndDrinkRedeemData);

    void showRedeemMessage(String message);

    void showRedeemedOffer(Offer offer, String id);

    /**
     * items is a raw List, so caller and view must agree on its element type.
     */
    void showListSection(String title, List items);
}
