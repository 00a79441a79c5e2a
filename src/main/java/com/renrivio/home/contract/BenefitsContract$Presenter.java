package com.renrivio.home.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;

/**
 * The view type parameter is Object rather than a dedicated view contract.
 */
public interface BenefitsContract$Presenter extends BaseContract$IPresenter<Object> {
}
