/*
 * Contract the activity component is cast to when injecting Hilt_JoinEvWebViewActivity; inject()
 * takes no argument.
 */
package com.renrivio.user;

public interface JoinEvWebViewActivity_GeneratedInjector {
    void inject();
}
