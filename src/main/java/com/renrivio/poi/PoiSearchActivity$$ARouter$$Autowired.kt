/*
 * Sets PoiSearchActivity.searchText from the "search_text" intent extra during ARouter injection,
 * so a missing extra leaves it null. It first looks up ARouter's SerializationService.
 */
package com.renrivio.poi

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `PoiSearchActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java) as SerializationService?
        val substitute = target as PoiSearchActivity
        substitute.searchText = substitute.intent.getStringExtra("search_text")
    }
}
