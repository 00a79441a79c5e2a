package com.renrivio

import android.content.Context

import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.basic.util.CrashMonitoringUtils
import com.renrivio.common.AppSystemInfo
import com.renrivio.common.JobTrackerPageNavigator
import com.renrivio.common.RsaAvailabilityHandler
import com.renrivio.common.SystemInfo
import com.renrivio.common.util.SchemeValidator
import com.renrivio.deeplink.DeepLinkActivity
import com.renrivio.deeplink.DeepLinkProxy
import com.renrivio.deeplink.DeepLinkRouter
import com.renrivio.deeplink.dispatcher.BenefitsDispatcher
import com.renrivio.deeplink.dispatcher.CommunityDispatcher
import com.renrivio.deeplink.dispatcher.Dispatcher
import com.renrivio.deeplink.dispatcher.EvMembershipDispatcher
import com.renrivio.deeplink.dispatcher.ExternalURLDispatcher
import com.renrivio.deeplink.dispatcher.HomeDispatcher
import com.renrivio.deeplink.dispatcher.IDMDispatcher
import com.renrivio.deeplink.dispatcher.MapDispatcher
import com.renrivio.deeplink.dispatcher.MembershipCardDispatcher
import com.renrivio.deeplink.dispatcher.OmcDispatcher
import com.renrivio.deeplink.dispatcher.PoiDispatcher
import com.renrivio.deeplink.dispatcher.WebViewDispatcher
import com.renrivio.ev.validation.EvValidationActivity
import com.renrivio.guide.SplashActivity
import com.renrivio.guide.contract.SplashContract
import com.renrivio.guide.presenter.SplashPresenter
import com.renrivio.home.MainActivity
import com.renrivio.home.contract.BenefitsContract
import com.renrivio.home.contract.MainContract
import com.renrivio.home.contract.MapContract
import com.renrivio.home.presenter.BenefitsPresenter
import com.renrivio.home.presenter.CarPresenter
import com.renrivio.home.presenter.HomePresenter
import com.renrivio.home.presenter.MainPresenter
import com.renrivio.home.presenter.MapPresenter
import com.renrivio.home.presenter.PersonalisedOfferPresenter
import com.renrivio.home.presenter.SearchPresenter
import com.renrivio.home.presenter.delegate.PoiBizDelegate
import com.renrivio.home.presenter.delegate.PoiBizDelegateImpl
import com.renrivio.login.LoginActivity
import com.renrivio.message.MessageHandlerActivity
import com.renrivio.poi.AttractionDetailsActivity
import com.renrivio.poi.BasePoiActivity
import com.renrivio.poi.CuisineTypeSelectorActivity
import com.renrivio.poi.FoodAndDrinkDetailsActivity
import com.renrivio.poi.FuelDetailsActivity
import com.renrivio.poi.FuelTypeSelectorActivity
import com.renrivio.poi.ParkingDetailsActivity
import com.renrivio.poi.PoiSearchActivity
import com.renrivio.poi.contract.AttractionDetailsContract
import com.renrivio.poi.contract.CategoryPickerContract
import com.renrivio.poi.contract.CuisineTypesContract
import com.renrivio.poi.contract.FoodAndDrinkDetailsContract
import com.renrivio.poi.contract.FoodAndDrinkRedeemConfirmContract
import com.renrivio.poi.contract.FuelDetailsContract
import com.renrivio.poi.contract.FuelTypesContract
import com.renrivio.poi.contract.ParkingDetailsContract
import com.renrivio.poi.contract.PoiSearchContract
import com.renrivio.poi.presenter.AttractionDetailsPresenter
import com.renrivio.poi.presenter.CategoryPickerPresenter
import com.renrivio.poi.presenter.CuisineTypesPresenter
import com.renrivio.poi.presenter.FoodAndDrinkDetailsPresenter
import com.renrivio.poi.presenter.FoodAndDrinkRedeemConfirmPresenter
import com.renrivio.poi.presenter.FuelDetailsPresenter
import com.renrivio.poi.presenter.FuelTypesPresenter
import com.renrivio.poi.presenter.ParkingDetailsPresenter
import com.renrivio.poi.presenter.PoiSearchPresenter
import com.renrivio.repo.appconfig.AppConfigDataSource
import com.renrivio.repo.car.FunctionalButtonsDataSource
import com.renrivio.repo.global.GlobalDataSource
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.message.MessageRepository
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
import com.renrivio.rsa.contract.JobDetailsContract
import com.renrivio.rsa.contract.NewRequestContract
import com.renrivio.rsa.contract.RsaSearchContract
import com.renrivio.rsa.contract.RsaServiceContract
import com.renrivio.rsa.contract.TrackPatrolContract
import com.renrivio.rsa.contract.VehicleInfoSelectorContract
import com.renrivio.rsa.dialog.contract.RequestCADHelpDialogContract
import com.renrivio.rsa.dialog.presenter.RequestCADHelpDialogPresenter
import com.renrivio.rsa.presenter.JobDetailsPresenter
import com.renrivio.rsa.presenter.NewRequestPresenter
import com.renrivio.rsa.presenter.RsaSearchPresenter
import com.renrivio.rsa.presenter.RsaServicePresenter
import com.renrivio.rsa.presenter.TrackPatrolPresenter
import com.renrivio.rsa.presenter.VehicleInfoSelectorPresenter
import com.renrivio.settings.AccountDeletionActivity
import com.renrivio.settings.AdditionalTermsActivity
import com.renrivio.settings.ProfileActivity
import com.renrivio.settings.domain.idm.IDMLinkProvider
import com.renrivio.settings.domain.idm.IDMManager
import com.renrivio.web.DefaultWebActivity
import com.renrivio.web.activity.PdfViewerActivity
import com.renrivio.web.contract.IDMWebViewContract
import com.renrivio.web.contract.NrmaWebViewContract
import com.renrivio.web.contract.PdfViewerContract
import com.renrivio.web.presenter.IDMWebViewPresenter
import com.renrivio.web.presenter.NrmaWebViewPresenter
import com.renrivio.web.presenter.PdfViewerPresenter

import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.SetBuilder

import javax.inject.Provider

/**
 * Activity-level Hilt component. It holds the presenter providers for each screen and fills the
 * injected fields of the activities below. Singleton bindings come from singletonCImpl and
 * retained ones from activityRetainedCImpl. The class-wide unchecked-cast suppression covers the
 * Provider casts in init and the `as T` returns in SwitchingProvider, which the runtime cannot
 * check because generic types are erased.
 */
@Suppress("UNCHECKED_CAST")
internal class `DaggerNrmaApp_HiltComponents_SingletonC$ActivityCImpl`(
    val singletonCImpl: `DaggerNrmaApp_HiltComponents_SingletonC$SingletonCImpl`,
    val activityRetainedCImpl: `DaggerNrmaApp_HiltComponents_SingletonC$ActivityRetainedCImpl`
) : NrmaApp_HiltComponents.ActivityC() {
    /**
     * Self-reference handed to the fragment component builder, so fragments can reach the bindings
     * held by this component.
     */
    val activityCImpl: `DaggerNrmaApp_HiltComponents_SingletonC$ActivityCImpl` = this
    /**
     * These providers have no initial value and are all assigned in init. SwitchingProvider reads
     * some of them through activityCImpl only when get() runs, so no get() may happen before init
     * has finished.
     */
    var systemInfoProvider: Provider<SystemInfo>
    var splashPresenterProvider: Provider<SplashPresenter>
    var splashContractPresenterProvider: Provider<SplashContract.Presenter>
    var mainPresenterProvider: Provider<MainPresenter>
    var mainContractPresenterProvider: Provider<MainContract.Presenter>
    var attractionDetailsPresenterProvider: Provider<AttractionDetailsPresenter>
    var attractionDetailsContractPresenterProvider: Provider<AttractionDetailsContract.Presenter>
    var cuisineTypesPresenterProvider: Provider<CuisineTypesPresenter>
    var cuisineTypesContractPresenterProvider: Provider<CuisineTypesContract.Presenter>
    var foodAndDrinkDetailsPresenterProvider: Provider<FoodAndDrinkDetailsPresenter>
    var foodAndDrinkDetailsContractPresenterProvider: Provider<FoodAndDrinkDetailsContract.Presenter>
    var fuelDetailsPresenterProvider: Provider<FuelDetailsPresenter>
    var fuelDetailsContractPresenterProvider: Provider<FuelDetailsContract.Presenter>
    var fuelTypesPresenterProvider: Provider<FuelTypesPresenter>
    var fuelTypesContractPresenterProvider: Provider<FuelTypesContract.Presenter>
    var parkingDetailsPresenterProvider: Provider<ParkingDetailsPresenter>
    var parkingDetailsContractPresenterProvider: Provider<ParkingDetailsContract.Presenter>
    var poiSearchPresenterProvider: Provider<PoiSearchPresenter>
    var poiSearchContractPresenterProvider: Provider<PoiSearchContract.Presenter>
    var jobDetailsPresenterProvider: Provider<JobDetailsPresenter>
    var jobDetailsContractPresenterProvider: Provider<JobDetailsContract.Presenter>
    var newRequestPresenterProvider: Provider<NewRequestPresenter>
    var newRequestContractPresenterProvider: Provider<NewRequestContract.Presenter>
    var rsaSearchPresenterProvider: Provider<RsaSearchPresenter>
    var rsaSearchContractPresenterProvider: Provider<RsaSearchContract.Presenter>
    var rsaServicePresenterProvider: Provider<RsaServicePresenter>
    var rsaServiceContractPresenterProvider: Provider<RsaServiceContract.Presenter>
    var trackPatrolPresenterProvider: Provider<TrackPatrolPresenter>
    var trackPatrolContractPresenterProvider: Provider<TrackPatrolContract.Presenter>
    var vehicleInfoSelectorPresenterProvider: Provider<VehicleInfoSelectorPresenter>
    var vehicleInfoSelectorContractPresenterProvider: Provider<VehicleInfoSelectorContract.Presenter>
    var pdfViewerPresenterProvider: Provider<PdfViewerPresenter>
    var pdfViewerContractPresenterProvider: Provider<PdfViewerContract.Presenter>
    var searchPresenterProvider: Provider<SearchPresenter>
    /**
     * The search, car, home and personalised-offer providers are typed as Any, so a consumer must
     * cast the result to the contract type it expects.
     */
    var searchContractPresenterProvider: Provider<Any>
    var carPresenterProvider: Provider<CarPresenter>
    var carContractPresenterProvider: Provider<Any>
    /**
     * The delegate is cached once per activity component and reused by the map presenter (case
     * 19).
     */
    var poiBizDelegateImplProvider: Provider<PoiBizDelegateImpl>
    var poiBizDelegateProvider: Provider<PoiBizDelegate>
    var mapPresenterProvider: Provider<MapPresenter>
    var mapContractPresenterProvider: Provider<MapContract.Presenter>
    var benefitsPresenterProvider: Provider<BenefitsPresenter>
    var benefitsContractPresenterProvider: Provider<BenefitsContract.Presenter>
    var homePresenterProvider: Provider<HomePresenter>
    var homeContractPresenterProvider: Provider<Any>
    var personalisedOfferPresenterProvider: Provider<PersonalisedOfferPresenter>
    var personalisedOfferContractPresenterProvider: Provider<Any>
    var foodAndDrinkRedeemConfirmPresenterProvider: Provider<FoodAndDrinkRedeemConfirmPresenter>
    var foodAndDrinkRedeemConfirmContractPresenterProvider: Provider<FoodAndDrinkRedeemConfirmContract.Presenter>
    var categoryPickerPresenterProvider: Provider<CategoryPickerPresenter>
    var categoryPickerContractPresenterProvider: Provider<CategoryPickerContract.Presenter>
    var requestCADHelpDialogPresenterProvider: Provider<RequestCADHelpDialogPresenter>
    var requestCADHelpDialogContractPresenterProvider: Provider<RequestCADHelpDialogContract.Presenter>
    var nrmaWebViewPresenterProvider: Provider<NrmaWebViewPresenter>
    var nrmaWebViewContractPresenterProvider: Provider<NrmaWebViewContract.Presenter>
    var idmWebViewPresenterProvider: Provider<IDMWebViewPresenter>
    var idmWebViewContractPresenterProvider: Provider<IDMWebViewContract.Presenter>

    init {
        // Wrapped in DoubleCheck, so one AppSystemInfo is made per activity component and shared
        // by the splash and main presenters (cases 0 and 2). Id 1 is set up first, ahead of id 0,
        // because presenter 0 depends on it.
        systemInfoProvider = DoubleCheck.provider(SwitchingProvider<SystemInfo>(singletonCImpl, this, 1))
        // Unscoped: each get() on this provider builds a new SplashPresenter. Only the contract
        // provider below, which keeps the first instance, is used for injection.
        splashPresenterProvider = SwitchingProvider(singletonCImpl, this, 0)
        // DoubleCheck keeps the first instance, so repeated injection within this component
        // returns the same presenter. The cast only changes the static type; the object is still a
        // SplashPresenter, and nothing checks the cast at runtime.
        splashContractPresenterProvider =
            DoubleCheck.provider(splashPresenterProvider as Provider<SplashContract.Presenter>)
        // Each id passed to SwitchingProvider must match the case that builds that type in
        // SwitchingProvider.get. An id with no case throws AssertionError on the first get().
        mainPresenterProvider = SwitchingProvider(singletonCImpl, this, 2)
        mainContractPresenterProvider =
            DoubleCheck.provider(mainPresenterProvider as Provider<MainContract.Presenter>)
        attractionDetailsPresenterProvider = SwitchingProvider(singletonCImpl, this, 3)
        attractionDetailsContractPresenterProvider =
            DoubleCheck.provider(attractionDetailsPresenterProvider as Provider<AttractionDetailsContract.Presenter>)
        cuisineTypesPresenterProvider = SwitchingProvider(singletonCImpl, this, 4)
        cuisineTypesContractPresenterProvider =
            DoubleCheck.provider(cuisineTypesPresenterProvider as Provider<CuisineTypesContract.Presenter>)
        foodAndDrinkDetailsPresenterProvider = SwitchingProvider(singletonCImpl, this, 5)
        foodAndDrinkDetailsContractPresenterProvider =
            DoubleCheck.provider(foodAndDrinkDetailsPresenterProvider as Provider<FoodAndDrinkDetailsContract.Presenter>)
        fuelDetailsPresenterProvider = SwitchingProvider(singletonCImpl, this, 6)
        fuelDetailsContractPresenterProvider =
            DoubleCheck.provider(fuelDetailsPresenterProvider as Provider<FuelDetailsContract.Presenter>)
        fuelTypesPresenterProvider = SwitchingProvider(singletonCImpl, this, 7)
        fuelTypesContractPresenterProvider =
            DoubleCheck.provider(fuelTypesPresenterProvider as Provider<FuelTypesContract.Presenter>)
        parkingDetailsPresenterProvider = SwitchingProvider(singletonCImpl, this, 8)
        parkingDetailsContractPresenterProvider =
            DoubleCheck.provider(parkingDetailsPresenterProvider as Provider<ParkingDetailsContract.Presenter>)
        poiSearchPresenterProvider = SwitchingProvider(singletonCImpl, this, 9)
        poiSearchContractPresenterProvider =
            DoubleCheck.provider(poiSearchPresenterProvider as Provider<PoiSearchContract.Presenter>)
        jobDetailsPresenterProvider = SwitchingProvider(singletonCImpl, this, 10)
        jobDetailsContractPresenterProvider =
            DoubleCheck.provider(jobDetailsPresenterProvider as Provider<JobDetailsContract.Presenter>)
        newRequestPresenterProvider = SwitchingProvider(singletonCImpl, this, 11)
        newRequestContractPresenterProvider =
            DoubleCheck.provider(newRequestPresenterProvider as Provider<NewRequestContract.Presenter>)
        rsaSearchPresenterProvider = SwitchingProvider(singletonCImpl, this, 12)
        rsaSearchContractPresenterProvider =
            DoubleCheck.provider(rsaSearchPresenterProvider as Provider<RsaSearchContract.Presenter>)
        rsaServicePresenterProvider = SwitchingProvider(singletonCImpl, this, 13)
        rsaServiceContractPresenterProvider =
            DoubleCheck.provider(rsaServicePresenterProvider as Provider<RsaServiceContract.Presenter>)
        trackPatrolPresenterProvider = SwitchingProvider(singletonCImpl, this, 14)
        trackPatrolContractPresenterProvider =
            DoubleCheck.provider(trackPatrolPresenterProvider as Provider<TrackPatrolContract.Presenter>)
        vehicleInfoSelectorPresenterProvider = SwitchingProvider(singletonCImpl, this, 15)
        vehicleInfoSelectorContractPresenterProvider =
            DoubleCheck.provider(vehicleInfoSelectorPresenterProvider as Provider<VehicleInfoSelectorContract.Presenter>)
        pdfViewerPresenterProvider = SwitchingProvider(singletonCImpl, this, 16)
        pdfViewerContractPresenterProvider =
            DoubleCheck.provider(pdfViewerPresenterProvider as Provider<PdfViewerContract.Presenter>)
        searchPresenterProvider = SwitchingProvider(singletonCImpl, this, 17)
        // No contract type is expressed for this binding, so it is held as Any.
        searchContractPresenterProvider = DoubleCheck.provider(searchPresenterProvider as Provider<Any>)
        carPresenterProvider = SwitchingProvider(singletonCImpl, this, 18)
        carContractPresenterProvider = DoubleCheck.provider(carPresenterProvider as Provider<Any>)
        // Case 19 (MapPresenter) reads poiBizDelegateProvider through activityCImpl when it runs.
        // This provider must therefore be assigned before any map presenter is requested, which is
        // why id 20 is set up before id 19.
        poiBizDelegateImplProvider = SwitchingProvider(singletonCImpl, this, 20)
        // Cached, so MapPresenter and any other consumer in this activity component share one
        // PoiBizDelegateImpl.
        poiBizDelegateProvider =
            DoubleCheck.provider(poiBizDelegateImplProvider as Provider<PoiBizDelegate>)
        mapPresenterProvider = SwitchingProvider(singletonCImpl, this, 19)
        mapContractPresenterProvider =
            DoubleCheck.provider(mapPresenterProvider as Provider<MapContract.Presenter>)
        benefitsPresenterProvider = SwitchingProvider(singletonCImpl, this, 21)
        benefitsContractPresenterProvider =
            DoubleCheck.provider(benefitsPresenterProvider as Provider<BenefitsContract.Presenter>)
        homePresenterProvider = SwitchingProvider(singletonCImpl, this, 22)
        homeContractPresenterProvider = DoubleCheck.provider(homePresenterProvider as Provider<Any>)
        personalisedOfferPresenterProvider = SwitchingProvider(singletonCImpl, this, 23)
        personalisedOfferContractPresenterProvider =
            DoubleCheck.provider(personalisedOfferPresenterProvider as Provider<Any>)
        foodAndDrinkRedeemConfirmPresenterProvider = SwitchingProvider(singletonCImpl, this, 24)
        foodAndDrinkRedeemConfirmContractPresenterProvider =
            DoubleCheck.provider(foodAndDrinkRedeemConfirmPresenterProvider as Provider<FoodAndDrinkRedeemConfirmContract.Presenter>)
        categoryPickerPresenterProvider = SwitchingProvider(singletonCImpl, this, 25)
        categoryPickerContractPresenterProvider =
            DoubleCheck.provider(categoryPickerPresenterProvider as Provider<CategoryPickerContract.Presenter>)
        requestCADHelpDialogPresenterProvider = SwitchingProvider(singletonCImpl, this, 26)
        requestCADHelpDialogContractPresenterProvider =
            DoubleCheck.provider(requestCADHelpDialogPresenterProvider as Provider<RequestCADHelpDialogContract.Presenter>)
        nrmaWebViewPresenterProvider = SwitchingProvider(singletonCImpl, this, 27)
        nrmaWebViewContractPresenterProvider =
            DoubleCheck.provider(nrmaWebViewPresenterProvider as Provider<NrmaWebViewContract.Presenter>)
        idmWebViewPresenterProvider = SwitchingProvider(singletonCImpl, this, 28)
        idmWebViewContractPresenterProvider =
            DoubleCheck.provider(idmWebViewPresenterProvider as Provider<IDMWebViewContract.Presenter>)
    }

    /**
     * The platform constructs the activity, so the presenter is assigned to a field here rather
     * than passed to a constructor. get() returns the presenter cached by this component.
     */
    override fun injectJobDetailsActivity(activity: JobDetailsActivity) {
        activity.presenter = jobDetailsContractPresenterProvider.get()
    }

    override fun injectParkingDetailsActivity(activity: ParkingDetailsActivity) {
        // jobTrackerPageNavigator() builds a new navigator on every call, so this activity does
        // not share its navigator with any other.
        activity.jobTrackerPageNavigator = jobTrackerPageNavigator()
        activity.presenter = parkingDetailsContractPresenterProvider.get()
    }

    override fun injectRsaServiceActivity(activity: RsaServiceActivity) {
        activity.presenter = rsaServiceContractPresenterProvider.get()
    }

    override fun injectAttractionDetailsActivity(activity: AttractionDetailsActivity) {
        activity.jobTrackerPageNavigator = jobTrackerPageNavigator()
        activity.presenter = attractionDetailsContractPresenterProvider.get()
    }

    override fun injectSplashActivity(activity: SplashActivity) {
        activity.presenter = splashContractPresenterProvider.get()
    }

    override fun injectFoodAndDrinkDetailsActivity(activity: FoodAndDrinkDetailsActivity) {
        activity.jobTrackerPageNavigator = jobTrackerPageNavigator()
        activity.presenter = foodAndDrinkDetailsContractPresenterProvider.get()
    }

    override fun injectMessageHandlerActivity(activity: MessageHandlerActivity) {
        // This activity gets no presenter; both fields are read straight from the singleton
        // component.
        activity.messageRepository = singletonCImpl.messageRepositoryProvider.get()
        activity.schedulerProvider = singletonCImpl.schedulerProvider.get()
    }

    /**
     * Builds a new navigator on every call, with no caching. The dependencies are fetched in one
     * order but passed in the constructor's order: scheduler, member, then RSA.
     */
    fun jobTrackerPageNavigator(): JobTrackerPageNavigator {
        val rsaDataSource: RsaDataSource = singletonCImpl.rsaDataSourceProvider.get()
        val memberDataSource: MemberDataSource = singletonCImpl.memberDataSourceProvider.get()
        val schedulerProvider: BaseSchedulerProvider = singletonCImpl.schedulerProvider.get()
        return JobTrackerPageNavigator(schedulerProvider, memberDataSource, rsaDataSource)
    }

    override fun injectPoiSearchActivity(activity: PoiSearchActivity) {
        activity.jobTrackerPageNavigator = jobTrackerPageNavigator()
        activity.presenter = poiSearchContractPresenterProvider.get()
    }

    override fun injectDefaultWebActivity(activity: DefaultWebActivity) {
        activity.jobTrackerPageNavigator = jobTrackerPageNavigator()
    }

    override fun injectNewRequestActivity(activity: NewRequestActivity) {
        activity.presenter = newRequestContractPresenterProvider.get()
    }

    /**
     * Fully qualified class names of the view models that this activity's Hilt factory creates
     * through the view-model component. Lookup is by exact class name, so a view model that is
     * renamed or moved without updating its entry here is no longer served by that factory. The
     * size hint 26 matches the number of names listed.
     */
    override fun getViewModelKeys(): Set<String> {
        val builder = SetBuilder.newSetBuilder<String>(26)
        builder.add("com.renrivio.settings.viewmodel.AccountDeletionViewModel")
        builder.add("com.renrivio.home.compose.benefits.viewmodel.AllBenefitsViewModel")
        builder.add("com.renrivio.wallet.viewmodel.AmpolDiscountViewModel")
        builder.add("com.renrivio.home.compose.articles.viewmodel.ArticlesViewModel")
        builder.add("com.renrivio.home.compose.benefits.viewmodel.BenefitsViewModel")
        builder.add("com.renrivio.home.compose.collection.viewmodel.CollectionViewModel")
        builder.add("com.renrivio.home.compose.community.viewmodel.CommunityViewModel")
        builder.add("com.renrivio.ev.validation.viewmodel.EvAccountErrorViewModel")
        builder.add("com.renrivio.ev.validation.viewmodel.EvMobileConfirmationViewModel")
        builder.add("com.renrivio.ev.validation.viewmodel.EvMobileOtpViewModel")
        builder.add("com.renrivio.ev.main.viewmodel.EvViewModel")
        builder.add("com.renrivio.ev.webView.EvWebViewModel")
        builder.add("com.renrivio.home.compose.community.viewmodel.GetInvolvedViewModel")
        builder.add("com.renrivio.home.compose.home.HomeViewModel")
        builder.add("com.renrivio.login.viewmodel.LoginByMemberViewModel")
        builder.add("com.renrivio.login.viewmodel.LoginByMobileNumberStepViewModel")
        builder.add("com.renrivio.login.viewmodel.LoginByMobileOtpStepViewModel")
        builder.add("com.renrivio.wallet.viewmodel.MembershipCardViewModel")
        builder.add("com.renrivio.home.compose.community.viewmodel.MyCommunityViewModel")
        builder.add("com.renrivio.home.compose.benefits.viewmodel.MyPerksViewModel")
        builder.add("com.renrivio.message.viewmodel.NotificationsViewModel")
        builder.add("com.renrivio.guide.viewmodel.OnBoardingViewModel")
        builder.add("com.renrivio.home.compose.benefits.viewmodel.PerkDetailsViewModel")
        builder.add("com.renrivio.wallet.viewmodel.ProfileViewModel")
        builder.add("com.renrivio.home.compose.service.ServiceViewModel")
        builder.add("com.renrivio.settings.viewmodel.SettingsTabViewModel")
        return builder.build()
    }

    override fun injectMainActivity(activity: MainActivity) {
        // The two assignments are independent, so their order here has no effect.
        activity.presenter = mainContractPresenterProvider.get()
        activity.jobTrackerPageNavigator = jobTrackerPageNavigator()
    }

    override fun injectBasePoiActivity(activity: BasePoiActivity) {
        activity.jobTrackerPageNavigator = jobTrackerPageNavigator()
    }

    override fun injectPdfViewerActivity(activity: PdfViewerActivity) {
        activity.presenter = pdfViewerContractPresenterProvider.get()
    }

    override fun injectAdditionalTermsActivity(activity: AdditionalTermsActivity) {
        activity.jobTrackerPageNavigator = jobTrackerPageNavigator()
    }

    override fun injectProfileActivity(activity: ProfileActivity) {
        activity.analyticsUtils = `DaggerNrmaApp_HiltComponents_SingletonC$SingletonCImpl`.analyticsUtils(this.singletonCImpl)
        // CrashMonitoringUtils is an object, so every activity receives the same instance.
        activity.crashMonitoringUtils = CrashMonitoringUtils
        // Both helpers are reached through static functions that take the singleton component as
        // an argument.
        activity.idmRouter = `DaggerNrmaApp_HiltComponents_SingletonC$SingletonCImpl`.idmRouter(this.singletonCImpl)
        activity.deepLinkProxy = this.singletonCImpl.deepLinkProxy()
    }

    override fun injectTrackPatrolActivity(activity: TrackPatrolActivity) {
        activity.presenter = trackPatrolContractPresenterProvider.get()
    }

    override fun injectRsaSearchActivity(activity: RsaSearchActivity) {
        activity.presenter = rsaSearchContractPresenterProvider.get()
    }

    override fun injectFuelTypeSelectorActivity(activity: FuelTypeSelectorActivity) {
        activity.jobTrackerPageNavigator = jobTrackerPageNavigator()
        activity.presenter = fuelTypesContractPresenterProvider.get()
    }

    override fun injectVehicleInfoSelectorActivity(activity: VehicleInfoSelectorActivity) {
        activity.presenter = vehicleInfoSelectorContractPresenterProvider.get()
    }

    override fun injectAccountDeletionActivity(activity: AccountDeletionActivity) {
        activity.analyticsUtils = `DaggerNrmaApp_HiltComponents_SingletonC$SingletonCImpl`.analyticsUtils(this.singletonCImpl)
        activity.crashMonitoringUtils = CrashMonitoringUtils
    }

    override fun injectFuelDetailsActivity(activity: FuelDetailsActivity) {
        activity.jobTrackerPageNavigator = jobTrackerPageNavigator()
        activity.presenter = fuelDetailsContractPresenterProvider.get()
    }

    /**
     * Builds the whole dispatcher list on each injection, and every dispatcher gets the result of
     * its own deepLinkProxy() call.
     */
    override fun injectDeepLinkActivity(activity: DeepLinkActivity) {
        val singletonCImpl = this.singletonCImpl
        val webViewProxy: DeepLinkProxy = singletonCImpl.deepLinkProxy()
        val webViewDispatcher = WebViewDispatcher(webViewProxy)
        val externalUrlProxy: DeepLinkProxy = singletonCImpl.deepLinkProxy()
        val schemeValidator: SchemeValidator = singletonCImpl.schemeValidator()
        val externalUrlDispatcher = ExternalURLDispatcher(externalUrlProxy, schemeValidator)
        val omcProxy: DeepLinkProxy = singletonCImpl.deepLinkProxy()
        val omcDispatcher = OmcDispatcher(omcProxy)
        val mapProxy: DeepLinkProxy = singletonCImpl.deepLinkProxy()
        val mapDispatcher = MapDispatcher(mapProxy)
        val benefitsProxy: DeepLinkProxy = singletonCImpl.deepLinkProxy()
        val benefitsDispatcher = BenefitsDispatcher(benefitsProxy)
        val idmProxy: DeepLinkProxy = singletonCImpl.deepLinkProxy()
        // The application context from the application-context module, not this activity, is what
        // IDMDispatcher receives.
        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
        val idmManager: IDMManager = singletonCImpl.idmManagerProvider.get()
        val idmLinkProvider: IDMLinkProvider = singletonCImpl.idmLinkProvider.get()
        val idmDispatcher = IDMDispatcher(idmProxy, context, idmManager, idmLinkProvider)
        val poiProxy: DeepLinkProxy = singletonCImpl.deepLinkProxy()
        val poiDispatcher = PoiDispatcher(poiProxy)
        val membershipCardProxy: DeepLinkProxy = singletonCImpl.deepLinkProxy()
        val membershipCardDispatcher = MembershipCardDispatcher(membershipCardProxy)
        val communityProxy: DeepLinkProxy = singletonCImpl.deepLinkProxy()
        val communityDispatcher = CommunityDispatcher(communityProxy)
        val homeProxy: DeepLinkProxy = singletonCImpl.deepLinkProxy()
        val homeDispatcher = HomeDispatcher(homeProxy)
        val evMembershipProxy: DeepLinkProxy = singletonCImpl.deepLinkProxy()
        // The router receives the dispatchers in this list order. Home comes first even though it
        // is built last, and EvMembershipDispatcher is constructed inline.
        val dispatchers: List<Dispatcher> = listOf(
            homeDispatcher, webViewDispatcher, externalUrlDispatcher, omcDispatcher, mapDispatcher,
            benefitsDispatcher, idmDispatcher, poiDispatcher, membershipCardDispatcher, communityDispatcher,
            EvMembershipDispatcher(evMembershipProxy)
        )
        // The router gets its own deepLinkProxy() call, separate from the ones given to the
        // dispatchers.
        val routerProxy: DeepLinkProxy = this.singletonCImpl.deepLinkProxy()
        val memberDataSource: MemberDataSource = this.singletonCImpl.memberDataSourceProvider.get()
        val analyticsUtils: AnalyticsUtils = `DaggerNrmaApp_HiltComponents_SingletonC$SingletonCImpl`.analyticsUtils(this.singletonCImpl)
        activity.deepLinkRouter = DeepLinkRouter(dispatchers, routerProxy, memberDataSource, analyticsUtils)
        // The same two singleton fields that MessageHandlerActivity receives.
        activity.messageRepository = this.singletonCImpl.messageRepositoryProvider.get()
        activity.schedulerProvider = this.singletonCImpl.schedulerProvider.get()
    }

    override fun injectEvValidationActivity(activity: EvValidationActivity) {
        activity.idmRouter = `DaggerNrmaApp_HiltComponents_SingletonC$SingletonCImpl`.idmRouter(singletonCImpl)
        `DaggerNrmaApp_HiltComponents_SingletonC$SingletonCImpl`.analyticsUtils(singletonCImpl)
    }

    override fun injectCuisineTypeSelectorActivity(activity: CuisineTypeSelectorActivity) {
        activity.jobTrackerPageNavigator = jobTrackerPageNavigator()
        activity.presenter = cuisineTypesContractPresenterProvider.get()
    }

    override fun injectLoginActivity(activity: LoginActivity) {
        // This presenter comes from activityRetainedCImpl rather than from a provider in this
        // class. It belongs to the activity-retained component, which outlives this activity
        // component across configuration changes.
        activity.presenter = activityRetainedCImpl.loginContractPresenterProvider.get()
        activity.analyticsUtils = `DaggerNrmaApp_HiltComponents_SingletonC$SingletonCImpl`.analyticsUtils(this.singletonCImpl)
        activity.crashMonitoringUtils = CrashMonitoringUtils
    }

    // Injection entry point whose target has no members to inject.
    override fun injectFirstEmptyActivity() {}

    /**
     * The view-model builder is not given activityCImpl, so view models cannot reach bindings
     * scoped to this activity component.
     */
    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder {
        return `DaggerNrmaApp_HiltComponents_SingletonC$ViewModelCBuilder`(singletonCImpl, activityRetainedCImpl)
    }

    override fun fragmentComponentBuilder(): FragmentComponentBuilder {
        // Fragments receive all three parent components, including this one.
        return `DaggerNrmaApp_HiltComponents_SingletonC$FragmentCBuilder`(singletonCImpl, activityRetainedCImpl, activityCImpl)
    }

    /**
     * Each call rebuilds both the key set and a new view-model builder, then pairs them in Hilt's
     * factory.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
        val set: Set<String> = getViewModelKeys()
        val builder = `DaggerNrmaApp_HiltComponents_SingletonC$ViewModelCBuilder`(
            singletonCImpl,
            activityRetainedCImpl
        )
        return DefaultViewModelFactories.InternalFactoryFactory(set, builder)
    }

    // Injection entry points whose targets have no members to inject.
    override fun injectSecondEmptyActivity() {}

    override fun injectThirdEmptyActivity() {}

    override fun injectFourthEmptyActivity() {}

    override fun injectFifthEmptyActivity() {}

    override fun injectSixthEmptyActivity() {}

    override fun injectSeventhEmptyActivity() {}

    // Creates the binding selected by id.
    class SwitchingProvider<T>(
        val singletonCImpl: `DaggerNrmaApp_HiltComponents_SingletonC$SingletonCImpl`,
        val activityCImpl: `DaggerNrmaApp_HiltComponents_SingletonC$ActivityCImpl`,
        val id: Int
    ) : Provider<T> {
        /**
         * Builds a new instance on every call; caching comes only from the DoubleCheck wrappers
         * set up in init. Dependencies are read when get() runs, not when the provider is created.
         */
        override fun get(): T {
            when (this.id) {
                0 -> {
                    val memberDataSource: MemberDataSource = singletonCImpl.memberDataSourceProvider.get()
                    val globalDataSource: GlobalDataSource = singletonCImpl.globalDataSourceProvider.get()
                    val appConfigDataSource: AppConfigDataSource = singletonCImpl.appConfigDataSourceProvider.get()
                    // Read through activityCImpl, so the cached AppSystemInfo is shared with case
                    // 2 instead of a new one being made.
                    val systemInfo: SystemInfo = activityCImpl.systemInfoProvider.get()
                    val schedulerProvider: BaseSchedulerProvider = singletonCImpl.schedulerProvider.get()
                    return SplashPresenter(memberDataSource, globalDataSource, appConfigDataSource, systemInfo, schedulerProvider) as T
                }
                1 -> {
                    // AppSystemInfo is given the application context, not an activity.
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                    return AppSystemInfo(context) as T
                }
                2 -> {
                    val memberDataSource: MemberDataSource = singletonCImpl.memberDataSourceProvider.get()
                    val globalDataSource: GlobalDataSource = singletonCImpl.globalDataSourceProvider.get()
                    val rsaAvailabilityHandler: RsaAvailabilityHandler = singletonCImpl.rsaAvailabilityHandlerProvider.get()
                    val appConfigDataSource: AppConfigDataSource = singletonCImpl.appConfigDataSourceProvider.get()
                    val systemInfo: SystemInfo = activityCImpl.systemInfoProvider.get()
                    val schedulerProvider: BaseSchedulerProvider = singletonCImpl.schedulerProvider.get()
                    return MainPresenter(
                        memberDataSource,
                        globalDataSource,
                        rsaAvailabilityHandler,
                        appConfigDataSource,
                        systemInfo,
                        schedulerProvider
                    ) as T
                }
                3 -> {
                    val poiDataSource: PoiDataSource = singletonCImpl.poiDataSourceProvider.get()
                    val schedulerProvider: BaseSchedulerProvider = singletonCImpl.schedulerProvider.get()
                    return AttractionDetailsPresenter(poiDataSource, schedulerProvider) as T
                }
                4 -> {
                    val poiDataSource: PoiDataSource = singletonCImpl.poiDataSourceProvider.get()
                    val schedulerProvider: BaseSchedulerProvider = singletonCImpl.schedulerProvider.get()
                    return CuisineTypesPresenter(poiDataSource, schedulerProvider) as T
                }
                5 -> {
                    val poiDataSource: PoiDataSource = singletonCImpl.poiDataSourceProvider.get()
                    val schedulerProvider: BaseSchedulerProvider = singletonCImpl.schedulerProvider.get()
                    val memberDataSource: MemberDataSource = singletonCImpl.memberDataSourceProvider.get()
                    // The constructor takes scheduler, member, then POI, which differs from the
                    // fetch order above.
                    return FoodAndDrinkDetailsPresenter(schedulerProvider, memberDataSource, poiDataSource) as T
                }
                6 -> {
                    val poiDataSource: PoiDataSource = singletonCImpl.poiDataSourceProvider.get()
                    val poiConfigDataSource: PoiConfigDataSource = singletonCImpl.poiConfigDataSourceProvider.get()
                    val schedulerProvider: BaseSchedulerProvider = singletonCImpl.schedulerProvider.get()
                    return FuelDetailsPresenter(poiDataSource, poiConfigDataSource, schedulerProvider) as T
                }
                7 -> {
                    val poiDataSource: PoiDataSource = singletonCImpl.poiDataSourceProvider.get()
                    val schedulerProvider: BaseSchedulerProvider = singletonCImpl.schedulerProvider.get()
                    return FuelTypesPresenter(poiDataSource, schedulerProvider) as T
                }
                8 -> {
                    val memberDataSource: MemberDataSource = singletonCImpl.memberDataSourceProvider.get()
                    val poiDataSource: PoiDataSource = singletonCImpl.poiDataSourceProvider.get()
                    val schedulerProvider: BaseSchedulerProvider = singletonCImpl.schedulerProvider.get()
                    // The constructor takes scheduler, member, then POI.
                    return ParkingDetailsPresenter(schedulerProvider, memberDataSource, poiDataSource) as T
                }
                9 -> {
                    val placesDataSource: PlacesDataSource = singletonCImpl.placesDataSourceProvider.get()
                    val schedulerProvider: BaseSchedulerProvider = singletonCImpl.schedulerProvider.get()
                    return PoiSearchPresenter(placesDataSource, schedulerProvider) as T
                }
                10 -> {
                    val rsaDataSource: RsaDataSource = singletonCImpl.rsaDataSourceProvider.get()
                    val schedulerProvider: BaseSchedulerProvider = singletonCImpl.schedulerProvider.get()
                    return JobDetailsPresenter(rsaDataSource, schedulerProvider) as T
                }
                11 -> {
                    val appConfigDataSource: AppConfigDataSource = singletonCImpl.appConfigDataSourceProvider.get()
                    val rsaDataSource: RsaDataSource = singletonCImpl.rsaDataSourceProvider.get()
                    val schedulerProvider: BaseSchedulerProvider = singletonCImpl.schedulerProvider.get()
                    return NewRequestPresenter(appConfigDataSource, rsaDataSource, schedulerProvider) as T
                }
                12 -> {
                    val placesDataSource: PlacesDataSource = singletonCImpl.placesDataSourceProvider.get()
                    val schedulerProvider: BaseSchedulerProvider = singletonCImpl.schedulerProvider.get()
                    return RsaSearchPresenter(placesDataSource, schedulerProvider) as T
                }
                13 -> {
                    val rsaDataSource: RsaDataSource = singletonCImpl.rsaDataSourceProvider.get()
                    val memberDataSource: MemberDataSource = singletonCImpl.memberDataSourceProvider.get()
                    val schedulerProvider: BaseSchedulerProvider = singletonCImpl.schedulerProvider.get()
                    // The constructor takes scheduler, member, then RSA, while the fetch order
                    // starts with RSA.
                    return RsaServicePresenter(schedulerProvider, memberDataSource, rsaDataSource) as T
                }
                14 -> {
                    val rsaDataSource: RsaDataSource = singletonCImpl.rsaDataSourceProvider.get()
                    val memberDataSource: MemberDataSource = singletonCImpl.memberDataSourceProvider.get()
                    val schedulerProvider: BaseSchedulerProvider = singletonCImpl.schedulerProvider.get()
                    // Same argument order as RsaServicePresenter in case 13.
                    return TrackPatrolPresenter(schedulerProvider, memberDataSource, rsaDataSource) as T
                }
                15 -> {
                    val rsaDataSource: RsaDataSource = singletonCImpl.rsaDataSourceProvider.get()
                    val schedulerProvider: BaseSchedulerProvider = singletonCImpl.schedulerProvider.get()
                    return VehicleInfoSelectorPresenter(rsaDataSource, schedulerProvider) as T
                }
                // Cases 16, 17, 21 and 28 take no dependencies.
                16 -> return PdfViewerPresenter() as T
                17 -> return SearchPresenter() as T
                18 -> {
                    val recommendationDataSource: RecommendationDataSource = singletonCImpl.recommendationDataSourceProvider.get()
                    val schemeValidator: SchemeValidator = singletonCImpl.schemeValidator()
                    val rsaAvailabilityHandler: RsaAvailabilityHandler = singletonCImpl.rsaAvailabilityHandlerProvider.get()
                    val functionalButtonsDataSource: FunctionalButtonsDataSource = singletonCImpl.functionalButtonsDataSourceProvider.get()
                    val schedulerProvider: BaseSchedulerProvider = singletonCImpl.schedulerProvider.get()
                    return CarPresenter(
                        recommendationDataSource,
                        schemeValidator,
                        rsaAvailabilityHandler,
                        functionalButtonsDataSource,
                        schedulerProvider
                    ) as T
                }
                19 -> {
                    val poiDataSource: PoiDataSource = singletonCImpl.poiDataSourceProvider.get()
                    val poiConfigDataSource: PoiConfigDataSource = singletonCImpl.poiConfigDataSourceProvider.get()
                    // This is the activity-scoped delegate, the same instance that
                    // poiBizDelegateProvider caches, so it is not rebuilt for each map presenter.
                    val poiBizDelegate: PoiBizDelegate = activityCImpl.poiBizDelegateProvider.get()
                    val schedulerProvider: BaseSchedulerProvider = singletonCImpl.schedulerProvider.get()
                    return MapPresenter(poiDataSource, poiConfigDataSource, poiBizDelegate, schedulerProvider) as T
                }
                20 -> {
                    val memberDataSource: MemberDataSource = singletonCImpl.memberDataSourceProvider.get()
                    val poiDataSource: PoiDataSource = singletonCImpl.poiDataSourceProvider.get()
                    val poiConfigDataSource: PoiConfigDataSource = singletonCImpl.poiConfigDataSourceProvider.get()
                    return PoiBizDelegateImpl(memberDataSource, poiDataSource, poiConfigDataSource) as T
                }
                21 -> return BenefitsPresenter() as T
                22 -> {
                    val memberDataSource: MemberDataSource = singletonCImpl.memberDataSourceProvider.get()
                    val globalDataSource: GlobalDataSource = singletonCImpl.globalDataSourceProvider.get()
                    val messageRepository: MessageRepository = singletonCImpl.messageRepositoryProvider.get()
                    val rsaAvailabilityHandler: RsaAvailabilityHandler = singletonCImpl.rsaAvailabilityHandlerProvider.get()
                    val schedulerProvider: BaseSchedulerProvider = singletonCImpl.schedulerProvider.get()
                    return HomePresenter(
                        memberDataSource,
                        globalDataSource,
                        messageRepository,
                        rsaAvailabilityHandler,
                        schedulerProvider
                    ) as T
                }
                23 -> {
                    val memberDataSource: MemberDataSource = singletonCImpl.memberDataSourceProvider.get()
                    val offerDataSource: OfferDataSource = singletonCImpl.offerDataSourceProvider.get()
                    val schedulerProvider: BaseSchedulerProvider = singletonCImpl.schedulerProvider.get()
                    return PersonalisedOfferPresenter(memberDataSource, offerDataSource, schedulerProvider) as T
                }
                24 -> {
                    val poiDataSource: PoiDataSource = singletonCImpl.poiDataSourceProvider.get()
                    val schedulerProvider: BaseSchedulerProvider = singletonCImpl.schedulerProvider.get()
                    return FoodAndDrinkRedeemConfirmPresenter(poiDataSource, schedulerProvider) as T
                }
                25 -> {
                    val poiConfigDataSource: PoiConfigDataSource = singletonCImpl.poiConfigDataSourceProvider.get()
                    return CategoryPickerPresenter(poiConfigDataSource) as T
                }
                26 -> {
                    val appConfigDataSource: AppConfigDataSource = singletonCImpl.appConfigDataSourceProvider.get()
                    val schedulerProvider: BaseSchedulerProvider = singletonCImpl.schedulerProvider.get()
                    return RequestCADHelpDialogPresenter(appConfigDataSource, schedulerProvider) as T
                }
                27 -> {
                    val memberDataSource: MemberDataSource = singletonCImpl.memberDataSourceProvider.get()
                    return NrmaWebViewPresenter(memberDataSource) as T
                }
                28 -> return IDMWebViewPresenter() as T
                else -> {
                    val id = this.id
                    // Any id without a case above, such as one above 28, fails at once with the id
                    // as the message.
                    throw AssertionError(id)
                }
            }
        }
    }
}
