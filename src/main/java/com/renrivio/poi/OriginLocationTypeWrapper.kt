/*
 * Provides Pair<Coordinate, String> as a reflective type for deserializing extras.
 */
package com.renrivio.poi

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.renrivio.repo.common.model.Coordinate

internal class OriginLocationTypeWrapper() : TypeWrapper<Pair<Coordinate, String>>()
