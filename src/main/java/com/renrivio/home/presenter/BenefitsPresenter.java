/*
 * Presenter for the benefits contract whose whole state is one view reference, set by attachView
 * and cleared by release.
 */
package com.renrivio.home.presenter;

import androidx.compose.runtime.internal.StabilityInferred;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.home.contract.BenefitsContract;

/**
 * Only holds the attached view, as BenefitsContract.Presenter declares.
 */
@StabilityInferred(parameters = 0)
public final class BenefitsPresenter implements BenefitsContract.Presenter {
    private BaseContract.IView view;

    @Override
    public void attachView(BaseContract.IView view) {
        this.view = view;
    }

    @Override
    public void release() {
        // Nulling the reference lets a released view be garbage-collected if nothing else holds
        // it.
        view = null;
    }
}
