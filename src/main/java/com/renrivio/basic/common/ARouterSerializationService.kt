/*
 * Implements ARouter's serialization service by handing JSON parsing to JsonUtils' Gson instance
 * and JSON writing to JsonUtils.toJson; init needs no setup and does nothing.
 */
package com.renrivio.basic.common

import android.content.Context
import com.alibaba.android.arouter.facade.service.SerializationService
import com.renrivio.basic.util.JsonUtils
import java.lang.reflect.Type

class ARouterSerializationService : SerializationService {

    override fun <T> parseObject(input: String?, type: Type): T =
        JsonUtils.gson.fromJson(input, type)

    override fun <T> json2Object(input: String?, clazz: Class<T>): T =
        JsonUtils.gson.fromJson(input, clazz)

    override fun object2Json(obj: Any?): String = JsonUtils.toJson(obj)

    override fun init(context: Context) {
    }
}
