/*
 * Fills EvValidationActivity's errorContent from the ev_error_content string extra of the intent
 * that started the activity.
 */
package com.renrivio.ev.validation

import com.alibaba.android.arouter.facade.template.ISyringe

// The injector ARouter's annotation processor writes for EvValidationActivity's @Autowired fields; no processor
// runs in this build. ARouter.inject finds it by this name.
class `EvValidationActivity$$ARouter$$Autowired` : ISyringe {
  override fun inject(`object`: Any) {
    // Passing any other object raises a ClassCastException.
    val substitute = `object` as EvValidationActivity
    val intent = substitute.intent
    substitute.errorContent = intent.getStringExtra("ev_error_content")
  }
}
