/*
 * Presenter for a PDF screen. loadPdf hides loading, then shows the file or an error depending on
 * whether the file exists. reload shows loading and asks the view to refresh.
 */
package com.renrivio.web.presenter

import com.renrivio.web.contract.PdfViewerContract
import java.io.File

class PdfViewerPresenter : PdfViewerContract.Presenter {

    private var view: PdfViewerContract.View? = null

    override fun attachView(view: PdfViewerContract.View) {
        this.view = view
    }

    override fun release() {
        view = null
    }

    override fun loadPdf(pdfFile: File) {
        view?.hideLoading()
        // File existence is the only check made before showing.
        if (pdfFile.exists()) {
            view?.showPdf(pdfFile)
        } else {
            view?.showPdfError()
        }
    }

    override fun reload() {
        view?.showLoading()
        view?.refreshView()
    }

    override fun onViewReady() {
        view?.showToolbar()
    }

}
