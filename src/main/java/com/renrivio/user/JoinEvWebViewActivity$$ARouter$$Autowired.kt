/*
 * Copies the "url" string extra from the launching intent into the activity's mUrl. When the extra
 * is missing, mUrl keeps its current value. The cast throws for any other object type.
 */
package com.renrivio.user

import com.alibaba.android.arouter.facade.template.ISyringe

// The injector ARouter's annotation processor writes for JoinEvWebViewActivity's @Autowired fields; no processor
// runs in this build. ARouter.inject finds it by this name.
class `JoinEvWebViewActivity$$ARouter$$Autowired` : ISyringe {
  override fun inject(`object`: Any) {
    val substitute = `object` as JoinEvWebViewActivity
    val intent = substitute.intent
    intent.getStringExtra("url")?.let { substitute.mUrl = it }
  }
}
