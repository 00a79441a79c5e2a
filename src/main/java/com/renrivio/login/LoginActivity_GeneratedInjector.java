/*
 * Hilt_LoginActivity$1 casts the activity's component to this type to inject the LoginActivity
 * once.
 */
package com.renrivio.login;

public interface LoginActivity_GeneratedInjector {
    void injectLoginActivity(LoginActivity p0);
}
