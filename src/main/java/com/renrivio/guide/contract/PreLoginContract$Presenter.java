package com.renrivio.guide.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;

/**
 * Presenter bound to a PreLoginContract$View through the generic base contract.
 */
public interface PreLoginContract$Presenter extends BaseContract$IPresenter<PreLoginContract$View> {
    public void start();
    void onSkip();
  }
