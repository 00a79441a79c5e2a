package com.renrivio.user.contract;

import com.renrivio.repo.member.model.MemberBarcode;

/**
 * Adds benefits-specific display calls on top of the shared card view.
 */
public interface BenefitsCardContract$View extends AbsCardContract$View {
    void showBarcode(MemberBarcode barcode);

    void showBenefits();

    void showMessage(String message);
}
