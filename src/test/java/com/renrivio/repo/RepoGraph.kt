/*
 * Builds the app's repositories by hand for tests, pointed at the backend BackendStandIn starts.
 * GatewayEnvSelectorImpl supplies the Retrofit most remote sources are created from, while
 * rsaRepository builds its own client from the prod gateway string resources. Everything but
 * memberRepository is lazy, so a test builds only what it touches; poiConfig, fuelCache,
 * offerRepository and appConfigLocal are single instances several repositories share and tests can
 * reach directly. io runs blocking work on an RxJava io thread and waits for its result.
 */
package com.renrivio.repo

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.renrivio.R
import com.renrivio.basic.net.NetHttpClient
import com.renrivio.basic.util.JsonUtils
import com.renrivio.basic.util.Utils
import com.renrivio.repo.accommodation.AccomRepository
import com.renrivio.repo.accommodation.remote.AccomApi
import com.renrivio.repo.accommodation.remote.AccomRemoteSource
import com.renrivio.repo.appconfig.AppConfigRepository
import com.renrivio.repo.appconfig.local.AppConfigLocalSource
import com.renrivio.repo.appconfig.remote.AppConfigApi
import com.renrivio.repo.appconfig.remote.AppConfigRemoteSource
import com.renrivio.repo.attraction.AttractionRepository
import com.renrivio.repo.attraction.remote.AttractionApi
import com.renrivio.repo.attraction.remote.AttractionRemoteSource
import com.renrivio.repo.common.api.GatewayEnvSelectorImpl
import com.renrivio.repo.common.database.AppDatabase
import com.renrivio.repo.common.di.RepoModule
import com.renrivio.repo.foodanddrink.FoodAndDrinkRepository
import com.renrivio.repo.foodanddrink.remote.FoodAndDrinkApi
import com.renrivio.repo.foodanddrink.remote.FoodAndDrinkRemoteSource
import com.renrivio.repo.fuel.FuelRepository
import com.renrivio.repo.fuel.local.FuelLocalSource
import com.renrivio.repo.fuel.remote.FuelApi
import com.renrivio.repo.fuel.remote.FuelRemoteSource
import com.renrivio.repo.message.MessageRepository
import com.renrivio.repo.message.local.MessageLocalSource
import com.renrivio.repo.message.remote.MessageRemoteSource
import com.renrivio.repo.offer.OfferRepository
import com.renrivio.repo.offer.local.OfferLocalSource
import com.renrivio.repo.offer.remote.OfferDataApi
import com.renrivio.repo.offer.remote.OfferRemoteSource
import com.renrivio.repo.parking.ParkingRepository
import com.renrivio.repo.parking.local.ParkingLocalSource
import com.renrivio.repo.parking.remote.ParkingApi
import com.renrivio.repo.parking.remote.ParkingRemoteSource
import com.renrivio.repo.places.remote.PlacesApiClient
import com.renrivio.repo.places.remote.PlacesRemoteSource
import com.renrivio.repo.poi.PoiConfigRepository
import com.renrivio.repo.poi.PoiRepository
import com.renrivio.repo.rsa.RsaRepository
import com.renrivio.repo.rsa.source.cad.CadRepository
import com.renrivio.repo.rsa.source.cad.local.RsaLocalSource
import com.renrivio.repo.rsa.source.cad.remote.RsaApi
import com.renrivio.repo.rsa.source.cad.remote.RsaApiClientInterceptor
import com.renrivio.repo.rsa.source.cad.remote.RsaConfig
import com.renrivio.repo.rsa.source.cad.remote.RsaGsonConvertFactory
import com.renrivio.repo.rsa.source.cad.remote.RsaRemoteSource
import com.renrivio.repo.rsa.source.nat.NatRepository
import com.renrivio.repo.rsa.source.nat.local.NatLocalSource
import com.renrivio.repo.rsa.source.nat.remote.NatApi
import com.renrivio.repo.rsa.source.nat.remote.NatRemoteSource
import com.renrivio.repo.util.DateTimeImpl
import com.renrivio.repo.util.DiskCacheUtils
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

/**
 * The repositories as DaggerNrmaApp_HiltComponents_SingletonC's SwitchingProvider builds them (ids
 * in the comments), against the backend stand-in. The local sources the tests reach into are kept.
 */
class RepoGraph(val context: Context = ApplicationProvider.getApplicationContext()) {

    /**
     * Kotlin runs init blocks and property initializers in the order they appear, so the backend
     * is started before envSelector and memberRepository are built.
     */
    init {
        BackendStandIn.ensureStarted()
    }

    private val envSelector = GatewayEnvSelectorImpl(context) // #2
    /**
     * Built eagerly; fuel, food and drink and the RSA repositories share this instance, while
     * PoiRepository gets a second one from the same factory.
     */
    val memberRepository = RepoModule.createMemberRepository(context, envSelector) // #1

    /**
     * One Room database file named nrma.db, built on first use and shared by the message sources.
     */
    val database: AppDatabase by lazy { Room.databaseBuilder(context, AppDatabase::class.java, "nrma.db").build() } // #5
    val messageRepository by lazy { // #3, #4, #6
        MessageRepository(MessageRemoteSource(context), MessageLocalSource(database.getMessageDao(), database.getStatusDao()))
    }

    val offerRepository by lazy { // #10
        OfferRepository(OfferRemoteSource(envSelector.getRetrofit().create(OfferDataApi::class.java)),
            OfferLocalSource(DiskCacheUtils(context, "personalised_offer")))
    }
    /**
     * The one PoiConfigRepository that poiRepository also uses, so settings stored here steer its
     * queries.
     */
    val poiConfig by lazy { PoiConfigRepository(context) } // #11
    /**
     * A field so the same disk cache FuelLocalSource uses can be reached outside the fuel
     * repository.
     */
    val fuelCache by lazy { DiskCacheUtils(context, "fuel") }
    val poiRepository by lazy { // #9
        // A function rather than a value: each call asks envSelector for its Retrofit again.
        val retrofit = { envSelector.getRetrofit() }
        val parking = ParkingRepository(ParkingRemoteSource(retrofit().create(ParkingApi::class.java)),
            ParkingLocalSource(DiskCacheUtils(context, "parking")))
        val fuel = FuelRepository(FuelRemoteSource(retrofit().create(FuelApi::class.java)), FuelLocalSource(fuelCache),
            offerRepository, memberRepository)
        val accom = AccomRepository(AccomRemoteSource(retrofit().create(AccomApi::class.java)))
        val attraction = AttractionRepository(AttractionRemoteSource(retrofit().create(AttractionApi::class.java)))
        val foodAndDrink = FoodAndDrinkRepository(FoodAndDrinkRemoteSource(retrofit().create(FoodAndDrinkApi::class.java),
            memberRepository, DateTimeImpl()))
        PoiRepository(parking, fuel, accom, attraction, foodAndDrink,
            RepoModule.createMemberRepository(context, envSelector), poiConfig)
    }

    /**
     * A field so the local source AppConfigRepository caches through can be reached on its own.
     */
    val appConfigLocal by lazy { AppConfigLocalSource(context, DiskCacheUtils(context, "appconfig")) }
    val appConfigRepository by lazy { // #14
        AppConfigRepository(AppConfigRemoteSource(envSelector.getRetrofit().create(AppConfigApi::class.java)), appConfigLocal)
    }

    val rsaRepository by lazy { // #16 (BuildConfig.GATEWAY_ENV is PROD)
        // The endpoint is the prod gateway string with rsa/ appended, paired with the prod API key
        // and the Android id.
        val config = RsaConfig(context.getString(R.string.gateway_prod_endpoint) + "rsa/",
            context.getString(R.string.gateway_prod_api_key), Utils.getAndroidId(context))
        // The RSA API gets its own Retrofit: the default HTTP client plus RsaApiClientInterceptor
        // built from the same config, RsaGsonConvertFactory over the shared Gson, and RxJava 3
        // call adapters.
        val rsaApi = Retrofit.Builder().baseUrl(config.apiEndpoint)
            .client(NetHttpClient.getDefaultHttpClient(null).addInterceptor(RsaApiClientInterceptor(config)).build())
            .addConverterFactory(RsaGsonConvertFactory(JsonUtils.gson))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build().create(RsaApi::class.java)
        // CadRepository and NatRepository each take the eager memberRepository, and RsaRepository
        // combines the two.
        val cad = CadRepository(RsaRemoteSource(rsaApi), RsaLocalSource(context, DiskCacheUtils(context, "rsa")), memberRepository)
        val nat = NatRepository(NatRemoteSource(envSelector.getRetrofit().create(NatApi::class.java)),
            NatLocalSource(DiskCacheUtils(context, "nat"), memberRepository),
            PlacesRemoteSource(PlacesApiClient.createPlacesApi(context)), memberRepository)
        RsaRepository(cad, nat)
    }

    companion object {
        /** Runs [block] off the main thread, as the app does (Room refuses queries on the main thread). */
        fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()
    }
}
