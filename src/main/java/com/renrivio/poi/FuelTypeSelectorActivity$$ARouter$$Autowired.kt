/*
 * Copies the "fuel_type" intent extra into FuelTypeSelectorActivity when ARouter injects it, after
 * looking up ARouter's SerializationService and keeping it in a field.
 */
package com.renrivio.poi

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `FuelTypeSelectorActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    /**
     * The cast throws ClassCastException if ARouter hands over any other target type.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java) as SerializationService?
        val substitute = target as FuelTypeSelectorActivity
        // A missing extra leaves the property uninitialized
        substitute.intent.getStringExtra("fuel_type")?.let { substitute.mActiveFuelTypeCode = it }
    }
}
