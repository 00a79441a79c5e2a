package com.renrivio.web.activity;

/**
 * Contract the component is cast to so it can inject a NrmaWebViewActivity instance.
 */
public interface NrmaWebViewActivity_GeneratedInjector {
    void injectNrmaWebViewActivity(NrmaWebViewActivity activity);
}
