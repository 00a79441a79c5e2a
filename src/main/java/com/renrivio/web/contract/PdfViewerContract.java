/*
 * Only declarations for the PDF viewer screen: the presenter loads a given file or the current one
 * again, and calls back into the view to show the file, an error, the toolbar, or a redraw.
 */
package com.renrivio.web.contract;

import com.renrivio.basic.common.BaseContract;
import java.io.File;

public interface PdfViewerContract {
    /**
     * View for the PDF viewer screen: loading state, the document itself, or an error.
     */
    interface View extends BaseContract.IView {
        void showPdf(File file);

        void showPdfError();

        void showToolbar();

        void refreshView();
    }

    /**
     * Presenter for the PDF viewer screen; onViewReady starts the work once the view can show results.
     */
    interface Presenter extends BaseContract.IPresenter<View> {
        void onViewReady();

        void loadPdf(File file);

        /**
         * Repeats the load for the current document.
         */
        void reload();
    }
}
