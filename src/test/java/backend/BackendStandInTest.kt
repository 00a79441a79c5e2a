package backend

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.renrivio.R
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackendStandInTest {

    @Test
    fun nearbyFuelQueryOverTlsWithTheAppsEndpoint() {
        BackendStandIn.ensureStarted()
        BackendStandIn.ensureStarted()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val base = context.getString(R.string.gateway_prod_endpoint)
        // Same TLS settings as the app's client, default platform trust.
        val client = OkHttpClient.Builder().connectionSpecs(listOf(ConnectionSpec.MODERN_TLS)).build()
        // The query asks for radius 5 and fuel E10 sorted by distance, which the assertions below
        // mirror.
        val url = base + "prices/stations?latitude=-33.862928&longitude=151.2071769&radius=5&fuelType=E10&sortBy=DISTANCE"
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            assertEquals(200, response.code)
            val stations = JsonParser.parseString(response.body!!.string()).asJsonObject.getAsJsonArray("stations")
            assertEquals(5, stations.size())
            assertEquals("ST-1004", stations[0].asJsonObject["code"].asString)
            val distances = stations.map { it.asJsonObject["distance"].asLong }
            // sorted() returns a new ascending list, so this holds only if the stations came
            // nearest first: distances [300, 800] pass, [800, 300] fail.
            assertEquals(distances.sorted(), distances)
            // Only the first price entry of each station is checked for E10.
            assertTrue(stations.all { it.asJsonObject.getAsJsonArray("prices")[0].asJsonObject["fuelType"].asString == "E10" })
        }
    }
}
