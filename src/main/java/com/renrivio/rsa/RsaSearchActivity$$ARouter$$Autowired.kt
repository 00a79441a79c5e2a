/*
 * On inject, casts the target to RsaSearchActivity and sets searchText from the search_text extra.
 */
package com.renrivio.rsa

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills the autowired extras of [RsaSearchActivity] from its intent when ARouter.inject is called.
 */
class `RsaSearchActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as RsaSearchActivity
    // The elvis falls back to the field's own value, so a missing extra keeps whatever the
    // activity initialised.
    substitute.searchText = substitute.intent.getStringExtra("search_text") ?: substitute.searchText
  }
}
