package com.renrivio.poi.contract;

import com.renrivio.basic.common.BaseContract$IView;
import com.renrivio.repo.attraction.model.AttractionDetails;

import java.util.List;

/**
 * Fill-in calls the presenter uses for details, images, name, tags and messages.
 */
public interface AttractionDetailsContract$View extends BaseContract$IView {
    void showDetails(AttractionDetails attractionDetails);

    void showImages(List<String> images);

    void showMessage(String message);

    void showName(String name);

    void showTags(List<String> tags);
}
