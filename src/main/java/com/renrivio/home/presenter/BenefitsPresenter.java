package com.renrivio.home.presenter;

import androidx.compose.runtime.internal.StabilityInferred;

import com.renrivio.home.contract.BenefitsContract$Presenter;

/**
 * Adds no members of its own beyond implementing BenefitsContract$Presenter as declared.
 */
@StabilityInferred(parameters = 0)
public final class BenefitsPresenter implements BenefitsContract$Presenter {
}
