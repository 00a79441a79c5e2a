/*
 * Contract the activity component is cast to so it can inject a DefaultWebActivity instance.
 */
package com.renrivio.web;

public interface DefaultWebActivity_GeneratedInjector {
    void injectDefaultWebActivity(DefaultWebActivity defaultWebActivity);
}
