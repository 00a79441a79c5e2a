// Stand-in for com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener of barteksc
// android-pdf-viewer (not served by any Maven repository): told the page count once a document
// has loaded.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
