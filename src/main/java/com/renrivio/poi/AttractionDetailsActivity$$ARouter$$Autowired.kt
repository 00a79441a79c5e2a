/*
 * Reads the "attraction" and "origin_location" string extras from an AttractionDetailsActivity's
 * intent and parses each one into its typed field. The parsing uses the SerializationService that
 * ARouter's navigation returns. If no service is found, each field is left unset and an error is
 * logged in its place.
 */
package com.renrivio.poi

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.repo.attraction.model.Attraction
import com.renrivio.repo.common.model.Coordinate

/**
 * Fills the autowired extras of [AttractionDetailsActivity] from its intent.
 */
class `AttractionDetailsActivity$$ARouter$$Autowired` : ISyringe {
  /**
   * Holds the service found by the latest inject call; the second parse reads it back from here
   * rather than from the local.
   */
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    val service = ARouter.getInstance().navigation(SerializationService::class.java)
    serializationService = service
    val substitute = target as AttractionDetailsActivity
    if (service != null) {
      substitute.poi = service.parseObject(substitute.intent.getStringExtra("attraction"), object : TypeWrapper<Attraction>(){}.type)
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mPOI' in class 'AttractionDetailsActivity' , then you should implement 'SerializationService' to support object auto inject!")
    }
    val currentService = serializationService
    if (currentService != null) {
      // The anonymous TypeWrapper subclass keeps the Pair's type arguments (Coordinate, String)
      // available at runtime, which a plain class reference would erase.
      substitute.originLocation = currentService.parseObject(substitute.intent.getStringExtra("origin_location"), object : TypeWrapper<Pair<Coordinate, String>>(){}.type)
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mOriginLocation' in class 'AttractionDetailsActivity' , then you should implement 'SerializationService' to support object auto inject!")
    }
  }
}
