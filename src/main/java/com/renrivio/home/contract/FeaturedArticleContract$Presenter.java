package com.renrivio.home.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;

/**
 * The type argument binds it only to FeaturedArticleContract$View. Selection takes no article
 * argument.
 */
public interface FeaturedArticleContract$Presenter extends BaseContract$IPresenter<FeaturedArticleContract$View> {

    public abstract void onArticleSelected();
}
