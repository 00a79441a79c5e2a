/*
 * Hilt_LoginByMemberFragment casts its component to this type to inject the fragment once on
 * attach.
 */
package com.renrivio.login.fragment;

public interface LoginByMemberFragment_GeneratedInjector {
    void injectLoginByMemberFragment(LoginByMemberFragment p0);
}
