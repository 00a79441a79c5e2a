/*
 * Pairs the attraction details view with its presenter. The presenter starts from either an
 * attraction id in loadAttraction or an Attraction object in selectAttraction. It fills the view
 * piece by piece: a details object, image Strings, the name, tags and text messages.
 */
package com.renrivio.poi.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.repo.attraction.model.AttractionDetails;
import java.util.List;
import com.renrivio.repo.attraction.model.Attraction;

public interface AttractionDetailsContract {
    /**
     * Fill-in calls the presenter uses for details, images, name, tags and messages.
     */
    interface View extends BaseContract.IView {
        void showDetails(AttractionDetails attractionDetails);

        void showImages(List<String> images);

        void showMessage(String message);

        void showName(String name);

        void showTags(List<String> tags);
    }

    /**
     * Presenter for the attraction details contract, bound to its View type.
     */
    interface Presenter extends BaseContract.IPresenter<View> {
        void loadAttraction(String attractionId);

        void selectAttraction(Attraction attraction);
    }
}
