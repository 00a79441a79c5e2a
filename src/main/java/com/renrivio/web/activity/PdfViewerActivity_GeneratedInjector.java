package com.renrivio.web.activity;

/**
 * Contract the component is cast to so it can inject a PdfViewerActivity instance.
 */
public interface PdfViewerActivity_GeneratedInjector {
    void injectPdfViewerActivity(PdfViewerActivity pdfViewerActivity);
}
