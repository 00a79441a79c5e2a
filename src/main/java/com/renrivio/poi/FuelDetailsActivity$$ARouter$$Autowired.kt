/*
 * Copies a FuelDetailsActivity's launch extras into its fields. A boolean and a fuel type string
 * are read directly. The station and the origin pair are parsed from string extras by ARouter's
 * SerializationService. When no service is found, each of the two is replaced by an error log.
 */
package com.renrivio.poi

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.fuel.model.FuelStation

/**
 * Fills the autowired extras of [FuelDetailsActivity] from its intent when ARouter.inject is called.
 */
class `FuelDetailsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as FuelDetailsActivity
    // Reading with the field as default means an absent from_deep_link extra leaves fromDeepLink
    // unchanged.
    substitute.fromDeepLink = substitute.intent.getBooleanExtra("from_deep_link", substitute.fromDeepLink)
    // A null string extra is skipped by the let, so fuelType is written only when the extra is
    // present.
    substitute.intent.getStringExtra("fuel_type")?.let { substitute.fuelType = it }
    // Both parses use the same service, and each gets its own local val so the null check can
    // smart-cast it.
    val stationService = serializationService
    if (stationService != null) {
      // Object extras come as strings that the service parses; a missing one leaves the field.
      stationService.parseObject<FuelStation>(substitute.intent.getStringExtra("fuel_station"), object : TypeWrapper<FuelStation>() {}.type)
        ?.let { substitute.station = it }
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'station' in class 'FuelDetailsActivity' , then you should implement 'SerializationService' to support object auto inject!")
    }
    val originLocationService = serializationService
    if (originLocationService != null) {
      // Object extras come as strings that the service parses; a missing one leaves the field.
      originLocationService.parseObject<Pair<Coordinate, String>>(substitute.intent.getStringExtra("origin_location"), object : TypeWrapper<Pair<Coordinate, String>>() {}.type)
        ?.let { substitute.originLocation = it }
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'originLocation' in class 'FuelDetailsActivity' , then you should implement 'SerializationService' to support object auto inject!")
    }
  }
}
