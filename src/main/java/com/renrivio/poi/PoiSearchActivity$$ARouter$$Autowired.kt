package com.renrivio.poi

import androidx.room.util.a_2
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `PoiSearchActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    /**
     * Overwrites searchText on every call; a missing "search_text" extra sets it to null.
     */
    override fun inject(target: Any) {
        serializationService = a_2.g(SerializationService::class.java) as SerializationService?
        val substitute = target as PoiSearchActivity
        substitute.searchText = substitute.intent.getStringExtra("search_text")
    }
}
