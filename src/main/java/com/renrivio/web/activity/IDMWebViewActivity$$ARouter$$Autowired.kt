/*
 * Fills the activity's title, initial URL and auth response from its launching intent. The title
 * and URL are copied only when present. The auth response arrives as a string extra and is parsed
 * back into an IDMAuthResponse by ARouter's SerializationService.
 */
package com.renrivio.web.activity

import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.repo.idm.model.IDMAuthResponse

// The injector ARouter's annotation processor writes for IDMWebViewActivity's @Autowired fields; no processor
// runs in this build. ARouter.inject finds it by this name.
class `IDMWebViewActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any) {
    // The service is looked up again on every inject. If none is registered, it stays null and
    // idmAuthResponse is set to null.
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = `object` as IDMWebViewActivity
    val intent = substitute.intent
    intent.getStringExtra("title")?.let { substitute.mTitle = it }
    intent.getStringExtra("idm_webview_init_url")?.let { substitute.mInitUrl = it }
    substitute.idmAuthResponse = serializationService?.parseObject(
      intent.getStringExtra("idm_auth_response"),
      object : TypeWrapper<IDMAuthResponse>() {}.type
    )
  }
}
