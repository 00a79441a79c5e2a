/*
 * Copies four intent extras into the activity: a url, a title and two booleans.
 */
package com.renrivio.web

import com.alibaba.android.arouter.facade.template.ISyringe

// The injector ARouter's annotation processor writes for DefaultWebActivity's @Autowired fields; no processor
// runs in this build. ARouter.inject finds it by this name.
class `DefaultWebActivity$$ARouter$$Autowired` : ISyringe {
  override fun inject(`object`: Any) {
    val substitute = `object` as DefaultWebActivity
    val intent = substitute.intent
    intent.getStringExtra("url")?.let { substitute.mUrl = it }
    // Unlike url, title is assigned even when the extra is absent, so pageTitle becomes null
    // without it.
    substitute.pageTitle = intent.getStringExtra("title")
    // The field's current value serves as the default, so a missing extra leaves that boolean
    // unchanged; the next line works the same way.
    substitute.showShareIcon = intent.getBooleanExtra("showAndHideShareIcon", substitute.showShareIcon)
    substitute.dynamicTitle = intent.getBooleanExtra("dynamic_title", substitute.dynamicTitle)
  }
}
