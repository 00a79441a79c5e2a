package com.renrivio.home.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.home.widget.CarFunctionalButton;
import com.renrivio.repo.car.model.FunctionalButton;
import com.renrivio.repo.reco.model.Content;
import java.util.List;

public interface CarContract {
    /**
     * The car screen, driven by Presenter. Every method is a one-way display command with
     * no return value.
     */
    interface View extends BaseContract.IView {

        public abstract void showRsaButton();

        public abstract void hideLoading();

        public abstract void openLink(String url, String title);

        public abstract void hideRsaButton();

        public abstract void showCarEmpty();

        public abstract void showCarError();

        /**
         * Takes widget objects, while openFunctionalButton takes the repository model, so the view
         * deals with both forms of a button.
         */
        public abstract void showFunctionalButtons(List<CarFunctionalButton> buttons);

        public abstract void hideFunctionalButtons();

        public abstract void showRecommendationLoading();

        public abstract void showCarDetails(String title, String subtitle);

        public abstract void showMessageDialog(String title, String message, String action);

        public abstract void hideRecommendations();

        public abstract void showRecommendationError();

        public abstract void showRecommendations(List<Content> contents);

        public abstract void showLoginPrompt();

        public abstract void showRetry();

        public abstract void openFunctionalButton(FunctionalButton button);

        public abstract void showRoadsideAssistance();

        public abstract void showMessage(String message);
    }

    /**
     * Presenter for the car screen. The type argument ties it to View, so it can only be
     * bound to that view.
     */
    interface Presenter extends BaseContract.IPresenter<View> {

        public abstract void loadFunctionalButtons();

        public abstract void handleLink(String link, String title);

        public abstract void checkRsaAvailability();

        public abstract void onRefresh();

        public abstract void onRoadsideTapped();

        /**
         * Takes the same registration and description pair as RecommendationContract's loader.
         */
        public abstract void loadRecommendations(String carRegistration, String vehicleDescription);

        public abstract void loadCar();

        public abstract void onFunctionalButtonTapped(int position);
    }
}
