/*
 * Builds the app's dependency graph: singleton providers for data sources, DAOs, a database and
 * helpers are wired from AppModule, RepoModule and the Application, then handed out through
 * injection. The constructor chains these providers so later ones take earlier ones as inputs, but
 * DoubleCheck defers every object until its first get. inject fills the application object with
 * two data sources and a dispatching injector that maps each activity and receiver class to a
 * provider of its subcomponent factory. The two nested injectors read singletons straight from the
 * outer component, so their repository, scheduler and data sources are the same instances the rest
 * of the graph gets.
 */
package com.renrivio.common.di

import android.app.Application
import android.content.Context
import com.renrivio.NrmaApp
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.basic.util.GoogleClient
import com.renrivio.basic.util.GoogleClient_Factory
import com.renrivio.common.RsaAvailabilityHandler
import com.renrivio.common.RsaAvailabilityHandler_Factory
import com.renrivio.deeplink.DeepLinkActivity
import com.renrivio.guide.SplashActivity
import com.renrivio.home.MainActivity
import com.renrivio.login.LoginActivity
import com.renrivio.login.idm.IDMLinkProvider
import com.renrivio.login.idm.IDMLinkProvider_Factory
import com.renrivio.login.idm.IDMManager
import com.renrivio.login.idm.IDMManager_Factory
import com.renrivio.message.MessageActivity
import com.renrivio.message.MessageHandlerActivity
import com.renrivio.message.MessageReceiveBroadcastReceiver
import com.renrivio.message.MessageRichClickBroadcastReceiver
import com.renrivio.poi.AttractionDetailsActivity
import com.renrivio.poi.CuisineTypeSelectorActivity
import com.renrivio.poi.FoodAndDrinkDetailsActivity
import com.renrivio.poi.FoodAndDrinkRedeemActivity
import com.renrivio.poi.FuelDetailsActivity
import com.renrivio.poi.FuelTypeSelectorActivity
import com.renrivio.poi.ParkingDetailsActivity
import com.renrivio.poi.PoiSearchActivity
import com.renrivio.repo.appconfig.AppConfigDataSource
import com.renrivio.repo.car.FunctionalButtonsDataSource
import com.renrivio.repo.common.api.GatewayEnvSelector
import com.renrivio.repo.common.database.AppDatabase
import com.renrivio.repo.common.di.RepoModule
import com.renrivio.repo.common.di.RepoModule_ProvideAppConfigRepositoryFactory
import com.renrivio.repo.common.di.RepoModule_ProvideAppDatabaseFactory
import com.renrivio.repo.common.di.RepoModule_ProvideFeaturedArticleRepositoryFactory
import com.renrivio.repo.common.di.RepoModule_ProvideFunctionalButtonsRepositoryFactory
import com.renrivio.repo.common.di.RepoModule_ProvideGatewayEnvSelectorFactory
import com.renrivio.repo.common.di.RepoModule_ProvideGlobalRepositoryFactory
import com.renrivio.repo.common.di.RepoModule_ProvideIDMRepositoryFactory
import com.renrivio.repo.common.di.RepoModule_ProvideMemberRepositoryFactory
import com.renrivio.repo.common.di.RepoModule_ProvideMessageDaoFactory
import com.renrivio.repo.common.di.RepoModule_ProvideMessageRepositoryFactory
import com.renrivio.repo.common.di.RepoModule_ProvideOfferRepositoryFactory
import com.renrivio.repo.common.di.RepoModule_ProvidePlacesRepositoryFactory
import com.renrivio.repo.common.di.RepoModule_ProvidePoiConfigRepositoryFactory
import com.renrivio.repo.common.di.RepoModule_ProvidePoiRepositoryFactory
import com.renrivio.repo.common.di.RepoModule_ProvideRecoRepositoryFactory
import com.renrivio.repo.common.di.RepoModule_ProvideRsaRepositoryFactory
import com.renrivio.repo.common.di.RepoModule_ProvideStatusDaoFactory
import com.renrivio.repo.featuredarticle.FeaturedArticleDataSource
import com.renrivio.repo.global.GlobalDataSource
import com.renrivio.repo.idm.IDMDataSource
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.message.MessageRepository
import com.renrivio.repo.message.persistence.dao.MessageDao
import com.renrivio.repo.message.persistence.dao.StatusDao
import com.renrivio.repo.offer.OfferDataSource
import com.renrivio.repo.places.PlacesDataSource
import com.renrivio.repo.poi.PoiConfigDataSource
import com.renrivio.repo.poi.PoiDataSource
import com.renrivio.repo.reco.RecommendationDataSource
import com.renrivio.repo.rsa.RsaDataSource
import com.renrivio.rsa.JobDetailsActivity
import com.renrivio.rsa.NewRequestActivity
import com.renrivio.rsa.RsaSearchActivity
import com.renrivio.rsa.RsaServiceActivity
import com.renrivio.rsa.TrackPatrolActivity
import com.renrivio.rsa.VehicleInfoSelectorActivity
import com.renrivio.settings.SettingsActivity
import com.renrivio.user.JoinWebViewActivity
import com.renrivio.user.MembershipCardsActivity
import com.renrivio.user.RenewWebViewActivity
import com.renrivio.web.DefaultWebActivity
import com.renrivio.web.activity.IDMWebViewActivity
import com.renrivio.web.activity.PdfViewerActivity
import com.renrivio.web.contract.PdfViewerContract
import com.renrivio.web.presenter.PdfViewerPresenter_Factory
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.MapBuilder
import java.util.Collections
import javax.inject.Provider

// Generated dependency graph: wires the app-level providers, builds the map of activity and
// receiver injectors, and injects the application.
class DaggerAppComponent : AndroidInjector<Any> {
    /**
     * Self-reference used by the nested subcomponent classes, which receive the outer component
     * and read its singleton providers through it.
     */
    val appComponent: DaggerAppComponent = this

    /**
     * A plain Provider lambda with no caching, so each get builds a new factory bound to this
     * component; this differs from the DoubleCheck-wrapped providers assigned in the constructor,
     * which return one shared instance.
     */
    val splashActivityInjectorProvider: Provider<Any> = Provider { SplashActivitySubcomponentFactory(this) }

    val mainActivityInjectorProvider: Provider<Any> = Provider { MainActivitySubcomponentFactory(this) }

    val membershipCardsActivityInjectorProvider: Provider<Any> =
        Provider { MembershipCardsActivitySubcomponentFactory(this) }

    val loginActivityInjectorProvider: Provider<Any> = Provider { LoginActivitySubcomponentFactory(this) }

    val settingsActivityInjectorProvider: Provider<Any> = Provider { SettingsActivitySubcomponentFactory(this) }

    val fuelDetailsActivityInjectorProvider: Provider<Any> = Provider { FuelDetailsActivitySubcomponentFactory(this) }

    val parkingDetailsActivityInjectorProvider: Provider<Any> =
        Provider { ParkingDetailsActivitySubcomponentFactory(this) }

    val fuelTypeSelectorActivityInjectorProvider: Provider<Any> =
        Provider { FuelTypeSelectorActivitySubcomponentFactory(this) }

    val cuisineTypeSelectorActivityInjectorProvider: Provider<Any> =
        Provider { CuisineTypeSelectorActivitySubcomponentFactory(this) }

    val poiSearchActivityInjectorProvider: Provider<Any> = Provider { PoiSearchActivitySubcomponentFactory(this) }

    val rsaSearchActivityInjectorProvider: Provider<Any> = Provider { RsaSearchActivitySubcomponentFactory(this) }

    val newRequestActivityInjectorProvider: Provider<Any> = Provider { NewRequestActivitySubcomponentFactory(this) }

    val rsaServiceActivityInjectorProvider: Provider<Any> = Provider { RsaServiceActivitySubcomponentFactory(this) }

    val trackPatrolActivityInjectorProvider: Provider<Any> = Provider { TrackPatrolActivitySubcomponentFactory(this) }

    val jobDetailsActivityInjectorProvider: Provider<Any> = Provider { JobDetailsActivitySubcomponentFactory(this) }

    val attractionDetailsActivityInjectorProvider: Provider<Any> =
        Provider { AttractionDetailsActivitySubcomponentFactory(this) }

    val foodAndDrinkDetailsActivityInjectorProvider: Provider<Any> =
        Provider { FoodAndDrinkDetailsActivitySubcomponentFactory(this) }

    val foodAndDrinkRedeemActivityInjectorProvider: Provider<Any> =
        Provider { FoodAndDrinkRedeemActivitySubcomponentFactory(this) }

    val joinWebViewActivityInjectorProvider: Provider<Any> = Provider { JoinWebViewActivitySubcomponentFactory(this) }

    val renewWebViewActivityInjectorProvider: Provider<Any> =
        Provider { RenewWebViewActivitySubcomponentFactory(this) }

    val defaultWebActivityInjectorProvider: Provider<Any> = Provider { DefaultWebActivitySubcomponentFactory(this) }

    val vehicleInfoSelectorActivityInjectorProvider: Provider<Any> =
        Provider { VehicleInfoSelectorActivitySubcomponentFactory(this) }

    val deepLinkActivityInjectorProvider: Provider<Any> = Provider { DeepLinkActivitySubcomponentFactory(this) }

    val messageActivityInjectorProvider: Provider<Any> = Provider { MessageActivitySubcomponentFactory(this) }

    /**
     * Broadcast receivers are registered in the same class-keyed map as activities, so the
     * receiver types resolve their injectors by the same lookup.
     */
    val messageReceiveBroadcastReceiverInjectorProvider: Provider<Any> =
        Provider { MessageReceiveBroadcastReceiverSubcomponentFactory(this) }

    val messageHandlerActivityInjectorProvider: Provider<Any> =
        Provider { MessageHandlerActivitySubcomponentFactory(this) }

    val idmWebViewActivityInjectorProvider: Provider<Any> = Provider { IDMWebViewActivitySubcomponentFactory(this) }

    /**
     * PdfViewerActivity is the only entry whose subcomponent here creates its own scoped object,
     * the presenter.
     */
    val pdfViewerActivityInjectorProvider: Provider<Any> = Provider { PdfViewerActivitySubcomponentFactory(this) }

    val messageRichClickBroadcastReceiverInjectorProvider: Provider<Any> =
        Provider { MessageRichClickBroadcastReceiverSubcomponentFactory(this) }

    /**
     * Wraps the Application passed to the constructor, so every get returns that same object; the
     * context provider below is derived from it.
     */
    val application: Provider<Application>

    /**
     * Most repository factories below take this context, so it is assigned second, right after the
     * application it depends on.
     */
    val context: Provider<Context>

    val globalDataSourceProvider: Provider<GlobalDataSource>

    /**
     * Passed to nine of the data-source factories, which is why it is assigned before any of them.
     */
    val gatewayEnvSelectorProvider: Provider<GatewayEnvSelector>

    val memberDataSourceProvider: Provider<MemberDataSource>

    val appConfigDataSourceProvider: Provider<AppConfigDataSource>

    val baseSchedulerProvider: Provider<BaseSchedulerProvider>

    val rsaDataSourceProvider: Provider<RsaDataSource>

    val rsaAvailabilityHandlerProvider: Provider<RsaAvailabilityHandler>

    val offerDataSourceProvider: Provider<OfferDataSource>

    val poiConfigDataSourceProvider: Provider<PoiConfigDataSource>

    val poiDataSourceProvider: Provider<PoiDataSource>

    /**
     * Only reached through the two DAO providers; nothing else in this component takes the
     * database directly.
     */
    val appDatabaseProvider: Provider<AppDatabase>

    val messageDaoProvider: Provider<MessageDao>

    val statusDaoProvider: Provider<StatusDao>

    /**
     * Built from the context and both DAOs, and shared with the rich-click receiver's injector.
     */
    val messageRepositoryProvider: Provider<MessageRepository>

    val recommendationDataSourceProvider: Provider<RecommendationDataSource>

    val functionalButtonsDataSourceProvider: Provider<FunctionalButtonsDataSource>

    val featuredArticleDataSourceProvider: Provider<FeaturedArticleDataSource>

    val idmLinkProviderProvider: Provider<IDMLinkProvider>

    val googleClientProvider: Provider<GoogleClient>

    val idmDataSourceProvider: Provider<IDMDataSource>

    val idmManagerProvider: Provider<IDMManager>

    val placesDataSourceProvider: Provider<PlacesDataSource>

    /**
     * Assigns the providers in dependency order: each line passes providers that were set on
     * earlier lines, e.g. the database before both DAOs, and both DAOs before the message
     * repository. Moving a line above its inputs would hand a factory an unset reference. No
     * repository or database is created here; only the provider chain is built.
     */
    constructor(appModule: AppModule,
        repoModule: RepoModule,
        application: Application) {
        this.application = InstanceFactory.create(application)
        // DoubleCheck makes the first get call the module factory and every later get return that
        // same Context.
        this.context = DoubleCheck.provider(AppModule_ProvideAppContextFactory(appModule, this.application))
        this.globalDataSourceProvider =
            DoubleCheck.provider(RepoModule_ProvideGlobalRepositoryFactory(repoModule, context))
        this.gatewayEnvSelectorProvider =
            DoubleCheck.provider(RepoModule_ProvideGatewayEnvSelectorFactory(repoModule, context))
        // Takes the gateway selector provider rather than its value, so the selector is still only
        // created when the member data source is.
        this.memberDataSourceProvider = DoubleCheck.provider(
            RepoModule_ProvideMemberRepositoryFactory(repoModule, context, gatewayEnvSelectorProvider))
        this.appConfigDataSourceProvider = DoubleCheck.provider(
            RepoModule_ProvideAppConfigRepositoryFactory(repoModule, context, gatewayEnvSelectorProvider))
        this.baseSchedulerProvider = DoubleCheck.provider(AppModule_ProvideSchedulerFactory(appModule))
        // The RSA source depends on the member source, which therefore has to be assigned earlier.
        this.rsaDataSourceProvider = DoubleCheck.provider(
            RepoModule_ProvideRsaRepositoryFactory(repoModule, context, gatewayEnvSelectorProvider,
                memberDataSourceProvider))
        // Combines the member and RSA sources; it is the only consumer here that is not a module
        // factory among the RSA chain.
        this.rsaAvailabilityHandlerProvider =
            DoubleCheck.provider(RsaAvailabilityHandler_Factory(memberDataSourceProvider, rsaDataSourceProvider))
        this.offerDataSourceProvider = DoubleCheck.provider(
            RepoModule_ProvideOfferRepositoryFactory(repoModule, context, gatewayEnvSelectorProvider))
        this.poiConfigDataSourceProvider =
            DoubleCheck.provider(RepoModule_ProvidePoiConfigRepositoryFactory(repoModule, context))
        // Takes four other providers, the widest dependency list in this graph, so offer, member
        // and POI config must all be set first.
        this.poiDataSourceProvider = DoubleCheck.provider(
            RepoModule_ProvidePoiRepositoryFactory(repoModule, context, gatewayEnvSelectorProvider,
                offerDataSourceProvider, memberDataSourceProvider, poiConfigDataSourceProvider))
        this.appDatabaseProvider = DoubleCheck.provider(RepoModule_ProvideAppDatabaseFactory(repoModule, context))
        // Both DAOs come from the same memoized database provider, so they share one AppDatabase
        // instance.
        this.messageDaoProvider =
            DoubleCheck.provider(RepoModule_ProvideMessageDaoFactory(repoModule, appDatabaseProvider))
        this.statusDaoProvider =
            DoubleCheck.provider(RepoModule_ProvideStatusDaoFactory(repoModule, appDatabaseProvider))
        this.messageRepositoryProvider = DoubleCheck.provider(
            RepoModule_ProvideMessageRepositoryFactory(repoModule, context, messageDaoProvider, statusDaoProvider))
        this.recommendationDataSourceProvider =
            DoubleCheck.provider(RepoModule_ProvideRecoRepositoryFactory(repoModule, gatewayEnvSelectorProvider))
        this.functionalButtonsDataSourceProvider = DoubleCheck.provider(
            RepoModule_ProvideFunctionalButtonsRepositoryFactory(repoModule, gatewayEnvSelectorProvider))
        this.featuredArticleDataSourceProvider = DoubleCheck.provider(
            RepoModule_ProvideFeaturedArticleRepositoryFactory(repoModule, gatewayEnvSelectorProvider))
        this.idmLinkProviderProvider = DoubleCheck.provider(IDMLinkProvider_Factory(context))
        this.googleClientProvider = DoubleCheck.provider(GoogleClient_Factory(context))
        this.idmDataSourceProvider = DoubleCheck.provider(
            RepoModule_ProvideIDMRepositoryFactory(repoModule, context, gatewayEnvSelectorProvider))
        // Depends on the link provider, IDM source, member source and scheduler, which is why it
        // follows all four.
        this.idmManagerProvider = DoubleCheck.provider(IDMManager_Factory(idmLinkProviderProvider,
            idmDataSourceProvider, memberDataSourceProvider, baseSchedulerProvider))
        this.placesDataSourceProvider =
            DoubleCheck.provider(RepoModule_ProvidePlacesRepositoryFactory(repoModule, context))
    }

    // Pairs each activity and receiver type with the provider of its subcomponent factory.
    fun dispatchingAndroidInjector(): DispatchingAndroidInjector<Any> {
        // Builds a new map on every call, so each caller, including inject and the PDF viewer
        // injector, gets its own DispatchingAndroidInjector over the same providers. The size hint
        // of 29 matches the 29 entries below.
        val map = MapBuilder.newMapBuilder<Class<*>, Provider<Any>>(29)
            .put(SplashActivity::class.java, splashActivityInjectorProvider)
            .put(MainActivity::class.java, mainActivityInjectorProvider)
            .put(MembershipCardsActivity::class.java, membershipCardsActivityInjectorProvider)
            .put(LoginActivity::class.java, loginActivityInjectorProvider)
            .put(SettingsActivity::class.java, settingsActivityInjectorProvider)
            .put(FuelDetailsActivity::class.java, fuelDetailsActivityInjectorProvider)
            .put(ParkingDetailsActivity::class.java, parkingDetailsActivityInjectorProvider)
            .put(FuelTypeSelectorActivity::class.java, fuelTypeSelectorActivityInjectorProvider)
            .put(CuisineTypeSelectorActivity::class.java, cuisineTypeSelectorActivityInjectorProvider)
            .put(PoiSearchActivity::class.java, poiSearchActivityInjectorProvider)
            .put(RsaSearchActivity::class.java, rsaSearchActivityInjectorProvider)
            .put(NewRequestActivity::class.java, newRequestActivityInjectorProvider)
            .put(RsaServiceActivity::class.java, rsaServiceActivityInjectorProvider)
            .put(TrackPatrolActivity::class.java, trackPatrolActivityInjectorProvider)
            .put(JobDetailsActivity::class.java, jobDetailsActivityInjectorProvider)
            .put(AttractionDetailsActivity::class.java, attractionDetailsActivityInjectorProvider)
            .put(FoodAndDrinkDetailsActivity::class.java, foodAndDrinkDetailsActivityInjectorProvider)
            .put(FoodAndDrinkRedeemActivity::class.java, foodAndDrinkRedeemActivityInjectorProvider)
            .put(JoinWebViewActivity::class.java, joinWebViewActivityInjectorProvider)
            .put(RenewWebViewActivity::class.java, renewWebViewActivityInjectorProvider)
            .put(DefaultWebActivity::class.java, defaultWebActivityInjectorProvider)
            .put(VehicleInfoSelectorActivity::class.java, vehicleInfoSelectorActivityInjectorProvider)
            .put(DeepLinkActivity::class.java, deepLinkActivityInjectorProvider)
            .put(MessageActivity::class.java, messageActivityInjectorProvider)
            .put(MessageReceiveBroadcastReceiver::class.java, messageReceiveBroadcastReceiverInjectorProvider)
            .put(MessageHandlerActivity::class.java, messageHandlerActivityInjectorProvider)
            .put(IDMWebViewActivity::class.java, idmWebViewActivityInjectorProvider)
            .put(PdfViewerActivity::class.java, pdfViewerActivityInjectorProvider)
            .put(MessageRichClickBroadcastReceiver::class.java, messageRichClickBroadcastReceiverInjectorProvider)
            .build()
        // The values are typed Provider<Any>, and the unchecked cast is not verified at runtime; a
        // provider whose get did not yield an AndroidInjector.Factory would only fail when that
        // class is injected. The second, empty map means lookups rely on the class keys alone.
        @Suppress("UNCHECKED_CAST")
        return DispatchingAndroidInjector(map as Map<Class<*>, Provider<AndroidInjector.Factory<*>>>,
            Collections.emptyMap())
    }

    /**
     * Expects the application object; any other instance fails the cast below with a
     * ClassCastException.
     */
    override fun inject(instance: Any) {
        val app = instance as NrmaApp
        // Assigns a freshly built dispatching injector, which the application then uses to inject
        // the activities and receivers listed in the map.
        app.activityInjector = dispatchingAndroidInjector()
        // Both data sources come from memoized providers, so the application holds the same
        // instances that the RSA, POI and IDM providers were wired with.
        app.globalDataSource = globalDataSourceProvider.get()
        app.memberDataSource = memberDataSourceProvider.get()
    }

    /**
     * Injects MessageRichClickBroadcastReceiver from the outer component's singletons; it creates
     * nothing of its own.
     */
    class MessageRichClickBroadcastReceiverSubcomponentImpl : AndroidInjector<Any> {
        /**
         * The only state kept; every value injected below is read through this reference at inject
         * time.
         */
        val appComponent: DaggerAppComponent

        constructor(appComponent: DaggerAppComponent, receiver: MessageRichClickBroadcastReceiver) {
            this.appComponent = appComponent
        }

        /**
         * Casts to the receiver type, so passing any other object throws ClassCastException.
         */
        override fun inject(instance: Any) {
            val receiver = instance as MessageRichClickBroadcastReceiver
            // The repository is the component-wide singleton built over the shared message and
            // status DAOs, so writes made here are seen by other holders of it.
            receiver.messageRepository = appComponent.messageRepositoryProvider.get()
            // The scheduler is the same memoized instance that the IDM manager was built with.
            receiver.scheduler = appComponent.baseSchedulerProvider.get()
        }
    }

    /**
     * Injects PdfViewerActivity with a dispatching injector and a presenter scoped to this
     * subcomponent.
     */
    class PdfViewerActivitySubcomponentImpl : AndroidInjector<Any> {
        val appComponent: DaggerAppComponent
        /**
         * Held per subcomponent instance, not on the outer component, so each subcomponent gets
         * its own presenter while one subcomponent always returns the same one.
         */
        val pdfViewerPresenterProvider: Provider<PdfViewerContract.Presenter>

        constructor(appComponent: DaggerAppComponent, activity: PdfViewerActivity) {
            this.appComponent = appComponent
            // Wraps the shared factory instance in DoubleCheck so repeated gets within this
            // subcomponent reuse one presenter; the cast narrows it to the contract type the
            // activity field declares.
            @Suppress("UNCHECKED_CAST")
            this.pdfViewerPresenterProvider = DoubleCheck.provider(PdfViewerPresenter_Factory.InstanceHolder.instance)
                as Provider<PdfViewerContract.Presenter>
        }

        /**
         * Casts to PdfViewerActivity; any other object throws ClassCastException.
         */
        override fun inject(instance: Any) {
            val activity = instance as PdfViewerActivity
            // Each call builds a new dispatching injector from the outer component, over the same
            // 29 class entries used for the application.
            activity.androidInjector = appComponent.dispatchingAndroidInjector()
            // The first get here creates the presenter and later gets on this subcomponent return
            // that same object.
            activity.presenter = pdfViewerPresenterProvider.get()
        }
    }
}
