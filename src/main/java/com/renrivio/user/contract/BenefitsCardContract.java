/*
 * Extends the shared card contract with barcode, benefits and message display, and adds a
 * presenter event for requesting benefits. Reload and progress come from AbsCardContract.
 */
package com.renrivio.user.contract;

import com.renrivio.repo.member.model.MemberBarcode;

public interface BenefitsCardContract {
    /**
     * Adds benefits-specific display calls on top of the shared card view.
     */
    interface View extends AbsCardContract.View {
        void showBarcode(MemberBarcode barcode);

        void showBenefits();

        void showMessage(String message);
    }

    /**
     * Binds the shared card presenter to the benefits view type.
     */
    interface Presenter extends AbsCardContract.Presenter<View> {
        void onBenefitsRequested();
    }
}
