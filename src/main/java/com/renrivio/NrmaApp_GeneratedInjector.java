/*
 * Injection entry point that Hilt_NrmaApp reaches by casting its generated component, then calls
 * once from onCreate.
 */
package com.renrivio;

public interface NrmaApp_GeneratedInjector {
    void injectNrmaApp(NrmaApp nrmaApp);
}
