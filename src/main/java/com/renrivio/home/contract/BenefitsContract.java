/*
 * Declares a benefits presenter that adds no methods beyond the base presenter contract.
 */
package com.renrivio.home.contract;

import com.renrivio.basic.common.BaseContract;

public interface BenefitsContract {
    /**
     * The view type parameter is the base IView rather than a dedicated view contract.
     */
    interface Presenter extends BaseContract.IPresenter<BaseContract.IView> {
    }
}
