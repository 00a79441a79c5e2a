package com.renrivio.poi.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;
import com.renrivio.repo.attraction.model.Attraction;

/**
 * Presenter for the attraction details contract, bound to its View type.
 */
public interface AttractionDetailsContract$Presenter extends BaseContract$IPresenter<AttractionDetailsContract$View> {
    void loadAttraction(String attractionId);

    void selectAttraction(Attraction attraction);
}
