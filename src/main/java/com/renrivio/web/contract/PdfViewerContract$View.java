package com.renrivio.web.contract;

import com.renrivio.basic.common.BaseContract$IView;

import java.io.File;

/**
 * View for the PDF viewer screen: loading state, the document itself, or an error.
 */
public interface PdfViewerContract$View extends BaseContract$IView {
    void showPdf(File file);

    void showLoading5();

    void showPdfError();

    void refreshView();
}
