package com.renrivio.home.contract;

import com.renrivio.basic.common.BaseContract$IView;

public interface SearchContract$View extends BaseContract$IView {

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
