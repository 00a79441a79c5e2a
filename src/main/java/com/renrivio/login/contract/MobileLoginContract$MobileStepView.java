package com.renrivio.login.contract;

import com.renrivio.basic.common.BaseContract$IView;

/**
 * Mobile number entry step, attached through attachMobileStepView rather than the main view.
 */
public interface MobileLoginContract$MobileStepView extends BaseContract$IView {

    void hideKeyboard();

    void showMobileEntry();

    void showNextStep();
}
