/*
 * Hilt_SmsStepFragment casts its component to this type to inject the fragment once on attach.
 */
package com.renrivio.login.fragment;

public interface SmsStepFragment_GeneratedInjector {
    void injectSmsStepFragment(SmsStepFragment p0);
}
