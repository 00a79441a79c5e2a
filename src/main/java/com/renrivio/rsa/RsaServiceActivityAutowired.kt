/*
 * Fills the three lateinit fields of RsaServiceActivity from JSON string extras using ARouter's
 * SerializationService. Each field is handled on its own. When the service is missing, only an
 * error is logged for each field. A null parse result leaves its field unset, and the activity
 * checks for that in onCreate before going on.
 */
package com.renrivio.rsa

import com.alibaba.android.arouter.launcher.ARouter
import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.renrivio.repo.rsa.model.Address
import com.renrivio.repo.rsa.model.Provider
import com.renrivio.repo.rsa.model.ServiceType

// Fills RsaServiceActivity's fields from its intent extras; ARouter finds this class by its name.
class `RsaServiceActivity$$ARouter$$Autowired` : ISyringe {
    /**
     * Holds the service looked up in inject, which is then reused for the option and provider
     * fields.
     */
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        val service = ARouter.getInstance().navigation(SerializationService::class.java) as SerializationService?
        serializationService = service
        // Any other target type makes this cast throw ClassCastException.
        val substitute = target as RsaServiceActivity
        if (service != null) {
            // The address extra is parsed using the full type captured by
            // RsaServiceActivityAddressType.
            val address: Address? = service.parseObject(
                substitute.intent.getStringExtra("address"), RsaServiceActivityAddressType().getType())
            // A null result leaves mAddress uninitialized rather than assigning anything.
            if (address != null) {
                substitute.mAddress = address
            }
        } else {
            Log.e("ARouter::",
                "You want automatic inject the field 'mAddress' in class 'RsaServiceActivity' , then you should implement 'SerializationService' to support object auto inject!")
        }
        val optionService = serializationService
        if (optionService != null) {
            // The rsa_service_option extra is parsed the same way, using the type captured by
            // RsaServiceActivityOptionType.
            val option: ServiceType.Option? = optionService.parseObject(
                substitute.intent.getStringExtra("rsa_service_option"), RsaServiceActivityOptionType().getType())
            if (option != null) {
                substitute.mServiceOption = option
            }
        } else {
            Log.e("ARouter::",
                "You want automatic inject the field 'mServiceOption' in class 'RsaServiceActivity' , then you should implement 'SerializationService' to support object auto inject!")
        }
        val providerService = serializationService
        if (providerService != null) {
            // The rsa_provider extra follows the same pattern with RsaServiceActivityProviderType.
            val provider: Provider? = providerService.parseObject(
                substitute.intent.getStringExtra("rsa_provider"), RsaServiceActivityProviderType().getType())
            if (provider != null) {
                substitute.mProvider = provider
            }
        } else {
            Log.e("ARouter::",
                "You want automatic inject the field 'mProvider' in class 'RsaServiceActivity' , then you should implement 'SerializationService' to support object auto inject!")
        }
    }
}
