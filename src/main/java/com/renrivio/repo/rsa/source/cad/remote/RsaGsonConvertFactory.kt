/*
 * Gives Retrofit Gson-based converters for every request and response type. A response body is
 * parsed with the adapter for its type. Any result that is an RsaResult with a code other than
 * "000" becomes a NetException tagged API_ERROR, so callers only ever receive results with that
 * code. A request value is written as UTF-8 JSON into an in-memory buffer, and the bytes become
 * the request body.
 */
package com.renrivio.repo.rsa.source.cad.remote

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.renrivio.basic.net.ErrorCode
import com.renrivio.basic.net.NetException
import java.lang.reflect.Type
import java.nio.charset.Charset
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okio.Buffer
import retrofit2.Converter
import retrofit2.Retrofit

@Suppress("BlockingMethodInNonBlockingContext")
class RsaGsonConvertFactory(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // This never returns null, so Retrofit uses this factory for every type and does not
        // consult factories registered after it.
        return GsonResponseBodyConverter(gson, gson.getAdapter(TypeToken.get(type)))
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        return GsonRequestBodyConverter(gson, gson.getAdapter(TypeToken.get(type)))
    }

    class GsonResponseBodyConverter<T>(private val gson: Gson, private val adapter: TypeAdapter<T>) :
        Converter<ResponseBody, T> {
        override fun convert(value: ResponseBody): T {
            // use closes the body whether parsing succeeds, fails or ends in the thrown
            // NetException.
            value.use {
                val jsonReader = gson.newJsonReader(value.charStream())
                val result = adapter.read(jsonReader)
                // The code is compared as a string, so "0" or "000 " would count as an error.
                if (result is RsaResult && result.code != "000") {
                    // The API's own message becomes the exception message.
                    throw NetException(result.message).apply { errorCode = ErrorCode.API_ERROR }
                }
                return result
            }
        }
    }

    class GsonRequestBodyConverter<T>(private val gson: Gson, private val adapter: TypeAdapter<T>) :
        Converter<T, RequestBody> {
        override fun convert(value: T): RequestBody {
            val buffer = Buffer()
            val writer = buffer.outputStream().writer(charset)
            val jsonWriter = gson.newJsonWriter(writer)
            adapter.write(jsonWriter, value)
            // Closing flushes the writer's buffered characters into the buffer; reading the bytes
            // before this could drop the end of the JSON.
            jsonWriter.close()
            return buffer.readByteString().toRequestBody(mediaType)
        }

        companion object {
            private val mediaType = "application/json; charset=UTF-8".toMediaTypeOrNull()
            private val charset = Charset.forName("UTF-8")
        }
    }
}
