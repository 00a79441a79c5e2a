/*
 * Wires a Dagger Android object graph by hand. The outer component holds app-wide providers for
 * data sources, schedulers, an IDM manager and a Google client, plus one injector provider field
 * per activity or broadcast receiver class. Nested subcomponent classes use those providers to
 * fill the fields of particular activities, fragments and a dialog. Each subcomponent builds its
 * presenter factory in init and wraps it with DoubleCheck, so each subcomponent object keeps one
 * presenter. The lateinit providers must be assigned before any subcomponent is constructed. The
 * file-wide UNCHECKED_CAST suppression covers the generic Provider and Map casts, which type
 * erasure lets through at runtime.
 */
@file:Suppress("UNCHECKED_CAST")

package com.renrivio.common.di

import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.basic.util.GoogleClient
import com.renrivio.common.JobTrackerPageNavigator
import com.renrivio.common.fragment.SzMapFragment
import com.renrivio.deeplink.DeepLinkActivity
import com.renrivio.guide.SplashActivity
import com.renrivio.home.MainActivity
import com.renrivio.login.LoginActivity
import com.renrivio.login.idm.IDMManager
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
import com.renrivio.poi.contract.CuisineTypesContract
import com.renrivio.poi.contract.FuelDetailsContract
import com.renrivio.poi.contract.FuelTypesContract
import com.renrivio.poi.contract.ParkingDetailsContract
import com.renrivio.poi.contract.PoiSearchContract
import com.renrivio.poi.presenter.CuisineTypesPresenter
import com.renrivio.poi.presenter.CuisineTypesPresenter_Factory
import com.renrivio.poi.presenter.FuelDetailsPresenter
import com.renrivio.poi.presenter.FuelDetailsPresenter_Factory
import com.renrivio.poi.presenter.FuelTypesPresenter
import com.renrivio.poi.presenter.FuelTypesPresenter_Factory
import com.renrivio.poi.presenter.ParkingDetailsPresenter
import com.renrivio.poi.presenter.ParkingDetailsPresenter_Factory
import com.renrivio.poi.presenter.PoiSearchPresenter
import com.renrivio.poi.presenter.PoiSearchPresenter_Factory
import com.renrivio.repo.appconfig.AppConfigDataSource
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.message.MessageRepository
import com.renrivio.repo.places.PlacesDataSource
import com.renrivio.repo.poi.PoiDataSource
import com.renrivio.repo.rsa.RsaDataSource
import com.renrivio.rsa.JobDetailsActivity
import com.renrivio.rsa.NewRequestActivity
import com.renrivio.rsa.RsaSearchActivity
import com.renrivio.rsa.RsaServiceActivity
import com.renrivio.rsa.TrackPatrolActivity
import com.renrivio.rsa.VehicleInfoSelectorActivity
import com.renrivio.rsa.contract.NewRequestContract
import com.renrivio.rsa.contract.RequestDetailContract
import com.renrivio.rsa.contract.RsaSearchContract
import com.renrivio.rsa.dialog.RequestCADHelpDialog
import com.renrivio.rsa.dialog.contract.RequestCADHelpDialogContract
import com.renrivio.rsa.dialog.presenter.RequestCADHelpDialogPresenter
import com.renrivio.rsa.dialog.presenter.RequestCADHelpDialogPresenter_Factory
import com.renrivio.rsa.fragment.RequestDetailFragment
import com.renrivio.rsa.presenter.NewRequestPresenter
import com.renrivio.rsa.presenter.NewRequestPresenter_Factory
import com.renrivio.rsa.presenter.RequestDetailPresenter
import com.renrivio.rsa.presenter.RequestDetailPresenter_Factory
import com.renrivio.rsa.presenter.RsaSearchPresenter
import com.renrivio.rsa.presenter.RsaSearchPresenter_Factory
import com.renrivio.settings.SettingsActivity
import com.renrivio.settings.contract.SettingsContract
import com.renrivio.settings.presenter.SettingsPresenter
import com.renrivio.settings.presenter.SettingsPresenter_Factory
import com.renrivio.user.JoinWebViewActivity
import com.renrivio.user.MembershipCardsActivity
import com.renrivio.user.RenewWebViewActivity
import com.renrivio.web.DefaultWebActivity
import com.renrivio.web.activity.IDMWebViewActivity
import com.renrivio.web.activity.PdfViewerActivity

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.internal.DoubleCheck
import dagger.internal.MapBuilder

import java.util.Collections

import javax.inject.Provider

/**
 * Root of the graph. Subcomponents take it as appComponent and read its provider fields directly,
 * so those fields act as state shared by every subcomponent.
 */
class DaggerAppComponent : AndroidInjector<Any> {
    val daggerAppComponent: DaggerAppComponent = this
    /**
     * Each of these 29 injector providers is built with a back reference to this component during
     * property initialization. NewRequestActivitySubcomponentImpl later keys each of them by its
     * activity or receiver class.
     */
    var splashActivityInjectorProvider: Provider<Any> = SplashActivityInjectorProvider(this)
    var mainActivityInjectorProvider: Provider<Any> = MainActivityInjectorProvider(this)
    var membershipCardsActivityInjectorProvider: Provider<Any> = MembershipCardsActivityInjectorProvider(this)
    var loginActivityInjectorProvider: Provider<Any> = LoginActivityInjectorProvider(this)
    var settingsActivityInjectorProvider: Provider<Any> = SettingsActivityInjectorProvider(this)
    var fuelDetailsActivityInjectorProvider: Provider<Any> = FuelDetailsActivityInjectorProvider(this)
    var parkingDetailsActivityInjectorProvider: Provider<Any> = ParkingDetailsActivityInjectorProvider(this)
    var fuelTypeSelectorActivityInjectorProvider: Provider<Any> = FuelTypeSelectorActivityInjectorProvider(this)
    var cuisineTypeSelectorActivityInjectorProvider: Provider<Any> = CuisineTypeSelectorActivityInjectorProvider(this)
    var poiSearchActivityInjectorProvider: Provider<Any> = PoiSearchActivityInjectorProvider(this)
    var rsaSearchActivityInjectorProvider: Provider<Any> = RsaSearchActivityInjectorProvider(this)
    var newRequestActivityInjectorProvider: Provider<Any> = NewRequestActivityInjectorProvider(this)
    var rsaServiceActivityInjectorProvider: Provider<Any> = RsaServiceActivityInjectorProvider(this)
    var trackPatrolActivityInjectorProvider: Provider<Any> = TrackPatrolActivityInjectorProvider(this)
    var jobDetailsActivityInjectorProvider: Provider<Any> = JobDetailsActivityInjectorProvider(this)
    var attractionDetailsActivityInjectorProvider: Provider<Any> = AttractionDetailsActivityInjectorProvider(this)
    var foodAndDrinkDetailsActivityInjectorProvider: Provider<Any> = FoodAndDrinkDetailsActivityInjectorProvider(this)
    var foodAndDrinkRedeemActivityInjectorProvider: Provider<Any> = FoodAndDrinkRedeemActivityInjectorProvider(this)
    var joinWebViewActivityInjectorProvider: Provider<Any> = JoinWebViewActivityInjectorProvider(this)
    var renewWebViewActivityInjectorProvider: Provider<Any> = RenewWebViewActivityInjectorProvider(this)
    var defaultWebActivityInjectorProvider: Provider<Any> = DefaultWebActivityInjectorProvider(this)
    var vehicleInfoSelectorActivityInjectorProvider: Provider<Any> = VehicleInfoSelectorActivityInjectorProvider(this)
    var deepLinkActivityInjectorProvider: Provider<Any> = DeepLinkActivityInjectorProvider(this)
    var messageActivityInjectorProvider: Provider<Any> = MessageActivityInjectorProvider(this)
    var messageReceiveBroadcastReceiverInjectorProvider: Provider<Any> = MessageReceiveBroadcastReceiverInjectorProvider(this)
    var messageHandlerActivityInjectorProvider: Provider<Any> = MessageHandlerActivityInjectorProvider(this)
    var idmWebViewActivityInjectorProvider: Provider<Any> = IDMWebViewActivityInjectorProvider(this)
    var pdfViewerActivityInjectorProvider: Provider<Any> = PdfViewerActivityInjectorProvider(this)
    var messageRichClickBroadcastReceiverInjectorProvider: Provider<Any> = MessageRichClickBroadcastReceiverInjectorProvider(this)
    /**
     * These are assigned after construction. Every subcomponent init and inject below reads them,
     * so touching a subcomponent before all nine are set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var memberDataSourceProvider: Provider<MemberDataSource>
    lateinit var appConfigDataSourceProvider: Provider<AppConfigDataSource>
    lateinit var baseSchedulerProvider: Provider<BaseSchedulerProvider>
    lateinit var rsaDataSourceProvider: Provider<RsaDataSource>
    lateinit var poiDataSourceProvider: Provider<PoiDataSource>
    lateinit var messageRepositoryProvider: Provider<MessageRepository>
    lateinit var googleClientProvider: Provider<GoogleClient>
    lateinit var idmManagerProvider: Provider<IDMManager>
    lateinit var placesDataSourceProvider: Provider<PlacesDataSource>

    /**
     * Leaves its argument untouched; all field injection in this file happens in the nested
     * subcomponent classes.
     */
    override fun inject(o: Any) {
    }

    /**
     * Injects a SettingsActivity. The activity parameter is accepted but not stored or read.
     */
    class SettingsActivitySubcomponentImpl(val appComponent: DaggerAppComponent, activity: SettingsActivity) : AndroidInjector<Any> {

        /**
         * Unscoped factory: every get() on it would build a new SettingsPresenter.
         */
        var settingsPresenterProvider: Provider<SettingsPresenter>

        /**
         * Memoized view of the factory above. This is the only provider inject reads, so the
         * activity sees a single presenter per subcomponent.
         */
        var settingsPresenterContractProvider: Provider<SettingsContract.Presenter>

        init {
            // The factory receives Provider objects rather than instances, so member, message,
            // scheduler and IDM values are resolved only when the presenter is first built.
            this.settingsPresenterProvider = SettingsPresenter_Factory.create(appComponent.memberDataSourceProvider, appComponent.messageRepositoryProvider, appComponent.baseSchedulerProvider, appComponent.idmManagerProvider)

            // DoubleCheck caches the first get() result thread-safely. Two inject calls on the
            // same subcomponent therefore hand out the same presenter, while a new subcomponent
            // object creates a fresh one.
            this.settingsPresenterContractProvider = DoubleCheck.provider(settingsPresenterProvider as Provider<SettingsContract.Presenter>)
        }

        override fun inject(o: Any) {
            val settingsActivity = o as SettingsActivity
            // Resolved through the memoized provider, so repeat injections on this subcomponent
            // reuse the cached presenter.
            settingsActivity.presenter = settingsPresenterContractProvider.get()
            // Taken straight from the root component's provider, not cached in this subcomponent.
            settingsActivity.idmManager = appComponent.idmManagerProvider.get()
            // A new JobTrackerPageNavigator is constructed on every inject call from the current
            // RSA, member and scheduler providers. Unlike the presenter, it is not shared between
            // injections.
            settingsActivity.trackerNavigator = JobTrackerPageNavigator(appComponent.rsaDataSourceProvider.get(),
                appComponent.memberDataSourceProvider.get(), appComponent.baseSchedulerProvider.get())
        }
    }

    /**
     * Same pattern as the settings subcomponent, for FuelDetailsActivity.
     */
    class FuelDetailsActivitySubcomponentImpl(val appComponent: DaggerAppComponent, activity: FuelDetailsActivity) : AndroidInjector<Any> {

        var fuelDetailsPresenterProvider: Provider<FuelDetailsPresenter>

        var fuelDetailsPresenterContractProvider: Provider<FuelDetailsContract.Presenter>

        init {
            // The fuel details presenter depends only on the POI data source and the scheduler
            // provider.
            this.fuelDetailsPresenterProvider = FuelDetailsPresenter_Factory.create(appComponent.poiDataSourceProvider, appComponent.baseSchedulerProvider)

            // The cast to the contract type is unchecked. It passes at runtime because generics
            // are erased.
            this.fuelDetailsPresenterContractProvider = DoubleCheck.provider(fuelDetailsPresenterProvider as Provider<FuelDetailsContract.Presenter>)
        }

        override fun inject(o: Any) {
            val fuelDetailsActivity = o as FuelDetailsActivity
            // The navigator is assigned before the presenter here, but each inject call still
            // builds a fresh navigator.
            fuelDetailsActivity.trackerNavigator = JobTrackerPageNavigator(appComponent.rsaDataSourceProvider.get(),
                appComponent.memberDataSourceProvider.get(), appComponent.baseSchedulerProvider.get())
            fuelDetailsActivity.presenter = fuelDetailsPresenterContractProvider.get()
        }
    }

    /**
     * Injects ParkingDetailsActivity with a navigator and a subcomponent-scoped presenter.
     */
    class ParkingDetailsActivitySubcomponentImpl(val appComponent: DaggerAppComponent, activity: ParkingDetailsActivity) : AndroidInjector<Any> {

        var parkingDetailsPresenterProvider: Provider<ParkingDetailsPresenter>

        var parkingDetailsPresenterContractProvider: Provider<ParkingDetailsContract.Presenter>

        init {
            // Unlike the fuel presenters, the parking presenter also takes the member data source
            // as its first argument.
            this.parkingDetailsPresenterProvider = ParkingDetailsPresenter_Factory.create(appComponent.memberDataSourceProvider, appComponent.poiDataSourceProvider, appComponent.baseSchedulerProvider)

            // Memoized once per subcomponent, like the other presenters.
            this.parkingDetailsPresenterContractProvider = DoubleCheck.provider(parkingDetailsPresenterProvider as Provider<ParkingDetailsContract.Presenter>)
        }

        override fun inject(o: Any) {
            val parkingDetailsActivity = o as ParkingDetailsActivity
            // Fresh navigator per injection, built from the same three root providers as in the
            // other activities.
            parkingDetailsActivity.trackerNavigator = JobTrackerPageNavigator(appComponent.rsaDataSourceProvider.get(),
                appComponent.memberDataSourceProvider.get(), appComponent.baseSchedulerProvider.get())
            parkingDetailsActivity.presenter = parkingDetailsPresenterContractProvider.get()
        }
    }

    /**
     * Injects FuelTypeSelectorActivity.
     */
    class FuelTypeSelectorActivitySubcomponentImpl(val appComponent: DaggerAppComponent, activity: FuelTypeSelectorActivity) : AndroidInjector<Any> {

        var fuelTypesPresenterProvider: Provider<FuelTypesPresenter>

        var fuelTypesPresenterContractProvider: Provider<FuelTypesContract.Presenter>

        init {
            // Built from the POI data source and the scheduler, with the same dependencies as the
            // fuel details presenter but a different factory.
            this.fuelTypesPresenterProvider = FuelTypesPresenter_Factory.create(appComponent.poiDataSourceProvider, appComponent.baseSchedulerProvider)

            // Each FuelTypeSelectorActivitySubcomponentImpl caches its own presenter instance.
            this.fuelTypesPresenterContractProvider = DoubleCheck.provider(fuelTypesPresenterProvider as Provider<FuelTypesContract.Presenter>)
        }

        override fun inject(o: Any) {
            val fuelTypeSelectorActivity = o as FuelTypeSelectorActivity
            // Fresh navigator per inject call.
            fuelTypeSelectorActivity.trackerNavigator = JobTrackerPageNavigator(appComponent.rsaDataSourceProvider.get(),
                appComponent.memberDataSourceProvider.get(), appComponent.baseSchedulerProvider.get())
            fuelTypeSelectorActivity.presenter = fuelTypesPresenterContractProvider.get()
        }
    }

    /**
     * Injects CuisineTypeSelectorActivity.
     */
    class CuisineTypeSelectorActivitySubcomponentImpl(val appComponent: DaggerAppComponent, activity: CuisineTypeSelectorActivity) : AndroidInjector<Any> {

        var cuisineTypesPresenterProvider: Provider<CuisineTypesPresenter>

        var cuisineTypesPresenterContractProvider: Provider<CuisineTypesContract.Presenter>

        init {
            // The cuisine types presenter reads POI data through the shared root provider.
            this.cuisineTypesPresenterProvider = CuisineTypesPresenter_Factory.create(appComponent.poiDataSourceProvider, appComponent.baseSchedulerProvider)

            // Wrapping makes get() return one cached presenter for this subcomponent.
            this.cuisineTypesPresenterContractProvider = DoubleCheck.provider(cuisineTypesPresenterProvider as Provider<CuisineTypesContract.Presenter>)
        }

        override fun inject(o: Any) {
            val cuisineTypeSelectorActivity = o as CuisineTypeSelectorActivity
            // Fresh navigator per inject call.
            cuisineTypeSelectorActivity.trackerNavigator = JobTrackerPageNavigator(appComponent.rsaDataSourceProvider.get(),
                appComponent.memberDataSourceProvider.get(), appComponent.baseSchedulerProvider.get())
            cuisineTypeSelectorActivity.presenter = cuisineTypesPresenterContractProvider.get()
        }
    }

    /**
     * Injects PoiSearchActivity.
     */
    class PoiSearchActivitySubcomponentImpl(val appComponent: DaggerAppComponent, activity: PoiSearchActivity) : AndroidInjector<Any> {

        var poiSearchPresenterProvider: Provider<PoiSearchPresenter>

        var poiSearchPresenterContractProvider: Provider<PoiSearchContract.Presenter>

        init {
            // Searching draws on the places data source rather than the POI data source used by
            // the detail screens.
            this.poiSearchPresenterProvider = PoiSearchPresenter_Factory.create(appComponent.placesDataSourceProvider, appComponent.baseSchedulerProvider)

            // Cached once per subcomponent.
            this.poiSearchPresenterContractProvider = DoubleCheck.provider(poiSearchPresenterProvider as Provider<PoiSearchContract.Presenter>)
        }

        override fun inject(o: Any) {
            val poiSearchActivity = o as PoiSearchActivity
            // Fresh navigator per inject call, assigned before the presenter.
            poiSearchActivity.trackerNavigator = JobTrackerPageNavigator(appComponent.rsaDataSourceProvider.get(),
                appComponent.memberDataSourceProvider.get(), appComponent.baseSchedulerProvider.get())
            poiSearchActivity.presenter = poiSearchPresenterContractProvider.get()
        }
    }

    /**
     * Injects RsaSearchActivity. Only the presenter is set here; no trackerNavigator is assigned
     * for this activity.
     */
    class RsaSearchActivitySubcomponentImpl(val appComponent: DaggerAppComponent, activity: RsaSearchActivity) : AndroidInjector<Any> {

        var rsaSearchPresenterProvider: Provider<RsaSearchPresenter>

        var rsaSearchPresenterContractProvider: Provider<RsaSearchContract.Presenter>

        init {
            // Uses the places data source and the scheduler, like the POI search presenter.
            this.rsaSearchPresenterProvider = RsaSearchPresenter_Factory.create(appComponent.placesDataSourceProvider, appComponent.baseSchedulerProvider)

            // Cached once per subcomponent.
            this.rsaSearchPresenterContractProvider = DoubleCheck.provider(rsaSearchPresenterProvider as Provider<RsaSearchContract.Presenter>)
        }

        /**
         * Casts and assigns in one step. A wrong argument type throws ClassCastException before
         * any field is set.
         */
        override fun inject(o: Any) {
            (o as RsaSearchActivity).presenter = rsaSearchPresenterContractProvider.get()
        }
    }

    /**
     * Scope for NewRequestActivity. Besides the activity's own presenter, it owns the providers
     * that the hosted help dialog and map fragment are injected from.
     */
    class NewRequestActivitySubcomponentImpl(val appComponent: DaggerAppComponent, activity: NewRequestActivity) : AndroidInjector<Any> {

        /**
         * Holds this same object.
         */
        val newRequestActivitySubcomponentImpl: NewRequestActivitySubcomponentImpl = this

        /**
         * Child injector provider for RequestCADHelpDialog, registered in the injector map built
         * in inject.
         */
        var requestCadHelpDialogInjectorProvider: Provider<Any>

        /**
         * Child injector provider for SzMapFragment, registered alongside the dialog entry.
         */
        var szMapFragmentInjectorProvider: Provider<Any>

        var newRequestPresenterProvider: Provider<NewRequestPresenter>

        var newRequestPresenterContractProvider: Provider<NewRequestContract.Presenter>

        var requestCADHelpDialogPresenterProvider: Provider<RequestCADHelpDialogPresenter>

        var requestCADHelpDialogPresenterContractProvider: Provider<RequestCADHelpDialogContract.Presenter>

        init {
            // The child injector providers receive this subcomponent, which lets the dialog
            // subcomponent reach presenter providers owned here.
            this.requestCadHelpDialogInjectorProvider = RequestCadHelpDialogInjectorProvider(this)

            this.szMapFragmentInjectorProvider = SzMapFragmentInjectorProvider(this)

            // The new request presenter takes the app config data source, the RSA data source and
            // the scheduler, all read through root providers.
            this.newRequestPresenterProvider = NewRequestPresenter_Factory.create(appComponent.appConfigDataSourceProvider, appComponent.rsaDataSourceProvider, appComponent.baseSchedulerProvider)

            // One cached presenter per NewRequestActivitySubcomponentImpl.
            this.newRequestPresenterContractProvider = DoubleCheck.provider(newRequestPresenterProvider as Provider<NewRequestContract.Presenter>)

            // The dialog's presenter factory lives here, in the activity scope, rather than in the
            // dialog subcomponent.
            this.requestCADHelpDialogPresenterProvider = RequestCADHelpDialogPresenter_Factory.create(appComponent.appConfigDataSourceProvider, appComponent.baseSchedulerProvider)

            // Because this cached provider belongs to the activity scope, every
            // RequestCADHelpDialog injected through this subcomponent receives the same presenter
            // instance.
            this.requestCADHelpDialogPresenterContractProvider = DoubleCheck.provider(requestCADHelpDialogPresenterProvider as Provider<RequestCADHelpDialogContract.Presenter>)
        }

        /**
         * Builds a fresh dispatching injector on every call, then assigns the presenter.
         */
        override fun inject(o: Any) {
            // Any other argument type throws ClassCastException here.
            val newRequestActivity = o as NewRequestActivity
            // Injector factories of the whole app plus the dialog and map fragment hosted by this activity
            val injectorFactories = MapBuilder.newMapBuilder<Class<*>, Provider<Any>>(31)
                .put(SplashActivity::class.java, appComponent.splashActivityInjectorProvider)
                .put(MainActivity::class.java, appComponent.mainActivityInjectorProvider)
                .put(MembershipCardsActivity::class.java, appComponent.membershipCardsActivityInjectorProvider)
                .put(LoginActivity::class.java, appComponent.loginActivityInjectorProvider)
                .put(SettingsActivity::class.java, appComponent.settingsActivityInjectorProvider)
                .put(FuelDetailsActivity::class.java, appComponent.fuelDetailsActivityInjectorProvider)
                .put(ParkingDetailsActivity::class.java, appComponent.parkingDetailsActivityInjectorProvider)
                .put(FuelTypeSelectorActivity::class.java, appComponent.fuelTypeSelectorActivityInjectorProvider)
                .put(CuisineTypeSelectorActivity::class.java, appComponent.cuisineTypeSelectorActivityInjectorProvider)
                .put(PoiSearchActivity::class.java, appComponent.poiSearchActivityInjectorProvider)
                .put(RsaSearchActivity::class.java, appComponent.rsaSearchActivityInjectorProvider)
                .put(NewRequestActivity::class.java, appComponent.newRequestActivityInjectorProvider)
                .put(RsaServiceActivity::class.java, appComponent.rsaServiceActivityInjectorProvider)
                .put(TrackPatrolActivity::class.java, appComponent.trackPatrolActivityInjectorProvider)
                .put(JobDetailsActivity::class.java, appComponent.jobDetailsActivityInjectorProvider)
                .put(AttractionDetailsActivity::class.java, appComponent.attractionDetailsActivityInjectorProvider)
                .put(FoodAndDrinkDetailsActivity::class.java, appComponent.foodAndDrinkDetailsActivityInjectorProvider)
                .put(FoodAndDrinkRedeemActivity::class.java, appComponent.foodAndDrinkRedeemActivityInjectorProvider)
                .put(JoinWebViewActivity::class.java, appComponent.joinWebViewActivityInjectorProvider)
                .put(RenewWebViewActivity::class.java, appComponent.renewWebViewActivityInjectorProvider)
                .put(DefaultWebActivity::class.java, appComponent.defaultWebActivityInjectorProvider)
                .put(VehicleInfoSelectorActivity::class.java, appComponent.vehicleInfoSelectorActivityInjectorProvider)
                .put(DeepLinkActivity::class.java, appComponent.deepLinkActivityInjectorProvider)
                .put(MessageActivity::class.java, appComponent.messageActivityInjectorProvider)
                .put(MessageReceiveBroadcastReceiver::class.java, appComponent.messageReceiveBroadcastReceiverInjectorProvider)
                .put(MessageHandlerActivity::class.java, appComponent.messageHandlerActivityInjectorProvider)
                .put(IDMWebViewActivity::class.java, appComponent.idmWebViewActivityInjectorProvider)
                .put(PdfViewerActivity::class.java, appComponent.pdfViewerActivityInjectorProvider)
                .put(MessageRichClickBroadcastReceiver::class.java, appComponent.messageRichClickBroadcastReceiverInjectorProvider)
                .put(RequestCADHelpDialog::class.java, this.requestCadHelpDialogInjectorProvider)
                .put(SzMapFragment::class.java, this.szMapFragmentInjectorProvider)
                .build()
            // DispatchingAndroidInjector looks up a child's class in this map to find its
            // injector. Fragments and the dialog hosted by the activity resolve through it. With
            // the map built above, 29 app-level entries plus 2 children give the 31 reserved
            // entries. The second argument, a string-keyed map, is empty, so lookup is by class
            // only.
            newRequestActivity.androidInjector = DispatchingAndroidInjector_Factory.newInstance(
                injectorFactories as Map<Class<*>, Provider<AndroidInjector.Factory<*>>>, Collections.emptyMap())
            // Set after androidInjector, from the memoized provider, so repeat calls reuse the
            // presenter.
            newRequestActivity.presenter = this.newRequestPresenterContractProvider.get()
        }
    }

    /**
     * Injects SzMapFragment under a NewRequestActivity scope. Only the root component is kept; the
     * parent subcomponent and fragment arguments are not stored.
     */
    class MFM_MFI2_SzMapFragmentSubcomponentImpl(val appComponent: DaggerAppComponent, newRequestActivitySubcomponentImpl: NewRequestActivitySubcomponentImpl,
            fragment: SzMapFragment) : AndroidInjector<Any> {

        /**
         * Sets only the Google client, resolved from the root provider on each call.
         */
        override fun inject(o: Any) {
            (o as SzMapFragment).googleClient = appComponent.googleClientProvider.get()
        }
    }

    /**
     * Injects RequestCADHelpDialog. Only the parent subcomponent is kept, because the dialog's
     * presenter comes from there.
     */
    class RequestCADHelpDialogSubcomponentImpl(appComponent: DaggerAppComponent, val newRequestActivitySubcomponentImpl: NewRequestActivitySubcomponentImpl,
            dialog: RequestCADHelpDialog) : AndroidInjector<Any> {

        /**
         * Reads the activity-scoped cached provider. Dialogs injected under the same
         * NewRequestActivitySubcomponentImpl share one presenter, while a different activity scope
         * gets its own.
         */
        override fun inject(o: Any) {
            (o as RequestCADHelpDialog).presenter = newRequestActivitySubcomponentImpl.requestCADHelpDialogPresenterContractProvider.get()
        }
    }

    /**
     * Injects RequestDetailFragment. It keeps the RsaServiceActivitySubcomponentImpl so that it
     * can hand the fragment the parent screen's presenter as well as its own.
     */
    class RequestDetailFragmentSubcomponentImpl(val appComponent: DaggerAppComponent, val rsaServiceActivitySubcomponentImpl: RsaServiceActivitySubcomponentImpl,
            fragment: RequestDetailFragment) : AndroidInjector<Any> {

        /**
         * Unscoped factory built from app config, RSA, member and scheduler providers.
         */
        var requestDetailPresenterProvider: Provider<RequestDetailPresenter>

        /**
         * Memoized per fragment subcomponent, so the fragment's own presenter is scoped to this
         * object and not to the parent activity.
         */
        var requestDetailPresenterContractProvider: Provider<RequestDetailContract.Presenter>

        init {
            // The request detail presenter takes one more dependency than the other RSA
            // presenters: the member data source, as well as app config, RSA data and scheduler.
            this.requestDetailPresenterProvider = RequestDetailPresenter_Factory.create(appComponent.appConfigDataSourceProvider, appComponent.rsaDataSourceProvider, appComponent.memberDataSourceProvider, appComponent.baseSchedulerProvider)

            // Cached once per RequestDetailFragmentSubcomponentImpl.
            this.requestDetailPresenterContractProvider = DoubleCheck.provider(requestDetailPresenterProvider as Provider<RequestDetailContract.Presenter>)
        }

        /**
         * Sets two presenters: one owned by this fragment scope and one read from the parent
         * activity's subcomponent.
         */
        override fun inject(o: Any) {
            val requestDetailFragment = o as RequestDetailFragment
            // The fragment's own presenter, from this subcomponent's cached provider.
            requestDetailFragment.presenter = requestDetailPresenterContractProvider.get()
            // The parent presenter comes from presenterContractProvider on the RSA service
            // activity subcomponent, so the fragment talks to the same parent-side provider that
            // scope uses.
            requestDetailFragment.parentPresenter = rsaServiceActivitySubcomponentImpl.presenterContractProvider.get()
        }
    }

}
