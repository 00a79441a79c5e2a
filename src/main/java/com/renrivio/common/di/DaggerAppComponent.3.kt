/*
 * Wires objects into the app's activities, broadcast receivers and web view fragments using
 * dagger-android. Each entry point is handled by a nested subcomponent, built on demand by a
 * factory that the outer component keeps in a provider field. Subcomponents read the outer
 * component's four lateinit data source and scheduler providers while they are being constructed,
 * so those providers must be set before any factory runs. The three web view activity
 * subcomponents also build a class-keyed injector map, so fragments hosted by those activities can
 * be injected. Each fragment subcomponent takes its presenter from its parent activity
 * subcomponent, so all fragments under one activity injector share one presenter.
 */
package com.renrivio.common.di

import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.common.JobTrackerPageNavigator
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
import com.renrivio.poi.contract.FoodAndDrinkDetailsContract
import com.renrivio.poi.presenter.FoodAndDrinkDetailsPresenter
import com.renrivio.poi.presenter.FoodAndDrinkDetailsPresenter_Factory
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.poi.PoiDataSource
import com.renrivio.repo.rsa.RsaDataSource
import com.renrivio.rsa.JobDetailsActivity
import com.renrivio.rsa.NewRequestActivity
import com.renrivio.rsa.RsaSearchActivity
import com.renrivio.rsa.RsaServiceActivity
import com.renrivio.rsa.TrackPatrolActivity
import com.renrivio.rsa.VehicleInfoSelectorActivity
import com.renrivio.rsa.contract.VehicleInfoSelectorContract
import com.renrivio.rsa.presenter.VehicleInfoSelectorPresenter
import com.renrivio.rsa.presenter.VehicleInfoSelectorPresenter_Factory
import com.renrivio.settings.SettingsActivity
import com.renrivio.user.JoinWebViewActivity
import com.renrivio.user.MembershipCardsActivity
import com.renrivio.user.RenewWebViewActivity
import com.renrivio.web.DefaultWebActivity
import com.renrivio.web.activity.IDMWebViewActivity
import com.renrivio.web.activity.PdfViewerActivity
import com.renrivio.web.contract.NrmaWebViewContract
import com.renrivio.web.fragment.NrmaWebViewFragment
import com.renrivio.web.presenter.NrmaWebViewPresenter
import com.renrivio.web.presenter.NrmaWebViewPresenter_Factory

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.internal.DoubleCheck
import dagger.internal.MapBuilder

import java.util.Collections

import javax.inject.Provider

// Dagger component: injector providers for each activity and receiver, the shared data source
// providers, and the nested subcomponent implementations with their presenter providers and member injection.
class DaggerAppComponent : AndroidInjector<Any> {

    /**
     * Points to this same component instance; it is not a separate object.
     */
    val appComponent: DaggerAppComponent = this

    // Each provider hands out a factory that builds the subcomponent injecting that class.
    var splashActivityInjector: Provider<Any> = Provider<Any> { AndroidInjector.Factory<SplashActivity> { SplashActivitySubcomponentImpl(this, it) } }
    /**
     * Inside each lambda, this is the outer component and it is the instance being injected. A new
     * subcomponent is created each time the factory's create runs, so per-subcomponent state such
     * as a memoized presenter lasts only as long as that subcomponent object.
     */
    var mainActivityInjector: Provider<Any> = Provider<Any> { AndroidInjector.Factory<MainActivity> { MainActivitySubcomponentImpl(this, it) } }
    var membershipCardsActivityInjector: Provider<Any> = Provider<Any> { AndroidInjector.Factory<MembershipCardsActivity> { MembershipCardsActivitySubcomponentImpl(this, it) } }
    var loginActivityInjector: Provider<Any> = Provider<Any> { AndroidInjector.Factory<LoginActivity> { LoginActivitySubcomponentImpl(this, it) } }
    var settingsActivityInjector: Provider<Any> = Provider<Any> { AndroidInjector.Factory<SettingsActivity> { SettingsActivitySubcomponentImpl(this, it) } }
    var fuelDetailsActivityInjector: Provider<Any> = Provider<Any> { AndroidInjector.Factory<FuelDetailsActivity> { FuelDetailsActivitySubcomponentImpl(this, it) } }
    var parkingDetailsActivityInjector: Provider<Any> = Provider<Any> { AndroidInjector.Factory<ParkingDetailsActivity> { ParkingDetailsActivitySubcomponentImpl(this, it) } }
    var fuelTypeSelectorActivityInjector: Provider<Any> = Provider<Any> { AndroidInjector.Factory<FuelTypeSelectorActivity> { FuelTypeSelectorActivitySubcomponentImpl(this, it) } }
    var cuisineTypeSelectorActivityInjector: Provider<Any> = Provider<Any> { AndroidInjector.Factory<CuisineTypeSelectorActivity> { CuisineTypeSelectorActivitySubcomponentImpl(this, it) } }
    var poiSearchActivityInjector: Provider<Any> = Provider<Any> { AndroidInjector.Factory<PoiSearchActivity> { PoiSearchActivitySubcomponentImpl(this, it) } }
    var rsaSearchActivityInjector: Provider<Any> = Provider<Any> { AndroidInjector.Factory<RsaSearchActivity> { RsaSearchActivitySubcomponentImpl(this, it) } }
    var newRequestActivityInjector: Provider<Any> = Provider<Any> { AndroidInjector.Factory<NewRequestActivity> { NewRequestActivitySubcomponentImpl(this, it) } }
    var rsaServiceActivityInjector: Provider<Any> = Provider<Any> { AndroidInjector.Factory<RsaServiceActivity> { RsaServiceActivitySubcomponentImpl(this, it) } }
    var trackPatrolActivityInjector: Provider<Any> = Provider<Any> { AndroidInjector.Factory<TrackPatrolActivity> { TrackPatrolActivitySubcomponentImpl(this, it) } }
    var jobDetailsActivityInjector: Provider<Any> = Provider<Any> { AndroidInjector.Factory<JobDetailsActivity> { JobDetailsActivitySubcomponentImpl(this, it) } }
    var attractionDetailsActivityInjector: Provider<Any> = Provider<Any> { AndroidInjector.Factory<AttractionDetailsActivity> { AttractionDetailsActivitySubcomponentImpl(this, it) } }
    var foodAndDrinkDetailsActivityInjector: Provider<Any> = Provider<Any> { AndroidInjector.Factory<FoodAndDrinkDetailsActivity> { FoodAndDrinkDetailsActivitySubcomponentImpl(this, it) } }
    var foodAndDrinkRedeemActivityInjector: Provider<Any> = Provider<Any> { AndroidInjector.Factory<FoodAndDrinkRedeemActivity> { FoodAndDrinkRedeemActivitySubcomponentImpl(this, it) } }
    var joinWebViewActivityInjector: Provider<Any> = Provider<Any> { AndroidInjector.Factory<JoinWebViewActivity> { JoinWebViewActivitySubcomponentImpl(this, it) } }
    var renewWebViewActivityInjector: Provider<Any> = Provider<Any> { AndroidInjector.Factory<RenewWebViewActivity> { RenewWebViewActivitySubcomponentImpl(this, it) } }
    var defaultWebActivityInjector: Provider<Any> = Provider<Any> { AndroidInjector.Factory<DefaultWebActivity> { DefaultWebActivitySubcomponentImpl(this, it) } }
    var vehicleInfoSelectorActivityInjector: Provider<Any> = Provider<Any> { AndroidInjector.Factory<VehicleInfoSelectorActivity> { VehicleInfoSelectorActivitySubcomponentImpl(this, it) } }
    var deepLinkActivityInjector: Provider<Any> = Provider<Any> { AndroidInjector.Factory<DeepLinkActivity> { DeepLinkActivitySubcomponentImpl(this, it) } }
    var messageActivityInjector: Provider<Any> = Provider<Any> { AndroidInjector.Factory<MessageActivity> { MessageActivitySubcomponentImpl(this, it) } }
    /**
     * Broadcast receivers are registered the same way as activities and go into the same maps,
     * keyed by their class.
     */
    var messageReceiveBroadcastReceiverInjector: Provider<Any> = Provider<Any> { AndroidInjector.Factory<MessageReceiveBroadcastReceiver> { MessageReceiveBroadcastReceiverSubcomponentImpl(this, it) } }
    var messageHandlerActivityInjector: Provider<Any> = Provider<Any> { AndroidInjector.Factory<MessageHandlerActivity> { MessageHandlerActivitySubcomponentImpl(this, it) } }
    var idmWebViewActivityInjector: Provider<Any> = Provider<Any> { AndroidInjector.Factory<IDMWebViewActivity> { IDMWebViewActivitySubcomponentImpl(this, it) } }
    var pdfViewerActivityInjector: Provider<Any> = Provider<Any> { AndroidInjector.Factory<PdfViewerActivity> { PdfViewerActivitySubcomponentImpl(this, it) } }
    var messageRichClickBroadcastReceiverInjector: Provider<Any> = Provider<Any> { AndroidInjector.Factory<MessageRichClickBroadcastReceiver> { MessageRichClickBroadcastReceiverSubcomponentImpl(this, it) } }

    /**
     * This must be assigned before any subcomponent is constructed, because subcomponent field
     * initializers read it at once. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var memberDataSourceProvider: Provider<MemberDataSource>
    /**
     * This shared scheduler provider is passed to presenter factories and to every
     * JobTrackerPageNavigator built below.
     */
    lateinit var baseSchedulerProvider: Provider<BaseSchedulerProvider>
    /**
     * This provider is read by the vehicle selector presenter factory and by each
     * JobTrackerPageNavigator.
     */
    lateinit var rsaDataSourceProvider: Provider<RsaDataSource>
    /**
     * In the code shown, only the food and drink details presenter factory reads this provider.
     */
    lateinit var poiDataSourceProvider: Provider<PoiDataSource>

    // Members are injected through the subcomponents above; the component itself injects nothing.
    override fun inject(instance: Any) {
    }


    /**
     * Injects the vehicle info selector activity with a presenter that depends on the roadside
     * data source and the scheduler provider.
     */
    class VehicleInfoSelectorActivitySubcomponentImpl(val appComponent: DaggerAppComponent, activity: VehicleInfoSelectorActivity) : AndroidInjector<VehicleInfoSelectorActivity> {
        /**
         * The factory captures the component's provider objects, not their values, so the data
         * source and scheduler are fetched only when a presenter is created.
         */
        var presenterFactory: Provider<VehicleInfoSelectorPresenter> = VehicleInfoSelectorPresenter_Factory(appComponent.rsaDataSourceProvider, appComponent.baseSchedulerProvider)
        /**
         * DoubleCheck memoizes the first presenter built, so repeated inject calls on this
         * subcomponent hand out the same presenter. The cast narrows the provider to the contract
         * interface that the activity field expects.
         */
        var contractPresenterProvider: Provider<VehicleInfoSelectorContract.Presenter> = DoubleCheck.provider(presenterFactory) as Provider<VehicleInfoSelectorContract.Presenter>

        override fun inject(instance: VehicleInfoSelectorActivity) {
            // The first get here builds the presenter, and any later get on this subcomponent
            // returns that same cached instance.
            instance.presenter = contractPresenterProvider.get()
        }
    }

    /**
     * Injects a web view fragment hosted by the join activity. It takes no presenter of its own
     * and uses the activity subcomponent's memoized one.
     */
    class JoinWebNrmaWebViewFragmentSubcomponentImpl(component: DaggerAppComponent, val activitySubcomponent: JoinWebViewActivitySubcomponentImpl, fragment: NrmaWebViewFragment) : AndroidInjector<NrmaWebViewFragment> {
        override fun inject(instance: NrmaWebViewFragment) {
            // Because the provider is DoubleCheck-wrapped, every fragment injected through the
            // same join activity subcomponent receives the identical presenter instance.
            instance.presenter = activitySubcomponent.contractPresenterProvider.get()
        }
    }



    /**
     * Injects the default web activity. It also owns the fragment injector factory and the
     * memoized presenter that fragments hosted by this activity will use.
     */
    class DefaultWebActivitySubcomponentImpl(val component: DaggerAppComponent, activity: DefaultWebActivity) : 
            AndroidInjector<DefaultWebActivity> {
        /**
         * Self-reference to this subcomponent, the same object as this.
         */
        val defaultWebActivitySubcomponentImpl: DefaultWebActivitySubcomponentImpl = this

        /**
         * Here this is the activity subcomponent, so each fragment subcomponent created by this
         * factory is tied to the activity's presenter provider.
         */
        var fragmentInjectorProvider: Provider<Any> = Provider<Any> {
            AndroidInjector.Factory<NrmaWebViewFragment> { DefaultWebNrmaWebViewFragmentSubcomponentImpl(component, this, it) }
        }

        /**
         * Builds a web view presenter from the component's member data source provider. The data
         * source is read only when a presenter is created.
         */
        var presenterProvider: Provider<NrmaWebViewPresenter> = NrmaWebViewPresenter_Factory(component.memberDataSourceProvider)

        /**
         * Wrapping with DoubleCheck gives one presenter per activity subcomponent. All fragments
         * injected from it share that presenter.
         */
        var contractPresenterProvider: Provider<NrmaWebViewContract.Presenter> = DoubleCheck.provider(
            presenterProvider
        ) as Provider<NrmaWebViewContract.Presenter>

        /**
         * Builds the class-to-factory map for the activity's dispatching injector and assigns a
         * navigator. The map is rebuilt on every call.
         */
        override fun inject(activity: DefaultWebActivity) {
            var builder: MapBuilder<Class<*>, Provider<Any>>

            // The capacity of 30 matches the entries put below: 29 activity and receiver providers
            // from the component, plus 1 fragment provider.
            builder = MapBuilder.newMapBuilder(30)

            // The entries below repeat the component's whole set of activity and receiver
            // providers, so this injector can dispatch to any of them by class.
            builder.put(SplashActivity::class.java, component.splashActivityInjector)
            builder.put(MainActivity::class.java, component.mainActivityInjector)
            builder.put(MembershipCardsActivity::class.java, component.membershipCardsActivityInjector)
            builder.put(LoginActivity::class.java, component.loginActivityInjector)
            builder.put(SettingsActivity::class.java, component.settingsActivityInjector)
            builder.put(FuelDetailsActivity::class.java, component.fuelDetailsActivityInjector)
            builder.put(ParkingDetailsActivity::class.java, component.parkingDetailsActivityInjector)
            builder.put(FuelTypeSelectorActivity::class.java, component.fuelTypeSelectorActivityInjector)
            builder.put(CuisineTypeSelectorActivity::class.java, component.cuisineTypeSelectorActivityInjector)
            builder.put(PoiSearchActivity::class.java, component.poiSearchActivityInjector)
            builder.put(RsaSearchActivity::class.java, component.rsaSearchActivityInjector)
            builder.put(NewRequestActivity::class.java, component.newRequestActivityInjector)
            builder.put(RsaServiceActivity::class.java, component.rsaServiceActivityInjector)
            builder.put(TrackPatrolActivity::class.java, component.trackPatrolActivityInjector)
            builder.put(JobDetailsActivity::class.java, component.jobDetailsActivityInjector)
            builder.put(AttractionDetailsActivity::class.java, component.attractionDetailsActivityInjector)
            builder.put(FoodAndDrinkDetailsActivity::class.java, component.foodAndDrinkDetailsActivityInjector)
            builder.put(FoodAndDrinkRedeemActivity::class.java, component.foodAndDrinkRedeemActivityInjector)
            builder.put(JoinWebViewActivity::class.java, component.joinWebViewActivityInjector)
            builder.put(RenewWebViewActivity::class.java, component.renewWebViewActivityInjector)
            builder.put(DefaultWebActivity::class.java, component.defaultWebActivityInjector)
            builder.put(VehicleInfoSelectorActivity::class.java, component.vehicleInfoSelectorActivityInjector)
            builder.put(DeepLinkActivity::class.java, component.deepLinkActivityInjector)
            builder.put(MessageActivity::class.java, component.messageActivityInjector)
            builder.put(MessageReceiveBroadcastReceiver::class.java, component.messageReceiveBroadcastReceiverInjector)
            builder.put(MessageHandlerActivity::class.java, component.messageHandlerActivityInjector)
            builder.put(IDMWebViewActivity::class.java, component.idmWebViewActivityInjector)
            builder.put(PdfViewerActivity::class.java, component.pdfViewerActivityInjector)
            builder.put(MessageRichClickBroadcastReceiver::class.java, component.messageRichClickBroadcastReceiverInjector)
            // This is the only entry local to this subcomponent. A web view fragment injected
            // through this map is routed to the default web fragment subcomponent.
            builder.put(NrmaWebViewFragment::class.java, fragmentInjectorProvider)

            // The unchecked cast turns the builder's Provider<Any> values into the factory
            // provider type that the dispatching injector expects. The string-keyed map is empty,
            // so lookups go by class alone.
            activity.androidInjector = DispatchingAndroidInjector_Factory.newInstance(
                builder.build() as Map<Class<*>, Provider<AndroidInjector.Factory<*>>>, Collections.emptyMap())
            // A fresh navigator is constructed on each inject call. The navigator receives
            // whatever each of the three component providers returns at that moment.
            activity.jobTrackerPageNavigator = JobTrackerPageNavigator(component.rsaDataSourceProvider.get(), component.memberDataSourceProvider.get(), component.baseSchedulerProvider.get())

        }
    }

    /**
     * Injects the renew web activity. It follows the same layout as the default web subcomponent,
     * but its fragment factory builds renew-specific fragment subcomponents.
     */
    class RenewWebViewActivitySubcomponentImpl(val component: DaggerAppComponent, activity: RenewWebViewActivity) : 
            AndroidInjector<RenewWebViewActivity> {
        val renewWebViewActivitySubcomponentImpl: RenewWebViewActivitySubcomponentImpl = this

        /**
         * Here this is the renew subcomponent, so fragments injected through this factory get this
         * activity's presenter.
         */
        var fragmentInjectorProvider: Provider<Any> = Provider<Any> {
            AndroidInjector.Factory<NrmaWebViewFragment> { RenewWebNrmaWebViewFragmentSubcomponentImpl(component, this, it) }
        }

        /**
         * Builds a web view presenter from the member data source provider. The data source is
         * read only when a presenter is created.
         */
        var presenterProvider: Provider<NrmaWebViewPresenter> = NrmaWebViewPresenter_Factory(component.memberDataSourceProvider)

        /**
         * Memoized so that all fragments injected under one renew activity subcomponent share one
         * presenter.
         */
        var contractPresenterProvider: Provider<NrmaWebViewContract.Presenter> = DoubleCheck.provider(
            presenterProvider
        ) as Provider<NrmaWebViewContract.Presenter>

        /**
         * Rebuilds the 30-entry class-keyed map and navigator on each call, the same way the
         * default web subcomponent does.
         */
        override fun inject(activity: RenewWebViewActivity) {
            var builder: MapBuilder<Class<*>, Provider<Any>>

            // The capacity of 30 equals 29 shared component entries plus this subcomponent's 1
            // fragment entry.
            builder = MapBuilder.newMapBuilder(30)

            builder.put(SplashActivity::class.java, component.splashActivityInjector)
            builder.put(MainActivity::class.java, component.mainActivityInjector)
            builder.put(MembershipCardsActivity::class.java, component.membershipCardsActivityInjector)
            builder.put(LoginActivity::class.java, component.loginActivityInjector)
            builder.put(SettingsActivity::class.java, component.settingsActivityInjector)
            builder.put(FuelDetailsActivity::class.java, component.fuelDetailsActivityInjector)
            builder.put(ParkingDetailsActivity::class.java, component.parkingDetailsActivityInjector)
            builder.put(FuelTypeSelectorActivity::class.java, component.fuelTypeSelectorActivityInjector)
            builder.put(CuisineTypeSelectorActivity::class.java, component.cuisineTypeSelectorActivityInjector)
            builder.put(PoiSearchActivity::class.java, component.poiSearchActivityInjector)
            builder.put(RsaSearchActivity::class.java, component.rsaSearchActivityInjector)
            builder.put(NewRequestActivity::class.java, component.newRequestActivityInjector)
            builder.put(RsaServiceActivity::class.java, component.rsaServiceActivityInjector)
            builder.put(TrackPatrolActivity::class.java, component.trackPatrolActivityInjector)
            builder.put(JobDetailsActivity::class.java, component.jobDetailsActivityInjector)
            builder.put(AttractionDetailsActivity::class.java, component.attractionDetailsActivityInjector)
            builder.put(FoodAndDrinkDetailsActivity::class.java, component.foodAndDrinkDetailsActivityInjector)
            builder.put(FoodAndDrinkRedeemActivity::class.java, component.foodAndDrinkRedeemActivityInjector)
            builder.put(JoinWebViewActivity::class.java, component.joinWebViewActivityInjector)
            builder.put(RenewWebViewActivity::class.java, component.renewWebViewActivityInjector)
            builder.put(DefaultWebActivity::class.java, component.defaultWebActivityInjector)
            builder.put(VehicleInfoSelectorActivity::class.java, component.vehicleInfoSelectorActivityInjector)
            builder.put(DeepLinkActivity::class.java, component.deepLinkActivityInjector)
            builder.put(MessageActivity::class.java, component.messageActivityInjector)
            builder.put(MessageReceiveBroadcastReceiver::class.java, component.messageReceiveBroadcastReceiverInjector)
            builder.put(MessageHandlerActivity::class.java, component.messageHandlerActivityInjector)
            builder.put(IDMWebViewActivity::class.java, component.idmWebViewActivityInjector)
            builder.put(PdfViewerActivity::class.java, component.pdfViewerActivityInjector)
            builder.put(MessageRichClickBroadcastReceiver::class.java, component.messageRichClickBroadcastReceiverInjector)
            // This maps the web view fragment class to this subcomponent's factory, so fragments
            // under the renew activity use the renew presenter provider.
            builder.put(NrmaWebViewFragment::class.java, fragmentInjectorProvider)

            // The unchecked cast adapts the map's value type for the dispatching injector. The
            // string-keyed map is empty.
            activity.androidInjector = DispatchingAndroidInjector_Factory.newInstance(
                builder.build() as Map<Class<*>, Provider<AndroidInjector.Factory<*>>>, Collections.emptyMap())
            // A new navigator is built on each inject call from the three shared component
            // providers.
            activity.jobTrackerPageNavigator = JobTrackerPageNavigator(component.rsaDataSourceProvider.get(), component.memberDataSourceProvider.get(), component.baseSchedulerProvider.get())

        }
    }

    /**
     * Injects a web view fragment hosted by the renew activity. Its presenter comes from the
     * parent activity subcomponent, not from a provider of its own.
     */
    class RenewWebNrmaWebViewFragmentSubcomponentImpl(component: DaggerAppComponent, val activitySubcomponent: RenewWebViewActivitySubcomponentImpl, fragment: NrmaWebViewFragment) : AndroidInjector<NrmaWebViewFragment> {
        override fun inject(instance: NrmaWebViewFragment) {
            // Each fragment injected through the same renew activity subcomponent gets that
            // subcomponent's single memoized presenter.
            instance.presenter = activitySubcomponent.contractPresenterProvider.get()
        }
    }

    /**
     * Injects a web view fragment hosted by the default web activity, using the parent activity
     * subcomponent's memoized presenter.
     */
    class DefaultWebNrmaWebViewFragmentSubcomponentImpl(component: DaggerAppComponent, val activitySubcomponent: DefaultWebActivitySubcomponentImpl, fragment: NrmaWebViewFragment) : AndroidInjector<NrmaWebViewFragment> {
        override fun inject(instance: NrmaWebViewFragment) {
            // Repeated fragment injections under one default web activity subcomponent all return
            // the same presenter instance.
            instance.presenter = activitySubcomponent.contractPresenterProvider.get()
        }
    }

    /**
     * Injects the join web activity and owns the fragment factory and shared presenter for
     * fragments it hosts. Its map and navigator are built the same way as in the other two web
     * activity subcomponents.
     */
    class JoinWebViewActivitySubcomponentImpl(val component: DaggerAppComponent, activity: JoinWebViewActivity) : 
            AndroidInjector<JoinWebViewActivity> {
        val joinWebViewActivitySubcomponentImpl: JoinWebViewActivitySubcomponentImpl = this

        /**
         * Here this is the join subcomponent, so each join fragment subcomponent it creates reads
         * this activity's presenter provider.
         */
        var fragmentInjectorProvider: Provider<Any> = Provider<Any> {
            AndroidInjector.Factory<NrmaWebViewFragment> { JoinWebNrmaWebViewFragmentSubcomponentImpl(component, this, it) }
        }

        /**
         * Builds a web view presenter from the member data source provider. The data source is
         * read only when a presenter is created.
         */
        var presenterProvider: Provider<NrmaWebViewPresenter> = NrmaWebViewPresenter_Factory(component.memberDataSourceProvider)

        /**
         * Memoized so that all fragments injected under one join activity subcomponent share one
         * presenter.
         */
        var contractPresenterProvider: Provider<NrmaWebViewContract.Presenter> = DoubleCheck.provider(
            presenterProvider
        ) as Provider<NrmaWebViewContract.Presenter>

        /**
         * Builds the class-keyed injector map and a navigator for the join web activity on each
         * call.
         */
        override fun inject(activity: JoinWebViewActivity) {
            var builder: MapBuilder<Class<*>, Provider<Any>>

            // The capacity of 30 equals 29 shared entries plus 1 fragment entry.
            builder = MapBuilder.newMapBuilder(30)

            builder.put(SplashActivity::class.java, component.splashActivityInjector)
            builder.put(MainActivity::class.java, component.mainActivityInjector)
            builder.put(MembershipCardsActivity::class.java, component.membershipCardsActivityInjector)
            builder.put(LoginActivity::class.java, component.loginActivityInjector)
            builder.put(SettingsActivity::class.java, component.settingsActivityInjector)
            builder.put(FuelDetailsActivity::class.java, component.fuelDetailsActivityInjector)
            builder.put(ParkingDetailsActivity::class.java, component.parkingDetailsActivityInjector)
            builder.put(FuelTypeSelectorActivity::class.java, component.fuelTypeSelectorActivityInjector)
            builder.put(CuisineTypeSelectorActivity::class.java, component.cuisineTypeSelectorActivityInjector)
            builder.put(PoiSearchActivity::class.java, component.poiSearchActivityInjector)
            builder.put(RsaSearchActivity::class.java, component.rsaSearchActivityInjector)
            builder.put(NewRequestActivity::class.java, component.newRequestActivityInjector)
            builder.put(RsaServiceActivity::class.java, component.rsaServiceActivityInjector)
            builder.put(TrackPatrolActivity::class.java, component.trackPatrolActivityInjector)
            builder.put(JobDetailsActivity::class.java, component.jobDetailsActivityInjector)
            builder.put(AttractionDetailsActivity::class.java, component.attractionDetailsActivityInjector)
            builder.put(FoodAndDrinkDetailsActivity::class.java, component.foodAndDrinkDetailsActivityInjector)
            builder.put(FoodAndDrinkRedeemActivity::class.java, component.foodAndDrinkRedeemActivityInjector)
            builder.put(JoinWebViewActivity::class.java, component.joinWebViewActivityInjector)
            builder.put(RenewWebViewActivity::class.java, component.renewWebViewActivityInjector)
            builder.put(DefaultWebActivity::class.java, component.defaultWebActivityInjector)
            builder.put(VehicleInfoSelectorActivity::class.java, component.vehicleInfoSelectorActivityInjector)
            builder.put(DeepLinkActivity::class.java, component.deepLinkActivityInjector)
            builder.put(MessageActivity::class.java, component.messageActivityInjector)
            builder.put(MessageReceiveBroadcastReceiver::class.java, component.messageReceiveBroadcastReceiverInjector)
            builder.put(MessageHandlerActivity::class.java, component.messageHandlerActivityInjector)
            builder.put(IDMWebViewActivity::class.java, component.idmWebViewActivityInjector)
            builder.put(PdfViewerActivity::class.java, component.pdfViewerActivityInjector)
            builder.put(MessageRichClickBroadcastReceiver::class.java, component.messageRichClickBroadcastReceiverInjector)
            // This maps the web view fragment class to this subcomponent's factory, so fragments
            // under the join activity are handled by the join fragment subcomponent.
            builder.put(NrmaWebViewFragment::class.java, fragmentInjectorProvider)

            // The unchecked cast adapts the map for the dispatching injector. The string-keyed map
            // is empty.
            activity.androidInjector = DispatchingAndroidInjector_Factory.newInstance(
                builder.build() as Map<Class<*>, Provider<AndroidInjector.Factory<*>>>, Collections.emptyMap())
            // A fresh navigator is built on each inject call from the three shared component
            // providers.
            activity.jobTrackerPageNavigator = JobTrackerPageNavigator(component.rsaDataSourceProvider.get(), component.memberDataSourceProvider.get(), component.baseSchedulerProvider.get())

        }
    }


    /**
     * Injects the food and drink redeem activity with a navigator and a member data source. This
     * subcomponent has no presenter and no memoized state.
     */
    class FoodAndDrinkRedeemActivitySubcomponentImpl(val appComponent: DaggerAppComponent, activity: FoodAndDrinkRedeemActivity) : AndroidInjector<FoodAndDrinkRedeemActivity> {
        override fun inject(instance: FoodAndDrinkRedeemActivity) {
            // The navigator is constructed anew on each call from the roadside data source, member
            // data source and scheduler providers.
            instance.jobTrackerPageNavigator = JobTrackerPageNavigator(appComponent.rsaDataSourceProvider.get(), appComponent.memberDataSourceProvider.get(), appComponent.baseSchedulerProvider.get())
            // This is a separate get call on the member data source provider from the one used for
            // the navigator just above.
            instance.memberDataSource = appComponent.memberDataSourceProvider.get()
        }
    }


    /**
     * Injects the food and drink details activity with a navigator and a memoized presenter.
     */
    class FoodAndDrinkDetailsActivitySubcomponentImpl(val component: DaggerAppComponent, activity: FoodAndDrinkDetailsActivity) : AndroidInjector<FoodAndDrinkDetailsActivity> {
        /**
         * This presenter factory takes the points-of-interest data source, the scheduler and the
         * member data source providers. It reads them only when a presenter is created.
         */
        var presenterProvider: Provider<FoodAndDrinkDetailsPresenter> = FoodAndDrinkDetailsPresenter_Factory(component.poiDataSourceProvider, component.baseSchedulerProvider, component.memberDataSourceProvider)

        /**
         * DoubleCheck keeps one presenter per subcomponent, and the cast exposes it as the
         * contract interface that the activity field expects.
         */
        var contractPresenterProvider: Provider<FoodAndDrinkDetailsContract.Presenter> = DoubleCheck.provider(
            presenterProvider
        ) as Provider<FoodAndDrinkDetailsContract.Presenter>

        /**
         * Sets the navigator before the presenter. Each assignment uses its own providers, so
         * neither depends on the other being set first.
         */
        override fun inject(instance: FoodAndDrinkDetailsActivity) {
            // A new navigator is built on every inject call from the three component providers.
            instance.jobTrackerPageNavigator = JobTrackerPageNavigator(component.rsaDataSourceProvider.get(), component.memberDataSourceProvider.get(), component.baseSchedulerProvider.get())
            // The first get builds the presenter through the factory, and later gets on this
            // subcomponent return the cached one.
            instance.presenter =  contractPresenterProvider.get()
        }
    }

}
