/*
 * A boolean extra is read directly. The item and the origin pair arrive as string extras that
 * ARouter's SerializationService parses into typed objects. Without that service, both object
 * fields are skipped and an error is logged.
 */
package com.renrivio.poi

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.foodanddrink.model.FoodAndDrink

/**
 * Fills the autowired extras of [FoodAndDrinkDetailsActivity] from its intent when ARouter.inject is called.
 */
class `FoodAndDrinkDetailsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as FoodAndDrinkDetailsActivity
    // The current field value is the default, so a missing extra keeps whatever fromDeepLink
    // already held.
    substitute.fromDeepLink = substitute.intent.getBooleanExtra("from_deep_link", substitute.fromDeepLink)
    // Copied to a local val so Kotlin can smart-cast it to non-null inside the if; a mutable
    // property cannot be smart-cast.
    val mPOIService = serializationService
    if (mPOIService != null) {
      // Object extras come as strings that the service parses; a missing one leaves the field.
      mPOIService.parseObject<FoodAndDrink>(substitute.intent.getStringExtra("food_and_drink"), object : TypeWrapper<FoodAndDrink>() {}.type)
        ?.let { substitute.mPOI = it }
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mPOI' in class 'FoodAndDrinkDetailsActivity' , then you should implement 'SerializationService' to support object auto inject!")
    }
    // The Pair is parsed through an anonymous TypeWrapper subclass, whose captured generic type
    // keeps Coordinate and String visible to the parser at run time.
    val mOriginLocationService = serializationService
    if (mOriginLocationService != null) {
      // Object extras come as strings that the service parses; a missing one leaves the field.
      mOriginLocationService.parseObject<Pair<Coordinate, String>>(substitute.intent.getStringExtra("origin_location"), object : TypeWrapper<Pair<Coordinate, String>>() {}.type)
        ?.let { substitute.mOriginLocation = it }
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mOriginLocation' in class 'FoodAndDrinkDetailsActivity' , then you should implement 'SerializationService' to support object auto inject!")
    }
  }
}
