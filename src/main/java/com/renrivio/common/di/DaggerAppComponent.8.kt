/*
 * Injects dependencies into the app's activities, fragments and broadcast receivers through
 * dagger.android injectors. The component keeps one Provider per injectable Android class, and
 * each get() builds a fresh subcomponent factory. A factory's create() casts the instance, checks
 * it for null and builds a subcomponent, whose inject() writes presenters, repositories and
 * schedulers into the instance's fields. Activity subcomponents hold DoubleCheck-cached presenter
 * providers, and fragment subcomponents keep a reference to their activity's subcomponent so they
 * read presenters from it. The file-wide suppression covers the unchecked casts from Provider<Any>
 * and from presenter factories to narrower Provider types.
 */
@file:Suppress("UNCHECKED_CAST")

package com.renrivio.common.di

import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.deeplink.DeepLinkActivity
import com.renrivio.deeplink.di.DeepLinkModule
import com.renrivio.guide.SplashActivity
import com.renrivio.guide.contract.PreLoginContract
import com.renrivio.guide.contract.SplashContract
import com.renrivio.guide.fragment.PreLoginFragment
import com.renrivio.guide.presenter.PreLoginPresenter
import com.renrivio.guide.presenter.PreLoginPresenter_Factory
import com.renrivio.guide.presenter.SplashPresenter
import com.renrivio.guide.presenter.SplashPresenter_Factory
import com.renrivio.home.MainActivity
import com.renrivio.home.contract.FeaturedArticleContract
import com.renrivio.home.contract.RecommendationContract
import com.renrivio.home.fragment.CarFragment
import com.renrivio.home.fragment.FeaturedArticleFragment
import com.renrivio.home.fragment.HomeFragment
import com.renrivio.home.fragment.RecommendationFragment
import com.renrivio.home.fragment.SearchFragment
import com.renrivio.home.presenter.FeaturedArticlePresenter
import com.renrivio.home.presenter.FeaturedArticlePresenter_Factory
import com.renrivio.home.presenter.RecommendationPresenter
import com.renrivio.home.presenter.RecommendationPresenter_Factory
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
import com.renrivio.repo.appconfig.AppConfigDataSource
import com.renrivio.repo.featuredarticle.FeaturedArticleDataSource
import com.renrivio.repo.global.GlobalDataSource
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.message.MessageRepository
import com.renrivio.repo.reco.RecommendationDataSource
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
import com.renrivio.web.fragment.IDMWebViewFragment
import com.renrivio.web.fragment.NrmaWebViewFragment
import com.renrivio.web.presenter.PdfViewerPresenter_Factory

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.internal.DoubleCheck
import dagger.internal.MapBuilder

import java.util.Collections
import java.util.Objects

import javax.inject.Provider

class DaggerAppComponent : AndroidInjector<Any> {
  val self: DaggerAppComponent = this

  // Each provider hands out a new injector factory bound to this component.
  var splashActivityInjector: Provider<Any> = object : Provider<Any> {
    // Each lookup of this entry gives a distinct factory, but the factories are interchangeable
    // because each one holds only the component reference. These fields are the values
    // SplashActivitySubcomponentImpl puts into its injector map, keyed by class.
    override fun get(): Any = SplashActivitySubcomponentFactory(this@DaggerAppComponent)
  }

  var mainActivityInjector: Provider<Any> = object : Provider<Any> {
    override fun get(): Any = MainActivitySubcomponentFactory(this@DaggerAppComponent)
  }

  var membershipCardsActivityInjector: Provider<Any> = object : Provider<Any> {
    override fun get(): Any = MembershipCardsActivitySubcomponentFactory(this@DaggerAppComponent)
  }

  var loginActivityInjector: Provider<Any> = object : Provider<Any> {
    override fun get(): Any = LoginActivitySubcomponentFactory(this@DaggerAppComponent)
  }

  var settingsActivityInjector: Provider<Any> = object : Provider<Any> {
    override fun get(): Any = SettingsActivitySubcomponentFactory(this@DaggerAppComponent)
  }

  var fuelDetailsActivityInjector: Provider<Any> = object : Provider<Any> {
    override fun get(): Any = FuelDetailsActivitySubcomponentFactory(this@DaggerAppComponent)
  }

  var parkingDetailsActivityInjector: Provider<Any> = object : Provider<Any> {
    override fun get(): Any = ParkingDetailsActivitySubcomponentFactory(this@DaggerAppComponent)
  }

  var fuelTypeSelectorActivityInjector: Provider<Any> = object : Provider<Any> {
    override fun get(): Any = FuelTypeSelectorActivitySubcomponentFactory(this@DaggerAppComponent)
  }

  var cuisineTypeSelectorActivityInjector: Provider<Any> = object : Provider<Any> {
    override fun get(): Any = CuisineTypeSelectorActivitySubcomponentFactory(this@DaggerAppComponent)
  }

  var poiSearchActivityInjector: Provider<Any> = object : Provider<Any> {
    override fun get(): Any = PoiSearchActivitySubcomponentFactory(this@DaggerAppComponent)
  }

  var rsaSearchActivityInjector: Provider<Any> = object : Provider<Any> {
    override fun get(): Any = RsaSearchActivitySubcomponentFactory(this@DaggerAppComponent)
  }

  var newRequestActivityInjector: Provider<Any> = object : Provider<Any> {
    override fun get(): Any = NewRequestActivitySubcomponentFactory(this@DaggerAppComponent)
  }

  var rsaServiceActivityInjector: Provider<Any> = object : Provider<Any> {
    override fun get(): Any = RsaServiceActivitySubcomponentFactory(this@DaggerAppComponent)
  }

  var trackPatrolActivityInjector: Provider<Any> = object : Provider<Any> {
    override fun get(): Any = TrackPatrolActivitySubcomponentFactory(this@DaggerAppComponent)
  }

  var jobDetailsActivityInjector: Provider<Any> = object : Provider<Any> {
    override fun get(): Any = JobDetailsActivitySubcomponentFactory(this@DaggerAppComponent)
  }

  var attractionDetailsActivityInjector: Provider<Any> = object : Provider<Any> {
    override fun get(): Any = AttractionDetailsActivitySubcomponentFactory(this@DaggerAppComponent)
  }

  var foodAndDrinkDetailsActivityInjector: Provider<Any> = object : Provider<Any> {
    override fun get(): Any = FoodAndDrinkDetailsActivitySubcomponentFactory(this@DaggerAppComponent)
  }

  var foodAndDrinkRedeemActivityInjector: Provider<Any> = object : Provider<Any> {
    override fun get(): Any = FoodAndDrinkRedeemActivitySubcomponentFactory(this@DaggerAppComponent)
  }

  var joinWebViewActivityInjector: Provider<Any> = object : Provider<Any> {
    override fun get(): Any = JoinWebViewActivitySubcomponentFactory(this@DaggerAppComponent)
  }

  var renewWebViewActivityInjector: Provider<Any> = object : Provider<Any> {
    override fun get(): Any = RenewWebViewActivitySubcomponentFactory(this@DaggerAppComponent)
  }

  var defaultWebActivityInjector: Provider<Any> = object : Provider<Any> {
    override fun get(): Any = DefaultWebActivitySubcomponentFactory(this@DaggerAppComponent)
  }

  var vehicleInfoSelectorActivityInjector: Provider<Any> = object : Provider<Any> {
    override fun get(): Any = VehicleInfoSelectorActivitySubcomponentFactory(this@DaggerAppComponent)
  }

  var deepLinkActivityInjector: Provider<Any> = object : Provider<Any> {
    override fun get(): Any = DeepLinkActivitySubcomponentFactory(this@DaggerAppComponent)
  }

  var messageActivityInjector: Provider<Any> = object : Provider<Any> {
    override fun get(): Any = MessageActivitySubcomponentFactory(this@DaggerAppComponent)
  }

  var messageReceiveBroadcastReceiverInjector: Provider<Any> = object : Provider<Any> {
    override fun get(): Any = MessageReceiveBroadcastReceiverSubcomponentFactory(this@DaggerAppComponent)
  }

  var messageHandlerActivityInjector: Provider<Any> = object : Provider<Any> {
    override fun get(): Any = MessageHandlerActivitySubcomponentFactory(this@DaggerAppComponent)
  }

  var idmWebViewActivityInjector: Provider<Any> = object : Provider<Any> {
    override fun get(): Any = IDMWebViewActivitySubcomponentFactory(this@DaggerAppComponent)
  }

  var pdfViewerActivityInjector: Provider<Any> = object : Provider<Any> {
    override fun get(): Any = PdfViewerActivitySubcomponentFactory(this@DaggerAppComponent)
  }

  var messageRichClickBroadcastReceiverInjector: Provider<Any> = object : Provider<Any> {
    override fun get(): Any = MessageRichClickBroadcastReceiverSubcomponentFactory(this@DaggerAppComponent)
  }

  /**
   * These seven providers are lateinit, so reading one before it is assigned throws
   * UninitializedPropertyAccessException. Subcomponent init blocks and inject methods read them,
   * so they must be set before the first factory create() call.
   */
  lateinit var globalDataSourceProvider: Provider<GlobalDataSource>

  lateinit var memberDataSourceProvider: Provider<MemberDataSource>

  lateinit var appConfigDataSourceProvider: Provider<AppConfigDataSource>

  /**
   * One scheduler provider is shared by the Recommendation, FeaturedArticle and PreLogin presenter
   * factories and by the rich-click receiver's injection.
   */
  lateinit var baseSchedulerProvider: Provider<BaseSchedulerProvider>

  lateinit var recommendationDataSourceProvider: Provider<RecommendationDataSource>

  lateinit var featuredArticleDataSourceProvider: Provider<FeaturedArticleDataSource>

  lateinit var messageRepositoryProvider: Provider<MessageRepository>

  // Members are injected through the subcomponents; the component itself injects nothing.
  override fun inject(instance: Any) {
  }

  /**
   * Injects MessageRichClickBroadcastReceiver straight from component-level providers. It caches
   * nothing of its own, so each inject call asks the component's providers again.
   */
  class MessageRichClickBroadcastReceiverSubcomponentImpl(
    val component: DaggerAppComponent,
    receiver: MessageRichClickBroadcastReceiver
  ) : AndroidInjector<Any> {
    /**
     * A non-matching instance throws ClassCastException at the cast, before any field is written.
     * Both fields receive whatever the component's providers return at the moment of injection.
     */
    override fun inject(instance: Any) {
      val receiver = instance as MessageRichClickBroadcastReceiver
      receiver.messageRepository = component.messageRepositoryProvider.get()
      receiver.schedulerProvider = component.baseSchedulerProvider.get()
    }
  }

  /**
   * Holds one cached presenter provider per subcomponent. A PdfViewerActivity injected twice
   * through the same subcomponent therefore receives the same presenter object.
   */
  class PdfViewerActivitySubcomponentImpl(
    val component: DaggerAppComponent,
    activity: PdfViewerActivity
  ) : AndroidInjector<Any> {
    var pdfViewerPresenterProvider: Provider<PdfViewerContract.Presenter>

    init {
      // InstanceHolder.INSTANCE is a single factory object shared by every subcomponent. Wrapping
      // it in DoubleCheck still gives each PdfViewerActivitySubcomponentImpl its own separate
      // cache of the presenter.
      this.pdfViewerPresenterProvider = DoubleCheck.provider(
          PdfViewerPresenter_Factory.InstanceHolder.INSTANCE as Provider<PdfViewerContract.Presenter>)
    }

    override fun inject(instance: Any) {
      val activity = instance as PdfViewerActivity
      // SplashActivity gets an injector map built inside its own subcomponent. This activity
      // instead takes the injector that the component returns, which is what later resolves
      // injectors for its fragments.
      activity.androidInjector = component.dispatchingAndroidInjector()
      activity.presenter = pdfViewerPresenterProvider.get()
    }
  }

  /**
   * Built by IdmNrmaWebViewFragmentSubcomponentFactory with an IDMWebViewActivitySubcomponentImpl.
   * The fragment's presenter therefore comes from that activity subcomponent rather than from
   * anything created here.
   */
  class IdmNrmaWebViewFragmentSubcomponentImpl(
    component: DaggerAppComponent,
    val idmWebViewActivitySubcomponentImpl: IDMWebViewActivitySubcomponentImpl,
    fragment: NrmaWebViewFragment
  ) : AndroidInjector<Any> {
    /**
     * Only the presenter field is set. The cast throws ClassCastException if the instance is not a
     * NrmaWebViewFragment.
     */
    override fun inject(instance: Any) {
      (instance as NrmaWebViewFragment).presenter =
          idmWebViewActivitySubcomponentImpl.nrmaWebViewContractPresenterProvider.get()
    }
  }

  /**
   * Uses the same activity subcomponent as the NrmaWebViewFragment injector. Both fragment types
   * therefore read the Nrma presenter from one shared provider.
   */
  class IDMWebViewFragmentSubcomponentImpl(
    component: DaggerAppComponent,
    val idmWebViewActivitySubcomponentImpl: IDMWebViewActivitySubcomponentImpl,
    fragment: IDMWebViewFragment
  ) : AndroidInjector<Any> {
    /**
     * The fragment receives two presenters from two separate providers held by the enclosing
     * IDMWebViewActivity subcomponent: presenter from the Nrma provider and idmPresenter from the
     * IDM provider.
     */
    override fun inject(instance: Any) {
      val fragment = instance as IDMWebViewFragment
      fragment.presenter = idmWebViewActivitySubcomponentImpl.nrmaWebViewContractPresenterProvider.get()
      fragment.idmPresenter = idmWebViewActivitySubcomponentImpl.iDMWebViewContractPresenterProvider.get()
    }
  }

  /**
   * Owns the recommendation presenter chain itself, but borrows the main presenter from the
   * MainActivity subcomponent that created it.
   */
  class RecommendationFragmentSubcomponentImpl(
    val component: DaggerAppComponent,
    val mainActivitySubcomponentImpl: MainActivitySubcomponentImpl,
    fragment: RecommendationFragment
  ) : AndroidInjector<Any> {
    var recommendationPresenterProvider: Provider<RecommendationPresenter>

    var recommendationContractPresenterProvider: Provider<RecommendationContract.Presenter>

    init {
      // The factory is handed the component's Provider objects, not their values. The data source
      // and scheduler are therefore resolved only when a presenter is first built, but the
      // lateinit fields must already be set when this line runs.
      this.recommendationPresenterProvider = RecommendationPresenter_Factory(component.recommendationDataSourceProvider, component.baseSchedulerProvider)
      // This must come after the previous line, because it wraps recommendationPresenterProvider.
      // DoubleCheck keeps the first presenter built, so later inject calls on this subcomponent
      // reuse it.
      this.recommendationContractPresenterProvider = DoubleCheck.provider(recommendationPresenterProvider
              as Provider<RecommendationContract.Presenter>)
    }

    override fun inject(instance: Any) {
      val fragment = instance as RecommendationFragment
      fragment.presenter = recommendationContractPresenterProvider.get()
      // mainPresenter is read from the parent MainActivity subcomponent. This fragment and
      // HomeFragment, when injected through the same MainActivitySubcomponentImpl, draw from the
      // same provider.
      fragment.mainPresenter = mainActivitySubcomponentImpl.mainContractPresenterProvider.get()
    }
  }

  /**
   * The only fragment under MainActivity shown here that builds its presenter from the component
   * alone. It does not read from its MainActivity subcomponent.
   */
  class FeaturedArticleFragmentSubcomponentImpl(
    val component: DaggerAppComponent,
    mainActivitySubcomponentImpl: MainActivitySubcomponentImpl,
    fragment: FeaturedArticleFragment
  ) : AndroidInjector<Any> {
    var featuredArticlePresenterProvider: Provider<FeaturedArticlePresenter>

    var featuredArticleContractPresenterProvider: Provider<FeaturedArticleContract.Presenter>

    init {
      // The presenter depends on three component providers: the member data source, the featured
      // article data source and the scheduler. All three must be assigned before this subcomponent
      // is constructed.
      this.featuredArticlePresenterProvider = FeaturedArticlePresenter_Factory(component.memberDataSourceProvider, component.featuredArticleDataSourceProvider, component.baseSchedulerProvider)
      this.featuredArticleContractPresenterProvider = DoubleCheck.provider(featuredArticlePresenterProvider
              as Provider<FeaturedArticleContract.Presenter>)
    }

    override fun inject(instance: Any) {
      (instance as FeaturedArticleFragment).presenter = featuredArticleContractPresenterProvider.get()
    }
  }

  /**
   * Mixes two sources: the presenter comes from the MainActivity subcomponent, and the member
   * repository comes directly from the component.
   */
  class CarFragmentSubcomponentImpl(
    val component: DaggerAppComponent,
    val mainActivitySubcomponentImpl: MainActivitySubcomponentImpl,
    fragment: CarFragment
  ) : AndroidInjector<Any> {
    override fun inject(instance: Any) {
      val fragment = instance as CarFragment
      fragment.presenter = mainActivitySubcomponentImpl.carContractPresenterProvider.get()
      // memberRepo is fetched from the component's provider on every inject call, not cached in
      // this subcomponent.
      fragment.memberRepo = component.memberDataSourceProvider.get()
    }
  }

  class SearchFragmentSubcomponentImpl(
    component: DaggerAppComponent,
    val mainActivitySubcomponentImpl: MainActivitySubcomponentImpl,
    fragment: SearchFragment
  ) : AndroidInjector<Any> {
    /**
     * This is the only injection SearchFragment receives here. Its presenter is taken from the
     * parent MainActivity subcomponent's search provider.
     */
    override fun inject(instance: Any) {
      (instance as SearchFragment).presenter = mainActivitySubcomponentImpl.searchContractPresenterProvider.get()
    }
  }

  /**
   * HomeFragment takes all three presenters from its parent MainActivity subcomponent. It builds
   * nothing of its own.
   */
  class HomeFragmentSubcomponentImpl(
    component: DaggerAppComponent,
    val mainActivitySubcomponentImpl: MainActivitySubcomponentImpl,
    fragment: HomeFragment
  ) : AndroidInjector<Any> {
    /**
     * The three presenters come from three different providers, so they may be different objects.
     * mainPresenter is the same provider RecommendationFragment reads.
     */
    override fun inject(instance: Any) {
      val fragment = instance as HomeFragment
      fragment.mainPresenter = mainActivitySubcomponentImpl.mainContractPresenterProvider.get()
      fragment.mapPresenter = mainActivitySubcomponentImpl.mapContractPresenterProvider.get()
      fragment.homePresenter = mainActivitySubcomponentImpl.homeContractPresenterProvider.get()
    }
  }

  /**
   * Scope for SplashActivity and its PreLoginFragment. It builds the two presenters both of them
   * use, and it builds the activity's class-keyed injector map.
   */
  class SplashActivitySubcomponentImpl(
    val component: DaggerAppComponent,
    activity: SplashActivity
  ) : AndroidInjector<Any> {
    /**
     * Inside the anonymous Provider below, this would refer to that Provider. The alias lets
     * PreLoginFragmentSubcomponentFactory receive this subcomponent instead.
     */
    val self: SplashActivitySubcomponentImpl = this

    /**
     * The only fragment factory added to SplashActivity's injector map. Every call to get()
     * returns a new factory bound to this subcomponent.
     */
    var preLoginFragmentSubcomponentFactoryProvider: Provider<Any>

    var splashPresenterProvider: Provider<SplashPresenter>

    var splashContractPresenterProvider: Provider<SplashContract.Presenter>

    var preLoginPresenterProvider: Provider<PreLoginPresenter>

    var preLoginContractPresenterProvider: Provider<PreLoginContract.Presenter>

    /**
     * The order in this block matters: each DoubleCheck wrapper reads the plain factory assigned
     * just above it. Every component provider used here must already be initialised.
     */
    init {
      this.preLoginFragmentSubcomponentFactoryProvider = object : Provider<Any> {
        override fun get(): Any = PreLoginFragmentSubcomponentFactory(component, self)
      }
      // SplashPresenter is built from the member, global and app-config data source providers. It
      // is the only presenter here that does not take the scheduler.
      this.splashPresenterProvider = SplashPresenter_Factory(component.memberDataSourceProvider, component.globalDataSourceProvider, component.appConfigDataSourceProvider)
      this.splashContractPresenterProvider = DoubleCheck.provider(splashPresenterProvider
              as Provider<SplashContract.Presenter>)
      // PreLoginPresenter needs the app-config data source and the scheduler. It is cached so that
      // every PreLoginFragment injected through this subcomponent shares one instance.
      this.preLoginPresenterProvider = PreLoginPresenter_Factory(component.appConfigDataSourceProvider, component.baseSchedulerProvider)
      this.preLoginContractPresenterProvider = DoubleCheck.provider(preLoginPresenterProvider
              as Provider<PreLoginContract.Presenter>)
    }

    /**
     * The map below is rebuilt on every inject call. Injecting SplashActivity twice therefore
     * gives it two separate DispatchingAndroidInjector instances.
     */
    override fun inject(instance: Any) {
      val activity = instance as SplashActivity
      // Injector factories keyed by the class they inject, the component's plus this activity's fragment.
      val map = MapBuilder.newMapBuilder<Class<*>, Provider<Any>>(30)
          .put(SplashActivity::class.java, component.splashActivityInjector)
          .put(MainActivity::class.java, component.mainActivityInjector)
          .put(MembershipCardsActivity::class.java, component.membershipCardsActivityInjector)
          .put(LoginActivity::class.java, component.loginActivityInjector)
          .put(SettingsActivity::class.java, component.settingsActivityInjector)
          .put(FuelDetailsActivity::class.java, component.fuelDetailsActivityInjector)
          .put(ParkingDetailsActivity::class.java, component.parkingDetailsActivityInjector)
          .put(FuelTypeSelectorActivity::class.java, component.fuelTypeSelectorActivityInjector)
          .put(CuisineTypeSelectorActivity::class.java, component.cuisineTypeSelectorActivityInjector)
          .put(PoiSearchActivity::class.java, component.poiSearchActivityInjector)
          .put(RsaSearchActivity::class.java, component.rsaSearchActivityInjector)
          .put(NewRequestActivity::class.java, component.newRequestActivityInjector)
          .put(RsaServiceActivity::class.java, component.rsaServiceActivityInjector)
          .put(TrackPatrolActivity::class.java, component.trackPatrolActivityInjector)
          .put(JobDetailsActivity::class.java, component.jobDetailsActivityInjector)
          .put(AttractionDetailsActivity::class.java, component.attractionDetailsActivityInjector)
          .put(FoodAndDrinkDetailsActivity::class.java, component.foodAndDrinkDetailsActivityInjector)
          .put(FoodAndDrinkRedeemActivity::class.java, component.foodAndDrinkRedeemActivityInjector)
          .put(JoinWebViewActivity::class.java, component.joinWebViewActivityInjector)
          .put(RenewWebViewActivity::class.java, component.renewWebViewActivityInjector)
          .put(DefaultWebActivity::class.java, component.defaultWebActivityInjector)
          .put(VehicleInfoSelectorActivity::class.java, component.vehicleInfoSelectorActivityInjector)
          .put(DeepLinkActivity::class.java, component.deepLinkActivityInjector)
          .put(MessageActivity::class.java, component.messageActivityInjector)
          .put(MessageReceiveBroadcastReceiver::class.java, component.messageReceiveBroadcastReceiverInjector)
          .put(MessageHandlerActivity::class.java, component.messageHandlerActivityInjector)
          .put(IDMWebViewActivity::class.java, component.idmWebViewActivityInjector)
          .put(PdfViewerActivity::class.java, component.pdfViewerActivityInjector)
          .put(MessageRichClickBroadcastReceiver::class.java, component.messageRichClickBroadcastReceiverInjector)
          .put(PreLoginFragment::class.java, this.preLoginFragmentSubcomponentFactoryProvider)
          .build()
      // The map builder's capacity of 30 matches its 29 component entries plus PreLoginFragment.
      // No string-keyed injectors are registered, so lookups go by class only.
      val stringKeyInjectors = Collections.emptyMap<String, Provider<AndroidInjector.Factory<*>>>()
      // The injector finds a factory by the injected object's class. A fragment class not in the
      // map, such as HomeFragment, cannot be injected through this activity. The cast relies on
      // every map value's get() returning an AndroidInjector.Factory.
      activity.androidInjector = DispatchingAndroidInjector<Any>(
          map as Map<Class<*>, Provider<AndroidInjector.Factory<*>>>, stringKeyInjectors)
      // The presenter comes from the DoubleCheck provider, so repeated inject calls on this
      // subcomponent set the same presenter object.
      activity.presenter = this.splashContractPresenterProvider.get()
    }
  }

  /**
   * Created by PreLoginFragmentSubcomponentFactory through the Splash subcomponent's map entry. It
   * is tied to the SplashActivitySubcomponentImpl that built that factory.
   */
  class PreLoginFragmentSubcomponentImpl(
    component: DaggerAppComponent,
    val splashActivitySubcomponentImpl: SplashActivitySubcomponentImpl,
    fragment: PreLoginFragment
  ) : AndroidInjector<Any> {
    /**
     * Every PreLoginFragment injected under one Splash subcomponent gets the cached
     * PreLoginPresenter, the same instance each time.
     */
    override fun inject(instance: Any) {
      (instance as PreLoginFragment).presenter = splashActivitySubcomponentImpl.preLoginContractPresenterProvider.get()
    }
  }

  /**
   * Like every factory below, it holds only references to its enclosing scope and creates a new
   * subcomponent on each create() call.
   */
  class MessageRichClickBroadcastReceiverSubcomponentFactory(
    val component: DaggerAppComponent
  ) : AndroidInjector.Factory<Any> {
    /**
     * Any other type fails with ClassCastException at the cast. requireNonNull is a second null
     * check on the already cast value, and the receiver is then passed to the new subcomponent.
     */
    override fun create(instance: Any): AndroidInjector<Any> {
      val receiver = instance as MessageRichClickBroadcastReceiver
      Objects.requireNonNull(receiver)
      return MessageRichClickBroadcastReceiverSubcomponentImpl(component, receiver)
    }
  }

  /**
   * Produces PdfViewerActivitySubcomponentImpl. Each activity instance passed in gets a fresh
   * subcomponent and therefore its own presenter cache.
   */
  class PdfViewerActivitySubcomponentFactory(
    val component: DaggerAppComponent
  ) : AndroidInjector.Factory<Any> {
    override fun create(instance: Any): AndroidInjector<Any> {
      val activity = instance as PdfViewerActivity
      Objects.requireNonNull(activity)
      return PdfViewerActivitySubcomponentImpl(component, activity)
    }
  }

  /**
   * Ties NrmaWebViewFragment injection to an IDMWebViewActivity subcomponent, so the fragment's
   * presenter comes from that activity's scope.
   */
  class IdmNrmaWebViewFragmentSubcomponentFactory(
    val component: DaggerAppComponent,
    val idmWebViewActivitySubcomponentImpl: IDMWebViewActivitySubcomponentImpl
  ) : AndroidInjector.Factory<Any> {
    override fun create(instance: Any): AndroidInjector<Any> {
      val fragment = instance as NrmaWebViewFragment
      Objects.requireNonNull(fragment)
      return IdmNrmaWebViewFragmentSubcomponentImpl(component, idmWebViewActivitySubcomponentImpl, fragment)
    }
  }

  /**
   * Holds the same kind of IDMWebViewActivity subcomponent reference as the Nrma factory above.
   * Both fragment injectors created under one activity read the same presenter providers.
   */
  class IDMWebViewFragmentSubcomponentFactory(
    val component: DaggerAppComponent,
    val idmWebViewActivitySubcomponentImpl: IDMWebViewActivitySubcomponentImpl
  ) : AndroidInjector.Factory<Any> {
    override fun create(instance: Any): AndroidInjector<Any> {
      val fragment = instance as IDMWebViewFragment
      Objects.requireNonNull(fragment)
      return IDMWebViewFragmentSubcomponentImpl(component, idmWebViewActivitySubcomponentImpl, fragment)
    }
  }

  /**
   * Entry point for IDMWebViewActivity. It creates the activity subcomponent that the two fragment
   * factories above then take as their parent.
   */
  class IDMWebViewActivitySubcomponentFactory(
    val component: DaggerAppComponent
  ) : AndroidInjector.Factory<Any> {
    override fun create(instance: Any): AndroidInjector<Any> {
      val activity = instance as IDMWebViewActivity
      Objects.requireNonNull(activity)
      return IDMWebViewActivitySubcomponentImpl(component, activity)
    }
  }

  /**
   * Casts the instance, checks it for null and returns a new MessageHandlerActivity subcomponent
   * bound to this component.
   */
  class MessageHandlerActivitySubcomponentFactory(
    val component: DaggerAppComponent
  ) : AndroidInjector.Factory<Any> {
    override fun create(instance: Any): AndroidInjector<Any> {
      val activity = instance as MessageHandlerActivity
      Objects.requireNonNull(activity)
      return MessageHandlerActivitySubcomponentImpl(component, activity)
    }
  }

  /**
   * Returns a new receiver subcomponent on each call. The receiver instance is cast first, so a
   * wrong type fails before the subcomponent is constructed.
   */
  class MessageReceiveBroadcastReceiverSubcomponentFactory(
    val component: DaggerAppComponent
  ) : AndroidInjector.Factory<Any> {
    override fun create(instance: Any): AndroidInjector<Any> {
      val receiver = instance as MessageReceiveBroadcastReceiver
      Objects.requireNonNull(receiver)
      return MessageReceiveBroadcastReceiverSubcomponentImpl(component, receiver)
    }
  }

  /**
   * Produces injectors for the same NrmaWebViewFragment class as
   * IdmNrmaWebViewFragmentSubcomponentFactory. The difference is the parent: this one is bound to
   * a MessageActivity subcomponent, so the fragment's dependencies come from that scope.
   */
  class MessageNrmaWebViewFragmentSubcomponentFactory(
    val component: DaggerAppComponent,
    val messageActivitySubcomponentImpl: MessageActivitySubcomponentImpl
  ) : AndroidInjector.Factory<Any> {
    override fun create(instance: Any): AndroidInjector<Any> {
      val fragment = instance as NrmaWebViewFragment
      Objects.requireNonNull(fragment)
      return MessageNrmaWebViewFragmentSubcomponentImpl(component, messageActivitySubcomponentImpl, fragment)
    }
  }

  /**
   * Creates a MessageActivity subcomponent. That subcomponent is what
   * MessageNrmaWebViewFragmentSubcomponentFactory then receives as its parent.
   */
  class MessageActivitySubcomponentFactory(
    val component: DaggerAppComponent
  ) : AndroidInjector.Factory<Any> {
    override fun create(instance: Any): AndroidInjector<Any> {
      val activity = instance as MessageActivity
      Objects.requireNonNull(activity)
      return MessageActivitySubcomponentImpl(component, activity)
    }
  }

  class DeepLinkActivitySubcomponentFactory(
    val component: DaggerAppComponent
  ) : AndroidInjector.Factory<Any> {
    override fun create(instance: Any): AndroidInjector<Any> {
      val activity = instance as DeepLinkActivity
      Objects.requireNonNull(activity)
      // A new DeepLinkModule is constructed on every create() call, so each DeepLinkActivity
      // subcomponent gets its own module instance.
      return DeepLinkActivitySubcomponentImpl(component, DeepLinkModule(), activity)
    }
  }
}
