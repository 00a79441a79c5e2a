package com.renrivio.home.presenter;

import androidx.compose.runtime.internal.StabilityInferred;

import com.renrivio.basic.common.BaseContract;

/**
 * Only holds the attached view and is typed against the base IView, not a search view.
 */
@StabilityInferred(parameters = 0)
public final class SearchPresenter implements BaseContract.IPresenter<BaseContract.IView> {
    private BaseContract.IView view;

    @Override
    public void attachView(BaseContract.IView view) {
        this.view = view;
    }

    @Override
    public void release() {
        view = null;
    }
}
