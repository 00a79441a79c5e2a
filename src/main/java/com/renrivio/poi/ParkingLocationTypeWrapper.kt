package com.renrivio.poi

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.renrivio.repo.parking.model.ParkingLocation

/**
 * Keeps ParkingLocation as a full Type for parsing the "parking_location" extra.
 */
internal class ParkingLocationTypeWrapper() : TypeWrapper<ParkingLocation>()
