package com.renrivio.web.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;

import java.io.File;

/**
 * Presenter for the PDF viewer screen; onViewReady starts the work once the view can show results.
 */
public interface PdfViewerContract$Presenter extends BaseContract$IPresenter<PdfViewerContract$View> {
    void onViewReady();

    void loadPdf(File file);

    /**
     * Repeats the load for the current document.
     */
    void reload();
}
