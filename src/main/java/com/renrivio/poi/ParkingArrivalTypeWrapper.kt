/*
 * Provides Calendar as a reflective type for deserializing the arrival extra.
 */
package com.renrivio.poi

import com.alibaba.android.arouter.facade.model.TypeWrapper
import java.util.Calendar

internal class ParkingArrivalTypeWrapper() : TypeWrapper<Calendar>()
