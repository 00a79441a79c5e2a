/*
 * Hilt_MobileStepFragment casts its component to this type to inject the fragment once on attach.
 */
package com.renrivio.login.fragment;

public interface MobileStepFragment_GeneratedInjector {
    void injectMobileStepFragment(MobileStepFragment p0);
}
