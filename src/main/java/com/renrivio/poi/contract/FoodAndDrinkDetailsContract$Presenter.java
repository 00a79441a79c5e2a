package com.renrivio.poi.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;
import com.renrivio.repo.foodanddrink.model.FoodAndDrink;
import com.renrivio.repo.foodanddrink.model.FoodAndDrinkDetails;
import com.renrivio.repo.foodanddrink.model.Offer;

/**
 * Most calls are keyed by the String id. saveDetails takes the details, item, id, offer and label
 * together.
 */
public interface FoodAndDrinkDetailsContract$Presenter extends BaseContract$IPresenter<FoodAndDrinkDetailsContract$View> {
    void checkRedeemable(String id);

    void loadDetails(String id);

    void openDetails(FoodAndDrink foodAndDrink);

    void redeemOffer(Offer offer, String id);

    void saveDetails(FoodAndDrinkDetails foodAndDrinkDetails, FoodAndDrink foodAndDrink, String id, Offer offer, String label);

    void loadMenu(String id);

    void loadImages(String id);

    void loadOfferDetails(String id);

    void loadOffers(FoodAndDrink foodAndDrink, String id);

    void loadPhotos(String id);

    void toggleFavourite(String id);
}
