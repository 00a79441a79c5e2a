package com.renrivio.home.contract;

import com.renrivio.basic.common.BaseContract$IView;
import com.renrivio.repo.featuredarticle.model.FeaturedArticle;

public interface FeaturedArticleContract$View extends BaseContract$IView {

    /**
     * Takes the repository model directly, with no presenter-side mapping type.
     */
    public abstract void showArticle(FeaturedArticle article);
}
