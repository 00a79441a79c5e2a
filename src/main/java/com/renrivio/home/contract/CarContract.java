/*
 * Pairs the car screen's display commands with the presenter that reacts to car selection,
 * refresh, roadside taps, button taps, and saving or submitting car details. The presenter calls
 * View methods to show content, buttons, messages and errors. It also navigates through a web
 * view, a deep link or a recommendation page.
 */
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

        public abstract void showContent(List<Content> articles);

        public abstract void showCarList();

        public abstract void onBlank();

        public abstract void onIdle();

        public abstract void showRetry();

        /**
         * Navigation comes in three forms: the web view and the deep link take a title and URL,
         * and the recommendation page also takes a section name.
         */
        public abstract void goToWebView(String title, String url);

        /**
         * Takes widget objects, while showButtonDetail takes the repository model, so the view
         * deals with both forms of a button.
         */
        public abstract void showFunctionalButtons(List<CarFunctionalButton> buttons);

        public abstract void clearCarForm();

        public abstract void showButtonDetail(FunctionalButton button);

        public abstract void showEmptyState();

        /**
         * showEmptyState, showNoCars, showCarMessage and showCarError are separate commands; only
         * showCarMessage carries a reason string.
         */
        public abstract void showNoCars();

        public abstract void showCarMessage(String reason);

        public abstract void showCarError();

        public abstract void goToDeepLink(String title, String url);

        public abstract void goToRecoDetailPage(String title, String url, String sectionName);

        public abstract void showCarMenu();

        public abstract void showCarFragment();

        public abstract void showRoadsideAssist();

        public abstract void hideRoadsideAssist();
    }

    /**
     * Presenter for the car screen. The type argument ties it to View, so it can only be
     * bound to that view.
     */
    interface Presenter extends BaseContract.IPresenter<View> {

        public abstract void openCarSettings();

        public abstract void onCarSelected();

        public abstract void onRefreshClicked();

        public abstract void onRoadsideTapped();

        /**
         * Takes the same title and link pair as RecommendationContract's loader.
         */
        public abstract void saveCarDetails(String title, String url);

        /**
         * Takes the same title and URL arguments as saveCarDetails.
         */
        public abstract void submitCarDetails(String title, String url);

        /**
         * This is the only presenter call that takes a number: the scroll position at the moment
         * of the tap.
         */
        public abstract void onButtonTapped(int scrollY);
    }
}
