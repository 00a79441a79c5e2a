/*
 * Hilt_LoginByMobileFragment casts its component to this type to inject the fragment once on
 * attach.
 */
package com.renrivio.login.fragment;

public interface LoginByMobileFragment_GeneratedInjector {
    void injectLoginByMobileFragment(LoginByMobileFragment p0);
}
