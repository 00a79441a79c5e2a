// Stand-in for com.github.barteksc.pdfviewer.listener.OnErrorListener of barteksc
// android-pdf-viewer (not served by any Maven repository): told why a document did not load.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
