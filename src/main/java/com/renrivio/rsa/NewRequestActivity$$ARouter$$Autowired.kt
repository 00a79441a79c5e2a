/*
 * On inject, casts the target to NewRequestActivity and copies the rsa_service_option extra into
 * mServiceOption.
 */
package com.renrivio.rsa

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.repo.rsa.model.ServiceType

/**
 * Fills the autowired extras of [NewRequestActivity] from its intent when ARouter.inject is called.
 */
class `NewRequestActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Throws ClassCastException for any other target type; an intent with no extras bundle also
    // leaves mServiceOption unchanged, since extras?.get yields null.
    val substitute = target as NewRequestActivity
    // Callers put the option as a Serializable enum; a missing or other value keeps the default.
    (substitute.intent.extras?.get("rsa_service_option") as? ServiceType.Option)
      ?.let { substitute.mServiceOption = it }
  }
}
