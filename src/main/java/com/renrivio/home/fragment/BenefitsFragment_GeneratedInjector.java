/*
 * Component contract that injects a BenefitsFragment; Hilt_BenefitsFragment casts its component to
 * this type and calls it once.
 */
package com.renrivio.home.fragment;

public interface BenefitsFragment_GeneratedInjector {
  void injectBenefitsFragment(BenefitsFragment benefitsFragment);
}
