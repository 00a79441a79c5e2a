package com.renrivio.user.contract;

/**
 * Binds the shared card presenter to the benefits view type.
 */
public interface BenefitsCardContract$Presenter extends AbsCardContract$Presenter<BenefitsCardContract$View> {
    void onBenefitsRequested();
}
