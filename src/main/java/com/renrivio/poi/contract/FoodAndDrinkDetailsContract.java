/*
 * Pairs the food-and-drink details view with its presenter. The presenter loads details, menu,
 * images, photos and offers by a String id, and handles redemption through checkRedeemable and
 * redeemOffer. The view gets each piece through its own show call, including redeem data, the
 * redeemed offer with its id, and an empty state.
 */
package com.renrivio.poi.contract;

import com.renrivio.poi.model.FoodAndDrinkRedeemData;
import com.renrivio.repo.foodanddrink.model.FoodAndDrink;
import com.renrivio.repo.foodanddrink.model.FoodAndDrinkDetails;
import com.renrivio.repo.foodanddrink.model.Offer;
import java.util.List;
import com.renrivio.basic.common.BaseContract;

public interface FoodAndDrinkDetailsContract {
    /**
     * Extends FoodAndDrinkBenefitContract.View, so every implementation must also provide
     * showBenefitMessage.
     */
    interface View extends FoodAndDrinkBenefitContract.View {
        void showContactInfo(String label, String value);

        void showDetails(FoodAndDrinkDetails foodAndDrinkDetails);

        void showEmptyState();

        void showFoodAndDrink(FoodAndDrink foodAndDrink);

        void showImages(List<String> images);

        /**
         * showMessage here and the inherited showBenefitMessage are separate calls, so a view
         * implements both.
         */
        void showMessage(String message);

        void showOffers(List<Offer> offers);

        void showRedeemData(FoodAndDrinkRedeemData foodAndDrinkRedeemData);

        void showRedeemMessage(String message);

        /**
         * Receives the same Offer and id pair that redeemOffer takes.
         */
        void showRedeemedOffer(Offer offer, String id);

        /**
         * items is a raw List, so caller and view must agree on its element type.
         */
        void showListSection(String title, List<Object> items);
    }

    /**
     * Most calls are keyed by the String id. saveDetails takes the details, item, id, offer and label
     * together.
     */
    interface Presenter extends BaseContract.IPresenter<View> {
        void checkRedeemable(String id);

        void loadDetails(String id);

        void openDetails(FoodAndDrink foodAndDrink);

        void redeemOffer(Offer offer, String id);

        void saveDetails(FoodAndDrinkDetails foodAndDrinkDetails, FoodAndDrink foodAndDrink, String id, Offer offer, String label);

        void loadMenu(String id);

        void loadImages(String id);

        void loadOfferDetails(String id);

        /**
         * Unlike the other load calls, loadOffers also takes the FoodAndDrink item alongside the
         * id.
         */
        void loadOffers(FoodAndDrink foodAndDrink, String id);

        void loadPhotos(String id);

        void toggleFavourite(String id);
    }
}
