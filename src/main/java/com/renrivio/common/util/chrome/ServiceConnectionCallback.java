/*
 * Receives the Custom Tabs client when its service connects, and a call when it disconnects.
 */
package com.renrivio.common.util.chrome;

import androidx.browser.customtabs.CustomTabsClient;

public interface ServiceConnectionCallback {
    void onServiceConnected(CustomTabsClient client);

    void onServiceDisconnected();
}
