/*
 * Copies two string extras from a PerkDetailsActivity's intent into its perkId and
 * perkBusinessUnit fields when ARouter injects it.
 */
package com.renrivio.home.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PerkDetailsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(o: Any?) {
    serializationService =
        ARouter.getInstance().navigation(SerializationService::class.java)
    // The target must be a non-null PerkDetailsActivity; any other value makes this cast throw.
    val activity = o as PerkDetailsActivity
    // A missing "perk_id" or "perk_business_unit" extra leaves that field unset.
    activity.intent.getStringExtra("perk_id")?.let { activity.perkId = it }
    activity.intent.getStringExtra("perk_business_unit")?.let { activity.perkBusinessUnit = it }
  }
}
