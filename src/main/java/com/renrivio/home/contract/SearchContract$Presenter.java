package com.renrivio.home.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;

public interface SearchContract$Presenter extends BaseContract$IPresenter<SearchContract$View> {

    public abstract void onQueryChanged(String query);

    public abstract void clearSearch();

    /**
     * Takes the raw query text, as onQueryChanged does.
     */
    public abstract void submitSearch(String query);

    public abstract void loadSearchHistory();
}
