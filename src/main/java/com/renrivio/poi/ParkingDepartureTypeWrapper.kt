/*
 * Provides Calendar as a reflective type for deserializing the departure extra.
 */
package com.renrivio.poi

import com.alibaba.android.arouter.facade.model.TypeWrapper
import java.util.Calendar

internal class ParkingDepartureTypeWrapper() : TypeWrapper<Calendar>()
