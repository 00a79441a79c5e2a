package com.renrivio.web.activity

import androidx.room.util.a_2
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `PdfViewerActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = a_2.g(SerializationService::class.java) as SerializationService
        val substitute: PdfViewerActivity = `object` as PdfViewerActivity
        substitute.mPdfUri = substitute.intent.getStringExtra("pdf_uri")

    }
}
