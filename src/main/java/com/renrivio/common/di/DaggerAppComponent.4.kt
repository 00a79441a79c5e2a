/*
 * Wires presenters, data sources and child injectors into the app's activities and fragments
 * through one injector class per target type. Each activity or fragment injector builds a
 * presenter factory from the component's shared providers and wraps it in DoubleCheck, so one
 * injector instance always hands out the same presenter. The TrackPatrol and RsaService injectors
 * also give their activity a DispatchingAndroidInjector whose class-keyed map holds every
 * app-level factory provider plus their own fragment factory providers. The RsaService fragment
 * injectors keep a reference to the activity injector that made them, so they get the very
 * presenter instance the activity holds. The five lateinit providers are read inside constructors
 * and inject calls, so they must be assigned before any of these run.
 */
package com.renrivio.common.di

import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.basic.util.GoogleClient
import com.renrivio.common.JobTrackerPageNavigator
import com.renrivio.common.fragment.SzMapFragment
import com.renrivio.deeplink.DeepLinkActivity
import com.renrivio.guide.SplashActivity
import com.renrivio.home.MainActivity
import com.renrivio.login.LoginActivity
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
import com.renrivio.poi.contract.AttractionDetailsContract
import com.renrivio.poi.presenter.AttractionDetailsPresenter
import com.renrivio.poi.presenter.AttractionDetailsPresenter_Factory
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.poi.PoiDataSource
import com.renrivio.repo.rsa.RsaDataSource
import com.renrivio.rsa.JobDetailsActivity
import com.renrivio.rsa.NewRequestActivity
import com.renrivio.rsa.RsaSearchActivity
import com.renrivio.rsa.RsaServiceActivity
import com.renrivio.rsa.TrackPatrolActivity
import com.renrivio.rsa.VehicleInfoSelectorActivity
import com.renrivio.rsa.contract.ExistingVehiclesContract
import com.renrivio.rsa.contract.JobDetailsContract
import com.renrivio.rsa.contract.NewVehicleContract
import com.renrivio.rsa.contract.RsaServiceContract
import com.renrivio.rsa.contract.TrackPatrolContract
import com.renrivio.rsa.contract.YourVehiclesContract
import com.renrivio.rsa.fragment.ExistingVehiclesFragment
import com.renrivio.rsa.fragment.NewVehicleFragment
import com.renrivio.rsa.fragment.PleaseWaitFragment
import com.renrivio.rsa.fragment.RequestDetailFragment
import com.renrivio.rsa.fragment.YourVehiclesFragment
import com.renrivio.rsa.presenter.ExistingVehiclesPresenter
import com.renrivio.rsa.presenter.ExistingVehiclesPresenter_Factory
import com.renrivio.rsa.presenter.JobDetailsPresenter
import com.renrivio.rsa.presenter.JobDetailsPresenter_Factory
import com.renrivio.rsa.presenter.NewVehiclePresenter_Factory
import com.renrivio.rsa.presenter.RsaServicePresenter
import com.renrivio.rsa.presenter.RsaServicePresenter_Factory
import com.renrivio.rsa.presenter.TrackPatrolPresenter
import com.renrivio.rsa.presenter.TrackPatrolPresenter_Factory
import com.renrivio.rsa.presenter.YourVehiclesPresenter
import com.renrivio.rsa.presenter.YourVehiclesPresenter_Factory
import com.renrivio.settings.SettingsActivity
import com.renrivio.user.JoinWebViewActivity
import com.renrivio.user.MembershipCardsActivity
import com.renrivio.user.RenewWebViewActivity
import com.renrivio.web.DefaultWebActivity
import com.renrivio.web.activity.IDMWebViewActivity
import com.renrivio.web.activity.PdfViewerActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.internal.DoubleCheck
import dagger.internal.MapBuilder
import java.util.Collections
import javax.inject.Provider

/**
 * Root injector whose nested classes do the member injection; it owns the factory providers and
 * shared dependency providers that those classes read through their appComponent reference.
 */
class DaggerAppComponent : AndroidInjector<Any> {
    /**
     * Injects an AttractionDetailsActivity with a presenter backed by the POI data source and a
     * freshly built job tracker navigator.
     */
    class AttractionDetailsActivitySubcomponentImpl : AndroidInjector<AttractionDetailsActivity> {
        val appComponent: DaggerAppComponent
        /**
         * Uncached factory; every get from it would build a new presenter, which is why the field
         * below wraps it.
         */
        var attractionDetailsPresenterProvider: Provider<AttractionDetailsPresenter>
        /**
         * Memoized view of the factory above, typed as the contract interface the activity field
         * expects.
         */
        var attractionDetailsContractPresenterProvider: Provider<AttractionDetailsContract.Presenter>

        @Suppress("UNCHECKED_CAST")
        constructor(appComponent: DaggerAppComponent, attractionDetailsActivity: AttractionDetailsActivity) {
            this.appComponent = appComponent
            // Dereferencing poiDataSourceProvider and baseSchedulerProvider here requires both
            // lateinit fields to be assigned already; otherwise construction fails with
            // UninitializedPropertyAccessException.
            attractionDetailsPresenterProvider = AttractionDetailsPresenter_Factory(appComponent.poiDataSourceProvider, appComponent.baseSchedulerProvider)
            // DoubleCheck keeps the first get result, so repeated inject calls on this injector
            // all receive one presenter. The cast is unchecked and erased, so no type test happens
            // at this point.
            attractionDetailsContractPresenterProvider = DoubleCheck.provider(attractionDetailsPresenterProvider as Provider<AttractionDetailsContract.Presenter>)
        }

        override fun inject(attractionDetailsActivity: AttractionDetailsActivity) {
            // The navigator is not cached: each inject constructs a new one from whatever the
            // three providers return at that moment.
            attractionDetailsActivity.jobTrackerPageNavigator = JobTrackerPageNavigator(appComponent.rsaDataSourceProvider.get(), appComponent.memberDataSourceProvider.get(), appComponent.baseSchedulerProvider.get())
            // Same instance on every call for this injector, because the provider is the
            // DoubleCheck wrapper built in the constructor.
            attractionDetailsActivity.presenter = attractionDetailsContractPresenterProvider.get()
        }
    }

    /**
     * Injects a JobDetailsActivity with a presenter built from the RSA data source and the
     * scheduler; it sets no other members.
     */
    class JobDetailsActivitySubcomponentImpl : AndroidInjector<JobDetailsActivity> {
        val appComponent: DaggerAppComponent
        var jobDetailsPresenterProvider: Provider<JobDetailsPresenter>
        var jobDetailsContractPresenterProvider: Provider<JobDetailsContract.Presenter>

        @Suppress("UNCHECKED_CAST")
        constructor(appComponent: DaggerAppComponent, jobDetailsActivity: JobDetailsActivity) {
            this.appComponent = appComponent
            // The factory keeps the two providers rather than their values, and both lateinit
            // fields must already hold providers when this line runs.
            jobDetailsPresenterProvider = JobDetailsPresenter_Factory(appComponent.rsaDataSourceProvider, appComponent.baseSchedulerProvider)
            // Memoizing here ties the presenter's lifetime to this injector instance rather than
            // to each inject call.
            jobDetailsContractPresenterProvider = DoubleCheck.provider(jobDetailsPresenterProvider as Provider<JobDetailsContract.Presenter>)
        }

        override fun inject(jobDetailsActivity: JobDetailsActivity) {
            // Only field injected; a second inject on the same injector assigns the same presenter
            // again.
            jobDetailsActivity.presenter = jobDetailsContractPresenterProvider.get()
        }
    }

    /**
     * Injects a TrackPatrolActivity with its presenter and a child injector that can also serve
     * the activity's SzMapFragment.
     */
    class TrackPatrolActivitySubcomponentImpl : AndroidInjector<TrackPatrolActivity> {
        /**
         * Self-reference assigned by its initializer, which runs before the constructor body, so
         * the lambda below already sees a non-null value.
         */
        val trackPatrolActivitySubcomponentImpl: TrackPatrolActivitySubcomponentImpl = this
        val appComponent: DaggerAppComponent
        /**
         * Typed Provider<Any> so it can sit in the same map as the app-level factory providers;
         * the map is cast to the factory type in inject.
         */
        var szMapFragmentSubcomponentFactoryProvider: Provider<Any>
        var trackPatrolPresenterProvider: Provider<TrackPatrolPresenter>
        /**
         * Memoized presenter provider used by inject; the uncached factory above is kept only as
         * its source.
         */
        var trackPatrolContractPresenterProvider: Provider<TrackPatrolContract.Presenter>

        @Suppress("UNCHECKED_CAST")
        constructor(appComponent: DaggerAppComponent, trackPatrolActivity: TrackPatrolActivity) {
            this.appComponent = appComponent
            // Not memoized: each get builds a new factory bound to this injector, so map fragments
            // made through it reach this activity's component.
            szMapFragmentSubcomponentFactoryProvider = Provider<Any> { MFM_MFI3_SzMapFragmentSubcomponentFactory(appComponent, trackPatrolActivitySubcomponentImpl) }
            // Takes three providers, RSA, member and scheduler, all of which must already be
            // assigned.
            trackPatrolPresenterProvider = TrackPatrolPresenter_Factory(appComponent.rsaDataSourceProvider, appComponent.memberDataSourceProvider, appComponent.baseSchedulerProvider)
            // The DoubleCheck wrapper is what inject reads, so the activity gets one presenter per
            // injector instance.
            trackPatrolContractPresenterProvider = DoubleCheck.provider(trackPatrolPresenterProvider as Provider<TrackPatrolContract.Presenter>)
        }

        /**
         * Rebuilds the full map and a new DispatchingAndroidInjector on every call; nothing from a
         * previous inject is reused except the memoized presenter.
         */
        @Suppress("UNCHECKED_CAST")
        override fun inject(trackPatrolActivity: TrackPatrolActivity) {
            // Injector factories for every type the app can inject, plus this activity's map fragment.
            val builder = MapBuilder.newMapBuilder<Class<*>, Provider<Any>>(30)
            builder.put(SplashActivity::class.java, appComponent.splashActivitySubcomponentFactoryProvider)
            builder.put(MainActivity::class.java, appComponent.mainActivitySubcomponentFactoryProvider)
            builder.put(MembershipCardsActivity::class.java, appComponent.membershipCardsActivitySubcomponentFactoryProvider)
            builder.put(LoginActivity::class.java, appComponent.loginActivitySubcomponentFactoryProvider)
            builder.put(SettingsActivity::class.java, appComponent.settingsActivitySubcomponentFactoryProvider)
            builder.put(FuelDetailsActivity::class.java, appComponent.fuelDetailsActivitySubcomponentFactoryProvider)
            builder.put(ParkingDetailsActivity::class.java, appComponent.parkingDetailsActivitySubcomponentFactoryProvider)
            builder.put(FuelTypeSelectorActivity::class.java, appComponent.fuelTypeSelectorActivitySubcomponentFactoryProvider)
            builder.put(CuisineTypeSelectorActivity::class.java, appComponent.cuisineTypeSelectorActivitySubcomponentFactoryProvider)
            builder.put(PoiSearchActivity::class.java, appComponent.poiSearchActivitySubcomponentFactoryProvider)
            builder.put(RsaSearchActivity::class.java, appComponent.rsaSearchActivitySubcomponentFactoryProvider)
            builder.put(NewRequestActivity::class.java, appComponent.newRequestActivitySubcomponentFactoryProvider)
            builder.put(RsaServiceActivity::class.java, appComponent.rsaServiceActivitySubcomponentFactoryProvider)
            builder.put(TrackPatrolActivity::class.java, appComponent.trackPatrolActivitySubcomponentFactoryProvider)
            builder.put(JobDetailsActivity::class.java, appComponent.jobDetailsActivitySubcomponentFactoryProvider)
            builder.put(AttractionDetailsActivity::class.java, appComponent.attractionDetailsActivitySubcomponentFactoryProvider)
            builder.put(FoodAndDrinkDetailsActivity::class.java, appComponent.foodAndDrinkDetailsActivitySubcomponentFactoryProvider)
            builder.put(FoodAndDrinkRedeemActivity::class.java, appComponent.foodAndDrinkRedeemActivitySubcomponentFactoryProvider)
            builder.put(JoinWebViewActivity::class.java, appComponent.joinWebViewActivitySubcomponentFactoryProvider)
            builder.put(RenewWebViewActivity::class.java, appComponent.renewWebViewActivitySubcomponentFactoryProvider)
            builder.put(DefaultWebActivity::class.java, appComponent.defaultWebActivitySubcomponentFactoryProvider)
            builder.put(VehicleInfoSelectorActivity::class.java, appComponent.vehicleInfoSelectorActivitySubcomponentFactoryProvider)
            builder.put(DeepLinkActivity::class.java, appComponent.deepLinkActivitySubcomponentFactoryProvider)
            builder.put(MessageActivity::class.java, appComponent.messageActivitySubcomponentFactoryProvider)
            builder.put(MessageReceiveBroadcastReceiver::class.java, appComponent.messageReceiveBroadcastReceiverSubcomponentFactoryProvider)
            builder.put(MessageHandlerActivity::class.java, appComponent.messageHandlerActivitySubcomponentFactoryProvider)
            builder.put(IDMWebViewActivity::class.java, appComponent.iDMWebViewActivitySubcomponentFactoryProvider)
            builder.put(PdfViewerActivity::class.java, appComponent.pdfViewerActivitySubcomponentFactoryProvider)
            builder.put(MessageRichClickBroadcastReceiver::class.java, appComponent.messageRichClickBroadcastReceiverSubcomponentFactoryProvider)
            // The only entry local to this injector. A SzMapFragment hosted here resolves to
            // MFM_MFI3_SzMapFragmentSubcomponentImpl, and other activities' dispatchers lack this
            // key.
            builder.put(SzMapFragment::class.java, this.szMapFragmentSubcomponentFactoryProvider)
            // Unchecked cast of the built map; generic types are erased, so the Provider<Any>
            // values are only checked when the dispatcher uses them as factories.
            val map = builder.build() as Map<Class<*>, Provider<AndroidInjector.Factory<*>>>
            // No injectors are keyed by class name; lookups rely only on the class-keyed map.
            val map1 = Collections.emptyMap<String, Provider<AndroidInjector.Factory<*>>>()
            // The dispatcher chooses a factory by the target's class. A type absent from both maps
            // cannot be injected through it.
            trackPatrolActivity.androidInjector = DispatchingAndroidInjector<Any>(map, map1)
            // Assigned after the dispatcher, so any fragment injection through androidInjector
            // that runs later reads this presenter provider, which was memoized in the
            // constructor.
            trackPatrolActivity.presenter = this.trackPatrolContractPresenterProvider.get()
        }
    }

    /**
     * Injects a SzMapFragment hosted in a TrackPatrolActivity; it keeps only the root component
     * reference from its constructor arguments.
     */
    class MFM_MFI3_SzMapFragmentSubcomponentImpl : AndroidInjector<SzMapFragment> {
        val appComponent: DaggerAppComponent

        constructor(appComponent: DaggerAppComponent, trackPatrolActivitySubcomponentImpl: TrackPatrolActivitySubcomponentImpl, szMapFragment: SzMapFragment) {
            this.appComponent = appComponent
        }

        override fun inject(szMapFragment: SzMapFragment) {
            // Read at inject time, so googleClientProvider must be assigned before the fragment is
            // injected; the provider decides whether the client is shared.
            szMapFragment.googleClient = appComponent.googleClientProvider.get()
        }
    }

    /**
     * Injects an RsaServiceActivity with its presenter and a child injector covering five fragment
     * types. Those fragments' injectors read this object's presenter provider.
     */
    class RsaServiceActivitySubcomponentImpl : AndroidInjector<RsaServiceActivity> {
        /**
         * Self-reference set by its initializer before the constructor body, captured by the five
         * fragment factory lambdas below.
         */
        val rsaServiceActivitySubcomponentImpl: RsaServiceActivitySubcomponentImpl = this
        val appComponent: DaggerAppComponent
        /**
         * The five fragment factory providers are typed Provider<Any> to match the map values used
         * in inject.
         */
        var requestDetailFragmentSubcomponentFactoryProvider: Provider<Any>
        var yourVehiclesFragmentSubcomponentFactoryProvider: Provider<Any>
        var existingVehiclesFragmentSubcomponentFactoryProvider: Provider<Any>
        var newVehicleFragmentSubcomponentFactoryProvider: Provider<Any>
        var pleaseWaitFragmentSubcomponentFactoryProvider: Provider<Any>
        var rsaServicePresenterProvider: Provider<RsaServicePresenter>
        /**
         * Shared with the fragment injectors, which read this field directly so the fragments and
         * the activity hold one presenter instance.
         */
        var rsaServiceContractPresenterProvider: Provider<RsaServiceContract.Presenter>

        @Suppress("UNCHECKED_CAST")
        constructor(appComponent: DaggerAppComponent, rsaServiceActivity: RsaServiceActivity) {
            this.appComponent = appComponent
            // Each get builds a new factory tied to this injector; the RequestDetailFragment
            // factory is built like the other four.
            requestDetailFragmentSubcomponentFactoryProvider = Provider<Any> { RequestDetailFragmentSubcomponentFactory(appComponent, rsaServiceActivitySubcomponentImpl) }
            yourVehiclesFragmentSubcomponentFactoryProvider = Provider<Any> { YourVehiclesFragmentSubcomponentFactory(appComponent, rsaServiceActivitySubcomponentImpl) }
            existingVehiclesFragmentSubcomponentFactoryProvider = Provider<Any> { ExistingVehiclesFragmentSubcomponentFactory(appComponent, rsaServiceActivitySubcomponentImpl) }
            newVehicleFragmentSubcomponentFactoryProvider = Provider<Any> { NewVehicleFragmentSubcomponentFactory(appComponent, rsaServiceActivitySubcomponentImpl) }
            // Included so PleaseWaitFragment resolves through the dispatcher even though its
            // injector sets nothing.
            pleaseWaitFragmentSubcomponentFactoryProvider = Provider<Any> { PleaseWaitFragmentSubcomponentFactory(appComponent, rsaServiceActivitySubcomponentImpl) }
            // Needs the RSA, member and scheduler providers already assigned on the root
            // component.
            rsaServicePresenterProvider = RsaServicePresenter_Factory(appComponent.rsaDataSourceProvider, appComponent.memberDataSourceProvider, appComponent.baseSchedulerProvider)
            // The memoization here is what makes the activity and its fragments see the same
            // presenter.
            rsaServiceContractPresenterProvider = DoubleCheck.provider(rsaServicePresenterProvider as Provider<RsaServiceContract.Presenter>)
        }

        /**
         * Builds 34 entries: the 29 app-level factory providers also used by TrackPatrol, plus
         * five fragment entries local to this injector.
         */
        @Suppress("UNCHECKED_CAST")
        override fun inject(rsaServiceActivity: RsaServiceActivity) {
            // Injector factories for every type the app can inject, plus this activity's fragments.
            val builder = MapBuilder.newMapBuilder<Class<*>, Provider<Any>>(34)
            builder.put(SplashActivity::class.java, appComponent.splashActivitySubcomponentFactoryProvider)
            builder.put(MainActivity::class.java, appComponent.mainActivitySubcomponentFactoryProvider)
            builder.put(MembershipCardsActivity::class.java, appComponent.membershipCardsActivitySubcomponentFactoryProvider)
            builder.put(LoginActivity::class.java, appComponent.loginActivitySubcomponentFactoryProvider)
            builder.put(SettingsActivity::class.java, appComponent.settingsActivitySubcomponentFactoryProvider)
            builder.put(FuelDetailsActivity::class.java, appComponent.fuelDetailsActivitySubcomponentFactoryProvider)
            builder.put(ParkingDetailsActivity::class.java, appComponent.parkingDetailsActivitySubcomponentFactoryProvider)
            builder.put(FuelTypeSelectorActivity::class.java, appComponent.fuelTypeSelectorActivitySubcomponentFactoryProvider)
            builder.put(CuisineTypeSelectorActivity::class.java, appComponent.cuisineTypeSelectorActivitySubcomponentFactoryProvider)
            builder.put(PoiSearchActivity::class.java, appComponent.poiSearchActivitySubcomponentFactoryProvider)
            builder.put(RsaSearchActivity::class.java, appComponent.rsaSearchActivitySubcomponentFactoryProvider)
            builder.put(NewRequestActivity::class.java, appComponent.newRequestActivitySubcomponentFactoryProvider)
            builder.put(RsaServiceActivity::class.java, appComponent.rsaServiceActivitySubcomponentFactoryProvider)
            builder.put(TrackPatrolActivity::class.java, appComponent.trackPatrolActivitySubcomponentFactoryProvider)
            builder.put(JobDetailsActivity::class.java, appComponent.jobDetailsActivitySubcomponentFactoryProvider)
            builder.put(AttractionDetailsActivity::class.java, appComponent.attractionDetailsActivitySubcomponentFactoryProvider)
            builder.put(FoodAndDrinkDetailsActivity::class.java, appComponent.foodAndDrinkDetailsActivitySubcomponentFactoryProvider)
            builder.put(FoodAndDrinkRedeemActivity::class.java, appComponent.foodAndDrinkRedeemActivitySubcomponentFactoryProvider)
            builder.put(JoinWebViewActivity::class.java, appComponent.joinWebViewActivitySubcomponentFactoryProvider)
            builder.put(RenewWebViewActivity::class.java, appComponent.renewWebViewActivitySubcomponentFactoryProvider)
            builder.put(DefaultWebActivity::class.java, appComponent.defaultWebActivitySubcomponentFactoryProvider)
            builder.put(VehicleInfoSelectorActivity::class.java, appComponent.vehicleInfoSelectorActivitySubcomponentFactoryProvider)
            builder.put(DeepLinkActivity::class.java, appComponent.deepLinkActivitySubcomponentFactoryProvider)
            builder.put(MessageActivity::class.java, appComponent.messageActivitySubcomponentFactoryProvider)
            builder.put(MessageReceiveBroadcastReceiver::class.java, appComponent.messageReceiveBroadcastReceiverSubcomponentFactoryProvider)
            builder.put(MessageHandlerActivity::class.java, appComponent.messageHandlerActivitySubcomponentFactoryProvider)
            builder.put(IDMWebViewActivity::class.java, appComponent.iDMWebViewActivitySubcomponentFactoryProvider)
            builder.put(PdfViewerActivity::class.java, appComponent.pdfViewerActivitySubcomponentFactoryProvider)
            builder.put(MessageRichClickBroadcastReceiver::class.java, appComponent.messageRichClickBroadcastReceiverSubcomponentFactoryProvider)
            // The five fragment entries point at this injector's own providers, so fragments
            // dispatched through this activity are bound to this injector.
            builder.put(RequestDetailFragment::class.java, this.requestDetailFragmentSubcomponentFactoryProvider)
            builder.put(YourVehiclesFragment::class.java, this.yourVehiclesFragmentSubcomponentFactoryProvider)
            builder.put(ExistingVehiclesFragment::class.java, this.existingVehiclesFragmentSubcomponentFactoryProvider)
            builder.put(NewVehicleFragment::class.java, this.newVehicleFragmentSubcomponentFactoryProvider)
            builder.put(PleaseWaitFragment::class.java, this.pleaseWaitFragmentSubcomponentFactoryProvider)
            // Unchecked cast like the one in TrackPatrol; values are only treated as factories
            // when the dispatcher calls them.
            val map = builder.build() as Map<Class<*>, Provider<AndroidInjector.Factory<*>>>
            val map1 = Collections.emptyMap<String, Provider<AndroidInjector.Factory<*>>>()
            // A new dispatcher each inject, but its fragment factories still reach this same
            // injector through the captured self-reference.
            rsaServiceActivity.androidInjector = DispatchingAndroidInjector<Any>(map, map1)
            // Same memoized instance that ExistingVehicles, YourVehicles and NewVehicle fragments
            // receive as rsaServicePresenter.
            rsaServiceActivity.presenter = this.rsaServiceContractPresenterProvider.get()
        }
    }

    /**
     * Injects an ExistingVehiclesFragment with its own presenter and the hosting activity's
     * RsaService presenter.
     */
    class ExistingVehiclesFragmentSubcomponentImpl : AndroidInjector<ExistingVehiclesFragment> {
        val appComponent: DaggerAppComponent
        /**
         * Parent injector; its memoized presenter provider is the source of the shared activity
         * presenter.
         */
        val rsaServiceActivitySubcomponentImpl: RsaServiceActivitySubcomponentImpl
        var existingVehiclesPresenterProvider: Provider<ExistingVehiclesPresenter>
        var existingVehiclesContractPresenterProvider: Provider<ExistingVehiclesContract.Presenter>

        @Suppress("UNCHECKED_CAST")
        constructor(appComponent: DaggerAppComponent, rsaServiceActivitySubcomponentImpl: RsaServiceActivitySubcomponentImpl, existingVehiclesFragment: ExistingVehiclesFragment) {
            this.appComponent = appComponent
            this.rsaServiceActivitySubcomponentImpl = rsaServiceActivitySubcomponentImpl
            // Argument order is member, then RSA, then scheduler, unlike the RSA-first order used
            // by the activity presenters.
            this.existingVehiclesPresenterProvider = ExistingVehiclesPresenter_Factory(appComponent.memberDataSourceProvider, appComponent.rsaDataSourceProvider, appComponent.baseSchedulerProvider)
            // Memoized per fragment injector, so each fragment injector has its own presenter
            // while sharing the parent's.
            existingVehiclesContractPresenterProvider = DoubleCheck.provider(existingVehiclesPresenterProvider as Provider<ExistingVehiclesContract.Presenter>)
        }

        override fun inject(existingVehiclesFragment: ExistingVehiclesFragment) {
            existingVehiclesFragment.presenter = existingVehiclesContractPresenterProvider.get()
            // Reads the parent's DoubleCheck provider, so this equals the activity's presenter
            // when both were injected through the same RsaService injector.
            existingVehiclesFragment.rsaServicePresenter = rsaServiceActivitySubcomponentImpl.rsaServiceContractPresenterProvider.get()
        }
    }

    /**
     * Injects a YourVehiclesFragment with its presenter and the hosting activity's RsaService
     * presenter.
     */
    class YourVehiclesFragmentSubcomponentImpl : AndroidInjector<YourVehiclesFragment> {
        val appComponent: DaggerAppComponent
        val rsaServiceActivitySubcomponentImpl: RsaServiceActivitySubcomponentImpl
        var yourVehiclesPresenterProvider: Provider<YourVehiclesPresenter>
        var yourVehiclesContractPresenterProvider: Provider<YourVehiclesContract.Presenter>

        @Suppress("UNCHECKED_CAST")
        constructor(appComponent: DaggerAppComponent, rsaServiceActivitySubcomponentImpl: RsaServiceActivitySubcomponentImpl, yourVehiclesFragment: YourVehiclesFragment) {
            this.appComponent = appComponent
            this.rsaServiceActivitySubcomponentImpl = rsaServiceActivitySubcomponentImpl
            // This presenter depends only on the member data source.
            this.yourVehiclesPresenterProvider = YourVehiclesPresenter_Factory(appComponent.memberDataSourceProvider)
            // Per-injector memoization, as in the other fragment injectors.
            yourVehiclesContractPresenterProvider = DoubleCheck.provider(yourVehiclesPresenterProvider as Provider<YourVehiclesContract.Presenter>)
        }

        override fun inject(yourVehiclesFragment: YourVehiclesFragment) {
            yourVehiclesFragment.presenter = yourVehiclesContractPresenterProvider.get()
            // Shared activity presenter, taken from the parent injector's memoized provider.
            yourVehiclesFragment.rsaServicePresenter = rsaServiceActivitySubcomponentImpl.rsaServiceContractPresenterProvider.get()
        }
    }

    /**
     * Injects a NewVehicleFragment with a presenter that has no dependencies and the hosting
     * activity's RsaService presenter.
     */
    class NewVehicleFragmentSubcomponentImpl : AndroidInjector<NewVehicleFragment> {
        val rsaServiceActivitySubcomponentImpl: RsaServiceActivitySubcomponentImpl
        var newVehicleContractPresenterProvider: Provider<NewVehicleContract.Presenter>

        @Suppress("UNCHECKED_CAST")
        constructor(appComponent: DaggerAppComponent, rsaServiceActivitySubcomponentImpl: RsaServiceActivitySubcomponentImpl, newVehicleFragment: NewVehicleFragment) {
            this.rsaServiceActivitySubcomponentImpl = rsaServiceActivitySubcomponentImpl
            // A single shared factory object; it holds no per-activity state because the presenter
            // takes no dependencies.
            val newVehiclePresenterFactory = NewVehiclePresenter_Factory.InstanceHolder.INSTANCE
            // Wrapping the shared factory still gives one presenter per injector instance, because
            // the cached value lives in this DoubleCheck wrapper, not in the factory.
            newVehicleContractPresenterProvider = DoubleCheck.provider(newVehiclePresenterFactory as Provider<NewVehicleContract.Presenter>)
        }

        override fun inject(newVehicleFragment: NewVehicleFragment) {
            newVehicleFragment.presenter = newVehicleContractPresenterProvider.get()
            // Same activity presenter the other RsaService fragments receive.
            newVehicleFragment.rsaServicePresenter = rsaServiceActivitySubcomponentImpl.rsaServiceContractPresenterProvider.get()
        }
    }

    /**
     * Registered in the RsaService dispatcher so PleaseWaitFragment injection resolves instead of
     * failing the lookup.
     */
    class PleaseWaitFragmentSubcomponentImpl : AndroidInjector<PleaseWaitFragment> {
        /**
         * Keeps none of its arguments; inject needs no dependencies.
         */
        constructor(appComponent: DaggerAppComponent, rsaServiceActivitySubcomponentImpl: RsaServiceActivitySubcomponentImpl, pleaseWaitFragment: PleaseWaitFragment)

        override fun inject(pleaseWaitFragment: PleaseWaitFragment) {
            // The fragment has no injected members.
        }
    }

    // Self reference handed to the subcomponent factories.
    val appComponent: DaggerAppComponent = this
    /**
     * Each factory provider builds a new factory object per get; the lambdas read appComponent
     * only when called, after construction has finished.
     */
    var splashActivitySubcomponentFactoryProvider: Provider<Any> = Provider<Any> { SplashActivitySubcomponentFactory(appComponent) }
    var mainActivitySubcomponentFactoryProvider: Provider<Any> = Provider<Any> { MainActivitySubcomponentFactory(appComponent) }
    var membershipCardsActivitySubcomponentFactoryProvider: Provider<Any> = Provider<Any> { MembershipCardsActivitySubcomponentFactory(appComponent) }
    var loginActivitySubcomponentFactoryProvider: Provider<Any> = Provider<Any> { LoginActivitySubcomponentFactory(appComponent) }
    var settingsActivitySubcomponentFactoryProvider: Provider<Any> = Provider<Any> { SettingsActivitySubcomponentFactory(appComponent) }
    var fuelDetailsActivitySubcomponentFactoryProvider: Provider<Any> = Provider<Any> { FuelDetailsActivitySubcomponentFactory(appComponent) }
    var parkingDetailsActivitySubcomponentFactoryProvider: Provider<Any> = Provider<Any> { ParkingDetailsActivitySubcomponentFactory(appComponent) }
    var fuelTypeSelectorActivitySubcomponentFactoryProvider: Provider<Any> = Provider<Any> { FuelTypeSelectorActivitySubcomponentFactory(appComponent) }
    var cuisineTypeSelectorActivitySubcomponentFactoryProvider: Provider<Any> = Provider<Any> { CuisineTypeSelectorActivitySubcomponentFactory(appComponent) }
    var poiSearchActivitySubcomponentFactoryProvider: Provider<Any> = Provider<Any> { PoiSearchActivitySubcomponentFactory(appComponent) }
    var rsaSearchActivitySubcomponentFactoryProvider: Provider<Any> = Provider<Any> { RsaSearchActivitySubcomponentFactory(appComponent) }
    var newRequestActivitySubcomponentFactoryProvider: Provider<Any> = Provider<Any> { NewRequestActivitySubcomponentFactory(appComponent) }
    var rsaServiceActivitySubcomponentFactoryProvider: Provider<Any> = Provider<Any> { RsaServiceActivitySubcomponentFactory(appComponent) }
    var trackPatrolActivitySubcomponentFactoryProvider: Provider<Any> = Provider<Any> { TrackPatrolActivitySubcomponentFactory(appComponent) }
    var jobDetailsActivitySubcomponentFactoryProvider: Provider<Any> = Provider<Any> { JobDetailsActivitySubcomponentFactory(appComponent) }
    var attractionDetailsActivitySubcomponentFactoryProvider: Provider<Any> = Provider<Any> { AttractionDetailsActivitySubcomponentFactory(appComponent) }
    var foodAndDrinkDetailsActivitySubcomponentFactoryProvider: Provider<Any> = Provider<Any> { FoodAndDrinkDetailsActivitySubcomponentFactory(appComponent) }
    var foodAndDrinkRedeemActivitySubcomponentFactoryProvider: Provider<Any> = Provider<Any> { FoodAndDrinkRedeemActivitySubcomponentFactory(appComponent) }
    var joinWebViewActivitySubcomponentFactoryProvider: Provider<Any> = Provider<Any> { JoinWebViewActivitySubcomponentFactory(appComponent) }
    var renewWebViewActivitySubcomponentFactoryProvider: Provider<Any> = Provider<Any> { RenewWebViewActivitySubcomponentFactory(appComponent) }
    var defaultWebActivitySubcomponentFactoryProvider: Provider<Any> = Provider<Any> { DefaultWebActivitySubcomponentFactory(appComponent) }
    var vehicleInfoSelectorActivitySubcomponentFactoryProvider: Provider<Any> = Provider<Any> { VehicleInfoSelectorActivitySubcomponentFactory(appComponent) }
    var deepLinkActivitySubcomponentFactoryProvider: Provider<Any> = Provider<Any> { DeepLinkActivitySubcomponentFactory(appComponent) }
    var messageActivitySubcomponentFactoryProvider: Provider<Any> = Provider<Any> { MessageActivitySubcomponentFactory(appComponent) }
    var messageReceiveBroadcastReceiverSubcomponentFactoryProvider: Provider<Any> = Provider<Any> { MessageReceiveBroadcastReceiverSubcomponentFactory(appComponent) }
    var messageHandlerActivitySubcomponentFactoryProvider: Provider<Any> = Provider<Any> { MessageHandlerActivitySubcomponentFactory(appComponent) }
    var iDMWebViewActivitySubcomponentFactoryProvider: Provider<Any> = Provider<Any> { IDMWebViewActivitySubcomponentFactory(appComponent) }
    var pdfViewerActivitySubcomponentFactoryProvider: Provider<Any> = Provider<Any> { PdfViewerActivitySubcomponentFactory(appComponent) }
    var messageRichClickBroadcastReceiverSubcomponentFactoryProvider: Provider<Any> = Provider<Any> { MessageRichClickBroadcastReceiverSubcomponentFactory(appComponent) }
    /**
     * Shared providers for every injector in this class. Subcomponent constructors and inject
     * methods read them, so each must be assigned first or UninitializedPropertyAccessException is
     * thrown.
     */
    lateinit var memberDataSourceProvider: Provider<MemberDataSource>
    lateinit var baseSchedulerProvider: Provider<BaseSchedulerProvider>
    /**
     * Used by the JobDetails, TrackPatrol, RsaService and ExistingVehicles presenter factories and
     * by the job tracker navigator.
     */
    lateinit var rsaDataSourceProvider: Provider<RsaDataSource>
    /**
     * Read only when an AttractionDetails injector is constructed.
     */
    lateinit var poiDataSourceProvider: Provider<PoiDataSource>
    /**
     * Read only when a SzMapFragment is injected.
     */
    lateinit var googleClientProvider: Provider<GoogleClient>

    // Members are injected through the subcomponents; the component itself injects nothing.
    override fun inject(instance: Any) {
    }
}
