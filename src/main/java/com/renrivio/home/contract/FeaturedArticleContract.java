/*
 * Lets a presenter push one featured article, or an empty state, to the view, and receive the
 * view's selection.
 */
package com.renrivio.home.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.repo.featuredarticle.model.FeaturedArticle;

public interface FeaturedArticleContract {
    interface View extends BaseContract.IView {

        /**
         * Takes the repository model directly, with no presenter-side mapping type.
         */
        public abstract void showArticle(FeaturedArticle article);

        /**
         * Takes no article, unlike showArticle.
         */
        public abstract void showEmptyState();
    }

    /**
     * The type argument binds it only to View. Selection takes no article
     * argument.
     */
    interface Presenter extends BaseContract.IPresenter<View> {

        public abstract void onArticleSelected();
    }
}
