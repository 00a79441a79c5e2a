/*
 * Wires object graphs for the app's activities, fragments and broadcast receivers by filling their
 * fields from shared providers. The component keeps one injector provider per registered class,
 * built with a reference to the component, plus lateinit providers for the context, data sources,
 * scheduler, message repository and IDM helpers. Those shared providers must be assigned before
 * any subcomponent is constructed, because each subcomponent reads them in its constructor or its
 * inject call. The IDM web view and message activity subcomponents build a class-to-injector map
 * on every inject and install a DispatchingAndroidInjector on the activity, so their fragments can
 * later be injected through it. Fragment subcomponents then read presenters from their parent's
 * memoizing providers, and the deep-link subcomponent assembles its dispatcher list once per
 * subcomponent.
 */
@file:Suppress("UNCHECKED_CAST")

package com.renrivio.common.di

import android.content.Context
import com.renrivio.basic.common.BaseFragmentActivity
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.common.JobTrackerPageNavigator
import com.renrivio.common.util.SchemeValidator
import com.renrivio.common.util.SchemeValidator_Factory
import com.renrivio.deeplink.DeepLinkActivity
import com.renrivio.deeplink.DeepLinkProxy
import com.renrivio.deeplink.DeepLinkProxy_Factory
import com.renrivio.deeplink.DeepLinkRouter
import com.renrivio.deeplink.di.DeepLinkModule
import com.renrivio.deeplink.di.DeepLinkModule_ProvideDispatchersFactory
import com.renrivio.deeplink.dispatcher.BenefitsDispatcher
import com.renrivio.deeplink.dispatcher.BenefitsDispatcher_Factory
import com.renrivio.deeplink.dispatcher.Dispatcher
import com.renrivio.deeplink.dispatcher.ExternalURLDispatcher
import com.renrivio.deeplink.dispatcher.ExternalURLDispatcher_Factory
import com.renrivio.deeplink.dispatcher.IDMDispatcher
import com.renrivio.deeplink.dispatcher.IDMDispatcher_Factory
import com.renrivio.deeplink.dispatcher.MapDispatcher
import com.renrivio.deeplink.dispatcher.MapDispatcher_Factory
import com.renrivio.deeplink.dispatcher.MembershipCardDispatcher
import com.renrivio.deeplink.dispatcher.MembershipCardDispatcher_Factory
import com.renrivio.deeplink.dispatcher.OmcDispatcher
import com.renrivio.deeplink.dispatcher.OmcDispatcher_Factory
import com.renrivio.deeplink.dispatcher.PoiDispatcher
import com.renrivio.deeplink.dispatcher.PoiDispatcher_Factory
import com.renrivio.deeplink.dispatcher.WebViewDispatcher
import com.renrivio.deeplink.dispatcher.WebViewDispatcher_Factory
import com.renrivio.guide.SplashActivity
import com.renrivio.home.MainActivity
import com.renrivio.login.LoginActivity
import com.renrivio.login.idm.IDMLinkProvider
import com.renrivio.login.idm.IDMManager
import com.renrivio.message.MessageActivity
import com.renrivio.message.MessageHandlerActivity
import com.renrivio.message.MessageReceiveBroadcastReceiver
import com.renrivio.message.MessageRichClickBroadcastReceiver
import com.renrivio.message.contract.MessageContract
import com.renrivio.message.presenter.MessagePresenter
import com.renrivio.message.presenter.MessagePresenter_Factory
import com.renrivio.poi.AttractionDetailsActivity
import com.renrivio.poi.CuisineTypeSelectorActivity
import com.renrivio.poi.FoodAndDrinkDetailsActivity
import com.renrivio.poi.FoodAndDrinkRedeemActivity
import com.renrivio.poi.FuelDetailsActivity
import com.renrivio.poi.FuelTypeSelectorActivity
import com.renrivio.poi.ParkingDetailsActivity
import com.renrivio.poi.PoiSearchActivity
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.message.MessageRepository
import com.renrivio.repo.poi.PoiDataSource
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
import com.renrivio.web.contract.IDMWebViewContract
import com.renrivio.web.contract.NrmaWebViewContract
import com.renrivio.web.fragment.IDMWebViewFragment
import com.renrivio.web.fragment.NrmaWebViewFragment
import com.renrivio.web.presenter.IDMWebViewPresenter_Factory
import com.renrivio.web.presenter.NrmaWebViewPresenter
import com.renrivio.web.presenter.NrmaWebViewPresenter_Factory
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.internal.DoubleCheck
import dagger.internal.MapBuilder
import java.util.Collections
import java.util.Objects
import javax.inject.Provider

// Generated dependency-injection component. Holds the injector providers, the subcomponent
// implementations for the IDM web view, message and deep-link screens, and the code that
// injects members into them.
class DaggerAppComponent : AndroidInjector<Any> {
    val self: DaggerAppComponent = this
    /**
     * Every field from here down to the messageRichClickBroadcastReceiverInjector field is created
     * with this component as its only argument, 29 in all. They are the values put into the
     * class-keyed maps built by the activity subcomponents below.
     */
    var splashActivityInjector: Provider<Any> = DaggerAppComponent1(this)
    var mainActivityInjector: Provider<Any> = DaggerAppComponent2(this)
    var membershipCardsActivityInjector: Provider<Any> = DaggerAppComponent3(this)
    var loginActivityInjector: Provider<Any> = DaggerAppComponent4(this)
    var settingsActivityInjector: Provider<Any> = DaggerAppComponent5(this)
    var fuelDetailsActivityInjector: Provider<Any> = DaggerAppComponent6(this)
    var parkingDetailsActivityInjector: Provider<Any> = DaggerAppComponent7(this)
    var fuelTypeSelectorActivityInjector: Provider<Any> = DaggerAppComponent8(this)
    var cuisineTypeSelectorActivityInjector: Provider<Any> = DaggerAppComponent9(this)
    var poiSearchActivityInjector: Provider<Any> = DaggerAppComponent10(this)
    var rsaSearchActivityInjector: Provider<Any> = DaggerAppComponent11(this)
    var newRequestActivityInjector: Provider<Any> = DaggerAppComponent12(this)
    var rsaServiceActivityInjector: Provider<Any> = DaggerAppComponent13(this)
    var trackPatrolActivityInjector: Provider<Any> = DaggerAppComponent14(this)
    var jobDetailsActivityInjector: Provider<Any> = DaggerAppComponent15(this)
    var attractionDetailsActivityInjector: Provider<Any> = DaggerAppComponent16(this)
    var foodAndDrinkDetailsActivityInjector: Provider<Any> = DaggerAppComponent17(this)
    var foodAndDrinkRedeemActivityInjector: Provider<Any> = DaggerAppComponent18(this)
    var joinWebViewActivityInjector: Provider<Any> = DaggerAppComponent19(this)
    var renewWebViewActivityInjector: Provider<Any> = DaggerAppComponent20(this)
    var defaultWebActivityInjector: Provider<Any> = DaggerAppComponent21(this)
    var vehicleInfoSelectorActivityInjector: Provider<Any> = DaggerAppComponent22(this)
    var deepLinkActivityInjector: Provider<Any> = DaggerAppComponent23(this)
    var messageActivityInjector: Provider<Any> = DaggerAppComponent24(this)
    var messageReceiveBroadcastReceiverInjector: Provider<Any> = DaggerAppComponent25(this)
    var messageHandlerActivityInjector: Provider<Any> = DaggerAppComponent26(this)
    var idmWebViewActivityInjector: Provider<Any> = DaggerAppComponent27(this)
    var pdfViewerActivityInjector: Provider<Any> = DaggerAppComponent28(this)
    var messageRichClickBroadcastReceiverInjector: Provider<Any> = DaggerAppComponent29(this)
    /**
     * These providers are lateinit and are assigned outside this class, so reading any of them
     * before that assignment throws UninitializedPropertyAccessException. The subcomponent
     * constructors below read several of them right away, so this component must be fully set up
     * before any of them is created.
     */
    lateinit var context: Provider<Context>
    lateinit var memberDataSourceProvider: Provider<MemberDataSource>
    lateinit var baseSchedulerProvider: Provider<BaseSchedulerProvider>
    lateinit var rsaDataSourceProvider: Provider<RsaDataSource>
    lateinit var poiDataSourceProvider: Provider<PoiDataSource>
    lateinit var messageRepositoryProvider: Provider<MessageRepository>
    lateinit var idmLinkProviderProvider: Provider<IDMLinkProvider>
    lateinit var idmManagerProvider: Provider<IDMManager>

    // Members are injected through the subcomponents; the component itself injects nothing.
    override fun inject(instance: Any) {
    }

    /**
     * Per-activity graph for IDMWebViewActivity. Its presenters are memoized here, so the
     * fragments injected under one activity instance share them. The activity and
     * switchingProvider arguments are accepted but not stored.
     */
    class IDMWebViewActivitySubcomponentImpl(
        val component: DaggerAppComponent,
        activity: IDMWebViewActivity,
        switchingProvider: DaggerAppComponent1
    ) : AndroidInjector<Any> {
        val self: IDMWebViewActivitySubcomponentImpl = this
        /**
         * These fields are lateinit and are filled in init. The fragment subcomponents read the
         * presenter providers through this object, so they must not be used before construction
         * finishes.
         */
        lateinit var idmWebViewFragmentInjector: Provider<Any>
        lateinit var nrmaWebViewFragmentInjector: Provider<Any>
        lateinit var nrmaWebViewPresenterProvider: Provider<NrmaWebViewPresenter>
        lateinit var nrmaWebViewContractPresenterProvider: Provider<NrmaWebViewContract.Presenter>
        lateinit var idmWebViewContractPresenterProvider: Provider<IDMWebViewContract.Presenter>

        /**
         * The fragment injectors are created first and receive this, even though the presenter
         * providers are still unassigned at that point. This works only as long as they read those
         * providers later, when a fragment is actually injected.
         */
        init {
            idmWebViewFragmentInjector = IDMWebViewActivitySubcomponentImpl1(this)
            nrmaWebViewFragmentInjector = IDMWebViewActivitySubcomponentImpl2(this)
            // This is read here rather than at inject time. The component's
            // memberDataSourceProvider must therefore already be assigned, or construction fails.
            val memberDataSourceProvider = component.memberDataSourceProvider
            val nrmaWebViewPresenterFactory: Provider<NrmaWebViewPresenter> =
                NrmaWebViewPresenter_Factory(memberDataSourceProvider)
            nrmaWebViewPresenterProvider = nrmaWebViewPresenterFactory
            val unset = DoubleCheck.UNINITIALIZED
            // Wrapping the factory in DoubleCheck makes the first get() build the presenter and
            // every later get() return that same object. Because of this, both web view fragments
            // of one activity receive a single shared presenter. The !is check avoids wrapping a
            // provider that already memoizes, and the cast widens the provider type without a
            // runtime check, which the file-level suppression covers.
            nrmaWebViewContractPresenterProvider =
                (if (nrmaWebViewPresenterFactory !is DoubleCheck<*>) DoubleCheck(nrmaWebViewPresenterFactory)
                else nrmaWebViewPresenterFactory) as Provider<NrmaWebViewContract.Presenter>
            // This factory takes no dependencies and is read from a shared holder. It is wrapped
            // in DoubleCheck below, so there is still one IDM presenter per subcomponent, not one
            // per fragment.
            val idmWebViewPresenterProvider =
                IDMWebViewPresenter_Factory.InstanceHolder.instance as Provider<IDMWebViewContract.Presenter>
            idmWebViewContractPresenterProvider =
                if (idmWebViewPresenterProvider !is DoubleCheck<*>) DoubleCheck(idmWebViewPresenterProvider)
                else idmWebViewPresenterProvider
        }

        /**
         * Builds a new injector map on every call and assigns a dispatching injector to the
         * activity. Fragments attached later are looked up by their class in that map.
         */
        override fun inject(instance: Any) {
            // The cast throws ClassCastException if this subcomponent is handed anything other
            // than an IDMWebViewActivity. The variable is typed as BaseFragmentActivity because
            // that type declares the androidInjector field set at the end.
            val activity: BaseFragmentActivity = instance as IDMWebViewActivity
            // Expected size 31 = the 29 component-wide injectors + the 2 fragment injectors owned
            // by this subcomponent. Entries are written straight into contributions, so a repeated
            // key would replace the earlier entry instead of failing.
            val builder = MapBuilder<Class<*>, Provider<Any>>(31)
            val splashActivityInjector = component.splashActivityInjector
            builder.contributions.put(SplashActivity::class.java, splashActivityInjector)
            val mainActivityInjector = component.mainActivityInjector
            builder.contributions.put(MainActivity::class.java, mainActivityInjector)
            val membershipCardsActivityInjector = component.membershipCardsActivityInjector
            builder.contributions.put(MembershipCardsActivity::class.java, membershipCardsActivityInjector)
            val loginActivityInjector = component.loginActivityInjector
            builder.contributions.put(LoginActivity::class.java, loginActivityInjector)
            val settingsActivityInjector = component.settingsActivityInjector
            builder.contributions.put(SettingsActivity::class.java, settingsActivityInjector)
            val fuelDetailsActivityInjector = component.fuelDetailsActivityInjector
            builder.contributions.put(FuelDetailsActivity::class.java, fuelDetailsActivityInjector)
            val parkingDetailsActivityInjector = component.parkingDetailsActivityInjector
            builder.contributions.put(ParkingDetailsActivity::class.java, parkingDetailsActivityInjector)
            val fuelTypeSelectorActivityInjector = component.fuelTypeSelectorActivityInjector
            builder.contributions.put(FuelTypeSelectorActivity::class.java, fuelTypeSelectorActivityInjector)
            val cuisineTypeSelectorActivityInjector =
                component.cuisineTypeSelectorActivityInjector
            builder.contributions.put(
                CuisineTypeSelectorActivity::class.java,
                cuisineTypeSelectorActivityInjector
            )
            val poiSearchActivityInjector = component.poiSearchActivityInjector
            builder.contributions.put(PoiSearchActivity::class.java, poiSearchActivityInjector)
            val rsaSearchActivityInjector = component.rsaSearchActivityInjector
            builder.contributions.put(RsaSearchActivity::class.java, rsaSearchActivityInjector)
            val newRequestActivityInjector = component.newRequestActivityInjector
            builder.contributions.put(NewRequestActivity::class.java, newRequestActivityInjector)
            val rsaServiceActivityInjector = component.rsaServiceActivityInjector
            builder.contributions.put(RsaServiceActivity::class.java, rsaServiceActivityInjector)
            val trackPatrolActivityInjector = component.trackPatrolActivityInjector
            builder.contributions.put(TrackPatrolActivity::class.java, trackPatrolActivityInjector)
            val jobDetailsActivityInjector = component.jobDetailsActivityInjector
            builder.contributions.put(JobDetailsActivity::class.java, jobDetailsActivityInjector)
            val attractionDetailsActivityInjector = component.attractionDetailsActivityInjector
            builder.contributions.put(AttractionDetailsActivity::class.java, attractionDetailsActivityInjector)
            val foodAndDrinkDetailsActivityInjector =
                component.foodAndDrinkDetailsActivityInjector
            builder.contributions.put(
                FoodAndDrinkDetailsActivity::class.java,
                foodAndDrinkDetailsActivityInjector
            )
            val foodAndDrinkRedeemActivityInjector =
                component.foodAndDrinkRedeemActivityInjector
            builder.contributions.put(
                FoodAndDrinkRedeemActivity::class.java,
                foodAndDrinkRedeemActivityInjector
            )
            val joinWebViewActivityInjector = component.joinWebViewActivityInjector
            builder.contributions.put(JoinWebViewActivity::class.java, joinWebViewActivityInjector)
            val renewWebViewActivityInjector = component.renewWebViewActivityInjector
            builder.contributions.put(RenewWebViewActivity::class.java, renewWebViewActivityInjector)
            val defaultWebActivityInjector = component.defaultWebActivityInjector
            builder.contributions.put(DefaultWebActivity::class.java, defaultWebActivityInjector)
            val vehicleInfoSelectorActivityInjector =
                component.vehicleInfoSelectorActivityInjector
            builder.contributions.put(
                VehicleInfoSelectorActivity::class.java,
                vehicleInfoSelectorActivityInjector
            )
            val deepLinkActivityInjector = component.deepLinkActivityInjector
            builder.contributions.put(DeepLinkActivity::class.java, deepLinkActivityInjector)
            val messageActivityInjector = component.messageActivityInjector
            builder.contributions.put(MessageActivity::class.java, messageActivityInjector)
            val messageReceiveBroadcastReceiverInjector =
                component.messageReceiveBroadcastReceiverInjector
            builder.contributions.put(
                MessageReceiveBroadcastReceiver::class.java,
                messageReceiveBroadcastReceiverInjector
            )
            val messageHandlerActivityInjector = component.messageHandlerActivityInjector
            builder.contributions.put(MessageHandlerActivity::class.java, messageHandlerActivityInjector)
            val idmWebViewActivityInjector = component.idmWebViewActivityInjector
            builder.contributions.put(IDMWebViewActivity::class.java, idmWebViewActivityInjector)
            val pdfViewerActivityInjector = component.pdfViewerActivityInjector
            builder.contributions.put(PdfViewerActivity::class.java, pdfViewerActivityInjector)
            val messageRichClickBroadcastReceiverInjector =
                component.messageRichClickBroadcastReceiverInjector
            builder.contributions.put(
                MessageRichClickBroadcastReceiver::class.java,
                messageRichClickBroadcastReceiverInjector
            )
            // These two entries are the only ones this subcomponent adds on top of the shared
            // activity and receiver entries. They route IDMWebViewFragment and NrmaWebViewFragment
            // to this activity's own presenters.
            val idmWebViewFragmentInjector = idmWebViewFragmentInjector
            builder.contributions.put(IDMWebViewFragment::class.java, idmWebViewFragmentInjector)
            val nrmaWebViewFragmentInjector = nrmaWebViewFragmentInjector
            builder.contributions.put(NrmaWebViewFragment::class.java, nrmaWebViewFragmentInjector)
            // The values are only cast, not checked. Whatever each stored provider returns must be
            // usable as an AndroidInjector.Factory when the dispatcher asks for it.
            val injectorMap = builder.build() as Map<Class<*>, Provider<AndroidInjector.Factory<*>>>
            // No injectors are registered under string keys, so all lookups go through the
            // class-keyed map.
            val extraInjectorMap = Collections.emptyMap<String, Provider<AndroidInjector.Factory<*>>>()
            // After this assignment, fragments hosted by the activity can resolve their injectors
            // through it. A fragment class missing from the map gets no injector from here.
            activity.androidInjector = DispatchingAndroidInjector(injectorMap, extraInjectorMap)
        }
    }

    /**
     * Fills NrmaWebViewFragment under an IDMWebViewActivity. It reads its presenter from that
     * parent subcomponent, so it receives the presenter instance the parent memoized.
     */
    class NWVM_WVFI6_NrmaWebViewFragmentSubcomponentImpl(
        component: DaggerAppComponent,
        val idmWebViewActivitySubcomponentImpl: IDMWebViewActivitySubcomponentImpl,
        fragment: NrmaWebViewFragment
    ) : AndroidInjector<Any> {
        override fun inject(instance: Any) {
            val fragment = instance as NrmaWebViewFragment
            // Because the parent provider is a DoubleCheck, this returns the same presenter object
            // on every fragment injection within that activity's subcomponent.
            fragment.presenter = idmWebViewActivitySubcomponentImpl.nrmaWebViewContractPresenterProvider.get()
        }
    }

    /**
     * Fills IDMWebViewFragment with two presenters, both taken from the parent
     * IDMWebViewActivitySubcomponentImpl.
     */
    class IDMWebViewFragmentSubcomponentImpl(
        component: DaggerAppComponent,
        val idmWebViewActivitySubcomponentImpl: IDMWebViewActivitySubcomponentImpl,
        fragment: IDMWebViewFragment
    ) : AndroidInjector<Any> {
        override fun inject(instance: Any) {
            val fragment = instance as IDMWebViewFragment
            // presenter comes from the same memoized provider that
            // NWVM_WVFI6_NrmaWebViewFragmentSubcomponentImpl uses, so the two fragment types under
            // one activity share that object.
            fragment.presenter =  idmWebViewActivitySubcomponentImpl.nrmaWebViewContractPresenterProvider.get()
            // The IDM presenter is also memoized per parent subcomponent, so repeated injections
            // under the same activity return the same instance.
            fragment.idmPresenter =  idmWebViewActivitySubcomponentImpl.idmWebViewContractPresenterProvider.get()
        }
    }

    /**
     * Injects the two fields MessageHandlerActivity needs straight from the component's shared
     * providers. It builds no injector map of its own.
     */
    class MessageHandlerActivitySubcomponentImpl(
        val component: DaggerAppComponent,
        activity: MessageHandlerActivity
    ) : AndroidInjector<Any> {
        override fun inject(instance: Any) {
            val activity = instance as MessageHandlerActivity
            // Each call asks the component providers again. Whether it returns the same objects as
            // the receiver or other activities depends on how those providers were set up.
            activity.messageRepository = component.messageRepositoryProvider.get()
            activity.schedulerProvider = component.baseSchedulerProvider.get()
        }
    }

    /**
     * Same two fields as the handler activity, filled for MessageReceiveBroadcastReceiver from the
     * component's providers.
     */
    class MessageReceiveBroadcastReceiverSubcomponentImpl(
        val component: DaggerAppComponent,
        receiver: MessageReceiveBroadcastReceiver
    ) : AndroidInjector<Any> {
        /**
         * The cast throws ClassCastException if any other receiver type is passed in.
         */
        override fun inject(instance: Any) {
            val receiver = instance as MessageReceiveBroadcastReceiver
            receiver.messageRepository = component.messageRepositoryProvider.get()
            receiver.schedulerProvider = component.baseSchedulerProvider.get()
        }
    }

    /**
     * Per-activity graph for MessageActivity. It owns one fragment injector, a memoized message
     * presenter and a memoized web view presenter for that fragment.
     */
    class MessageActivitySubcomponentImpl(
        val component: DaggerAppComponent,
        activity: MessageActivity,
        switchingProvider: DaggerAppComponent1
    ) : AndroidInjector<Any> {
        val self: MessageActivitySubcomponentImpl = this
        lateinit var nrmaWebViewFragmentInjector: Provider<Any>
        lateinit var messagePresenterProvider: Provider<MessagePresenter>
        lateinit var messageContractPresenterProvider: Provider<MessageContract.Presenter>
        lateinit var nrmaWebViewPresenterProvider: Provider<NrmaWebViewPresenter>
        lateinit var nrmaWebViewContractPresenterProvider: Provider<NrmaWebViewContract.Presenter>

        /**
         * The message presenter factory combines the repository and scheduler providers. Both must
         * already be set on the component, since they are read here.
         */
        init {
            // Created before the presenter providers are assigned. The fragment subcomponent reads
            // nrmaWebViewContractPresenterProvider only when it injects, after this init has
            // finished.
            nrmaWebViewFragmentInjector = MessageActivitySubcomponentImpl1(this)
            val messageRepositoryProvider = component.messageRepositoryProvider
            val baseSchedulerProvider = component.baseSchedulerProvider
            val messagePresenterFactory: Provider<MessagePresenter> =
                MessagePresenter_Factory(messageRepositoryProvider, baseSchedulerProvider)
            messagePresenterProvider = messagePresenterFactory
            val unset = DoubleCheck.UNINITIALIZED
            // The DoubleCheck wrapping means the first get() in inject builds the
            // MessagePresenter, and any later get() on this subcomponent returns that same object.
            messageContractPresenterProvider =
                (if (messagePresenterFactory !is DoubleCheck<*>) DoubleCheck(messagePresenterFactory)
                else messagePresenterFactory) as Provider<MessageContract.Presenter>
            val memberDataSourceProvider = component.memberDataSourceProvider
            // This is a separate factory and DoubleCheck from those in
            // IDMWebViewActivitySubcomponentImpl. A web view fragment under a message activity
            // therefore gets a presenter distinct from one under an IDM web view activity.
            val nrmaWebViewPresenterFactory: Provider<NrmaWebViewPresenter> =
                NrmaWebViewPresenter_Factory(memberDataSourceProvider)
            nrmaWebViewPresenterProvider = nrmaWebViewPresenterFactory
            nrmaWebViewContractPresenterProvider =
                (if (nrmaWebViewPresenterFactory !is DoubleCheck<*>) DoubleCheck(
                    nrmaWebViewPresenterFactory
                )
                else nrmaWebViewPresenterFactory) as Provider<NrmaWebViewContract.Presenter>
        }

        /**
         * Installs the dispatching injector first, then the presenter and the job tracker
         * navigator. The map is rebuilt on each call, while the presenter stays memoized across
         * calls.
         */
        override fun inject(instance: Any) {
            val activity = instance as MessageActivity
            // Expected size 30 = the 29 component-wide injectors + the 1 NrmaWebViewFragment
            // injector added at the end of this method.
            val builder = MapBuilder<Class<*>, Provider<Any>>(30)
            val splashActivityInjector = component.splashActivityInjector
            builder.contributions.put(SplashActivity::class.java, splashActivityInjector)
            val mainActivityInjector = component.mainActivityInjector
            builder.contributions.put(MainActivity::class.java, mainActivityInjector)
            val membershipCardsActivityInjector = component.membershipCardsActivityInjector
            builder.contributions.put(MembershipCardsActivity::class.java, membershipCardsActivityInjector)
            val loginActivityInjector = component.loginActivityInjector
            builder.contributions.put(LoginActivity::class.java, loginActivityInjector)
            val settingsActivityInjector = component.settingsActivityInjector
            builder.contributions.put(SettingsActivity::class.java, settingsActivityInjector)
            val fuelDetailsActivityInjector = component.fuelDetailsActivityInjector
            builder.contributions.put(FuelDetailsActivity::class.java, fuelDetailsActivityInjector)
            val parkingDetailsActivityInjector = component.parkingDetailsActivityInjector
            builder.contributions.put(ParkingDetailsActivity::class.java, parkingDetailsActivityInjector)
            val fuelTypeSelectorActivityInjector = component.fuelTypeSelectorActivityInjector
            builder.contributions.put(FuelTypeSelectorActivity::class.java, fuelTypeSelectorActivityInjector)
            val cuisineTypeSelectorActivityInjector =
                component.cuisineTypeSelectorActivityInjector
            builder.contributions.put(
                CuisineTypeSelectorActivity::class.java,
                cuisineTypeSelectorActivityInjector
            )
            val poiSearchActivityInjector = component.poiSearchActivityInjector
            builder.contributions.put(PoiSearchActivity::class.java, poiSearchActivityInjector)
            val rsaSearchActivityInjector = component.rsaSearchActivityInjector
            builder.contributions.put(RsaSearchActivity::class.java, rsaSearchActivityInjector)
            val newRequestActivityInjector = component.newRequestActivityInjector
            builder.contributions.put(NewRequestActivity::class.java, newRequestActivityInjector)
            val rsaServiceActivityInjector = component.rsaServiceActivityInjector
            builder.contributions.put(RsaServiceActivity::class.java, rsaServiceActivityInjector)
            val trackPatrolActivityInjector = component.trackPatrolActivityInjector
            builder.contributions.put(TrackPatrolActivity::class.java, trackPatrolActivityInjector)
            val jobDetailsActivityInjector = component.jobDetailsActivityInjector
            builder.contributions.put(JobDetailsActivity::class.java, jobDetailsActivityInjector)
            val attractionDetailsActivityInjector = component.attractionDetailsActivityInjector
            builder.contributions.put(AttractionDetailsActivity::class.java, attractionDetailsActivityInjector)
            val foodAndDrinkDetailsActivityInjector =
                component.foodAndDrinkDetailsActivityInjector
            builder.contributions.put(
                FoodAndDrinkDetailsActivity::class.java,
                foodAndDrinkDetailsActivityInjector
            )
            val foodAndDrinkRedeemActivityInjector =
                component.foodAndDrinkRedeemActivityInjector
            builder.contributions.put(
                FoodAndDrinkRedeemActivity::class.java,
                foodAndDrinkRedeemActivityInjector
            )
            val joinWebViewActivityInjector = component.joinWebViewActivityInjector
            builder.contributions.put(JoinWebViewActivity::class.java, joinWebViewActivityInjector)
            val renewWebViewActivityInjector = component.renewWebViewActivityInjector
            builder.contributions.put(RenewWebViewActivity::class.java, renewWebViewActivityInjector)
            val defaultWebActivityInjector = component.defaultWebActivityInjector
            builder.contributions.put(DefaultWebActivity::class.java, defaultWebActivityInjector)
            val vehicleInfoSelectorActivityInjector =
                component.vehicleInfoSelectorActivityInjector
            builder.contributions.put(
                VehicleInfoSelectorActivity::class.java,
                vehicleInfoSelectorActivityInjector
            )
            val deepLinkActivityInjector = component.deepLinkActivityInjector
            builder.contributions.put(DeepLinkActivity::class.java, deepLinkActivityInjector)
            val messageActivityInjector = component.messageActivityInjector
            builder.contributions.put(MessageActivity::class.java, messageActivityInjector)
            val messageReceiveBroadcastReceiverInjector =
                component.messageReceiveBroadcastReceiverInjector
            builder.contributions.put(
                MessageReceiveBroadcastReceiver::class.java,
                messageReceiveBroadcastReceiverInjector
            )
            val messageHandlerActivityInjector = component.messageHandlerActivityInjector
            builder.contributions.put(MessageHandlerActivity::class.java, messageHandlerActivityInjector)
            val idmWebViewActivityInjector = component.idmWebViewActivityInjector
            builder.contributions.put(IDMWebViewActivity::class.java, idmWebViewActivityInjector)
            val pdfViewerActivityInjector = component.pdfViewerActivityInjector
            builder.contributions.put(PdfViewerActivity::class.java, pdfViewerActivityInjector)
            val messageRichClickBroadcastReceiverInjector =
                component.messageRichClickBroadcastReceiverInjector
            builder.contributions.put(
                MessageRichClickBroadcastReceiver::class.java,
                messageRichClickBroadcastReceiverInjector
            )
            // This is the only fragment this activity registers. An IDMWebViewFragment attached
            // here would find no entry in the map.
            val nrmaWebViewFragmentInjector = nrmaWebViewFragmentInjector
            builder.contributions.put(NrmaWebViewFragment::class.java, nrmaWebViewFragmentInjector)
            val injectorMap = builder.build() as Map<Class<*>, Provider<AndroidInjector.Factory<*>>>
            val extraInjectorMap = Collections.emptyMap<String, Provider<AndroidInjector.Factory<*>>>()
            // This is set before the presenter so that the dispatching injector is already on the
            // activity by the time its other fields are filled.
            activity.androidInjector = DispatchingAndroidInjector(injectorMap, extraInjectorMap)
            activity.presenter = messageContractPresenterProvider.get()
            // A new navigator is constructed on every inject, not memoized. It takes current
            // objects from the RSA data source, member data source and scheduler providers.
            val jtpn = JobTrackerPageNavigator(
                component.rsaDataSourceProvider.get(),
                component.memberDataSourceProvider.get(),
                component.baseSchedulerProvider.get()
            )
            activity.trackerNavigator = jtpn
        }
    }

    /**
     * Fills NrmaWebViewFragment when it is hosted by MessageActivity, reading the presenter from
     * that activity's subcomponent.
     */
    class NWVM_WVFI5_NrmaWebViewFragmentSubcomponentImpl(
        component: DaggerAppComponent,
        val messageActivitySubcomponentImpl: MessageActivitySubcomponentImpl,
        fragment: NrmaWebViewFragment
    ) : AndroidInjector<Any> {
        override fun inject(instance: Any) {
            val fragment = instance as NrmaWebViewFragment
            // Returns the same memoized presenter for each fragment injected under one
            // MessageActivitySubcomponentImpl.
            fragment.presenter = messageActivitySubcomponentImpl.nrmaWebViewContractPresenterProvider.get()
        }
    }

    /**
     * Builds the deep-link routing graph for DeepLinkActivity. It uses one proxy factory feeding
     * eight dispatcher factories, which the module combines into a list. Only that list is
     * memoized.
     */
    class DeepLinkActivitySubcomponentImpl(
        val component: DaggerAppComponent,
        val deepLinkModule: DeepLinkModule,
        activity: DeepLinkActivity,
        switchingProvider: DaggerAppComponent1
    ) : AndroidInjector<Any> {
        /**
         * Apart from dispatchers, these providers are kept as plain factories with no DoubleCheck,
         * so any caching is left to the factories themselves.
         */
        lateinit var deepLinkProxyProvider: Provider<DeepLinkProxy>
        lateinit var webViewDispatcherProvider: Provider<WebViewDispatcher>
        lateinit var schemeValidatorProvider: Provider<SchemeValidator>
        lateinit var externalUrlDispatcherProvider: Provider<ExternalURLDispatcher>
        lateinit var omcDispatcherProvider: Provider<OmcDispatcher>
        lateinit var mapDispatcherProvider: Provider<MapDispatcher>
        lateinit var benefitsDispatcherProvider: Provider<BenefitsDispatcher>
        lateinit var idmDispatcherProvider: Provider<IDMDispatcher>
        lateinit var poiDispatcherProvider: Provider<PoiDispatcher>
        lateinit var membershipCardDispatcherProvider: Provider<MembershipCardDispatcher>
        /**
         * Wrapped in DoubleCheck in init, so the dispatcher list is built at most once per
         * subcomponent, on the first get().
         */
        lateinit var dispatchers: Provider<List<Dispatcher>>

        /**
         * Context, IDM link provider, scheduler, member and POI data sources are all read from the
         * component here. Each must be assigned beforehand, or construction throws.
         */
        init {
            val context = component.context
            val idmLinkProviderProvider = component.idmLinkProviderProvider
            val baseSchedulerProvider = component.baseSchedulerProvider
            val memberDataSourceProvider = component.memberDataSourceProvider
            val poiDataSourceProvider = component.poiDataSourceProvider
            // A single factory instance is passed to every dispatcher factory below, so they all
            // obtain their proxy through the same provider.
            val deepLinkProxyFactory = DeepLinkProxy_Factory(
                context,
                idmLinkProviderProvider,
                baseSchedulerProvider,
                memberDataSourceProvider,
                poiDataSourceProvider
            )
            deepLinkProxyProvider = deepLinkProxyFactory
            // Each dispatcher factory is built from the proxy factory. ExternalURLDispatcher also
            // takes the scheme validator, and IDMDispatcher takes the context and both IDM
            // providers.
            val webViewDispatcherFactory = WebViewDispatcher_Factory(deepLinkProxyFactory)
            webViewDispatcherProvider = webViewDispatcherFactory
            val schemeValidatorFactory = SchemeValidator_Factory(context)
            schemeValidatorProvider = schemeValidatorFactory
            // The external URL dispatcher is the only one given the SchemeValidator factory, which
            // is itself built from the context provider.
            val externalUrlDispatcherFactory =
                ExternalURLDispatcher_Factory(deepLinkProxyFactory, schemeValidatorFactory)
            externalUrlDispatcherProvider = externalUrlDispatcherFactory
            val omcDispatcherFactory = OmcDispatcher_Factory(deepLinkProxyFactory)
            omcDispatcherProvider = omcDispatcherFactory
            val mapDispatcherFactory = MapDispatcher_Factory(deepLinkProxyFactory)
            mapDispatcherProvider = mapDispatcherFactory
            val benefitsDispatcherFactory = BenefitsDispatcher_Factory(deepLinkProxyFactory)
            benefitsDispatcherProvider = benefitsDispatcherFactory
            val idmManagerProvider = component.idmManagerProvider
            // IDMDispatcher is the only dispatcher given the context and both IDM-related
            // providers in addition to the proxy.
            val idmDispatcherFactory = IDMDispatcher_Factory(
                deepLinkProxyFactory,
                context,
                idmManagerProvider,
                idmLinkProviderProvider
            )
            idmDispatcherProvider = idmDispatcherFactory
            val poiDispatcherFactory = PoiDispatcher_Factory(deepLinkProxyFactory)
            poiDispatcherProvider = poiDispatcherFactory
            val membershipCardDispatcherFactory = MembershipCardDispatcher_Factory(
                deepLinkProxyFactory
            )
            membershipCardDispatcherProvider = membershipCardDispatcherFactory
            // The module method receives the eight dispatcher factories in this order. How they
            // end up in the list is decided by DeepLinkModule, whose factory gets the module
            // instance as its first argument.
            val dispatchersFactory: Provider<List<Dispatcher>> = DeepLinkModule_ProvideDispatchersFactory(
                deepLinkModule,
                webViewDispatcherFactory,
                externalUrlDispatcherFactory,
                omcDispatcherFactory,
                mapDispatcherFactory,
                benefitsDispatcherFactory,
                idmDispatcherFactory,
                poiDispatcherFactory,
                membershipCardDispatcherFactory
            )
            val unset = DoubleCheck.UNINITIALIZED
            // Memoizes the list, so every later inject on this subcomponent hands the router the
            // same List<Dispatcher>.
            dispatchers =
                if (dispatchersFactory !is DoubleCheck<*>) DoubleCheck(dispatchersFactory)
                else dispatchersFactory
        }

        /**
         * Assembles a DeepLinkRouter by hand from the memoized dispatcher list, a freshly
         * constructed proxy, the member data source and analytics utilities. It then fills the
         * repository and scheduler fields.
         */
        override fun inject(instance: Any) {
            val activity = instance as DeepLinkActivity
            val routerCompanion = DeepLinkRouter.Companion
            // The first call here triggers building the dispatcher list through DeepLinkModule.
            // Later calls return the cached list.
            val dispatcherList = dispatchers.get()
            val context = component.context.get()
            val idmLinkProvider = component.idmLinkProviderProvider.get()
            val baseSchedulerProvider = component.baseSchedulerProvider.get()
            val memberDataSource = component.memberDataSourceProvider.get()
            val poiDataSource = component.poiDataSourceProvider.get()
            // This proxy is constructed directly with new objects from the component providers. It
            // is a separate object from any proxy the dispatchers obtained through
            // deepLinkProxyFactory.
            val deepLinkProxy = DeepLinkProxy(
                context,
                idmLinkProvider,
                baseSchedulerProvider,
                memberDataSource,
                poiDataSource
            )
            // This is a second get() on the member data source provider. It returns the same
            // object as the earlier call only if that provider caches.
            val routerMemberDataSource = component.memberDataSourceProvider.get()
            val deepLinkModule = deepLinkModule
            val applicationContext = component.context.get()
            // Throws NullPointerException if the module reference is null, before the router is
            // created.
            Objects.requireNonNull(deepLinkModule)
            // A new AnalyticsUtils is built from the context on every inject and passed to the
            // router.
            val utils = AnalyticsUtils(applicationContext)
            // The constructor takes four arguments: the dispatcher list, the proxy, the member
            // data source and the analytics helper.
            activity.deepLinkRouter = DeepLinkRouter(dispatcherList, deepLinkProxy, routerMemberDataSource, utils)
            // The repository and scheduler come straight from the component providers, the same
            // sources used by the message activities and receiver.
            activity.messageRepository = component.messageRepositoryProvider.get()
            activity.schedulerProvider = component.baseSchedulerProvider.get()
        }
    }
}
