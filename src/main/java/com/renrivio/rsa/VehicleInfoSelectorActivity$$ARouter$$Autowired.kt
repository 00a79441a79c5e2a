/*
 * On inject, copies four intent extras into VehicleInfoSelectorActivity: the request code, vehicle
 * info text and title directly, and the vehicle make by parsing its string through ARouter's
 * SerializationService.
 */
package com.renrivio.rsa

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.repo.member.model.Vehicle

/**
 * Fills the autowired extras of [VehicleInfoSelectorActivity] from its intent when ARouter.inject is called.
 */
class `VehicleInfoSelectorActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as VehicleInfoSelectorActivity
    // The field's current value is the default, so with no request_code extra requestCode keeps
    // its initial value.
    substitute.requestCode = substitute.intent.getIntExtra("request_code", substitute.requestCode)
    substitute.vehicleInfo = substitute.intent.getStringExtra("vehicle_info") ?: substitute.vehicleInfo
    substitute.intent.getStringExtra("title")?.let { substitute.mTitle = it }
    val mMakeService = serializationService
    // The anonymous TypeWrapper subclass carries the generic Vehicle.Make type for parseObject;
    // without the service only mMake is skipped, because the three plain extras above are already
    // set.
    if (mMakeService != null) {
      // Object extras come as strings that the service parses; a missing one leaves the field.
      mMakeService.parseObject<Vehicle.Make>(substitute.intent.getStringExtra("vehicle_make"), object : TypeWrapper<Vehicle.Make>() {}.type)
        ?.let { substitute.mMake = it }
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mMake' in class 'VehicleInfoSelectorActivity' , then you should implement 'SerializationService' to support object auto inject!")
    }
  }
}
