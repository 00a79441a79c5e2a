/*
 * Wires Dagger-Android injection for the app's activities, broadcast receivers and login and
 * membership-card fragments. DaggerAppComponent holds the app-wide data-source and scheduler
 * providers, plus one injector-factory provider for each listed activity or receiver class. The
 * login, membership-cards and main activity subcomponents build their presenter providers when
 * they are constructed. Their inject methods set the activity's fields, and the login and
 * membership-cards ones also give the activity a DispatchingAndroidInjector keyed by class, so it
 * can later inject its own fragments. The fragment subcomponents read presenters from their parent
 * activity subcomponent, so within one activity subcomponent the activity and its fragments get
 * the same presenter objects. Construction order matters: the app component's providers must be
 * assigned before a subcomponent is built, and a subcomponent must be built before its inject
 * runs.
 */
package com.renrivio.common.di

import android.app.Application
import android.content.Context
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.common.JobTrackerPageNavigator
import com.renrivio.common.SystemInfo
import com.renrivio.common.util.SchemeValidator
import com.renrivio.deeplink.DeepLinkActivity
import com.renrivio.guide.SplashActivity
import com.renrivio.home.MainActivity
import com.renrivio.home.contract.BenefitsContract
import com.renrivio.home.contract.CarContract
import com.renrivio.home.contract.HomeContract
import com.renrivio.home.contract.MainContract
import com.renrivio.home.contract.MapContract
import com.renrivio.home.contract.PersonalisedOfferContract
import com.renrivio.home.contract.SearchContract
import com.renrivio.home.presenter.CarPresenter
import com.renrivio.home.presenter.HomePresenter
import com.renrivio.home.presenter.MainPresenter
import com.renrivio.home.presenter.MapPresenter
import com.renrivio.home.presenter.PersonalisedOfferPresenter
import com.renrivio.home.presenter.delegate.PoiBizDelegate
import com.renrivio.home.presenter.delegate.PoiBizDelegateImpl
import com.renrivio.login.LoginActivity
import com.renrivio.login.contract.LoginContract
import com.renrivio.login.contract.MemberLoginContract
import com.renrivio.login.contract.MobileLoginContract
import com.renrivio.login.fragment.LoginByMemberFragment
import com.renrivio.login.fragment.LoginByMobileFragment
import com.renrivio.login.fragment.MobileStepFragment
import com.renrivio.login.fragment.SmsStepFragment
import com.renrivio.login.presenter.LoginPresenter
import com.renrivio.login.presenter.LoginPresenter_Factory
import com.renrivio.login.presenter.MemberLoginPresenter
import com.renrivio.login.presenter.MemberLoginPresenter_Factory
import com.renrivio.login.presenter.MobileLoginPresenter
import com.renrivio.login.presenter.MobileLoginPresenter_Factory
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
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.offer.OfferDataSource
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
import com.renrivio.user.contract.BenefitsCardContract
import com.renrivio.user.contract.FuelCardContract
import com.renrivio.user.contract.MembershipCardsContract
import com.renrivio.user.fragment.BenefitsCardFragment
import com.renrivio.user.fragment.CaltexCardFragment
import com.renrivio.user.presenter.BenefitsCardPresenter
import com.renrivio.user.presenter.BenefitsCardPresenter_Factory
import com.renrivio.user.presenter.CaltexCardPresenter
import com.renrivio.user.presenter.CaltexCardPresenter_Factory
import com.renrivio.user.presenter.MembershipCardsPresenter_Factory
import com.renrivio.web.DefaultWebActivity
import com.renrivio.web.activity.IDMWebViewActivity
import com.renrivio.web.activity.PdfViewerActivity
import com.renrivio.web.contract.NrmaWebViewContract
import com.renrivio.web.presenter.NrmaWebViewPresenter

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.internal.DoubleCheck
import dagger.internal.MapBuilder

import java.util.Collections

import javax.inject.Provider

/**
 * Root component: it holds the app-wide providers that every subcomponent reads, and the
 * class-keyed injector-factory providers that the activity subcomponents copy into their
 * dispatching maps.
 */
class DaggerAppComponent : AndroidInjector<Any> {

    /**
     * Self-reference with no other use in this code; the injector fields below pass `this`
     * directly.
     */
    val daggerAppComponent: DaggerAppComponent = this
    /**
     * Nullable because nothing here assigns it at construction; whatever sets up the component
     * must fill it in.
     */
    var application: Provider<Application>? = null
    var context: Provider<Context>? = null

    /**
     * These four providers start as null. The subcomponents read them with `!!` during inject and
     * copy them into presenter factories during their own construction, so they must be assigned
     * before either step. Otherwise inject throws, and a factory receives whatever value the field
     * held at that moment.
     */
    var memberDataSourceProvider: Provider<MemberDataSource>? = null
    var rsaDataSourceProvider: Provider<RsaDataSource>? = null
    var offerDataSourceProvider: Provider<OfferDataSource>? = null
    /**
     * Shared scheduler source, passed to the mobile-login, member-login, benefits-card and
     * Caltex-card presenter factories and to JobTrackerPageNavigator.
     */
    var baseSchedulerProvider: Provider<BaseSchedulerProvider>? = null

    // Members are injected through the subcomponents; the component itself injects nothing.
    override fun inject(instance: Any) {
    }

    /**
     * Each of these 29 providers is built once, when the component is constructed, and receives
     * the component itself. The activity subcomponents add all 29 to their class-keyed maps, so
     * any entry changed here changes the map of every dispatching injector built later.
     */
    var splashActivityInjector: Provider<Any> = SplashActivitySubcomponentFactoryProvider(this)
    var mainActivityInjector: Provider<Any> = MainActivitySubcomponentFactoryProvider(this)
    var membershipCardsActivityInjector: Provider<Any> = MembershipCardsActivitySubcomponentFactoryProvider(this)
    var loginActivityInjector: Provider<Any> = LoginActivitySubcomponentFactoryProvider(this)
    var settingsActivityInjector: Provider<Any> = SettingsActivitySubcomponentFactoryProvider(this)
    var fuelDetailsActivityInjector: Provider<Any> = FuelDetailsActivitySubcomponentFactoryProvider(this)
    var parkingDetailsActivityInjector: Provider<Any> = ParkingDetailsActivitySubcomponentFactoryProvider(this)
    var fuelTypeSelectorActivityInjector: Provider<Any> = FuelTypeSelectorActivitySubcomponentFactoryProvider(this)
    var cuisineTypeSelectorActivityInjector: Provider<Any> = CuisineTypeSelectorActivitySubcomponentFactoryProvider(this)
    var poiSearchActivityInjector: Provider<Any> = PoiSearchActivitySubcomponentFactoryProvider(this)
    var rsaSearchActivityInjector: Provider<Any> = RsaSearchActivitySubcomponentFactoryProvider(this)
    var newRequestActivityInjector: Provider<Any> = NewRequestActivitySubcomponentFactoryProvider(this)
    var rsaServiceActivityInjector: Provider<Any> = RsaServiceActivitySubcomponentFactoryProvider(this)
    var trackPatrolActivityInjector: Provider<Any> = TrackPatrolActivitySubcomponentFactoryProvider(this)
    var jobDetailsActivityInjector: Provider<Any> = JobDetailsActivitySubcomponentFactoryProvider(this)
    var attractionDetailsActivityInjector: Provider<Any> = AttractionDetailsActivitySubcomponentFactoryProvider(this)
    var foodAndDrinkDetailsActivityInjector: Provider<Any> = FoodAndDrinkDetailsActivitySubcomponentFactoryProvider(this)
    var foodAndDrinkRedeemActivityInjector: Provider<Any> = FoodAndDrinkRedeemActivitySubcomponentFactoryProvider(this)
    var joinWebViewActivityInjector: Provider<Any> = JoinWebViewActivitySubcomponentFactoryProvider(this)
    var renewWebViewActivityInjector: Provider<Any> = RenewWebViewActivitySubcomponentFactoryProvider(this)
    var defaultWebActivityInjector: Provider<Any> = DefaultWebActivitySubcomponentFactoryProvider(this)
    var vehicleInfoSelectorActivityInjector: Provider<Any> = VehicleInfoSelectorActivitySubcomponentFactoryProvider(this)
    var deepLinkActivityInjector: Provider<Any> = DeepLinkActivitySubcomponentFactoryProvider(this)
    var messageActivityInjector: Provider<Any> = MessageActivitySubcomponentFactoryProvider(this)
    var messageReceiveBroadcastReceiverInjector: Provider<Any> = MessageReceiveBroadcastReceiverSubcomponentFactoryProvider(this)
    var messageHandlerActivityInjector: Provider<Any> = MessageHandlerActivitySubcomponentFactoryProvider(this)
    var idmWebViewActivityInjector: Provider<Any> = IDMWebViewActivitySubcomponentFactoryProvider(this)
    var pdfViewerActivityInjector: Provider<Any> = PdfViewerActivitySubcomponentFactoryProvider(this)
    var messageRichClickBroadcastReceiverInjector: Provider<Any> = MessageRichClickBroadcastReceiverSubcomponentFactoryProvider(this)

    /**
     * Subcomponent for one LoginActivity. It owns the four login-fragment injector factories and
     * the three memoized presenters those fragments and the activity share, so each new instance
     * of this class starts with fresh presenter singletons.
     */
    class LoginActivitySubcomponentImpl(val appComponent: DaggerAppComponent, activity: LoginActivity, marker: SplashActivitySubcomponentFactoryProvider?) : AndroidInjector<Any> {
        // Self-reference with no other use here; the fragment factory providers are given `this`
        // directly.
        val loginActivitySubcomponentImpl: LoginActivitySubcomponentImpl = this
        // The four fragment factory providers are nullable only because initialize assigns them
        // after the property initializers run; once construction finishes they are non-null.
        var loginByMobileFragmentSubcomponentFactoryProvider: Provider<Any>? = null

        var loginByMemberFragmentSubcomponentFactoryProvider: Provider<Any>? = null

        var mobileStepFragmentSubcomponentFactoryProvider: Provider<Any>? = null

        var smsStepFragmentSubcomponentFactoryProvider: Provider<Any>? = null

        // Each presenter has two fields. The typed field holds the raw factory, so each get() on
        // it builds a new presenter. The contract-typed field holds the DoubleCheck wrapper, which
        // keeps one instance for this subcomponent. Injection reads only the contract fields.
        var loginPresenter: Provider<LoginPresenter>? = null
        var loginContractPresenter: Provider<LoginContract.Presenter>? = null
        var mobileLoginPresenter: Provider<MobileLoginPresenter>? = null
        var mobileLoginContractPresenter: Provider<MobileLoginContract.Presenter>? = null
        var memberLoginPresenter: Provider<MemberLoginPresenter>? = null
        var memberLoginContractPresenter: Provider<MemberLoginContract.Presenter>? = null

        // Runs after all property initializers above, so initialize can safely overwrite the
        // nullable fields declared before this block.
        init {

            initialize()
        }

        // Builds the fragment factory providers and presenter providers in one pass. The unchecked
        // casts are needed because the DoubleCheck wrapper is re-typed from the concrete presenter
        // to its contract interface.
        @Suppress("UNCHECKED_CAST")
        private fun initialize() {

            // Passing `this` lets each fragment subcomponent reach the presenter fields below once
            // they are assigned. The fragment factories only need them when a fragment is
            // injected, which happens after construction.
            loginByMobileFragmentSubcomponentFactoryProvider = LoginByMobileFragmentSubcomponentFactoryProvider(this)
            loginByMemberFragmentSubcomponentFactoryProvider = LoginByMemberFragmentSubcomponentFactoryProvider(this)
            mobileStepFragmentSubcomponentFactoryProvider = MobileStepFragmentSubcomponentFactoryProvider(this)
            smsStepFragmentSubcomponentFactoryProvider = SmsStepFragmentSubcomponentFactoryProvider(this)

            // The app component's providers are read once, here, into locals. A later reassignment
            // on the app component is not seen by this subcomponent's presenter factories.
            val memberDataSourceProvider = appComponent.memberDataSourceProvider
            val baseSchedulerProvider = appComponent.baseSchedulerProvider

            // Each presenter factory is wrapped once in a DoubleCheck so the subcomponent reuses one instance
            val loginPresenterFactory: Provider<LoginPresenter> = LoginPresenter_Factory(memberDataSourceProvider)
            loginPresenter = loginPresenterFactory
            // DoubleCheck memoizes the factory, so the first get() creates the presenter and later
            // calls return that same object. The `is DoubleCheck` test avoids wrapping a provider
            // that is already memoized.
            loginContractPresenter = (if (loginPresenterFactory is DoubleCheck<*>) loginPresenterFactory else DoubleCheck(loginPresenterFactory)) as Provider<LoginContract.Presenter>
            // The mobile and member login presenters also receive the scheduler provider, while
            // LoginPresenter receives only the member data source.
            val mobileLoginPresenterFactory: Provider<MobileLoginPresenter> = MobileLoginPresenter_Factory(memberDataSourceProvider, baseSchedulerProvider)
            mobileLoginPresenter = mobileLoginPresenterFactory
            mobileLoginContractPresenter = (if (mobileLoginPresenterFactory is DoubleCheck<*>) mobileLoginPresenterFactory else DoubleCheck(mobileLoginPresenterFactory)) as Provider<MobileLoginContract.Presenter>
            val memberLoginPresenterFactory: Provider<MemberLoginPresenter> = MemberLoginPresenter_Factory(memberDataSourceProvider, baseSchedulerProvider)
            memberLoginPresenter = memberLoginPresenterFactory
            memberLoginContractPresenter = (if (memberLoginPresenterFactory is DoubleCheck<*>) memberLoginPresenterFactory else DoubleCheck(memberLoginPresenterFactory)) as Provider<MemberLoginContract.Presenter>
        }

        // Installs a dispatching injector on the activity so it can later inject its fragments by
        // class, then sets its login presenter. The map and injector are rebuilt on every call
        // rather than cached.
        @Suppress("UNCHECKED_CAST")
        override fun inject(instance: Any) {
            val activity = instance as LoginActivity
            // The capacity of 33 matches the entries added below: 29 app-level activity and
            // receiver injectors plus 4 login fragments.
            val builder = MapBuilder<Class<*>, Provider<Any>?>(33)
            // The app-level entries are copied so the activity's dispatching injector can also
            // resolve any class registered on the root component, not only this subcomponent's
            // fragments.
            builder.contributions.put(SplashActivity::class.java, appComponent.splashActivityInjector)
            builder.contributions.put(MainActivity::class.java, appComponent.mainActivityInjector)
            builder.contributions.put(MembershipCardsActivity::class.java, appComponent.membershipCardsActivityInjector)
            builder.contributions.put(LoginActivity::class.java, appComponent.loginActivityInjector)
            builder.contributions.put(SettingsActivity::class.java, appComponent.settingsActivityInjector)
            builder.contributions.put(FuelDetailsActivity::class.java, appComponent.fuelDetailsActivityInjector)
            builder.contributions.put(ParkingDetailsActivity::class.java, appComponent.parkingDetailsActivityInjector)
            builder.contributions.put(FuelTypeSelectorActivity::class.java, appComponent.fuelTypeSelectorActivityInjector)
            builder.contributions.put(CuisineTypeSelectorActivity::class.java, appComponent.cuisineTypeSelectorActivityInjector)
            builder.contributions.put(PoiSearchActivity::class.java, appComponent.poiSearchActivityInjector)
            builder.contributions.put(RsaSearchActivity::class.java, appComponent.rsaSearchActivityInjector)
            builder.contributions.put(NewRequestActivity::class.java, appComponent.newRequestActivityInjector)
            builder.contributions.put(RsaServiceActivity::class.java, appComponent.rsaServiceActivityInjector)
            builder.contributions.put(TrackPatrolActivity::class.java, appComponent.trackPatrolActivityInjector)
            builder.contributions.put(JobDetailsActivity::class.java, appComponent.jobDetailsActivityInjector)
            builder.contributions.put(AttractionDetailsActivity::class.java, appComponent.attractionDetailsActivityInjector)
            builder.contributions.put(FoodAndDrinkDetailsActivity::class.java, appComponent.foodAndDrinkDetailsActivityInjector)
            builder.contributions.put(FoodAndDrinkRedeemActivity::class.java, appComponent.foodAndDrinkRedeemActivityInjector)
            builder.contributions.put(JoinWebViewActivity::class.java, appComponent.joinWebViewActivityInjector)
            builder.contributions.put(RenewWebViewActivity::class.java, appComponent.renewWebViewActivityInjector)
            builder.contributions.put(DefaultWebActivity::class.java, appComponent.defaultWebActivityInjector)
            builder.contributions.put(VehicleInfoSelectorActivity::class.java, appComponent.vehicleInfoSelectorActivityInjector)
            builder.contributions.put(DeepLinkActivity::class.java, appComponent.deepLinkActivityInjector)
            builder.contributions.put(MessageActivity::class.java, appComponent.messageActivityInjector)
            builder.contributions.put(MessageReceiveBroadcastReceiver::class.java, appComponent.messageReceiveBroadcastReceiverInjector)
            builder.contributions.put(MessageHandlerActivity::class.java, appComponent.messageHandlerActivityInjector)
            builder.contributions.put(IDMWebViewActivity::class.java, appComponent.idmWebViewActivityInjector)
            builder.contributions.put(PdfViewerActivity::class.java, appComponent.pdfViewerActivityInjector)
            builder.contributions.put(MessageRichClickBroadcastReceiver::class.java, appComponent.messageRichClickBroadcastReceiverInjector)
            // These four keys come from this subcomponent. Fragments injected through the
            // activity's injector therefore reach presenters scoped to this LoginActivity
            // instance.
            builder.contributions.put(LoginByMobileFragment::class.java, loginByMobileFragmentSubcomponentFactoryProvider)
            builder.contributions.put(LoginByMemberFragment::class.java, loginByMemberFragmentSubcomponentFactoryProvider)
            builder.contributions.put(MobileStepFragment::class.java, mobileStepFragmentSubcomponentFactoryProvider)
            builder.contributions.put(SmsStepFragment::class.java, smsStepFragmentSubcomponentFactoryProvider)
            // The built map holds exactly the contributed class keys. A class absent from it has
            // no injector factory in the activity's dispatching injector.
            val injectorFactories = builder.build()
            // No injectors are registered by string key, so the dispatching injector's
            // string-keyed map is empty.
            val stringKeyInjectorFactories = Collections.emptyMap<String, Provider<Any>?>()
            // The casts re-type the map values from Provider<Any> to providers of
            // AndroidInjector.Factory. This holds only if each stored provider yields such a
            // factory.
            activity.androidInjector = DispatchingAndroidInjector(
                    injectorFactories as Map<Class<*>, Provider<AndroidInjector.Factory<*>>>,
                    stringKeyInjectorFactories as Map<String, Provider<AndroidInjector.Factory<*>>>)
            // The activity gets the same memoized LoginPresenter that SmsStepFragment,
            // MobileStepFragment, LoginByMemberFragment and LoginByMobileFragment receive through
            // loginContractPresenter.
            activity.presenter = loginContractPresenter!!.get()
        }
    }

    /**
     * Injects an SmsStepFragment. Only the parent LoginActivity subcomponent is kept, so both
     * presenters it sets are the parent's memoized instances.
     */
    class SmsStepFragmentSubcomponentImpl(component: DaggerAppComponent, val loginActivitySubcomponentImpl: LoginActivitySubcomponentImpl, fragment: SmsStepFragment) : AndroidInjector<Any> {
        override fun inject(instance: Any) {
            val fragment = instance as SmsStepFragment
            // Reading the contract-typed DoubleCheck fields gives every login fragment under the
            // same activity subcomponent one shared MobileLoginPresenter and LoginPresenter. For
            // example, SmsStepFragment and MobileStepFragment see the same mobile-login state.
            fragment.mobileLoginPresenter = loginActivitySubcomponentImpl.mobileLoginContractPresenter!!.get()
            fragment.loginPresenter = loginActivitySubcomponentImpl.loginContractPresenter!!.get()
        }
    }

    /**
     * Same wiring as the SMS step fragment: both presenters come from the parent's memoized
     * providers.
     */
    class MobileStepFragmentSubcomponentImpl(component: DaggerAppComponent, val loginActivitySubcomponentImpl: LoginActivitySubcomponentImpl, fragment: MobileStepFragment) : AndroidInjector<Any> {
        override fun inject(instance: Any) {
            val fragment = instance as MobileStepFragment
            fragment.mobileLoginPresenter = loginActivitySubcomponentImpl.mobileLoginContractPresenter!!.get()
            fragment.loginPresenter = loginActivitySubcomponentImpl.loginContractPresenter!!.get()
        }
    }

    /**
     * The member-login fragment is the only login fragment given the member-login presenter
     * instead of the mobile one. It still shares the activity's LoginPresenter.
     */
    class LoginByMemberFragmentSubcomponentImpl(component: DaggerAppComponent, val loginActivitySubcomponentImpl: LoginActivitySubcomponentImpl, fragment: LoginByMemberFragment) : AndroidInjector<Any> {
        override fun inject(instance: Any) {
            val fragment = instance as LoginByMemberFragment
            fragment.memberLoginPresenter = loginActivitySubcomponentImpl.memberLoginContractPresenter!!.get()
            fragment.loginPresenter = loginActivitySubcomponentImpl.loginContractPresenter!!.get()
        }
    }

    /**
     * Injects LoginByMobileFragment with the parent's shared mobile-login and login presenters.
     * The `!!` assumes the parent's initialize has already run, which its init block ensures.
     */
    class LoginByMobileFragmentSubcomponentImpl(component: DaggerAppComponent, val loginActivitySubcomponentImpl: LoginActivitySubcomponentImpl, fragment: LoginByMobileFragment) : AndroidInjector<Any> {
        override fun inject(instance: Any) {
            val fragment = instance as LoginByMobileFragment
            fragment.mobileLoginPresenter = loginActivitySubcomponentImpl.mobileLoginContractPresenter!!.get()
            fragment.loginPresenter = loginActivitySubcomponentImpl.loginContractPresenter!!.get()
        }
    }

    /**
     * Subcomponent for one MembershipCardsActivity. It owns the benefits-card and Caltex-card
     * fragment factories and three memoized presenters that the activity and those fragments
     * share.
     */
    class MembershipCardsActivitySubcomponentImpl(val appComponent: DaggerAppComponent, activity: MembershipCardsActivity, marker: SplashActivitySubcomponentFactoryProvider?) : AndroidInjector<Any> {
        val membershipCardsActivitySubcomponentImpl: MembershipCardsActivitySubcomponentImpl = this
        var benefitsCardFragmentSubcomponentFactoryProvider: Provider<Any>? = null

        var caltexCardFragmentSubcomponentFactoryProvider: Provider<Any>? = null

        /**
         * Only the contract-typed field exists for this presenter, because its factory is a shared
         * instance rather than one built here with dependencies.
         */
        var membershipCardsContractPresenter: Provider<MembershipCardsContract.Presenter>? = null

        /**
         * As in the login subcomponent, the typed field is the raw factory and the contract field
         * is the memoized wrapper. Injection reads only the wrapper.
         */
        var benefitsCardPresenter: Provider<BenefitsCardPresenter>? = null
        var benefitsCardContractPresenter: Provider<BenefitsCardContract.Presenter>? = null

        var caltexCardPresenter: Provider<CaltexCardPresenter>? = null
        var fuelCardContractPresenter: Provider<FuelCardContract.Presenter>? = null

        init {

            initialize()
        }

        /**
         * Must complete before inject runs, because inject and both fragment injectors dereference
         * these fields with `!!`.
         */
        @Suppress("UNCHECKED_CAST")
        private fun initialize() {

            benefitsCardFragmentSubcomponentFactoryProvider = BenefitsCardFragmentSubcomponentFactoryProvider(this)
            caltexCardFragmentSubcomponentFactoryProvider = CaltexCardFragmentSubcomponentFactoryProvider(this)
            // The factory comes from a shared holder instance, so separate subcomponents share the
            // factory. Each one wraps it in its own DoubleCheck, so each gets its own presenter.
            val membershipCardsPresenterFactory = MembershipCardsPresenter_Factory.InstanceHolder.Instance as Provider<MembershipCardsContract.Presenter>
            membershipCardsContractPresenter = if (membershipCardsPresenterFactory is DoubleCheck<*>) membershipCardsPresenterFactory else DoubleCheck(membershipCardsPresenterFactory)

            val memberDataSourceProvider = appComponent.memberDataSourceProvider
            val baseSchedulerProvider = appComponent.baseSchedulerProvider

            // The benefits-card presenter depends on the member data source and scheduler read
            // once from the app component just above.
            val benefitsCardPresenterFactory: Provider<BenefitsCardPresenter> = BenefitsCardPresenter_Factory(memberDataSourceProvider, baseSchedulerProvider)
            benefitsCardPresenter = benefitsCardPresenterFactory
            benefitsCardContractPresenter = (if (benefitsCardPresenterFactory is DoubleCheck<*>) benefitsCardPresenterFactory else DoubleCheck(benefitsCardPresenterFactory)) as Provider<BenefitsCardContract.Presenter>

            // The Caltex-card presenter also takes the offer data source. It is read straight from
            // the app component at this moment, like the other two.
            val caltexCardPresenterFactory: Provider<CaltexCardPresenter> = CaltexCardPresenter_Factory(memberDataSourceProvider, appComponent.offerDataSourceProvider, baseSchedulerProvider)
            caltexCardPresenter = caltexCardPresenterFactory
            // The Caltex presenter is exposed under the fuel-card contract, and that field is what
            // CaltexCardFragment receives.
            fuelCardContractPresenter = (if (caltexCardPresenterFactory is DoubleCheck<*>) caltexCardPresenterFactory else DoubleCheck(caltexCardPresenterFactory)) as Provider<FuelCardContract.Presenter>

        }

        /**
         * Builds the activity's dispatching injector, creates a new JobTrackerPageNavigator, and
         * sets the shared membership-cards presenter. All three dereference app and subcomponent
         * providers with `!!`.
         */
        @Suppress("UNCHECKED_CAST")
        override fun inject(instance: Any) {
            val activity = instance as MembershipCardsActivity
            // The capacity of 31 is the 29 app-level entries plus the 2 card fragments.
            val builder = MapBuilder<Class<*>, Provider<Any>?>(31)
            builder.contributions.put(SplashActivity::class.java, appComponent.splashActivityInjector)
            builder.contributions.put(MainActivity::class.java, appComponent.mainActivityInjector)
            builder.contributions.put(MembershipCardsActivity::class.java, appComponent.membershipCardsActivityInjector)
            builder.contributions.put(LoginActivity::class.java, appComponent.loginActivityInjector)
            builder.contributions.put(SettingsActivity::class.java, appComponent.settingsActivityInjector)
            builder.contributions.put(FuelDetailsActivity::class.java, appComponent.fuelDetailsActivityInjector)
            builder.contributions.put(ParkingDetailsActivity::class.java, appComponent.parkingDetailsActivityInjector)
            builder.contributions.put(FuelTypeSelectorActivity::class.java, appComponent.fuelTypeSelectorActivityInjector)
            builder.contributions.put(CuisineTypeSelectorActivity::class.java, appComponent.cuisineTypeSelectorActivityInjector)
            builder.contributions.put(PoiSearchActivity::class.java, appComponent.poiSearchActivityInjector)
            builder.contributions.put(RsaSearchActivity::class.java, appComponent.rsaSearchActivityInjector)
            builder.contributions.put(NewRequestActivity::class.java, appComponent.newRequestActivityInjector)
            builder.contributions.put(RsaServiceActivity::class.java, appComponent.rsaServiceActivityInjector)
            builder.contributions.put(TrackPatrolActivity::class.java, appComponent.trackPatrolActivityInjector)
            builder.contributions.put(JobDetailsActivity::class.java, appComponent.jobDetailsActivityInjector)
            builder.contributions.put(AttractionDetailsActivity::class.java, appComponent.attractionDetailsActivityInjector)
            builder.contributions.put(FoodAndDrinkDetailsActivity::class.java, appComponent.foodAndDrinkDetailsActivityInjector)
            builder.contributions.put(FoodAndDrinkRedeemActivity::class.java, appComponent.foodAndDrinkRedeemActivityInjector)
            builder.contributions.put(JoinWebViewActivity::class.java, appComponent.joinWebViewActivityInjector)
            builder.contributions.put(RenewWebViewActivity::class.java, appComponent.renewWebViewActivityInjector)
            builder.contributions.put(DefaultWebActivity::class.java, appComponent.defaultWebActivityInjector)
            builder.contributions.put(VehicleInfoSelectorActivity::class.java, appComponent.vehicleInfoSelectorActivityInjector)
            builder.contributions.put(DeepLinkActivity::class.java, appComponent.deepLinkActivityInjector)
            builder.contributions.put(MessageActivity::class.java, appComponent.messageActivityInjector)
            builder.contributions.put(MessageReceiveBroadcastReceiver::class.java, appComponent.messageReceiveBroadcastReceiverInjector)
            builder.contributions.put(MessageHandlerActivity::class.java, appComponent.messageHandlerActivityInjector)
            builder.contributions.put(IDMWebViewActivity::class.java, appComponent.idmWebViewActivityInjector)
            builder.contributions.put(PdfViewerActivity::class.java, appComponent.pdfViewerActivityInjector)
            builder.contributions.put(MessageRichClickBroadcastReceiver::class.java, appComponent.messageRichClickBroadcastReceiverInjector)
            // These two fragment keys point at this subcomponent's factories, so card fragments
            // under this activity share its presenters.
            builder.contributions.put(BenefitsCardFragment::class.java, benefitsCardFragmentSubcomponentFactoryProvider)
            builder.contributions.put(CaltexCardFragment::class.java, caltexCardFragmentSubcomponentFactoryProvider)
            val injectorFactories = builder.build()
            val stringKeyInjectorFactories = Collections.emptyMap<String, Provider<Any>?>()
            // Same unchecked re-typing as in the login subcomponent. The string-keyed map is again
            // empty.
            activity.androidInjector = DispatchingAndroidInjector(
                    injectorFactories as Map<Class<*>, Provider<AndroidInjector.Factory<*>>>,
                    stringKeyInjectorFactories as Map<String, Provider<AndroidInjector.Factory<*>>>)
            // A new navigator is created on every inject, built from the app component's RSA data
            // source, member data source and scheduler, read at call time.
            activity.trackerNavigator = JobTrackerPageNavigator(appComponent.rsaDataSourceProvider!!.get(), appComponent.memberDataSourceProvider!!.get(), appComponent.baseSchedulerProvider!!.get())
            // This is the same memoized instance that both card fragments receive as their
            // `presenter`.
            activity.presenter = membershipCardsContractPresenter!!.get()
        }
    }

    /**
     * Injects CaltexCardFragment with the activity's shared membership-cards presenter and the
     * memoized Caltex presenter typed as the fuel-card contract.
     */
    class CaltexCardFragmentSubcomponentImpl(component: DaggerAppComponent, val membershipCardsActivitySubcomponentImpl: MembershipCardsActivitySubcomponentImpl, fragment: CaltexCardFragment) : AndroidInjector<Any> {
        override fun inject(instance: Any) {
            val fragment = instance as CaltexCardFragment
            // Both card fragments read membershipCardsContractPresenter, so they and the activity
            // share one membership-cards presenter for this subcomponent.
            fragment.presenter = membershipCardsActivitySubcomponentImpl.membershipCardsContractPresenter!!.get()
            fragment.fuelCardPresenter = membershipCardsActivitySubcomponentImpl.fuelCardContractPresenter!!.get()
        }
    }

    /**
     * Injects BenefitsCardFragment with the shared membership-cards presenter and the memoized
     * benefits-card presenter from the parent subcomponent.
     */
    class BenefitsCardFragmentSubcomponentImpl(component: DaggerAppComponent, val membershipCardsActivitySubcomponentImpl: MembershipCardsActivitySubcomponentImpl, fragment: BenefitsCardFragment) : AndroidInjector<Any> {
        override fun inject(instance: Any) {
            val fragment = instance as BenefitsCardFragment
            fragment.presenter = membershipCardsActivitySubcomponentImpl.membershipCardsContractPresenter!!.get()
            fragment.benefitsCardPresenter = membershipCardsActivitySubcomponentImpl.benefitsCardContractPresenter!!.get()
        }
    }

    /**
     * Subcomponent for MainActivity. It declares fragment factory and presenter provider fields,
     * but its inject reads only the main presenter and the app component's providers.
     */
    class MainActivitySubcomponentImpl : AndroidInjector<Any> {
        val mainActivitySubcomponentImpl: MainActivitySubcomponentImpl = this
        /**
         * lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
         * It must be set before inject runs.
         */
        lateinit var appComponent: DaggerAppComponent
        var homeFragmentSubcomponentFactoryProvider: Provider<Any>? = null

        var poiFragmentSubcomponentFactoryProvider: Provider<Any>? = null

        var carFragmentSubcomponentFactoryProvider: Provider<Any>? = null

        var rsaFragmentSubcomponentFactoryProvider: Provider<Any>? = null

        var membershipFragmentSubcomponentFactoryProvider: Provider<Any>? = null

        var personalisedOfferFragmentSubcomponentFactoryProvider: Provider<Any>? = null

        var cuisineTypeSelectorFragmentSubcomponentFactoryProvider: Provider<Any>? = null

        var benefitFragmentSubcomponentFactoryProvider: Provider<Any>? = null

        var webHomeOfferFragmentSubcomponentProvider: Provider<Any>? = null

        var tenthFragmentSubcomponentFactoryProvider: Provider<Any>? = null

        var eleventhFragmentSubcomponentFactoryProvider: Provider<Any>? = null

        var twelfthFragmentSubcomponentFactoryProvider: Provider<Any>? = null

        /**
         * The nullable provider fields below have no initializer and no init block in this class,
         * so they stay null until assigned from outside.
         */
        var systemInfoProvider: Provider<SystemInfo>? = null
        var mainPresenter: Provider<MainPresenter>? = null
        var mainContractPresenter: Provider<MainContract.Presenter>? = null
        var poiBizDelegateImpl: Provider<PoiBizDelegateImpl>? = null
        var poiBizDelegate: Provider<PoiBizDelegate>? = null

        var mapPresenter: Provider<MapPresenter>? = null
        var mapContractPresenter: Provider<MapContract.Presenter>? = null
        var homePresenter: Provider<HomePresenter>? = null
        var homeContractPresenter: Provider<HomeContract.Presenter>? = null
        var searchContractPresenter: Provider<SearchContract.Presenter>? = null
        var schemeValidator: Provider<SchemeValidator>? = null

        var carPresenter: Provider<CarPresenter>? = null
        var carContractPresenter: Provider<CarContract.Presenter>? = null

        var personalisedOfferPresenter: Provider<PersonalisedOfferPresenter>? = null
        var personalisedOfferContractPresenter: Provider<PersonalisedOfferContract.Presenter>? = null

        var nrmaWebViewPresenter: Provider<NrmaWebViewPresenter>? = null
        var nrmaWebViewContractPresenter: Provider<NrmaWebViewContract.Presenter>? = null

        var benefitsContractPresenter: Provider<BenefitsContract.Presenter>? = null

        /**
         * Sets the main presenter and a new JobTrackerPageNavigator. The `!!` on
         * mainContractPresenter and on the three app providers means each must be non-null by the
         * time this runs.
         */
        override fun inject(instance: Any) {
            val activity = instance as MainActivity
            activity.mPresenter = mainContractPresenter!!.get()
            // A new navigator is built on each inject, reading the app component's scheduler,
            // member data source and RSA data source at call time.
            activity.trackerNavigator = JobTrackerPageNavigator(appComponent.baseSchedulerProvider!!.get(),
                appComponent.memberDataSourceProvider!!.get(), appComponent.rsaDataSourceProvider!!.get())
        }
    }
}
