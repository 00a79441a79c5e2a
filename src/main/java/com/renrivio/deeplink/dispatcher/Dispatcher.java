package com.renrivio.deeplink.dispatcher;

import android.net.Uri;

/**
 * canHandle lets a caller find a dispatcher for a URI before calling dispatch on it.
 */
public interface Dispatcher {

    boolean canHandle(
            Uri uri);

    void dispatch(
            Uri uri);
}
