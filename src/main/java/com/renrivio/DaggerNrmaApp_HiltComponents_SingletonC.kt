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
import com.renrivio.home.ArticlesActivity
import com.renrivio.home.CollectionPageActivity
import com.renrivio.home.fragment.BenefitsFragment
import com.renrivio.home.fragment.CommunityFragment
import com.renrivio.home.fragment.PerkDetailsActivity
import com.renrivio.home.fragment.HomeFragment
import com.renrivio.home.fragment.MapFragment
import com.renrivio.home.fragment.ServicesFragment
import com.renrivio.home.presenter.RecommendationPresenter
import com.renrivio.login.contract.LoginContract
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
import com.renrivio.rsa.contract.ExistingVehiclesContract
import com.renrivio.rsa.contract.NewVehicleContract
import com.renrivio.rsa.contract.RequestDetailContract
import com.renrivio.rsa.contract.YourVehiclesContract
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
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import javax.inject.Provider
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
import com.renrivio.message.MessageActivity
import com.renrivio.message.MessageHandlerActivity
import com.renrivio.message.presenter.MessagePresenter_Factory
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
import com.renrivio.settings.SettingsActivity
import com.renrivio.user.MembershipCardsActivity
import com.renrivio.user.fragment.BenefitsCardFragment
import com.renrivio.user.fragment.CaltexCardFragment
import com.renrivio.user.presenter.BenefitsCardPresenter
import com.renrivio.user.presenter.CaltexCardPresenter
import com.renrivio.user.presenter.MembershipCardsPresenter
import com.renrivio.settings.domain.idm.IDMLinkProvider
import com.renrivio.settings.domain.idm.IDMManager
import com.renrivio.settings.presenter.SettingsPresenter
import com.renrivio.web.DefaultWebActivity
import com.renrivio.web.activity.NrmaProcessWebViewActivity
import com.renrivio.web.activity.NrmaWebViewActivity
import com.renrivio.web.activity.PdfViewerActivity
import com.renrivio.web.contract.IDMWebViewContract
import com.renrivio.web.contract.NrmaWebViewContract
import com.renrivio.web.contract.PdfViewerContract
import com.renrivio.web.presenter.IDMWebViewPresenter
import com.renrivio.web.presenter.NrmaWebViewPresenter
import com.renrivio.web.presenter.PdfViewerPresenter
import dagger.internal.SetBuilder
import androidx.room.Room
import androidx.room.RoomDatabase
import com.google.gson.Gson
import com.renrivio.basic.net.NetHttpClient
import com.renrivio.basic.util.GoogleClient
import com.renrivio.basic.util.JsonUtils
import com.renrivio.basic.util.SchedulerProvider
import com.renrivio.basic.util.Utils
import com.renrivio.common.util.CustomTabActivityHelper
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
import com.renrivio.repo.global.GlobalRepository
import com.renrivio.repo.idm.IDMDataSource
import com.renrivio.repo.idm.IDMRepository
import com.renrivio.repo.idm.remote.IDMApi
import com.renrivio.repo.idm.remote.IDMRemoteSource
import com.renrivio.repo.member.MemberRepository
import com.renrivio.repo.message.local.MessageLocalSource
import com.renrivio.repo.message.persistence.dao.MessageDao
import com.renrivio.repo.message.persistence.dao.StatusDao
import com.renrivio.repo.message.remote.MessageRemoteSource
import com.renrivio.repo.offer.OfferRepository
import com.renrivio.repo.offer.local.OfferLocalSource
import com.renrivio.repo.offer.remote.OfferDataApi
import com.renrivio.repo.offer.remote.OfferRemoteSource
import com.renrivio.repo.parking.ParkingRepository
import com.renrivio.repo.parking.local.ParkingLocalSource
import com.renrivio.repo.parking.remote.ParkingApi
import com.renrivio.repo.parking.remote.ParkingRemoteSource
import com.renrivio.repo.places.PlacesRepository
import com.renrivio.repo.places.remote.PlacesApi
import com.renrivio.repo.places.remote.PlacesApiClient
import com.renrivio.repo.places.remote.PlacesRemoteSource
import com.renrivio.repo.poi.PoiConfigRepository
import com.renrivio.repo.poi.PoiRepository
import com.renrivio.repo.reco.RecommendationRepository
import com.renrivio.repo.reco.remote.RecoApi
import com.renrivio.repo.reco.remote.RecoRemoteSource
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
import com.renrivio.settings.domain.idm.IdmRouter
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.util.Collections
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import androidx.lifecycle.ViewModel
import com.renrivio.ev.main.viewmodel.EvViewModel
import com.renrivio.ev.validation.domain.EvValidator
import com.renrivio.ev.validation.viewmodel.EvAccountErrorViewModel
import com.renrivio.ev.validation.viewmodel.EvMobileConfirmationViewModel
import com.renrivio.ev.validation.viewmodel.EvMobileOtpViewModel
import com.renrivio.ev.webView.EvWebViewModel
import com.renrivio.guide.viewmodel.OnBoardingViewModel
import com.renrivio.home.compose.articles.viewmodel.ArticlesViewModel
import com.renrivio.home.compose.benefits.viewmodel.AllBenefitsViewModel
import com.renrivio.home.compose.benefits.viewmodel.BenefitsViewModel
import com.renrivio.home.compose.benefits.viewmodel.MyPerksViewModel
import com.renrivio.home.compose.benefits.viewmodel.PerkDetailsViewModel
import com.renrivio.home.compose.collection.viewmodel.CollectionViewModel
import com.renrivio.home.compose.community.viewmodel.CommunityViewModel
import com.renrivio.home.compose.community.viewmodel.GetInvolvedViewModel
import com.renrivio.home.compose.community.viewmodel.MyCommunityViewModel
import com.renrivio.home.compose.home.HomeViewModel
import com.renrivio.home.compose.service.ServiceViewModel
import com.renrivio.login.viewmodel.LoginByMemberViewModel
import com.renrivio.login.viewmodel.LoginByMobileNumberStepViewModel
import com.renrivio.login.viewmodel.LoginByMobileOtpStepViewModel
import com.renrivio.message.viewmodel.NotificationsViewModel
import com.renrivio.settings.viewmodel.AccountDeletionViewModel
import com.renrivio.settings.viewmodel.SettingsTabViewModel
import com.renrivio.wallet.viewmodel.AmpolDiscountViewModel
import com.renrivio.wallet.viewmodel.MembershipCardViewModel
import com.renrivio.wallet.viewmodel.ProfileViewModel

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
            var1.mGlobalRepo = globalDataSourceProvider.get()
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
            // Nothing to inject: MessageHandlerActivity does the work.
        }

        override fun injectSettingsActivity(settingsActivity: SettingsActivity) {
            settingsActivity.mPresenter = SettingsPresenter(
                memberDataSourceProvider.get(), messageRepositoryProvider.get(), schedulerProvider.get(), idmManagerProvider.get())
            settingsActivity.mIdmManager = idmManagerProvider.get()
            settingsActivity.trackerNavigator = JobTrackerPageNavigator(
                schedulerProvider.get(), memberDataSourceProvider.get(), rsaDataSourceProvider.get())
        }

        override fun injectMembershipCardsActivity(membershipCardsActivity: MembershipCardsActivity) {
            membershipCardsActivity.presenter = MembershipCardsPresenter()
            membershipCardsActivity.trackerNavigator = JobTrackerPageNavigator(
                schedulerProvider.get(), memberDataSourceProvider.get(), rsaDataSourceProvider.get())
        }

        override fun injectBenefitsCardFragment(benefitsCardFragment: BenefitsCardFragment) {
            benefitsCardFragment.membershipCardsPresenter = MembershipCardsPresenter()
            benefitsCardFragment.mPresenter = BenefitsCardPresenter(memberDataSourceProvider.get(), schedulerProvider.get())
        }

        override fun injectCaltexCardFragment(caltexCardFragment: CaltexCardFragment) {
            caltexCardFragment.membershipCardsPresenter = MembershipCardsPresenter()
            caltexCardFragment.mPresenter = CaltexCardPresenter(
                memberDataSourceProvider.get(), offerDataSourceProvider.get(), schedulerProvider.get())
        }

        /**
         * No Boolean set contributions exist in this component, so this always returns the same
         * empty, immutable set.
         */
        override fun getDisableFragmentGetContextFix(): Set<Boolean> {
            return Collections.emptySet()
        }

        /**
         * Each call returns a new builder tied to this component, so every activity-retained
         * component shares these singletons.
         */
        override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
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
                        val rsaEndpoint: String = endpoint + "rsa/"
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

    /**
     * Builds the activity-level component under a given singleton and retained component, so
     * everything it creates shares their cached objects.
     */
    internal class ActivityCBuilder constructor(
      val singletonC: SingletonCImpl,
      val retainedC: ActivityRetainedCImpl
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
        return ActivityCImpl(singletonC, retainedC)
      }
    }

    /**
     * Has no required inputs, so build() always succeeds and each call returns a new retained
     * component.
     */
    internal class ActivityRetainedCBuilder constructor(
      val singletonC: SingletonCImpl
    ) : ActivityRetainedComponentBuilder {
      override fun build(): ActivityRetainedComponent {
        return ActivityRetainedCImpl(singletonC)
      }
    }

    @Suppress("UNCHECKED_CAST")
    internal class ActivityRetainedCImpl constructor(
      val singletonC: SingletonCImpl
    ) : NrmaApp_HiltComponents.ActivityRetainedC() {
      /**
       * Handed to child builders so activity and fragment components resolve retained bindings from
       * this same instance.
       */
      val retainedC: ActivityRetainedCImpl = this

      val lifecycleProvider: Provider<ActivityRetainedLifecycle>

      val loginPresenterProvider: Provider<LoginPresenter>

      val loginContractPresenterProvider: Provider<LoginContract.Presenter>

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
          DoubleCheck.provider(loginPresenterProvider) as Provider<LoginContract.Presenter>
        mobileValidatorProvider = DoubleCheck.provider(SwitchingProvider(singletonC, 2))
        evChargerValidatorProvider = DoubleCheck.provider(SwitchingProvider(singletonC, 3))
      }

      override fun activityComponentBuilder(): ActivityComponentBuilder {
        return ActivityCBuilder(singletonC, retainedC)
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
        val singletonC: SingletonCImpl,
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

    class Builder

    /**
     * Like the activity builder, it requires a fragment but does not pass it to the component.
     */
    internal class FragmentCBuilder constructor(
      val singletonC: SingletonCImpl,
      val retainedC: ActivityRetainedCImpl,
      val activityC: ActivityCImpl
    ) : FragmentComponentBuilder {
      var fragment: Fragment? = null

      override fun fragment(fragment: Fragment): FragmentComponentBuilder {
        this.fragment = fragment
        return this
      }

      override fun build(): FragmentComponent {
        Preconditions.checkBuilderRequirement(fragment, Fragment::class.java)
        return FragmentCImpl(singletonC, retainedC, activityC)
      }
    }

    /**
     * One instance per fragment. Its own presenters are cached here. Activity-wide presenters come
     * from activityC and are shared across its fragments. The login presenter comes from retainedC.
     */
    @Suppress("UNCHECKED_CAST")
    internal class FragmentCImpl constructor(
      val singletonC: SingletonCImpl,
      val retainedC: ActivityRetainedCImpl,
      val activityC: ActivityCImpl
    ) : NrmaApp_HiltComponents.FragmentC() {
      val poiDelegateMapProvider: Provider<HashMap<PoiCategory, PoiAdapterDelegate>>

      val recommendationPresenterProvider: Provider<RecommendationPresenter>

      val recommendationContractPresenterProvider: Provider<Any>

      val existingVehiclesPresenterProvider: Provider<ExistingVehiclesPresenter>

      val existingVehiclesContractPresenterProvider: Provider<ExistingVehiclesContract.Presenter>

      val newVehiclePresenterProvider: Provider<NewVehiclePresenter>

      val newVehicleContractPresenterProvider: Provider<NewVehicleContract.Presenter>

      val requestDetailPresenterProvider: Provider<RequestDetailPresenter>

      val requestDetailContractPresenterProvider: Provider<RequestDetailContract.Presenter>

      val yourVehiclesPresenterProvider: Provider<YourVehiclesPresenter>

      val yourVehiclesContractPresenterProvider: Provider<YourVehiclesContract.Presenter>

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
          DoubleCheck.provider(existingVehiclesPresenterProvider) as Provider<ExistingVehiclesContract.Presenter>
        newVehiclePresenterProvider = SwitchingProvider(singletonC, 3)
        newVehicleContractPresenterProvider =
          DoubleCheck.provider(newVehiclePresenterProvider) as Provider<NewVehicleContract.Presenter>
        requestDetailPresenterProvider = SwitchingProvider(singletonC, 4)
        requestDetailContractPresenterProvider =
          DoubleCheck.provider(requestDetailPresenterProvider) as Provider<RequestDetailContract.Presenter>
        yourVehiclesPresenterProvider = SwitchingProvider(singletonC, 5)
        yourVehiclesContractPresenterProvider =
          DoubleCheck.provider(yourVehiclesPresenterProvider) as Provider<YourVehiclesContract.Presenter>
      }

      /**
       * Both fragments and dialogs that share mapContractPresenterProvider receive the same activity-level map
       * presenter.
       */
      override fun inject(categoryPickerFragment: CategoryPickerFragment) {
        categoryPickerFragment.mapPresenter = activityC.mapContractPresenterProvider.get()
        categoryPickerFragment.categoryPickerPresenter = activityC.categoryPickerContractPresenterProvider.get()
      }

      override fun inject(foodAndDrinkRedeemConfirmDialog: FoodAndDrinkRedeemConfirmDialog) {
        foodAndDrinkRedeemConfirmDialog.presenter = activityC.foodAndDrinkRedeemConfirmContractPresenterProvider.get()
      }

      override fun injectYourVehiclesFragment(yourVehiclesFragment: YourVehiclesFragment) {
        yourVehiclesFragment.mPresenter = yourVehiclesContractPresenterProvider.get()
        yourVehiclesFragment.mMainPresenter = activityC.rsaServiceContractPresenterProvider.get()
      }

      override fun injectRequestDetailFragment(requestDetailFragment: RequestDetailFragment) {
        requestDetailFragment.mPresenter = requestDetailContractPresenterProvider.get()
        requestDetailFragment.mMainPresenter = activityC.rsaServiceContractPresenterProvider.get()
      }

      override fun inject(parkingDateTimeFragment: ParkingDateTimeFragment) {
        parkingDateTimeFragment.mapPresenter = activityC.mapContractPresenterProvider.get()
      }

      override fun injectRequestCADHelpDialog(requestCADHelpDialog: RequestCADHelpDialog) {
        requestCADHelpDialog.mPresenter = activityC.requestCADHelpDialogContractPresenterProvider.get()
      }

      /**
       * SmsStepFragment, MobileStepFragment, LoginByMemberFragment and LoginByMobileFragment all get
       * the same LoginPresenter from the retained component, so login steps share state.
       */
      override fun injectSmsStepFragment(smsStepFragment: SmsStepFragment) {
        smsStepFragment.mMainPresenter = retainedC.loginContractPresenterProvider.get()
      }

      override fun injectLoginByMemberFragment(loginByMemberFragment: LoginByMemberFragment) {
        loginByMemberFragment.mMainPresenter = retainedC.loginContractPresenterProvider.get()
        loginByMemberFragment.mAnalyticsUtils =
          SingletonCImpl.analyticsUtils(singletonC)
      }

      override fun injectMobileStepFragment(mobileStepFragment: MobileStepFragment) {
        mobileStepFragment.mMainPresenter = retainedC.loginContractPresenterProvider.get()
        // The result is not stored on the fragment.
        SingletonCImpl.analyticsUtils(singletonC)
      }

      override fun injectHomeFragment(homeFragment: HomeFragment) {
        homeFragment.mMainPresenter = activityC.mainContractPresenterProvider.get()
        homeFragment.mMapPresenter = activityC.mapContractPresenterProvider.get()
        homeFragment.benefitsPresenter = activityC.benefitsContractPresenterProvider.get()
        homeFragment.mDeeplinkProxy = singletonC.deepLinkProxy()
      }

      override fun injectLoginByMobileFragment(loginByMobileFragment: LoginByMobileFragment) {
        loginByMobileFragment.presenter = retainedC.loginContractPresenterProvider.get()
      }

      override fun injectNrmaWebViewFragment(nrmaWebViewFragment: NrmaWebViewFragment) {
        nrmaWebViewFragment.mWebPresenter = activityC.nrmaWebViewContractPresenterProvider.get()
      }

      override fun injectServicesFragment(servicesFragment: ServicesFragment) {
        servicesFragment.mMainPresenter = activityC.mainContractPresenterProvider.get()
        servicesFragment.mMapPresenter = activityC.mapContractPresenterProvider.get()
        servicesFragment.mSchemeValidator = singletonC.schemeValidator()
      }

      override fun injectExistingVehiclesFragment(existingVehiclesFragment: ExistingVehiclesFragment) {
        existingVehiclesFragment.mPresenter = existingVehiclesContractPresenterProvider.get()
        existingVehiclesFragment.mMainPresenter = activityC.rsaServiceContractPresenterProvider.get()
      }

      override fun injectIDMWebViewFragment(idmWebViewFragment: IDMWebViewFragment) {
        idmWebViewFragment.mWebPresenter = activityC.nrmaWebViewContractPresenterProvider.get()
        idmWebViewFragment.presenter = activityC.idmWebViewContractPresenterProvider.get()
      }

      override fun injectMapFragment(mapFragment: MapFragment) {
        mapFragment.mPresenter = activityC.mapContractPresenterProvider.get()
        // Cached per fragment component, so a second get() here would return the same map and
        // delegates.
        mapFragment.mAdapters = poiDelegateMapProvider.get()
      }

      override fun inject(szMapFragment: SzMapFragment) {
        szMapFragment.mGoogleClient = singletonC.googleClientProvider.get()
      }

      override fun injectBenefitsFragment(benefitsFragment: BenefitsFragment) {
        benefitsFragment.mAnalyticsUtils =
          SingletonCImpl.analyticsUtils(singletonC)
      }

      override fun injectNewVehicleFragment(newVehicleFragment: NewVehicleFragment) {
        newVehicleFragment.mPresenter = newVehicleContractPresenterProvider.get()
        newVehicleFragment.mMainPresenter = activityC.rsaServiceContractPresenterProvider.get()
      }

      override fun injectCarouselFragment() {
      }

      override fun injectCommunityFragment(fragment: CommunityFragment) {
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
        val singletonC: SingletonCImpl,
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
    internal class ViewModelCBuilder constructor(
      val singletonC: SingletonCImpl,
      val retainedC: ActivityRetainedCImpl
    ) : ViewModelComponentBuilder {
      var savedStateHandle: SavedStateHandle? = null

      var viewModelLifecycle: ViewModelLifecycle? = null

      override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
        this.savedStateHandle = handle
        return this
      }

      override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder {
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
        return ViewModelCImpl(singletonC, retainedC)
      }
    }

    /**
     * Activity-level Hilt component. It holds the presenter providers for each screen and fills the
     * injected fields of the activities below. Singleton bindings come from singletonCImpl and
     * retained ones from activityRetainedCImpl. The class-wide unchecked-cast suppression covers the
     * Provider casts in init and the `as T` returns in SwitchingProvider, which the runtime cannot
     * check because generic types are erased.
     */
    @Suppress("UNCHECKED_CAST")
    internal class ActivityCImpl(
        val singletonCImpl: SingletonCImpl,
        val activityRetainedCImpl: ActivityRetainedCImpl
    ) : NrmaApp_HiltComponents.ActivityC() {
        /**
         * Self-reference handed to the fragment component builder, so fragments can reach the bindings
         * held by this component.
         */
        val activityCImpl: ActivityCImpl = this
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
        override fun injectJobDetails(activity: JobDetailsActivity) {
            activity.mPresenter = jobDetailsContractPresenterProvider.get()
        }

        override fun injectParkingDetailsActivity(activity: ParkingDetailsActivity) {
            // jobTrackerPageNavigator() builds a new navigator on every call, so this activity does
            // not share its navigator with any other.
            activity.trackerNavigator = jobTrackerPageNavigator()
            activity.mPresenter = parkingDetailsContractPresenterProvider.get()
        }

        override fun injectRsaService(activity: RsaServiceActivity) {
            activity.mPresenter = rsaServiceContractPresenterProvider.get()
        }

        override fun injectAttractionDetailsActivity(activity: AttractionDetailsActivity) {
            activity.trackerNavigator = jobTrackerPageNavigator()
            activity.presenter = attractionDetailsContractPresenterProvider.get()
        }

        override fun injectSplashActivity(activity: SplashActivity) {
            activity.mPresenter = splashContractPresenterProvider.get()
        }

        override fun injectFoodAndDrinkDetailsActivity(activity: FoodAndDrinkDetailsActivity) {
            activity.trackerNavigator = jobTrackerPageNavigator()
            activity.mPresenter = foodAndDrinkDetailsContractPresenterProvider.get()
        }

        override fun injectMessageActivity(activity: MessageActivity) {
            activity.trackerNavigator = jobTrackerPageNavigator()
            activity.presenter = MessagePresenter_Factory(singletonCImpl.messageRepositoryProvider, singletonCImpl.schedulerProvider).get()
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
            activity.trackerNavigator = jobTrackerPageNavigator()
            activity.mPresenter = poiSearchContractPresenterProvider.get()
        }

        override fun injectDefaultWebActivity(activity: DefaultWebActivity) {
            activity.trackerNavigator = jobTrackerPageNavigator()
        }

        override fun injectNewRequest(activity: NewRequestActivity) {
            activity.mPresenter = newRequestContractPresenterProvider.get()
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
            activity.mPresenter = mainContractPresenterProvider.get()
            activity.trackerNavigator = jobTrackerPageNavigator()
        }

        override fun injectBasePoiActivity(activity: BasePoiActivity) {
            activity.trackerNavigator = jobTrackerPageNavigator()
        }

        override fun injectPdfViewerActivity(activity: PdfViewerActivity) {
            activity.presenter = pdfViewerContractPresenterProvider.get()
        }

        override fun injectAdditionalTermsActivity(activity: AdditionalTermsActivity) {
            activity.trackerNavigator = jobTrackerPageNavigator()
        }

        override fun injectProfileActivity(activity: ProfileActivity) {
            activity.mAnalyticsUtils = SingletonCImpl.analyticsUtils(this.singletonCImpl)
            // CrashMonitoringUtils is an object, so every activity receives the same instance.
            activity.mCrashUtils = CrashMonitoringUtils
            // Both helpers are reached through static functions that take the singleton component as
            // an argument.
            activity.idmRouter = SingletonCImpl.idmRouter(this.singletonCImpl)
            activity.deepLinkProxy = this.singletonCImpl.deepLinkProxy()
        }

        override fun injectTrackPatrol(activity: TrackPatrolActivity) {
            activity.mPresenter = trackPatrolContractPresenterProvider.get()
        }

        override fun injectRsaSearch(activity: RsaSearchActivity) {
            activity.mPresenter = rsaSearchContractPresenterProvider.get()
        }

        override fun injectFuelTypeSelectorActivity(activity: FuelTypeSelectorActivity) {
            activity.trackerNavigator = jobTrackerPageNavigator()
            activity.mPresenter = fuelTypesContractPresenterProvider.get()
        }

        override fun injectVehicleInfoSelector(activity: VehicleInfoSelectorActivity) {
            activity.mPresenter = vehicleInfoSelectorContractPresenterProvider.get()
        }

        override fun injectAccountDeletionActivity(activity: AccountDeletionActivity) {
            activity.mAnalyticsUtils = SingletonCImpl.analyticsUtils(this.singletonCImpl)
            activity.mCrashUtils = CrashMonitoringUtils
        }

        override fun injectFuelDetailsActivity(activity: FuelDetailsActivity) {
            activity.trackerNavigator = jobTrackerPageNavigator()
            activity.presenter = fuelDetailsContractPresenterProvider.get()
        }

        /**
         * Builds the whole dispatcher list on each injection, and every dispatcher gets the result of
         * its own deepLinkProxy() call.
         */
        override fun inject(activity: DeepLinkActivity) {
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
            val analyticsUtils: AnalyticsUtils = SingletonCImpl.analyticsUtils(this.singletonCImpl)
            activity.deepLinkRouter = DeepLinkRouter(dispatchers, routerProxy, memberDataSource, analyticsUtils)
            // The same two singleton fields that MessageHandlerActivity receives.
            activity.messageRepository = this.singletonCImpl.messageRepositoryProvider.get()
            activity.schedulerProvider = this.singletonCImpl.schedulerProvider.get()
        }

        override fun injectEvValidationActivity(activity: EvValidationActivity) {
            activity.idmRouter = SingletonCImpl.idmRouter(singletonCImpl)
            SingletonCImpl.analyticsUtils(singletonCImpl)
        }

        override fun injectCuisineTypeSelectorActivity(activity: CuisineTypeSelectorActivity) {
            activity.trackerNavigator = jobTrackerPageNavigator()
            activity.mPresenter = cuisineTypesContractPresenterProvider.get()
        }

        override fun injectLoginActivity(activity: LoginActivity) {
            // This presenter comes from activityRetainedCImpl rather than from a provider in this
            // class. It belongs to the activity-retained component, which outlives this activity
            // component across configuration changes.
            activity.mPresenter = activityRetainedCImpl.loginContractPresenterProvider.get()
            activity.mAnalyticsUtils = SingletonCImpl.analyticsUtils(this.singletonCImpl)
            activity.mCrashUtils = CrashMonitoringUtils
        }

        // Injection entry point whose target has no members to inject.
        override fun injectEvWebViewActivity() {}

        /**
         * The view-model builder is not given activityCImpl, so view models cannot reach bindings
         * scoped to this activity component.
         */
        override fun getViewModelComponentBuilder(): ViewModelComponentBuilder {
            return ViewModelCBuilder(singletonCImpl, activityRetainedCImpl)
        }

        override fun fragmentComponentBuilder(): FragmentComponentBuilder {
            // Fragments receive all three parent components, including this one.
            return FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl)
        }

        /**
         * Each call rebuilds both the key set and a new view-model builder, then pairs them in Hilt's
         * factory.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
            val set: Set<String> = getViewModelKeys()
            val builder = ViewModelCBuilder(
                singletonCImpl,
                activityRetainedCImpl
            )
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(set, builder)
        }

        // Injection entry points whose targets have no members to inject.
        override fun injectArticlesActivity(activity: ArticlesActivity) {}

        override fun injectCollectionPageActivity(activity: CollectionPageActivity) {}

        override fun injectPerkDetailsActivity(activity: PerkDetailsActivity) {}

        // One method serves JoinEvWebView and IDMWebView, whose injectors both declare inject().
        override fun inject() {}

        // Join and Renew are injected through their shared web view base.
        override fun injectNrmaWebViewActivity(activity: NrmaWebViewActivity) {
            (activity as? NrmaProcessWebViewActivity)?.trackerNavigator = jobTrackerPageNavigator()
        }

        // Creates the binding selected by id.
        class SwitchingProvider<T>(
            val singletonCImpl: SingletonCImpl,
            val activityCImpl: ActivityCImpl,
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
                        val poiConfigDataSource: PoiConfigDataSource = singletonCImpl.poiConfigRepositoryProvider.get()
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
                        val poiConfigDataSource: PoiConfigDataSource = singletonCImpl.poiConfigRepositoryProvider.get()
                        // This is the activity-scoped delegate, the same instance that
                        // poiBizDelegateProvider caches, so it is not rebuilt for each map presenter.
                        val poiBizDelegate: PoiBizDelegate = activityCImpl.poiBizDelegateProvider.get()
                        val schedulerProvider: BaseSchedulerProvider = singletonCImpl.schedulerProvider.get()
                        return MapPresenter(poiDataSource, poiConfigDataSource, poiBizDelegate, schedulerProvider) as T
                    }
                    20 -> {
                        val memberDataSource: MemberDataSource = singletonCImpl.memberDataSourceProvider.get()
                        val poiDataSource: PoiDataSource = singletonCImpl.poiDataSourceProvider.get()
                        val poiConfigDataSource: PoiConfigDataSource = singletonCImpl.poiConfigRepositoryProvider.get()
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
                        val poiConfigDataSource: PoiConfigDataSource = singletonCImpl.poiConfigRepositoryProvider.get()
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

    /**
     * Holds one provider per ViewModel and exposes them by class name. activityRetainedCImpl is
     * not stored as a field. It is only handed to each provider, which keeps it for as long as
     * that provider lives.
     */
    private class ViewModelCImpl(
        private val singletonCImpl: SingletonCImpl,
        activityRetainedCImpl: ActivityRetainedCImpl
    ) : NrmaApp_HiltComponents.ViewModelC() {
        // 26 ViewModel bindings
        private val accountDeletionViewModelProvider = SwitchingProvider<AccountDeletionViewModel>(singletonCImpl, activityRetainedCImpl, this, 0)
        /**
         * Each id picks a branch in SwitchingProvider.get(). The id, the type argument and the
         * branch for that id must name the same class. The ids run 0 to 25 with no gaps.
         */
        private val allBenefitsViewModelProvider = SwitchingProvider<AllBenefitsViewModel>(singletonCImpl, activityRetainedCImpl, this, 1)
        private val ampolDiscountViewModelProvider = SwitchingProvider<AmpolDiscountViewModel>(singletonCImpl, activityRetainedCImpl, this, 2)
        private val articlesViewModelProvider = SwitchingProvider<ArticlesViewModel>(singletonCImpl, activityRetainedCImpl, this, 3)
        private val benefitsViewModelProvider = SwitchingProvider<BenefitsViewModel>(singletonCImpl, activityRetainedCImpl, this, 4)
        private val collectionViewModelProvider = SwitchingProvider<CollectionViewModel>(singletonCImpl, activityRetainedCImpl, this, 5)
        private val communityViewModelProvider = SwitchingProvider<CommunityViewModel>(singletonCImpl, activityRetainedCImpl, this, 6)
        private val evAccountErrorViewModelProvider = SwitchingProvider<EvAccountErrorViewModel>(singletonCImpl, activityRetainedCImpl, this, 7)
        private val evMobileConfirmationViewModelProvider = SwitchingProvider<EvMobileConfirmationViewModel>(singletonCImpl, activityRetainedCImpl, this, 8)
        private val evMobileOtpViewModelProvider = SwitchingProvider<EvMobileOtpViewModel>(singletonCImpl, activityRetainedCImpl, this, 9)
        private val evViewModelProvider = SwitchingProvider<EvViewModel>(singletonCImpl, activityRetainedCImpl, this, 10)
        private val evWebViewModelProvider = SwitchingProvider<EvWebViewModel>(singletonCImpl, activityRetainedCImpl, this, 11)
        private val getInvolvedViewModelProvider = SwitchingProvider<GetInvolvedViewModel>(singletonCImpl, activityRetainedCImpl, this, 12)
        private val homeViewModelProvider = SwitchingProvider<HomeViewModel>(singletonCImpl, activityRetainedCImpl, this, 13)
        private val loginByMemberViewModelProvider = SwitchingProvider<LoginByMemberViewModel>(singletonCImpl, activityRetainedCImpl, this, 14)
        private val loginByMobileNumberStepViewModelProvider = SwitchingProvider<LoginByMobileNumberStepViewModel>(singletonCImpl, activityRetainedCImpl, this, 15)
        private val loginByMobileOtpStepViewModelProvider = SwitchingProvider<LoginByMobileOtpStepViewModel>(singletonCImpl, activityRetainedCImpl, this, 16)
        private val membershipCardViewModelProvider = SwitchingProvider<MembershipCardViewModel>(singletonCImpl, activityRetainedCImpl, this, 17)
        private val myCommunityViewModelProvider = SwitchingProvider<MyCommunityViewModel>(singletonCImpl, activityRetainedCImpl, this, 18)
        private val myPerksViewModelProvider = SwitchingProvider<MyPerksViewModel>(singletonCImpl, activityRetainedCImpl, this, 19)
        private val notificationsViewModelProvider = SwitchingProvider<NotificationsViewModel>(singletonCImpl, activityRetainedCImpl, this, 20)
        private val onBoardingViewModelProvider = SwitchingProvider<OnBoardingViewModel>(singletonCImpl, activityRetainedCImpl, this, 21)
        private val perkDetailsViewModelProvider = SwitchingProvider<PerkDetailsViewModel>(singletonCImpl, activityRetainedCImpl, this, 22)
        private val profileViewModelProvider = SwitchingProvider<ProfileViewModel>(singletonCImpl, activityRetainedCImpl, this, 23)
        private val serviceViewModelProvider = SwitchingProvider<ServiceViewModel>(singletonCImpl, activityRetainedCImpl, this, 24)
        private val settingsTabViewModelProvider = SwitchingProvider<SettingsTabViewModel>(singletonCImpl, activityRetainedCImpl, this, 25)

        /**
         * Keys are fully qualified class names, and a ViewModel is found by that name. A key that
         * differs from the class's real name leaves that ViewModel with no provider. A new map is
         * built on every call.
         */
        override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> = buildMap {
            put("com.renrivio.settings.viewmodel.AccountDeletionViewModel", accountDeletionViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.home.compose.benefits.viewmodel.AllBenefitsViewModel", allBenefitsViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.wallet.viewmodel.AmpolDiscountViewModel", ampolDiscountViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.home.compose.articles.viewmodel.ArticlesViewModel", articlesViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.home.compose.benefits.viewmodel.BenefitsViewModel", benefitsViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.home.compose.collection.viewmodel.CollectionViewModel", collectionViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.home.compose.community.viewmodel.CommunityViewModel", communityViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.ev.validation.viewmodel.EvAccountErrorViewModel", evAccountErrorViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.ev.validation.viewmodel.EvMobileConfirmationViewModel", evMobileConfirmationViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.ev.validation.viewmodel.EvMobileOtpViewModel", evMobileOtpViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.ev.main.viewmodel.EvViewModel", evViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.ev.webView.EvWebViewModel", evWebViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.home.compose.community.viewmodel.GetInvolvedViewModel", getInvolvedViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.home.compose.home.HomeViewModel", homeViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.login.viewmodel.LoginByMemberViewModel", loginByMemberViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.login.viewmodel.LoginByMobileNumberStepViewModel", loginByMobileNumberStepViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.login.viewmodel.LoginByMobileOtpStepViewModel", loginByMobileOtpStepViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.wallet.viewmodel.MembershipCardViewModel", membershipCardViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.home.compose.community.viewmodel.MyCommunityViewModel", myCommunityViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.home.compose.benefits.viewmodel.MyPerksViewModel", myPerksViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.message.viewmodel.NotificationsViewModel", notificationsViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.guide.viewmodel.OnBoardingViewModel", onBoardingViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.home.compose.benefits.viewmodel.PerkDetailsViewModel", perkDetailsViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.wallet.viewmodel.ProfileViewModel", profileViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.home.compose.service.ServiceViewModel", serviceViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.settings.viewmodel.SettingsTabViewModel", settingsTabViewModelProvider as Provider<ViewModel>)
        }

        // Switching provider ids: 0=AccountDeletionViewModel, 1=AllBenefitsViewModel, 2=AmpolDiscountViewModel, 3=ArticlesViewModel, 4=BenefitsViewModel, 5=CollectionViewModel, 6=CommunityViewModel, 7=EvAccountErrorViewModel, 8=EvMobileConfirmationViewModel, 9=EvMobileOtpViewModel, 10=EvViewModel, 11=EvWebViewModel, 12=GetInvolvedViewModel, 13=HomeViewModel, 14=LoginByMemberViewModel, 15=LoginByMobileNumberStepViewModel, 16=LoginByMobileOtpStepViewModel, 17=MembershipCardViewModel, 18=MyCommunityViewModel, 19=MyPerksViewModel, 20=NotificationsViewModel, 21=OnBoardingViewModel, 22=PerkDetailsViewModel, 23=ProfileViewModel, 24=ServiceViewModel, 25=SettingsTabViewModel
        @Suppress("UNCHECKED_CAST")
        private class SwitchingProvider<T>(
            private val singletonCImpl: SingletonCImpl,
            private val activityRetainedCImpl: ActivityRetainedCImpl,
            private val viewModelCImpl: ViewModelCImpl,
            private val id: Int
        ) : Provider<T> {
            /**
             * Every call builds a new instance and caches nothing. Dependencies are fetched at
             * call time, not when the provider is created. Because `as T` is unchecked after
             * erasure, an id paired with the wrong type argument does not fail here. It fails
             * where the caller uses the result. An id outside 0..25 throws AssertionError.
             */
            override fun get(): T = when (id) {
                0 -> AccountDeletionViewModel(
                    singletonCImpl.memberDataProvider.get()
                ) as T
                1 -> AllBenefitsViewModel(
                    singletonCImpl.recoDataMapperProvider.get(),
                    singletonCImpl.appConfigDataProvider.get()
                ) as T
                2 -> AmpolDiscountViewModel(
                    singletonCImpl.memberDataSourceProvider.get(),
                    singletonCImpl.offerDataSourceProvider.get(),
                    singletonCImpl.coroutineDispatcherProvider.get()
                ) as T
                3 -> ArticlesViewModel(
                    singletonCImpl.recoDataMapperProvider.get()
                ) as T
                // BenefitsViewModel and CommunityViewModel (id 6) take no dependencies.
                4 -> BenefitsViewModel() as T
                5 -> CollectionViewModel(
                    singletonCImpl.recoDataMapperProvider.get()
                ) as T
                6 -> CommunityViewModel() as T
                7 -> EvAccountErrorViewModel(
                    singletonCImpl.idmManagerProvider.get()
                ) as T
                // Ids 8, 9, 15 and 16 take the mobile validator from the activity-retained
                // component, not the singleton one. Ids 10, 11 and 13 do the same for the EV
                // charger validator.
                8 -> EvMobileConfirmationViewModel(
                    activityRetainedCImpl.mobileValidatorProvider.get()
                ) as T
                9 -> EvMobileOtpViewModel(
                    activityRetainedCImpl.mobileValidatorProvider.get()
                ) as T
                10 -> {
                    // EvValidator has no provider of its own, so a new one is built for each
                    // EvViewModel. viewModelCImpl.singletonCImpl is the same component as
                    // singletonCImpl here, because ViewModelCImpl passes its own to every
                    // provider.
                    val validator = EvValidator(viewModelCImpl.singletonCImpl.memberDataSourceProvider.get())
                    EvViewModel(
                        validator,
                        activityRetainedCImpl.evChargerValidatorProvider.get()
                    ) as T
                }
                11 -> EvWebViewModel(
                    activityRetainedCImpl.evChargerValidatorProvider.get()
                ) as T
                12 -> GetInvolvedViewModel(
                    singletonCImpl.memberDataProvider.get(),
                    singletonCImpl.appConfigDataProvider.get()
                ) as T
                // This branch has eight singleton dependencies plus the activity-retained EV
                // charger validator. Any of them missing from its component breaks this branch
                // alone.
                13 -> HomeViewModel(
                    singletonCImpl.memberDataProvider.get(),
                    singletonCImpl.rsaDataProvider.get(),
                    singletonCImpl.heroArticleDataProvider.get(),
                    singletonCImpl.offerDataProvider.get(),
                    singletonCImpl.globalDataSourceProvider.get(),
                    singletonCImpl.recoDataMapperProvider.get(),
                    singletonCImpl.messageDataMapperProvider.get(),
                    singletonCImpl.appConfigDataProvider.get(),
                    activityRetainedCImpl.evChargerValidatorProvider.get()
                ) as T
                14 -> LoginByMemberViewModel(
                    singletonCImpl.memberDataSourceProvider.get()
                ) as T
                15 -> LoginByMobileNumberStepViewModel(
                    activityRetainedCImpl.mobileValidatorProvider.get()
                ) as T
                16 -> LoginByMobileOtpStepViewModel(
                    activityRetainedCImpl.mobileValidatorProvider.get()
                ) as T
                17 -> MembershipCardViewModel(
                    singletonCImpl.memberDataSourceProvider.get(),
                    singletonCImpl.appConfigDataSourceProvider.get(),
                    singletonCImpl.coroutineDispatcherProvider.get()
                ) as T
                18 -> MyCommunityViewModel(
                    singletonCImpl.recoDataMapperProvider.get()
                ) as T
                19 -> MyPerksViewModel(
                    singletonCImpl.businessDataMapperProvider.get()
                ) as T
                20 -> NotificationsViewModel(
                    singletonCImpl.messageRepositoryProvider.get(),
                    singletonCImpl.coroutineDispatcherProvider.get()
                ) as T
                21 -> OnBoardingViewModel(
                    singletonCImpl.appConfigDataSourceProvider.get(),
                    singletonCImpl.coroutineDispatcherProvider.get()
                ) as T
                22 -> PerkDetailsViewModel(
                    singletonCImpl.businessDataMapperProvider.get()
                ) as T
                23 -> ProfileViewModel(
                    singletonCImpl.globalDataSourceProvider.get(),
                    singletonCImpl.coroutineDispatcherProvider.get(),
                    singletonCImpl.appConfigDataProvider.get()
                ) as T
                24 -> ServiceViewModel(
                    singletonCImpl.memberDataProvider.get(),
                    singletonCImpl.rsaDataProvider.get()
                ) as T
                25 -> SettingsTabViewModel(
                    singletonCImpl.memberDataSourceProvider.get(),
                    singletonCImpl.idmManagerProvider.get()
                ) as T
                else -> throw AssertionError(id)
            }
        }
    }
}
