package com.renrivio.home.contract;

import com.renrivio.basic.common.BaseContract$IView;
import com.renrivio.home.widget.CarFunctionalButton;
import com.renrivio.repo.car.model.FunctionalButton;
import com.renrivio.repo.reco.model.Content;

import java.util.List;

/**
 * The car screen, driven by CarContract$Presenter. Every method is a one-way display command with
 * no return value.
 */
public interface CarContract$View extends BaseContract$IView {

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
