/*
 * Copies the "title" string extra from the launching intent into the activity's mTitle. When the
 * extra is absent, mTitle keeps the value it already had. The cast throws if the object is not an
 * AdditionalTermsActivity.
 */
package com.renrivio.settings

import com.alibaba.android.arouter.facade.template.ISyringe

// The injector ARouter's annotation processor writes for AdditionalTermsActivity's @Autowired fields; no processor
// runs in this build. ARouter.inject finds it by this name.
class `AdditionalTermsActivity$$ARouter$$Autowired` : ISyringe {
  override fun inject(`object`: Any) {
    val substitute = `object` as AdditionalTermsActivity
    val intent = substitute.intent
    intent.getStringExtra("title")?.let { substitute.mTitle = it }
  }
}
