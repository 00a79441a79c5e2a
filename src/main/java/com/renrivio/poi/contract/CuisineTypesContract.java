/*
 * Pairs a cuisine-types view with a presenter. loadCuisineTypes pairs with the view's
 * showCuisineTypes, which takes the list as a concrete ArrayList of Cuisine rather than a List.
 */
package com.renrivio.poi.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.repo.foodanddrink.model.Cuisine;
import java.util.ArrayList;

public interface CuisineTypesContract {
    interface View extends BaseContract.IView {
        /**
         * Takes a raw ArrayList, so element types are not checked at compile time.
         */
        void showCuisineTypes(ArrayList<Cuisine> cuisineTypes);
    }

    /**
     * Presenter bound to View; loadCuisineTypes takes no arguments.
     */
    interface Presenter extends BaseContract.IPresenter<View> {
        void loadCuisineTypes();
    }
}
