/*
 * When the router injects a MainActivity, sets its currentTab from the main_tab intent extra; if
 * the extra is absent, the field keeps its current value, 0 unless it was changed.
 */
package com.renrivio.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MainActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(o: Any?) {
    serializationService =
        ARouter.getInstance().navigation(SerializationService::class.java)
    val activity = o as MainActivity
    activity.currentTab = activity.intent.getIntExtra("main_tab", activity.currentTab)
  }
}
