package com.renrivio

import helper.ComposeNodeHelper

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

import com.google.gson.Gson
import com.renrivio.basic.net.NetHttpClient
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.basic.util.GoogleClient
import com.renrivio.basic.util.JsonUtils
import com.renrivio.basic.util.SchedulerProvider
import com.renrivio.basic.util.Utils
import com.renrivio.common.RsaAvailabilityHandler
import com.renrivio.common.util.CustomTabActivityHelper
import com.renrivio.common.util.SchemeValidator
import com.renrivio.deeplink.DeepLinkProxy
import com.renrivio.domain.appconfig.AppConfigData
import com.renrivio.domain.appconfig.AppConfigDataMapper
import com.renrivio.domain.business.BusinessDataMapper
import com.renrivio.domain.business.BusinessUnitData
import com.renrivio.domain.ev.EvChargerData
import com.renrivio.domain.ev.EvChargerDataMapper
import com.renrivio.domain.featuredarticle.HeroArticleData
import com.renrivio.domain.featuredarticle.HeroArticleMapper
import com.renrivio.domain.member.MemberData
import com.renrivio.domain.member.MemberDataMapper
import com.renrivio.domain.message.MessageData
import com.renrivio.domain.message.MessageDataMapper
import com.renrivio.domain.offer.OfferData
import com.renrivio.domain.offer.OfferDataMapper
import com.renrivio.domain.reco.RecoData
import com.renrivio.domain.reco.RecoDataMapper
import com.renrivio.domain.rsa.RsaData
import com.renrivio.domain.rsa.RsaDataMapper
import com.renrivio.message.MessageReceiveBroadcastReceiver
import com.renrivio.message.MessageRichClickBroadcastReceiver
import com.renrivio.repo.BuildConfig
import com.renrivio.repo.accommodation.AccomRepository
import com.renrivio.repo.accommodation.remote.AccomApi
import com.renrivio.repo.accommodation.remote.AccomRemoteSource
import com.renrivio.repo.appconfig.AppConfigDataSource
import com.renrivio.repo.appconfig.AppConfigRepository
import com.renrivio.repo.appconfig.local.AppConfigLocalSource
import com.renrivio.repo.appconfig.remote.AppConfigApi
import com.renrivio.repo.appconfig.remote.AppConfigRemoteSource
import com.renrivio.repo.attraction.AttractionRepository
import com.renrivio.repo.attraction.remote.AttractionApi
import com.renrivio.repo.attraction.remote.AttractionRemoteSource
import com.renrivio.repo.business.BusinessUnitDataSource
import com.renrivio.repo.business.BusinessUnitRepository
import com.renrivio.repo.business.remote.BusinessUnitApi
import com.renrivio.repo.business.remote.BusinessUnitRemoteSource
import com.renrivio.repo.car.FunctionalButtonsDataSource
import com.renrivio.repo.car.FunctionalButtonsRepository
import com.renrivio.repo.car.remote.FunctionalButtonsApi
import com.renrivio.repo.car.remote.FunctionalButtonsRemoteSource
import com.renrivio.repo.common.api.GatewayEnv
import com.renrivio.repo.common.api.GatewayEnvSelector
import com.renrivio.repo.common.api.GatewayEnvSelectorImpl
import com.renrivio.repo.common.database.AppDatabase
import com.renrivio.repo.common.di.RepoModule
import com.renrivio.repo.ev.EvChargerDataSource
import com.renrivio.repo.ev.EvChargerRepository
import com.renrivio.repo.ev.remote.EvChargerApi
import com.renrivio.repo.ev.remote.EvChargerRemoteSource
import com.renrivio.repo.featuredarticle.HeroBannerDataSource
import com.renrivio.repo.featuredarticle.HeroBannerRepository
import com.renrivio.repo.featuredarticle.remote.HeroBannerApi
import com.renrivio.repo.featuredarticle.remote.HeroBannerRemoteSource
import com.renrivio.repo.foodanddrink.FoodAndDrinkRepository
import com.renrivio.repo.foodanddrink.remote.FoodAndDrinkApi
import com.renrivio.repo.foodanddrink.remote.FoodAndDrinkRemoteSource
import com.renrivio.repo.fuel.FuelRepository
import com.renrivio.repo.fuel.local.FuelLocalSource
import com.renrivio.repo.fuel.remote.FuelApi
import com.renrivio.repo.fuel.remote.FuelRemoteSource
import com.renrivio.repo.global.GlobalDataSource
import com.renrivio.repo.global.GlobalRepository
import com.renrivio.repo.idm.IDMDataSource
import com.renrivio.repo.idm.IDMRepository
import com.renrivio.repo.idm.remote.IDMApi
import com.renrivio.repo.idm.remote.IDMRemoteSource
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.member.MemberRepository
import com.renrivio.repo.message.MessageRepository
import com.renrivio.repo.message.local.MessageLocalSource
import com.renrivio.repo.message.persistence.dao.MessageDao
import com.renrivio.repo.message.persistence.dao.StatusDao
import com.renrivio.repo.message.remote.MessageRemoteSource
import com.renrivio.repo.offer.OfferDataSource
import com.renrivio.repo.offer.OfferRepository
import com.renrivio.repo.offer.local.OfferLocalSource
import com.renrivio.repo.offer.remote.OfferDataApi
import com.renrivio.repo.offer.remote.OfferRemoteSource
import com.renrivio.repo.parking.ParkingRepository
import com.renrivio.repo.parking.local.ParkingLocalSource
import com.renrivio.repo.parking.remote.ParkingApi
import com.renrivio.repo.parking.remote.ParkingRemoteSource
import com.renrivio.repo.places.PlacesDataSource
import com.renrivio.repo.places.PlacesRepository
import com.renrivio.repo.places.remote.PlacesApi
import com.renrivio.repo.places.remote.PlacesApiClient
import com.renrivio.repo.places.remote.PlacesRemoteSource
import com.renrivio.repo.poi.PoiConfigDataSource
import com.renrivio.repo.poi.PoiConfigRepository
import com.renrivio.repo.poi.PoiDataSource
import com.renrivio.repo.poi.PoiRepository
import com.renrivio.repo.reco.RecommendationDataSource
import com.renrivio.repo.reco.RecommendationRepository
import com.renrivio.repo.reco.remote.RecoApi
import com.renrivio.repo.reco.remote.RecoRemoteSource
import com.renrivio.repo.rsa.RsaDataSource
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
import com.renrivio.settings.domain.idm.IDMLinkProvider
import com.renrivio.settings.domain.idm.IDMManager
import com.renrivio.settings.domain.idm.IdmRouter

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck

import java.util.Collections

import javax.inject.Provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

/**
 * The private constructor means this outer class is never instantiated and only serves as the
 * namespace for SingletonCImpl.
 */
public class DaggerNrmaApp_HiltComponents_SingletonC private constructor() {

    /**
     * The application-wide component holds one cached Provider per binding. The ids given to
     * SwitchingProvider only choose a branch in get() and need not follow field order; for
     * example, id 2 is assigned before id 1.
     */
    internal class SingletonCImpl(
        val applicationContextModule: ApplicationContextModule
    ) : NrmaApp_HiltComponents.SingletonC() {
        val singletonCImpl: SingletonCImpl
        lateinit var globalDataSourceProvider: Provider<GlobalDataSource>
        lateinit var gatewayEnvSelectorImplProvider: Provider<GatewayEnvSelector>
        lateinit var memberDataSourceProvider: Provider<MemberDataSource>
        lateinit var appDatabaseProvider: Provider<AppDatabase>
        lateinit var messageDaoProvider: Provider<MessageDao>
        lateinit var statusDaoProvider: Provider<StatusDao>
        lateinit var messageRepositoryProvider: Provider<MessageRepository>
        lateinit var schedulerProvider: Provider<BaseSchedulerProvider>
        lateinit var idmLinkProvider: Provider<IDMLinkProvider>
        lateinit var offerDataSourceProvider: Provider<OfferDataSource>
        lateinit var poiConfigRepositoryProvider: Provider<PoiConfigDataSource>
        lateinit var poiDataSourceProvider: Provider<PoiDataSource>
        lateinit var idmDataSourceProvider: Provider<IDMDataSource>
        lateinit var idmManagerProvider: Provider<IDMManager>
        lateinit var appConfigDataSourceProvider: Provider<AppConfigDataSource>
        lateinit var rsaDataSourceProvider: Provider<RsaDataSource>
        lateinit var rsaAvailabilityHandlerProvider: Provider<RsaAvailabilityHandler>
        lateinit var placesDataSourceProvider: Provider<PlacesDataSource>
        lateinit var googleClientProvider: Provider<GoogleClient>
        lateinit var recommendationDataSourceProvider: Provider<RecommendationDataSource>
        lateinit var functionalButtonsDataSourceProvider: Provider<FunctionalButtonsDataSource>
        lateinit var memberDataProvider: Provider<MemberData>
        lateinit var recoDataMapperProvider: Provider<RecoData>
        lateinit var appConfigDataProvider: Provider<AppConfigData>
        lateinit var coroutineDispatcherProvider: Provider<CoroutineDispatcher>
        lateinit var evChargerDataSourceProvider: Provider<EvChargerDataSource>
        lateinit var evChargerDataProvider: Provider<EvChargerData>
        lateinit var rsaDataProvider: Provider<RsaData>
        lateinit var heroBannerDataSourceProvider: Provider<HeroBannerDataSource>
        lateinit var heroArticleDataProvider: Provider<HeroArticleData>
        lateinit var offerDataProvider: Provider<OfferData>
        lateinit var messageDataMapperProvider: Provider<MessageData>
        lateinit var businessUnitDataSourceProvider: Provider<BusinessUnitDataSource>
        lateinit var businessDataMapperProvider: Provider<BusinessUnitData>

        /**
         * Every provider field is assigned here before anything calls get(), so the order of these
         * lines does not follow dependency order. A SwitchingProvider only reads other fields when
         * its get() runs. Any get() made before this block finishes would throw
         * UninitializedPropertyAccessException on the next unassigned lateinit.
         */
        init {
            singletonCImpl = this
            // DoubleCheck caches the first value from get() and returns that same instance on
            // every later call, from any thread. That gives one instance per binding for the life
            // of this component. If a binding's construction chain leads back to itself,
            // DoubleCheck rejects the recursive call instead of building a second instance.
            globalDataSourceProvider = DoubleCheck.provider(SwitchingProvider<GlobalDataSource>(this, 0))
            gatewayEnvSelectorImplProvider = DoubleCheck.provider(SwitchingProvider<GatewayEnvSelector>(this, 2))
            memberDataSourceProvider = DoubleCheck.provider(SwitchingProvider<MemberDataSource>(this, 1))
            appDatabaseProvider = DoubleCheck.provider(SwitchingProvider<AppDatabase>(this, 5))
            messageDaoProvider = DoubleCheck.provider(SwitchingProvider<MessageDao>(this, 4))
            statusDaoProvider = DoubleCheck.provider(SwitchingProvider<StatusDao>(this, 6))
            messageRepositoryProvider = DoubleCheck.provider(SwitchingProvider<MessageRepository>(this, 3))
            schedulerProvider = DoubleCheck.provider(SwitchingProvider<BaseSchedulerProvider>(this, 7))
            idmLinkProvider = DoubleCheck.provider(SwitchingProvider<IDMLinkProvider>(this, 8))
            offerDataSourceProvider = DoubleCheck.provider(SwitchingProvider<OfferDataSource>(this, 10))
            poiConfigRepositoryProvider = DoubleCheck.provider(SwitchingProvider<PoiConfigDataSource>(this, 11))
            poiDataSourceProvider = DoubleCheck.provider(SwitchingProvider<PoiDataSource>(this, 9))
            idmDataSourceProvider = DoubleCheck.provider(SwitchingProvider<IDMDataSource>(this, 13))
            idmManagerProvider = DoubleCheck.provider(SwitchingProvider<IDMManager>(this, 12))
            appConfigDataSourceProvider = DoubleCheck.provider(SwitchingProvider<AppConfigDataSource>(this, 14))
            rsaDataSourceProvider = DoubleCheck.provider(SwitchingProvider<RsaDataSource>(this, 16))
            rsaAvailabilityHandlerProvider = DoubleCheck.provider(SwitchingProvider<RsaAvailabilityHandler>(this, 15))
            placesDataSourceProvider = DoubleCheck.provider(SwitchingProvider<PlacesDataSource>(this, 17))
            googleClientProvider = DoubleCheck.provider(SwitchingProvider<GoogleClient>(this, 18))
            recommendationDataSourceProvider = DoubleCheck.provider(SwitchingProvider<RecommendationDataSource>(this, 19))
            functionalButtonsDataSourceProvider = DoubleCheck.provider(SwitchingProvider<FunctionalButtonsDataSource>(this, 20))
            memberDataProvider = DoubleCheck.provider(SwitchingProvider<MemberData>(this, 21))
            recoDataMapperProvider = DoubleCheck.provider(SwitchingProvider<RecoData>(this, 22))
            appConfigDataProvider = DoubleCheck.provider(SwitchingProvider<AppConfigData>(this, 23))
            coroutineDispatcherProvider = DoubleCheck.provider(SwitchingProvider<CoroutineDispatcher>(this, 24))
            evChargerDataSourceProvider = DoubleCheck.provider(SwitchingProvider<EvChargerDataSource>(this, 26))
            evChargerDataProvider = DoubleCheck.provider(SwitchingProvider<EvChargerData>(this, 25))
            rsaDataProvider = DoubleCheck.provider(SwitchingProvider<RsaData>(this, 27))
            heroBannerDataSourceProvider = DoubleCheck.provider(SwitchingProvider<HeroBannerDataSource>(this, 29))
            heroArticleDataProvider = DoubleCheck.provider(SwitchingProvider<HeroArticleData>(this, 28))
            offerDataProvider = DoubleCheck.provider(SwitchingProvider<OfferData>(this, 30))
            messageDataMapperProvider = DoubleCheck.provider(SwitchingProvider<MessageData>(this, 31))
            businessUnitDataSourceProvider = DoubleCheck.provider(SwitchingProvider<BusinessUnitDataSource>(this, 33))
            businessDataMapperProvider = DoubleCheck.provider(SwitchingProvider<BusinessUnitData>(this, 32))
        }

        /**
         * Repeated injection hands out the same cached GlobalDataSource and MemberDataSource
         * instances, never new ones.
         */
        override fun injectNrmaApp(var1: NrmaApp) {
            var1.globalDataSource = globalDataSourceProvider.get()
            var1.memberDataSource = this.memberDataSourceProvider.get()
        }

        override fun injectMessageReceiveBroadcastReceiver(
            var1: MessageReceiveBroadcastReceiver
        ) {
            // Both broadcast receivers and the id 28 and id 31 mappers share this one
            // MessageRepository instance.
            var1.messageRepo = messageRepositoryProvider.get()
            var1.scheduler = schedulerProvider.get()
        }

        override fun injectMessageRichClickBroadcastReceiver(
            var1: MessageRichClickBroadcastReceiver
        ) {
            var1.messageRepo = messageRepositoryProvider.get()
            var1.scheduler = schedulerProvider.get()
        }

        /**
         * No Boolean set contributions exist in this component, so this always returns the same
         * empty, immutable set.
         */
        override fun getEmptyBooleanSet(): Set<Boolean> {
            return Collections.emptySet()
        }

        /**
         * Each call returns a new builder tied to this component, so every activity-retained
         * component shares these singletons.
         */
        override fun activityRetainedComponentBuilder(): ActivityRetainedComponentBuilder {
            return ActivityRetainedCBuilder(singletonCImpl)
        }

        /**
         * DeepLinkProxy is not cached, so each call builds a new one. Its dependencies are the
         * shared singletons.
         */
        public fun deepLinkProxy(): DeepLinkProxy {
            return DeepLinkProxy(ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationContextModule),
                this.idmLinkProvider.get(),
                this.schedulerProvider.get(),
                this.memberDataSourceProvider.get(),
                this.poiDataSourceProvider.get())
        }

        /**
         * Each call returns a new SchemeValidator. The only use in this component, id 28, is
         * itself cached, so it runs once.
         */
        public fun schemeValidator(): SchemeValidator {
            return SchemeValidator(ApplicationContextModule_ProvideContextFactory.provideContext(
                this.applicationContextModule
            ))
        }

        companion object {
            @JvmStatic
            fun analyticsUtils(singletonCImpl: SingletonCImpl): AnalyticsUtils {
                val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(
                    singletonCImpl.applicationContextModule
                )
                return AnalyticsUtils(context)
            }

            @JvmStatic
            fun idmRouter(singletonCImpl: SingletonCImpl): IdmRouter {
                val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(
                    singletonCImpl.applicationContextModule
                )
                val linkProvider: IDMLinkProvider = singletonCImpl.idmLinkProvider.get()
                val tabHelper = CustomTabActivityHelper()
                return IdmRouter(context, tabHelper, linkProvider)
            }
        }

        // Creates the binding selected by id; each instance is wrapped in DoubleCheck by the component.
        class SwitchingProvider<T>(val singletonImpl: SingletonCImpl, id: Int) :
            Provider<T> {
            /**
             * The id selects the branch of get(). An id with no branch throws AssertionError when
             * get() is called, not at construction.
             */
            val id: Int

            /**
             * The cast to T is unchecked. The id passed in init must match the T of the field it
             * is stored in, or the ClassCastException surfaces where the value is used rather than
             * here. For example, id 4 must stay paired with Provider<MessageDao>.
             */
            public override fun `get`(): T {
                when (this.id) {
                    0 -> {
                        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule)
                        return GlobalRepository(context) as T
                    }

                    // This uses the shared GatewayEnvSelector, so it matches the selector every
                    // gateway API in this file is created from.
                    1 -> {
                        return RepoModule.createMemberRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule),
                            singletonImpl.gatewayEnvSelectorImplProvider.get()) as T
                    }

                    2 -> {
                        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule)
                        return GatewayEnvSelectorImpl(context) as T
                    }

                    // Both DAOs are fetched through their cached providers, so MessageLocalSource
                    // works on the single AppDatabase.
                    3 -> {
                        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule)
                        val messageDao: MessageDao = singletonImpl.messageDaoProvider.get()
                        val statusDao: StatusDao = singletonImpl.statusDaoProvider.get()
                        val remoteSource = MessageRemoteSource(context)
                        val localSource = MessageLocalSource(messageDao, statusDao)
                        return MessageRepository(remoteSource, localSource) as T
                    }

                    4 -> {
                        val appDatabase: AppDatabase = singletonImpl.appDatabaseProvider.get()
                        val messageDao: MessageDao = appDatabase.getMessageDao()
                        // A null DAO fails here with a NullPointerException rather than being
                        // cached and failing later at first use.
                        if (messageDao != null) {
                            return messageDao as T
                        } else {
                            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                        }
                    }

                    // Room builds the database for "nrma.db" here, and the cache above keeps it to
                    // a single AppDatabase per component. MessageDao (id 4) and StatusDao (id 6)
                    // both come from this one instance.
                    5 -> {
                        val database: RoomDatabase = Room.databaseBuilder(
                            ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule),
                            AppDatabase::class.java,
                            "nrma.db"
                        ).build()
                        return database as T
                    }

                    6 -> {
                        val appDatabase: AppDatabase = singletonImpl.appDatabaseProvider.get()
                        val statusDao: StatusDao = appDatabase.getStatusDao()
                        if (statusDao != null) {
                            return statusDao as T
                        } else {
                            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                        }
                    }

                    7 -> {
                        return SchedulerProvider() as T
                    }

                    8 -> {
                        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule)
                        return IDMLinkProvider(context) as T
                    }

                    // The parking, fuel, accommodation, attraction and food-and-drink repositories
                    // are built inline and exist only inside this PoiRepository. Nothing else in
                    // the component can obtain them.
                    9 -> {
                        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule)
                        val envSelector: GatewayEnvSelector = singletonImpl.gatewayEnvSelectorImplProvider.get()
                        val offerDataSource: OfferDataSource = singletonImpl.offerDataSourceProvider.get()
                        val memberDataSource: MemberDataSource = singletonImpl.memberDataSourceProvider.get()
                        val poiConfigRepo: PoiConfigDataSource = singletonImpl.poiConfigRepositoryProvider.get()
                        val parkingApi: ParkingApi = envSelector.getRetrofit().create(ParkingApi::class.java)
                        val parkingRemoteSource = ParkingRemoteSource(parkingApi)
                        // Each DiskCacheUtils is given its own name, and no two caches created in
                        // this component share one.
                        val parkingLocalSource = ParkingLocalSource(DiskCacheUtils(context, "parking"))
                        val parkingRepository = ParkingRepository(parkingRemoteSource, parkingLocalSource)
                        val fuelApi: FuelApi = envSelector.getRetrofit().create(FuelApi::class.java)
                        val fuelRemoteSource = FuelRemoteSource(fuelApi)
                        val fuelLocalSource = FuelLocalSource(DiskCacheUtils(context, "fuel"))
                        val fuelRepository = FuelRepository(fuelRemoteSource, fuelLocalSource, offerDataSource, memberDataSource)
                        val accomApi: AccomApi = envSelector.getRetrofit().create(AccomApi::class.java)
                        val accomRemoteSource = AccomRemoteSource(accomApi)
                        val accomRepository = AccomRepository(accomRemoteSource)
                        val attractionApi: AttractionApi = envSelector.getRetrofit().create(AttractionApi::class.java)
                        val attractionRemoteSource = AttractionRemoteSource(attractionApi)
                        val attractionRepository = AttractionRepository(attractionRemoteSource)
                        val foodAndDrinkRemoteSource = FoodAndDrinkRemoteSource(envSelector.getRetrofit()
                            .create(FoodAndDrinkApi::class.java), memberDataSource, DateTimeImpl())
                        val foodAndDrinkRepository = FoodAndDrinkRepository(foodAndDrinkRemoteSource)
                        // This member repository comes from a fresh createMemberRepository call,
                        // not from memberDataSourceProvider. The fuel and food-and-drink sources
                        // above do use the cached one.
                        val memberRepository: MemberRepository = RepoModule.createMemberRepository(context, envSelector)
                        return PoiRepository(parkingRepository, fuelRepository, accomRepository, attractionRepository,
                            foodAndDrinkRepository, memberRepository, poiConfigRepo) as T
                    }

                    // Offers are cached on disk under "personalised_offer". The same
                    // OfferRepository instance is also passed into FuelRepository by id 9 and into
                    // OfferDataMapper by id 30.
                    10 -> {
                        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule)
                        val envSelector: GatewayEnvSelector = singletonImpl.gatewayEnvSelectorImplProvider.get()
                        val offerApi: OfferDataApi = envSelector.getRetrofit().create(OfferDataApi::class.java)
                        val remoteSource = OfferRemoteSource(offerApi)
                        val localSource = OfferLocalSource(DiskCacheUtils(context,
                            "personalised_offer"))
                        return OfferRepository(remoteSource, localSource) as T
                    }

                    11 -> {
                        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule)
                        return PoiConfigRepository(context) as T
                    }

                    // IDMManager gets a new IdmRouter, but because this binding is cached, that
                    // router is built only once.
                    12 -> {
                        val idmDataSource: IDMDataSource = singletonImpl.idmDataSourceProvider.get()
                        val memberDataSource: MemberDataSource = singletonImpl.memberDataSourceProvider.get()
                        val router: IdmRouter = SingletonCImpl.idmRouter(singletonImpl)
                        val scheduler: BaseSchedulerProvider = singletonImpl.schedulerProvider.get()
                        return IDMManager(idmDataSource, memberDataSource, router, scheduler) as T
                    }

                    13 -> {
                        ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule)
                        val envSelector: GatewayEnvSelector = singletonImpl.gatewayEnvSelectorImplProvider.get()
                        val idmApi: IDMApi = envSelector.getRetrofit().create(IDMApi::class.java)
                        val remoteSource = IDMRemoteSource(idmApi)
                        return IDMRepository(remoteSource) as T
                    }

                    // AppConfigLocalSource receives both the context and its own "appconfig" disk
                    // cache.
                    14 -> {
                        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule)
                        val envSelector: GatewayEnvSelector = singletonImpl.gatewayEnvSelectorImplProvider.get()
                        val appConfigApi: AppConfigApi = envSelector.getRetrofit().create(AppConfigApi::class.java)
                        val remoteSource = AppConfigRemoteSource(appConfigApi)
                        val localSource = AppConfigLocalSource(context,
                            DiskCacheUtils(context, "appconfig"))
                        return AppConfigRepository(remoteSource, localSource) as T
                    }

                    // RsaAvailabilityHandler and RsaDataMapper (id 27) share one RsaDataSource,
                    // because both read it from the cached provider.
                    15 -> {
                        val memberDataSource: MemberDataSource = singletonImpl.memberDataSourceProvider.get()
                        val rsaDataSource: RsaDataSource = singletonImpl.rsaDataSourceProvider.get()
                        return RsaAvailabilityHandler(memberDataSource, rsaDataSource) as T
                    }

                    16 -> {
                        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule)
                        val envSelector: GatewayEnvSelector = singletonImpl.gatewayEnvSelectorImplProvider.get()
                        val memberRepo: MemberDataSource = singletonImpl.memberDataSourceProvider.get()
                        val gatewayEnv: GatewayEnv = BuildConfig.GATEWAY_ENV
                        // The RSA client has its own endpoint and API key per gateway environment.
                        val endpointRes: Int
                        val apiKeyRes: Int
                        // endpointRes and apiKeyRes are vals assigned in every branch. This only
                        // compiles because these four branches cover every GatewayEnv, so a new
                        // GatewayEnv constant must get its own pair of resource ids here.
                        when (gatewayEnv) {
                            GatewayEnv.DEV -> {
                                endpointRes = R.string.gateway_debug_endpoint
                                apiKeyRes = R.string.gateway_debug_api_key
                            }

                            GatewayEnv.UAT -> {
                                endpointRes = R.string.gateway_uat_endpoint
                                apiKeyRes = R.string.gateway_uat_api_key
                            }

                            GatewayEnv.PREPROD -> {
                                endpointRes = R.string.gateway_preprod_endpoint
                                apiKeyRes = R.string.gateway_preprod_api_key
                            }

                            GatewayEnv.PROD -> {
                                endpointRes = R.string.gateway_prod_endpoint
                                apiKeyRes = R.string.gateway_prod_api_key
                            }
                        }
                        val endpoint: String = context.getString(endpointRes)
                        // Retrofit rejects a base URL that does not end in "/", so the "rsa/"
                        // suffix needs its trailing slash for baseUrl below to accept it.
                        val rsaEndpoint: String = ComposeNodeHelper.concat(endpoint, "rsa/")
                        val apiKey: String = context.getString(apiKeyRes)
                        // The Android id goes into RsaConfig alongside the endpoint and key that
                        // the interceptor receives.
                        val androidId: String = Utils.getAndroidId(context)
                        val config = RsaConfig(rsaEndpoint, apiKey, androidId)
                        // Interceptors must be added to the builder before build(). The client
                        // built below is the one handed to Retrofit, so every RsaApi call passes
                        // through RsaApiClientInterceptor with this config.
                        val httpClientBuilder: OkHttpClient.Builder = NetHttpClient.getDefaultHttpClient(null)
                        httpClientBuilder.addInterceptor(RsaApiClientInterceptor(config))
                        // Converter and call adapter factories apply only to this Retrofit.
                        // RxJava3CallAdapterFactory lets RsaApi methods return RxJava 3 types.
                        val retrofitBuilder = Retrofit.Builder()
                        retrofitBuilder.baseUrl(config.apiEndpoint)
                        retrofitBuilder.client(httpClientBuilder.build())
                        val gson: Gson = JsonUtils.gson
                        retrofitBuilder.addConverterFactory(RsaGsonConvertFactory(gson))
                        retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                        // RsaApi gets its own Retrofit with its own base URL, client, converter
                        // and call adapter, unlike the other APIs, which come from
                        // envSelector.getRetrofit().
                        val rsaApi: RsaApi = retrofitBuilder.build().create(RsaApi::class.java)
                        val rsaRemoteSource = RsaRemoteSource(rsaApi)
                        val rsaCache = DiskCacheUtils(context, "rsa")
                        val rsaLocalSource = RsaLocalSource(context, rsaCache)
                        // CadRepository and NatRepository receive the same cached MemberDataSource
                        // instance.
                        val cadRepository = CadRepository(rsaRemoteSource, rsaLocalSource, memberRepo)
                        // NatApi uses the gateway Retrofit, not the RSA one, so its calls do not
                        // pass through RsaApiClientInterceptor.
                        val natApi: NatApi = envSelector.getRetrofit().create(NatApi::class.java)
                        val natRemoteSource = NatRemoteSource(natApi)
                        val natCache = DiskCacheUtils(context, "nat")
                        val natLocalSource = NatLocalSource(natCache, memberRepo)
                        // This is a separate createPlacesApi call from the one made for id 17, so
                        // NatRepository and PlacesRepository each hold their own
                        // PlacesRemoteSource.
                        val placesApi: PlacesApi = PlacesApiClient.createPlacesApi(context)
                        val placesRemoteSource = PlacesRemoteSource(placesApi)
                        val natRepository = NatRepository(natRemoteSource, natLocalSource, placesRemoteSource, memberRepo)
                        return RsaRepository(cadRepository, natRepository) as T
                    }

                    17 -> {
                        val placesApi: PlacesApi = PlacesApiClient.createPlacesApi(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule))
                        val remoteSource = PlacesRemoteSource(placesApi)
                        return PlacesRepository(remoteSource) as T
                    }

                    18 -> {
                        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule)
                        return GoogleClient(context) as T
                    }

                    19 -> {
                        val envSelector: GatewayEnvSelector = singletonImpl.gatewayEnvSelectorImplProvider.get()
                        val recoApi: RecoApi = envSelector.getRetrofit().create(RecoApi::class.java)
                        val remoteSource = RecoRemoteSource(recoApi)
                        return RecommendationRepository(remoteSource) as T
                    }

                    20 -> {
                        val envSelector: GatewayEnvSelector = singletonImpl.gatewayEnvSelectorImplProvider.get()
                        val buttonsApi: FunctionalButtonsApi = envSelector.getRetrofit().create(FunctionalButtonsApi::class.java)
                        val remoteSource = FunctionalButtonsRemoteSource(buttonsApi)
                        return FunctionalButtonsRepository(remoteSource) as T
                    }

                    // Each mapper from here on wraps the cached data source of its domain, so it
                    // sees the same instance as every other consumer of that source.
                    21 -> {
                        val memberDataSource: MemberDataSource = singletonImpl.memberDataSourceProvider.get()
                        return MemberDataMapper(memberDataSource) as T
                    }

                    22 -> {
                        val recoDataSource: RecommendationDataSource = singletonImpl.recommendationDataSourceProvider.get()
                        return RecoDataMapper(recoDataSource) as T
                    }

                    23 -> {
                        val appConfigDataSource: AppConfigDataSource = singletonImpl.appConfigDataSourceProvider.get()
                        return AppConfigDataMapper(appConfigDataSource) as T
                    }

                    // Dispatchers.IO is a process-wide dispatcher, so every consumer of this
                    // binding shares its thread pool.
                    24 -> {
                        val dispatcher: CoroutineDispatcher = Dispatchers.IO
                        if (dispatcher != null) {
                            return dispatcher as T
                        } else {
                            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                        }
                    }

                    25 -> {
                        val dataSource: EvChargerDataSource = singletonImpl.evChargerDataSourceProvider.get()
                        return EvChargerDataMapper(dataSource) as T
                    }

                    26 -> {
                        val envSelector: GatewayEnvSelector = singletonImpl.gatewayEnvSelectorImplProvider.get()
                        val evChargerApi: EvChargerApi = envSelector.getRetrofit().create(EvChargerApi::class.java)
                        val remoteSource = EvChargerRemoteSource(evChargerApi)
                        return EvChargerRepository(remoteSource) as T
                    }

                    // The mapper and the availability handler it receives both see the same
                    // RsaDataSource instance.
                    27 -> {
                        val rsaDataSource: RsaDataSource = singletonImpl.rsaDataSourceProvider.get()
                        val rsaAvailabilityHandler: RsaAvailabilityHandler = singletonImpl.rsaAvailabilityHandlerProvider.get()
                        return RsaDataMapper(rsaDataSource, rsaAvailabilityHandler) as T
                    }

                    // HeroArticleMapper shares its MessageRepository with the broadcast receivers,
                    // so it works on the same message store they write to.
                    28 -> {
                        val heroBannerDataSource: HeroBannerDataSource = singletonImpl.heroBannerDataSourceProvider.get()
                        val messageRepository: MessageRepository = singletonImpl.messageRepositoryProvider.get()
                        val validator: SchemeValidator = singletonImpl.schemeValidator()
                        return HeroArticleMapper(heroBannerDataSource, messageRepository, validator) as T
                    }

                    29 -> {
                        val envSelector: GatewayEnvSelector = singletonImpl.gatewayEnvSelectorImplProvider.get()
                        val heroBannerApi: HeroBannerApi = envSelector.getRetrofit().create(HeroBannerApi::class.java)
                        val remoteSource = HeroBannerRemoteSource(heroBannerApi)
                        return HeroBannerRepository(remoteSource) as T
                    }

                    30 -> {
                        val offerDataSource: OfferDataSource = singletonImpl.offerDataSourceProvider.get()
                        return OfferDataMapper(offerDataSource) as T
                    }

                    31 -> {
                        val repository: MessageRepository = singletonImpl.messageRepositoryProvider.get()
                        return MessageDataMapper(repository) as T
                    }

                    32 -> {
                        val businessUnitDataSource: BusinessUnitDataSource = singletonImpl.businessUnitDataSourceProvider.get()
                        return BusinessDataMapper(businessUnitDataSource) as T
                    }

                    33 -> {
                        val envSelector: GatewayEnvSelector = singletonImpl.gatewayEnvSelectorImplProvider.get()
                        val businessUnitApi: BusinessUnitApi = envSelector.getRetrofit().create(BusinessUnitApi::class.java)
                        val remoteSource = BusinessUnitRemoteSource(businessUnitApi)
                        return BusinessUnitRepository(remoteSource) as T
                    }

                    else -> throw AssertionError(this.id)
                }
            }

            init {
                this.id = id
            }
        }
    }
}
