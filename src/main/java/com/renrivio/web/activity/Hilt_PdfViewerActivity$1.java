/*
 * When a Context becomes available, injects the owning PDF viewer activity directly, guarded by
 * the activity's injected flag so injection happens once.
 */
package com.renrivio.web.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_PdfViewerActivity$1 implements OnContextAvailableListener {
    public final Hilt_PdfViewerActivity activity;

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        if (this.activity.injected) {
            return;
        }
        // Set before injecting, so even a callback arriving during injection finds it true and
        // returns.
        this.activity.injected = true;
        ((PdfViewerActivity_GeneratedInjector) this.activity.generatedComponent()).injectPdfViewerActivity((PdfViewerActivity) this.activity);
    }

    public Hilt_PdfViewerActivity$1(Hilt_PdfViewerActivity activity) {
        this.activity = activity;
    }
}
