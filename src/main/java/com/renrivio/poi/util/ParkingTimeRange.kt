/*
 * Pairs an arrival Calendar with a departure Calendar as one value.
 */
package com.renrivio.poi.util

import java.util.Calendar

data class ParkingTimeRange(val arrival: Calendar, val departure: Calendar)
