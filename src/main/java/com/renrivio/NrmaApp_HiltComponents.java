package com.renrivio;

import com.renrivio.common.fragment.SzMapFragment_GeneratedInjector;
import com.renrivio.deeplink.DeepLinkActivity_GeneratedInjector;
import com.renrivio.ev.validation.EvValidationActivity_GeneratedInjector;
import com.renrivio.ev.webView.EvWebViewActivity_GeneratedInjector;
import com.renrivio.guide.SplashActivity_GeneratedInjector;
import com.renrivio.guide.fragment.CarouselFragment_GeneratedInjector;
import com.renrivio.home.ArticlesActivity_GeneratedInjector;
import com.renrivio.home.CollectionPageActivity_GeneratedInjector;
import com.renrivio.home.MainActivity_GeneratedInjector;
import com.renrivio.home.fragment.BenefitsFragment_GeneratedInjector;
import com.renrivio.home.fragment.CommunityFragment_GeneratedInjector;
import com.renrivio.home.fragment.HomeFragment_GeneratedInjector;
import com.renrivio.home.fragment.MapFragment_GeneratedInjector;
import com.renrivio.home.fragment.PerkDetailsActivity_GeneratedInjector;
import com.renrivio.home.fragment.ServicesFragment_GeneratedInjector;
import com.renrivio.login.LoginActivity_GeneratedInjector;
import com.renrivio.login.fragment.LoginByMemberFragment_GeneratedInjector;
import com.renrivio.login.fragment.LoginByMobileFragment_GeneratedInjector;
import com.renrivio.login.fragment.MobileStepFragment_GeneratedInjector;
import com.renrivio.login.fragment.SmsStepFragment_GeneratedInjector;
import com.renrivio.message.MessageActivity_GeneratedInjector;
import com.renrivio.message.MessageHandlerActivity_GeneratedInjector;
import com.renrivio.message.MessageReceiveBroadcastReceiver_GeneratedInjector;
import com.renrivio.message.MessageRichClickBroadcastReceiver_GeneratedInjector;
import com.renrivio.poi.AttractionDetailsActivity_GeneratedInjector;
import com.renrivio.poi.BasePoiActivity_GeneratedInjector;
import com.renrivio.poi.CuisineTypeSelectorActivity_GeneratedInjector;
import com.renrivio.poi.FoodAndDrinkDetailsActivity_GeneratedInjector;
import com.renrivio.poi.FuelDetailsActivity_GeneratedInjector;
import com.renrivio.poi.FuelTypeSelectorActivity_GeneratedInjector;
import com.renrivio.poi.ParkingDetailsActivity_GeneratedInjector;
import com.renrivio.poi.PoiSearchActivity_GeneratedInjector;
import com.renrivio.poi.dialog.FoodAndDrinkRedeemConfirmDialog_GeneratedInjector;
import com.renrivio.poi.fragment.CategoryPickerFragment_GeneratedInjector;
import com.renrivio.poi.fragment.ParkingDateTimeFragment_GeneratedInjector;
import com.renrivio.rsa.JobDetailsActivity_GeneratedInjector;
import com.renrivio.rsa.NewRequestActivity_GeneratedInjector;
import com.renrivio.rsa.RsaSearchActivity_GeneratedInjector;
import com.renrivio.rsa.RsaServiceActivity_GeneratedInjector;
import com.renrivio.rsa.TrackPatrolActivity_GeneratedInjector;
import com.renrivio.rsa.VehicleInfoSelectorActivity_GeneratedInjector;
import com.renrivio.rsa.dialog.RequestCADHelpDialog_GeneratedInjector;
import com.renrivio.rsa.fragment.ExistingVehiclesFragment_GeneratedInjector;
import com.renrivio.rsa.fragment.NewVehicleFragment_GeneratedInjector;
import com.renrivio.rsa.fragment.RequestDetailFragment_GeneratedInjector;
import com.renrivio.rsa.fragment.YourVehiclesFragment_GeneratedInjector;
import com.renrivio.settings.AccountDeletionActivity_GeneratedInjector;
import com.renrivio.settings.AdditionalTermsActivity_GeneratedInjector;
import com.renrivio.settings.ProfileActivity_GeneratedInjector;
import com.renrivio.settings.SettingsActivity_GeneratedInjector;
import com.renrivio.user.MembershipCardsActivity_GeneratedInjector;
import com.renrivio.user.JoinEvWebViewActivity_GeneratedInjector;
import com.renrivio.web.DefaultWebActivity_GeneratedInjector;
import com.renrivio.web.activity.IDMWebViewActivity_GeneratedInjector;
import com.renrivio.web.activity.NrmaWebViewActivity_GeneratedInjector;
import com.renrivio.web.activity.PdfViewerActivity_GeneratedInjector;
import com.renrivio.web.fragment.IDMWebViewFragment_GeneratedInjector;
import com.renrivio.web.fragment.NrmaWebViewFragment_GeneratedInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The app's Hilt components, each implemented by DaggerNrmaApp_HiltComponents_SingletonC.
 */
public final class NrmaApp_HiltComponents {
    private NrmaApp_HiltComponents() {
    }

    /**
     * Application-wide component. It injects NrmaApp and both message broadcast receivers, and builds
     * the activity-retained component.
     */
    public abstract static class SingletonC implements NrmaApp_GeneratedInjector, MessageReceiveBroadcastReceiver_GeneratedInjector, MessageRichClickBroadcastReceiver_GeneratedInjector, SettingsActivity_GeneratedInjector, MembershipCardsActivity_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
    }

    /**
     * Sits between singleton and activity scope; its builder entry point is how activity components
     * are created.
     */
    public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    }

    /**
     * Activity-scoped component. Each *_GeneratedInjector lets one listed activity be injected, and an
     * activity not listed here cannot be cast to its injector. The component also exposes entry points
     * for the default view model factories and Hilt view model creation. It also exposes the builder
     * that fragment components come from, so fragment injection depends on the hosting activity's
     * component implementing that entry point. Adding or removing an injected activity means this list
     * must change with it.
     */
    public abstract static class ActivityC implements DeepLinkActivity_GeneratedInjector, EvValidationActivity_GeneratedInjector, EvWebViewActivity_GeneratedInjector, SplashActivity_GeneratedInjector, ArticlesActivity_GeneratedInjector, CollectionPageActivity_GeneratedInjector, MainActivity_GeneratedInjector, PerkDetailsActivity_GeneratedInjector, LoginActivity_GeneratedInjector, MessageActivity_GeneratedInjector, MessageHandlerActivity_GeneratedInjector, AttractionDetailsActivity_GeneratedInjector, BasePoiActivity_GeneratedInjector, CuisineTypeSelectorActivity_GeneratedInjector, FoodAndDrinkDetailsActivity_GeneratedInjector, FuelDetailsActivity_GeneratedInjector, FuelTypeSelectorActivity_GeneratedInjector, ParkingDetailsActivity_GeneratedInjector, PoiSearchActivity_GeneratedInjector, JobDetailsActivity_GeneratedInjector, NewRequestActivity_GeneratedInjector, RsaSearchActivity_GeneratedInjector, RsaServiceActivity_GeneratedInjector, TrackPatrolActivity_GeneratedInjector, VehicleInfoSelectorActivity_GeneratedInjector, AccountDeletionActivity_GeneratedInjector, AdditionalTermsActivity_GeneratedInjector, ProfileActivity_GeneratedInjector, JoinEvWebViewActivity_GeneratedInjector, DefaultWebActivity_GeneratedInjector, IDMWebViewActivity_GeneratedInjector, NrmaWebViewActivity_GeneratedInjector, PdfViewerActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
    }

    /**
     * Fragment-scoped component. Each *_GeneratedInjector lets one listed fragment or dialog be
     * injected. Its builder is reached through FragmentComponentManager's entry point on the activity
     * component, so a fragment is injected only within a hosting activity whose component provides it.
     */
    public abstract static class FragmentC implements SzMapFragment_GeneratedInjector, CarouselFragment_GeneratedInjector, BenefitsFragment_GeneratedInjector, CommunityFragment_GeneratedInjector, HomeFragment_GeneratedInjector, MapFragment_GeneratedInjector, ServicesFragment_GeneratedInjector, LoginByMemberFragment_GeneratedInjector, LoginByMobileFragment_GeneratedInjector, MobileStepFragment_GeneratedInjector, SmsStepFragment_GeneratedInjector, FoodAndDrinkRedeemConfirmDialog_GeneratedInjector, CategoryPickerFragment_GeneratedInjector, ParkingDateTimeFragment_GeneratedInjector, RequestCADHelpDialog_GeneratedInjector, ExistingVehiclesFragment_GeneratedInjector, NewVehicleFragment_GeneratedInjector, RequestDetailFragment_GeneratedInjector, YourVehiclesFragment_GeneratedInjector, IDMWebViewFragment_GeneratedInjector, NrmaWebViewFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
    }

    /**
     * Component for view models; HiltViewModelFactory reads its factories entry point.
     */
    public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    }
}
