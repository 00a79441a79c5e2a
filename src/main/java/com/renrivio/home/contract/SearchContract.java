/*
 * Pairs a search view with its presenter. Query text flows in through onQueryChanged and
 * submitSearch. The presenter answers with view calls for the query, history, loading, results and
 * the empty state. History, like loading, has separate show and hide calls.
 */
package com.renrivio.home.contract;

import com.renrivio.basic.common.BaseContract;

public interface SearchContract {
    interface View extends BaseContract.IView {

        public abstract void showSearchEmpty();

        public abstract void showSearchQuery(String query);

        public abstract void hideSearchHistory();

        public abstract void showSearchHistory();

        /**
         * Showing and hiding loading are separate calls, so every show needs its own matching hide.
         */
        public abstract void showSearchLoading();

        public abstract void hideSearchLoading();

        public abstract void showSearchResults();
    }

    interface Presenter extends BaseContract.IPresenter<View> {

        public abstract void onQueryChanged(String query);

        public abstract void clearSearch();

        /**
         * Takes the raw query text, as onQueryChanged does.
         */
        public abstract void submitSearch(String query);

        public abstract void loadSearchHistory();
    }
}
