/*
 * Fills the fields of a ParkingDetailsActivity from its launching intent when ARouter injection
 * runs. The boolean deep-link flag is read directly from the intent. The four object fields arrive
 * as string extras and are parsed by the app's SerializationService, using the type wrappers to
 * supply each target type. A field is written only when parsing returns non-null, so a missing
 * extra leaves that lateinit field unset.
 */
package com.renrivio.poi

import com.alibaba.android.arouter.launcher.ARouter
import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.parking.model.ParkingLocation
import java.util.Calendar

class `ParkingDetailsActivity$$ARouter$$Autowired` : ISyringe {
    /**
     * Looked up again on every inject call, so a service registered later is picked up on the next
     * injection.
     */
    private var serializationService: SerializationService? = null

    override fun inject(instance: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if injection is requested for any other class.
        val target = instance as ParkingDetailsActivity
        var substitute = target.intent
        // The field's current value is the default, so a missing extra keeps false.
        target.fromDeepLink = substitute.getBooleanExtra("from_deep_link", target.fromDeepLink)
        // Each object field has its own copy of this check; without the service, every field is
        // skipped and one error is logged per field.
        if (serializationService != null) {
            var `object` =
                serializationService!!.parseObject<Any>(
                    target.intent.getStringExtra("parking_location"),
                    ParkingLocationTypeWrapper().type
                )
            // A null result, from an absent extra or from what the service returns, leaves the
            // field uninitialized rather than clearing it.
            if (null != `object`) {
                target.mParkingLocation = `object` as ParkingLocation
            }
        } else {
            Log.e(
                "ARouter::",
                "You want automatic inject the field \'mParkingLocation\' in class \'ParkingDetailsActivity\' , then you should implement \'SerializationService\' to support object auto inject!"
            )
        }

        if (serializationService != null) {
            var `object` =
                serializationService!!.parseObject<Any>(
                    target.intent.getStringExtra("parking_arrival"),
                    ParkingArrivalTypeWrapper().type
                )
            if (null != `object`) {
                target.mParkingArrival = `object` as Calendar
            }
        } else {
            Log.e(
                "ARouter::",
                "You want automatic inject the field \'mParkingArrival\' in class \'ParkingDetailsActivity\' , then you should implement \'SerializationService\' to support object auto inject!"
            )
        }

        if (serializationService != null) {
            var `object` =
                serializationService!!.parseObject<Any>(
                    target.intent.getStringExtra("parking_departure"),
                    ParkingDepartureTypeWrapper().type
                )
            if (null != `object`) {
                target.mParkingDeparture = `object` as Calendar
            }
        } else {
            Log.e(
                "ARouter::",
                "You want automatic inject the field \'mParkingDeparture\' in class \'ParkingDetailsActivity\' , then you should implement \'SerializationService\' to support object auto inject!"
            )
        }

        if (serializationService != null) {
            var `object` =
                serializationService!!.parseObject<Any>(
                    target.intent.getStringExtra("origin_location"),
                    OriginLocationTypeWrapper().type
                )
            if (null != `object`) {
                // Unchecked cast: the generic arguments are not verified at runtime, so a mismatch
                // surfaces only when the pair's members are used.
                target.mOriginLocation = `object` as Pair<Coordinate, String>
            }
        } else {
            Log.e(
                "ARouter::",
                "You want automatic inject the field \'mOriginLocation\' in class \'ParkingDetailsActivity\' , then you should implement \'SerializationService\' to support object auto inject!"
            )
        }
    }
}
