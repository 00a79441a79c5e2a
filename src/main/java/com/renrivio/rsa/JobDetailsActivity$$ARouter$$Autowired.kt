/*
 * On inject, casts the target to JobDetailsActivity and sets mJob by parsing the job string extra
 * through ARouter's SerializationService; without that service it logs and leaves mJob as it was.
 */
package com.renrivio.rsa

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.repo.rsa.model.Job

/**
 * Fills the autowired extras of [JobDetailsActivity] from its intent when ARouter.inject is called.
 */
class `JobDetailsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // A target of any other type throws ClassCastException.
    val substitute = target as JobDetailsActivity
    val mJobService = serializationService
    // The anonymous TypeWrapper subclass keeps the generic Job type at run time for parseObject.
    if (mJobService != null) {
      // Object extras come as strings that the service parses; a missing one leaves the field.
      mJobService.parseObject<Job>(substitute.intent.getStringExtra("job"), object : TypeWrapper<Job>() {}.type)
        ?.let { substitute.mJob = it }
    } else {
      // Only logs; mJob keeps its prior value.
      Log.e("ARouter::", "You want automatic inject the field 'mJob' in class 'JobDetailsActivity' , then you should implement 'SerializationService' to support object auto inject!")
    }
  }
}
