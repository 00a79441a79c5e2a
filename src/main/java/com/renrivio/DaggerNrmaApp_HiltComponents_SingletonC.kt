package com.renrivio

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import com.renrivio.common.fragment.SzMapFragment
import com.renrivio.ev.webView.domain.EvChargerValidator
import com.renrivio.home.adapter.AccomDelegate
import com.renrivio.home.adapter.AttractionDelegate
import com.renrivio.home.adapter.FoodAndDrinkDelegate
import com.renrivio.home.adapter.FuelDelegate
import com.renrivio.home.adapter.ParkingDelegate
import com.renrivio.home.adapter.PoiAdapterDelegate
import com.renrivio.home.fragment.BenefitsFragment
import com.renrivio.home.fragment.HomeFragment
import com.renrivio.home.fragment.MapFragment
import com.renrivio.home.fragment.ServicesFragment
import com.renrivio.home.presenter.RecommendationPresenter
import com.renrivio.login.contract.`LoginContract$Presenter`
import com.renrivio.login.domain.MobileValidator
import com.renrivio.login.fragment.LoginByMemberFragment
import com.renrivio.login.fragment.LoginByMobileFragment
import com.renrivio.login.fragment.MobileStepFragment
import com.renrivio.login.fragment.SmsStepFragment
import com.renrivio.login.presenter.LoginPresenter
import com.renrivio.poi.dialog.FoodAndDrinkRedeemConfirmDialog
import com.renrivio.poi.fragment.CategoryPickerFragment
import com.renrivio.poi.fragment.ParkingDateTimeFragment
import com.renrivio.repo.common.model.PoiCategory
import com.renrivio.repo.poi.PoiDataSource
import com.renrivio.rsa.contract.`ExistingVehiclesContract$Presenter`
import com.renrivio.rsa.contract.`NewVehicleContract$Presenter`
import com.renrivio.rsa.contract.`RequestDetailContract$Presenter`
import com.renrivio.rsa.contract.`YourVehiclesContract$Presenter`
import com.renrivio.rsa.dialog.RequestCADHelpDialog
import com.renrivio.rsa.fragment.ExistingVehiclesFragment
import com.renrivio.rsa.fragment.NewVehicleFragment
import com.renrivio.rsa.fragment.RequestDetailFragment
import com.renrivio.rsa.fragment.YourVehiclesFragment
import com.renrivio.rsa.presenter.ExistingVehiclesPresenter
import com.renrivio.rsa.presenter.NewVehiclePresenter
import com.renrivio.rsa.presenter.RequestDetailPresenter
import com.renrivio.rsa.presenter.YourVehiclesPresenter
import com.renrivio.web.fragment.IDMWebViewFragment
import com.renrivio.web.fragment.NrmaWebViewFragment
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Builds the activity-level component under a given singleton and retained component, so
 * everything it creates shares their cached objects.
 */
internal class `DaggerNrmaApp_HiltComponents_SingletonC$ActivityCBuilder` constructor(
  val singletonC: `DaggerNrmaApp_HiltComponents_SingletonC$SingletonCImpl`,
  val retainedC: `DaggerNrmaApp_HiltComponents_SingletonC$ActivityRetainedCImpl`
) : ActivityComponentBuilder {
  /**
   * Only checked for presence in build(); the activity is not passed on to the component it
   * creates.
   */
  var activity: Activity? = null

  override fun activity(activity: Activity): ActivityComponentBuilder {
    this.activity = activity
    return this
  }

  override fun build(): ActivityComponent {
    // Throws if activity() was never called, so every caller must supply an activity before
    // build().
    Preconditions.checkBuilderRequirement(activity, Activity::class.java)
    return `DaggerNrmaApp_HiltComponents_SingletonC$ActivityCImpl`(singletonC, retainedC)
  }
}

/**
 * Has no required inputs, so build() always succeeds and each call returns a new retained
 * component.
 */
internal class `DaggerNrmaApp_HiltComponents_SingletonC$ActivityRetainedCBuilder` constructor(
  val singletonC: `DaggerNrmaApp_HiltComponents_SingletonC$SingletonCImpl`
) : ActivityRetainedComponentBuilder {
  override fun build(): ActivityRetainedComponent {
    return `DaggerNrmaApp_HiltComponents_SingletonC$ActivityRetainedCImpl`(singletonC)
  }
}

@Suppress("UNCHECKED_CAST")
internal class `DaggerNrmaApp_HiltComponents_SingletonC$ActivityRetainedCImpl` constructor(
  val singletonC: `DaggerNrmaApp_HiltComponents_SingletonC$SingletonCImpl`
) : `NrmaApp_HiltComponents$ActivityRetainedC`() {
  /**
   * Handed to child builders so activity and fragment components resolve retained bindings from
   * this same instance.
   */
  val retainedC: `DaggerNrmaApp_HiltComponents_SingletonC$ActivityRetainedCImpl` = this

  val lifecycleProvider: Provider<ActivityRetainedLifecycle>

  val loginPresenterProvider: Provider<LoginPresenter>

  val loginContractPresenterProvider: Provider<`LoginContract$Presenter`>

  val mobileValidatorProvider: Provider<MobileValidator>

  val evChargerValidatorProvider: Provider<EvChargerValidator>

  /**
   * Wrapping in DoubleCheck makes each provider hand out one cached instance for the life of this
   * retained component.
   */
  init {
    lifecycleProvider = DoubleCheck.provider(SwitchingProvider(singletonC, 0))
    // Left unwrapped on purpose; the shared LoginPresenter comes only from
    // loginContractPresenterProvider below. Calling this one directly builds a fresh presenter
    // each time. It must be assigned before the next line, which wraps it.
    loginPresenterProvider = SwitchingProvider(singletonC, 1)
    loginContractPresenterProvider =
      DoubleCheck.provider(loginPresenterProvider) as Provider<`LoginContract$Presenter`>
    mobileValidatorProvider = DoubleCheck.provider(SwitchingProvider(singletonC, 2))
    evChargerValidatorProvider = DoubleCheck.provider(SwitchingProvider(singletonC, 3))
  }

  override fun activityComponentBuilder(): ActivityComponentBuilder {
    return `DaggerNrmaApp_HiltComponents_SingletonC$ActivityCBuilder`(singletonC, retainedC)
  }

  /**
   * Repeated calls return the same lifecycle object because its provider is cached.
   */
  override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle {
    return lifecycleProvider.get()
  }

  /**
   * Builds one binding per index. Each get() creates a new object; any caching comes from the
   * DoubleCheck wrapper around it.
   */
  class SwitchingProvider<T> constructor(
    val singletonC: `DaggerNrmaApp_HiltComponents_SingletonC$SingletonCImpl`,
    val index: Int
  ) : Provider<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
      when (index) {
        // Index 0 is the lifecycle. The indexes 0 to 3 must match the ones used in init.
        0 -> return RetainedLifecycleImpl() as T
        1 -> return LoginPresenter(singletonC.memberDataSourceProvider.get()) as T
        2 -> return MobileValidator(singletonC.memberDataSourceProvider.get()) as T
        // Needs the application context as well as two data sources.
        3 -> return EvChargerValidator(singletonC.evChargerDataProvider.get(), singletonC.memberDataSourceProvider.get(),
            ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule)) as T
        else -> throw AssertionError(index)
      }
    }
  }
}

class `DaggerNrmaApp_HiltComponents_SingletonC$Builder`

/**
 * Like the activity builder, it requires a fragment but does not pass it to the component.
 */
internal class `DaggerNrmaApp_HiltComponents_SingletonC$FragmentCBuilder` constructor(
  val singletonC: `DaggerNrmaApp_HiltComponents_SingletonC$SingletonCImpl`,
  val retainedC: `DaggerNrmaApp_HiltComponents_SingletonC$ActivityRetainedCImpl`,
  val activityC: `DaggerNrmaApp_HiltComponents_SingletonC$ActivityCImpl`
) : FragmentComponentBuilder {
  var fragment: Fragment? = null

  override fun fragment(fragment: Fragment): FragmentComponentBuilder {
    this.fragment = fragment
    return this
  }

  override fun build(): FragmentComponent {
    Preconditions.checkBuilderRequirement(fragment, Fragment::class.java)
    return `DaggerNrmaApp_HiltComponents_SingletonC$FragmentCImpl`(singletonC, retainedC, activityC)
  }
}

/**
 * One instance per fragment. Its own presenters are cached here. Activity-wide presenters come
 * from activityC and are shared across its fragments. The login presenter comes from retainedC.
 */
@Suppress("UNCHECKED_CAST")
internal class `DaggerNrmaApp_HiltComponents_SingletonC$FragmentCImpl` constructor(
  val singletonC: `DaggerNrmaApp_HiltComponents_SingletonC$SingletonCImpl`,
  val retainedC: `DaggerNrmaApp_HiltComponents_SingletonC$ActivityRetainedCImpl`,
  val activityC: `DaggerNrmaApp_HiltComponents_SingletonC$ActivityCImpl`
) : `NrmaApp_HiltComponents$FragmentC`() {
  val poiDelegateMapProvider: Provider<HashMap<PoiCategory, PoiAdapterDelegate>>

  val recommendationPresenterProvider: Provider<RecommendationPresenter>

  val recommendationContractPresenterProvider: Provider<Any>

  val existingVehiclesPresenterProvider: Provider<ExistingVehiclesPresenter>

  val existingVehiclesContractPresenterProvider: Provider<`ExistingVehiclesContract$Presenter`>

  val newVehiclePresenterProvider: Provider<NewVehiclePresenter>

  val newVehicleContractPresenterProvider: Provider<`NewVehicleContract$Presenter`>

  val requestDetailPresenterProvider: Provider<RequestDetailPresenter>

  val requestDetailContractPresenterProvider: Provider<`RequestDetailContract$Presenter`>

  val yourVehiclesPresenterProvider: Provider<YourVehiclesPresenter>

  val yourVehiclesContractPresenterProvider: Provider<`YourVehiclesContract$Presenter`>

  /**
   * Each plain SwitchingProvider is assigned before the DoubleCheck wrapper that reads it. Only
   * the wrapped providers are used by the inject methods.
   */
  init {
    poiDelegateMapProvider = DoubleCheck.provider(SwitchingProvider(singletonC, 0))
    recommendationPresenterProvider = SwitchingProvider(singletonC, 1)
    recommendationContractPresenterProvider =
      DoubleCheck.provider(recommendationPresenterProvider) as Provider<Any>
    existingVehiclesPresenterProvider = SwitchingProvider(singletonC, 2)
    existingVehiclesContractPresenterProvider =
      DoubleCheck.provider(existingVehiclesPresenterProvider) as Provider<`ExistingVehiclesContract$Presenter`>
    newVehiclePresenterProvider = SwitchingProvider(singletonC, 3)
    newVehicleContractPresenterProvider =
      DoubleCheck.provider(newVehiclePresenterProvider) as Provider<`NewVehicleContract$Presenter`>
    requestDetailPresenterProvider = SwitchingProvider(singletonC, 4)
    requestDetailContractPresenterProvider =
      DoubleCheck.provider(requestDetailPresenterProvider) as Provider<`RequestDetailContract$Presenter`>
    yourVehiclesPresenterProvider = SwitchingProvider(singletonC, 5)
    yourVehiclesContractPresenterProvider =
      DoubleCheck.provider(yourVehiclesPresenterProvider) as Provider<`YourVehiclesContract$Presenter`>
  }

  /**
   * Both fragments and dialogs that share mapPresenterProvider receive the same activity-level map
   * presenter.
   */
  override fun injectCategoryPickerFragment(categoryPickerFragment: CategoryPickerFragment) {
    categoryPickerFragment.mapPresenter = activityC.mapPresenterProvider.get()
    categoryPickerFragment.categoryPickerPresenter = activityC.categoryPickerContractPresenterProvider.get()
  }

  override fun injectFoodAndDrinkRedeemConfirmDialog(foodAndDrinkRedeemConfirmDialog: FoodAndDrinkRedeemConfirmDialog) {
    foodAndDrinkRedeemConfirmDialog.presenter = activityC.foodAndDrinkRedeemConfirmContractPresenterProvider.get()
  }

  override fun injectYourVehiclesFragment(yourVehiclesFragment: YourVehiclesFragment) {
    yourVehiclesFragment.presenter = yourVehiclesContractPresenterProvider.get()
    yourVehiclesFragment.mainPresenter = activityC.rsaServiceContractPresenterProvider.get()
  }

  override fun injectRequestDetailFragment(requestDetailFragment: RequestDetailFragment) {
    requestDetailFragment.presenter = requestDetailContractPresenterProvider.get()
    requestDetailFragment.mainPresenter = activityC.rsaServiceContractPresenterProvider.get()
  }

  override fun injectParkingDateTimeFragment(parkingDateTimeFragment: ParkingDateTimeFragment) {
    parkingDateTimeFragment.mapPresenter = activityC.mapPresenterProvider.get()
  }

  override fun injectRequestCADHelpDialog(requestCADHelpDialog: RequestCADHelpDialog) {
    requestCADHelpDialog.presenter = activityC.requestCadHelpDialogContractPresenterProvider.get()
  }

  /**
   * SmsStepFragment, MobileStepFragment, LoginByMemberFragment and LoginByMobileFragment all get
   * the same LoginPresenter from the retained component, so login steps share state.
   */
  override fun injectSmsStepFragment(smsStepFragment: SmsStepFragment) {
    smsStepFragment.presenter = retainedC.loginContractPresenterProvider.get()
  }

  override fun injectLoginByMemberFragment(loginByMemberFragment: LoginByMemberFragment) {
    loginByMemberFragment.presenter = retainedC.loginContractPresenterProvider.get()
    loginByMemberFragment.analyticsUtils =
      `DaggerNrmaApp_HiltComponents_SingletonC$SingletonCImpl`.analyticsUtils(singletonC)
  }

  override fun injectMobileStepFragment(mobileStepFragment: MobileStepFragment) {
    mobileStepFragment.presenter = retainedC.loginContractPresenterProvider.get()
    // The result is not stored on the fragment.
    `DaggerNrmaApp_HiltComponents_SingletonC$SingletonCImpl`.analyticsUtils(singletonC)
  }

  override fun injectHomeFragment(homeFragment: HomeFragment) {
    homeFragment.mainPresenter = activityC.mainContractPresenterProvider.get()
    homeFragment.mapPresenter = activityC.mapPresenterProvider.get()
    homeFragment.benefitsPresenter = activityC.benefitsContractPresenterProvider.get()
    homeFragment.deeplinkProxy = singletonC.deepLinkProxy()
  }

  override fun injectLoginByMobileFragment(loginByMobileFragment: LoginByMobileFragment) {
    loginByMobileFragment.presenter = retainedC.loginContractPresenterProvider.get()
  }

  override fun injectNrmaWebViewFragment(nrmaWebViewFragment: NrmaWebViewFragment) {
    nrmaWebViewFragment.presenter = activityC.nrmaWebViewContractPresenterProvider.get()
  }

  override fun injectServicesFragment(servicesFragment: ServicesFragment) {
    servicesFragment.mainPresenter = activityC.mainContractPresenterProvider.get()
    servicesFragment.mapPresenter = activityC.mapPresenterProvider.get()
    servicesFragment.schemeValidator = singletonC.schemeValidator()
  }

  override fun injectExistingVehiclesFragment(existingVehiclesFragment: ExistingVehiclesFragment) {
    existingVehiclesFragment.presenter = existingVehiclesContractPresenterProvider.get()
    existingVehiclesFragment.mainPresenter = activityC.rsaServiceContractPresenterProvider.get()
  }

  override fun injectIDMWebViewFragment(idmWebViewFragment: IDMWebViewFragment) {
    idmWebViewFragment.presenter = activityC.nrmaWebViewContractPresenterProvider.get()
    idmWebViewFragment.idmPresenter = activityC.idmWebViewContractPresenterProvider.get()
  }

  override fun injectMapFragment(mapFragment: MapFragment) {
    mapFragment.presenter = activityC.mapPresenterProvider.get()
    // Cached per fragment component, so a second get() here would return the same map and
    // delegates.
    mapFragment.adapters = poiDelegateMapProvider.get()
  }

  override fun injectSzMapFragment(szMapFragment: SzMapFragment) {
    szMapFragment.googleClient = singletonC.googleClientProvider.get()
  }

  override fun injectBenefitsFragment(benefitsFragment: BenefitsFragment) {
    benefitsFragment.analyticsUtils =
      `DaggerNrmaApp_HiltComponents_SingletonC$SingletonCImpl`.analyticsUtils(singletonC)
  }

  override fun injectNewVehicleFragment(newVehicleFragment: NewVehicleFragment) {
    newVehicleFragment.presenter = newVehicleContractPresenterProvider.get()
    newVehicleFragment.mainPresenter = activityC.rsaServiceContractPresenterProvider.get()
  }

  override fun injectFirstMemberlessFragment() {
  }

  override fun injectSecondMemberlessFragment() {
  }

  /**
   * Fragments reuse the activity's view model factory setup rather than having their own.
   */
  override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
    return activityC.getHiltInternalFactoryFactory()
  }

  /**
   * Indexes 0 to 5 must line up with the assignments in init. An unknown index throws
   * AssertionError.
   */
  class SwitchingProvider<T> constructor(
    val singletonC: `DaggerNrmaApp_HiltComponents_SingletonC$SingletonCImpl`,
    val index: Int
  ) : Provider<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
      when (index) {
        0 -> {
          // Only the food-and-drink delegate needs the data source. The map holds exactly five
          // categories, and a lookup for any other PoiCategory returns null.
          val poiDataSource: PoiDataSource = singletonC.poiDataSourceProvider.get()
          return hashMapOf(
            Pair(PoiCategory.PARKING, ParkingDelegate()),
            Pair(PoiCategory.FUEL, FuelDelegate()),
            Pair(PoiCategory.ACCOMMODATION, AccomDelegate()),
            Pair(PoiCategory.ATTRACTION, AttractionDelegate()),
            Pair(PoiCategory.FOOD_AND_DRINK, FoodAndDrinkDelegate(poiDataSource))
          ) as T
        }
        1 -> return RecommendationPresenter(singletonC.recommendationDataSourceProvider.get(),
            singletonC.schedulerProvider.get()) as T
        // The dependencies are fetched in one order but passed as scheduler, member source, rsa
        // source, which is the order the constructor takes.
        2 -> {
          val memberDataSource = singletonC.memberDataSourceProvider.get()
          val rsaDataSource = singletonC.rsaDataSourceProvider.get()
          val scheduler = singletonC.schedulerProvider.get()
          return ExistingVehiclesPresenter(scheduler, memberDataSource, rsaDataSource) as T
        }
        // Takes no dependencies, so each uncached get() is a plain new instance.
        3 -> return NewVehiclePresenter() as T
        4 -> return RequestDetailPresenter(singletonC.appConfigDataSourceProvider.get(), singletonC.rsaDataSourceProvider.get(), singletonC.memberDataSourceProvider.get(), singletonC.schedulerProvider.get()) as T
        5 -> return YourVehiclesPresenter(singletonC.memberDataSourceProvider.get()) as T
        else -> throw AssertionError(index)
      }
    }
  }
}

/**
 * Both a SavedStateHandle and a lifecycle must be set before build().
 */
internal class `DaggerNrmaApp_HiltComponents_SingletonC$ViewModelCBuilder` constructor(
  val singletonC: `DaggerNrmaApp_HiltComponents_SingletonC$SingletonCImpl`,
  val retainedC: `DaggerNrmaApp_HiltComponents_SingletonC$ActivityRetainedCImpl`
) : ViewModelComponentBuilder {
  var savedStateHandle: SavedStateHandle? = null

  var viewModelLifecycle: ViewModelLifecycle? = null

  override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
    this.savedStateHandle = handle
    return this
  }

  /**
   * Accepts a nullable argument, but a null here makes build() throw.
   */
  override fun b(viewModelLifecycle: RetainedLifecycleImpl?): ViewModelComponentBuilder {
    this.viewModelLifecycle = viewModelLifecycle
    return this
  }

  /**
   * The handle and lifecycle are only checked for presence and are not passed to the view model
   * component.
   */
  override fun build(): ViewModelComponent {
    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle::class.java)
    Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle::class.java)
    return `DaggerNrmaApp_HiltComponents_SingletonC$ViewModelCImpl`(singletonC, retainedC)
  }
}
