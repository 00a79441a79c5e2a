/*
 * Robolectric tests for network error mapping and JSON date parsing: HTTP statuses and a
 * connection failure map to an error code and a message resource, and both date forms give the
 * same instant.
 */
package com.renrivio.basic

import androidx.test.core.app.ApplicationProvider
import com.renrivio.R
import com.renrivio.basic.net.ErrorCode
import com.renrivio.basic.net.ExceptionEngine
import com.renrivio.basic.util.JsonUtils
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import java.net.ConnectException
import java.util.Date
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class NetErrorAndJsonTest {

    /**
     * Retrofit HttpException for the given status with an empty body, as a failed call raises it.
     */
    private fun http(code: Int) = HttpException(Response.error<Any>(code, "".toResponseBody()))

    @Test
    fun errorsMapToCodesAndReadableMessages() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val unauthorized = ExceptionEngine.toNetException(http(401))
        assertEquals(ErrorCode.HTTP_ERROR, unauthorized.errorCode)
        assertEquals(R.string.error_unauthorized, unauthorized.messageRes)
        assertEquals(R.string.error_timeout, ExceptionEngine.toNetException(http(504)).messageRes)
        // A status other than 401 and 504, here 418, gets the generic unknown-status message.
        assertEquals(R.string.error_http_unknown, ExceptionEngine.toNetException(http(418)).messageRes)
        val offline = ExceptionEngine.toNetException(ConnectException())
        assertEquals(ErrorCode.NETWORK_ERROR, offline.errorCode)
        assertEquals("Couldn't connect. Please check your connection.", context.getString(offline.messageRes))
        // Mapping twice keeps the first result.
        assertSame(offline, ExceptionEngine.toNetException(offline))
    }

    @Test
    fun datesParseInIsoAndLegacyForms() {
        class Holder(val date: Date?)
        val iso = JsonUtils.fromJson<Holder>("""{"date":"2024-05-01T09:30:00Z"}""")!!.date!!
        // 1714555800000 ms is 2024-05-01 09:30:00 UTC: 1714521600 s at midnight plus 34200 s for
        // 9.5 hours.
        assertEquals(1714555800000L, iso.time)
        val zone = TimeZone.getDefault()
        // The legacy form has no zone and is read in the default one; setting UTC makes it the
        // same instant as the ISO case, and finally restores the zone for later tests in this JVM.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            val legacy = JsonUtils.fromJson<Holder>("""{"date":"2024-05-01 09:30:00"}""")!!.date!!
            assertEquals(1714555800000L, legacy.time)
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
