/*
 * When ARouter's inject is called on a PdfViewerActivity, copies the "pdf_uri" string extra from
 * the launching intent into that activity's mPdfUri field.
 */
package com.renrivio.web.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `PdfViewerActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java) as SerializationService
        val substitute: PdfViewerActivity = `object` as PdfViewerActivity
        // mPdfUri stays null when the intent has no such extra.
        substitute.mPdfUri = substitute.intent.getStringExtra("pdf_uri")

    }
}
