/*
 * Reads a ProfileTab parcelable stored under "header_tab" in the launching intent into the
 * activity's tab field. When no such extra exists, tab keeps its current value. The cast throws if
 * the object is not a ProfileActivity.
 */
package com.renrivio.settings

import com.alibaba.android.arouter.facade.template.ISyringe
import com.renrivio.settings.compose.ProfileTab

// The injector ARouter's annotation processor writes for ProfileActivity's @Autowired fields; no processor
// runs in this build. ARouter.inject finds it by this name.
class `ProfileActivity$$ARouter$$Autowired` : ISyringe {
  override fun inject(`object`: Any) {
    val substitute = `object` as ProfileActivity
    val intent = substitute.intent
    intent.getParcelableExtra<ProfileTab>("header_tab")?.let { substitute.tab = it }
  }
}
