package com.renrivio.web.activity;

/**
 * Contract the component is cast to when injecting the IDM activity; inject() takes no argument.
 */
public interface IDMWebViewActivity_GeneratedInjector {
    void inject();
}
