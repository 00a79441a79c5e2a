/*
 * Wires dependencies into Android screens through AndroidInjector objects. The component holds
 * application-level providers for the member data source, scheduler, rsa data source and Google
 * client. Nested factories take a screen instance, cast it to its concrete type and build a
 * subcomponent bound to this component; fragment and dialog factories also bind the subcomponent
 * of their host activity. A subcomponent's inject then writes fields on the screen from those
 * providers, and the presenter-backed activities cache one presenter per subcomponent. The
 * lateinit providers must be assigned before any subcomponent is built or injected, or the first
 * read fails with UninitializedPropertyAccessException.
 */
package com.renrivio.common.di

import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.basic.util.GoogleClient
import com.renrivio.common.JobTrackerPageNavigator
import com.renrivio.common.fragment.SzMapFragment
import com.renrivio.poi.AttractionDetailsActivity
import com.renrivio.poi.CuisineTypeSelectorActivity
import com.renrivio.poi.FoodAndDrinkDetailsActivity
import com.renrivio.poi.FoodAndDrinkRedeemActivity
import com.renrivio.poi.FuelTypeSelectorActivity
import com.renrivio.poi.PoiSearchActivity
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.rsa.RsaDataSource
import com.renrivio.rsa.JobDetailsActivity
import com.renrivio.rsa.NewRequestActivity
import com.renrivio.rsa.RsaSearchActivity
import com.renrivio.rsa.RsaServiceActivity
import com.renrivio.rsa.TrackPatrolActivity
import com.renrivio.rsa.VehicleInfoSelectorActivity
import com.renrivio.rsa.contract.JobDetailsContract
import com.renrivio.rsa.contract.VehicleInfoSelectorContract
import com.renrivio.rsa.dialog.RequestCADHelpDialog
import com.renrivio.rsa.fragment.ExistingVehiclesFragment
import com.renrivio.rsa.fragment.NewVehicleFragment
import com.renrivio.rsa.fragment.PleaseWaitFragment
import com.renrivio.rsa.fragment.RequestDetailFragment
import com.renrivio.rsa.fragment.YourVehiclesFragment
import com.renrivio.rsa.presenter.JobDetailsPresenter
import com.renrivio.rsa.presenter.JobDetailsPresenter_Factory
import com.renrivio.rsa.presenter.VehicleInfoSelectorPresenter
import com.renrivio.rsa.presenter.VehicleInfoSelectorPresenter_Factory
import com.renrivio.user.JoinWebViewActivity
import com.renrivio.user.RenewWebViewActivity
import com.renrivio.web.DefaultWebActivity
import com.renrivio.web.fragment.NrmaWebViewFragment
import dagger.android.AndroidInjector
import dagger.internal.DoubleCheck
import java.util.Objects
import javax.inject.Provider

// Dagger component: builds the injectors for the app's activities and fragments.
class DaggerAppComponent : AndroidInjector<Any> {
    /**
     * Alias of this, captured by the provider lambdas below so that each factory they create is
     * bound to this same component.
     */
    val self: DaggerAppComponent = this

    /**
     * Each get() runs the lambda again and builds a new factory; nothing is cached, so two lookups
     * return two distinct factories that share only this component.
     */
    var splashActivityInjector: Provider<Any> = Provider { SplashActivitySubcomponentFactory(self) }
    /**
     * Same pattern as the splash entry: a fresh TrackPatrolActivitySubcomponentFactory per get(),
     * bound to self.
     */
    var trackPatrolActivityInjector: Provider<Any> = Provider { TrackPatrolActivitySubcomponentFactory(self) }

    /**
     * Read by the subcomponents below when they are built or inject; assign them before the first
     * one is created.
     */
    lateinit var memberDataSourceProvider: Provider<MemberDataSource>
    /**
     * Passed as a provider, not a value, into both presenter factories below, and resolved with
     * get() when a food-and-drink redeem screen is injected.
     */
    lateinit var baseSchedulerProvider: Provider<BaseSchedulerProvider>
    /**
     * Handed to the vehicle-info and job-details presenter factories when those subcomponents are
     * constructed, and read again at inject time for the job tracker navigator.
     */
    lateinit var rsaDataSourceProvider: Provider<RsaDataSource>
    /**
     * Read at inject time by the map fragment injector bound to the patrol-tracking activity, with
     * a new get() on each inject.
     */
    lateinit var googleClientProvider: Provider<GoogleClient>

    // Members are injected through the subcomponents; the component itself injects nothing.
    override fun inject(instance: Any) {
    }

    /**
     * Per-activity injector made by VehicleInfoSelectorActivitySubcomponentFactory; its presenter
     * wiring happens in the constructor, so the app providers must be set before that factory's
     * create runs.
     */
    class VehicleInfoSelectorActivitySubcomponentImpl(
        val appComponent: DaggerAppComponent,
        activity: VehicleInfoSelectorActivity
    ) : AndroidInjector<Any> {
        /**
         * Unscoped factory over the rsa data source and scheduler providers; reuse of the
         * presenter comes from the DoubleCheck wrapper built from it in init.
         */
        var presenterFactory: Provider<VehicleInfoSelectorPresenter>
        /**
         * Memoizing provider: the first get() creates the presenter and later calls on this
         * subcomponent return that same one, so injecting twice through one subcomponent yields
         * one presenter.
         */
        var contractPresenterProvider: Provider<VehicleInfoSelectorContract.Presenter>

        /**
         * Reads the two lateinit providers now, so an unassigned one throws when the subcomponent
         * is created rather than at inject.
         */
        init {
            this.presenterFactory = VehicleInfoSelectorPresenter_Factory(appComponent.rsaDataSourceProvider, appComponent.baseSchedulerProvider)
            // The presenter implements the contract; scope it so the same instance is reused.
            this.contractPresenterProvider = DoubleCheck.provider(presenterFactory as Provider<VehicleInfoSelectorContract.Presenter>)
        }

        /**
         * Casts the target, so anything other than a VehicleInfoSelectorActivity throws
         * ClassCastException; the presenter itself is created on the first call here.
         */
        override fun inject(instance: Any) {
            (instance as VehicleInfoSelectorActivity).presenter = contractPresenterProvider.get()
        }
    }

    /**
     * Fragment injector tied to a DefaultWebActivitySubcomponentImpl host; the presenter is taken
     * from the host activity's subcomponent instead of being built here.
     */
    class NWVM_WVFI4_NrmaWebViewFragmentSubcomponentImpl(
        component: DaggerAppComponent,
        val activitySubcomponent: DefaultWebActivitySubcomponentImpl,
        fragment: NrmaWebViewFragment
    ) : AndroidInjector<Any> {

        /**
         * Assigns whatever the host's contractPresenterProvider returns, so if that provider is
         * scoped, the fragment and its activity share one presenter.
         */
        override fun inject(instance: Any) {
            (instance as NrmaWebViewFragment).presenter = activitySubcomponent.contractPresenterProvider.get()
        }
    }

    /**
     * Same shape as the web-view fragment injector above, but bound to a
     * RenewWebViewActivitySubcomponentImpl host.
     */
    class NWVM_WVFI3_NrmaWebViewFragmentSubcomponentImpl(
        component: DaggerAppComponent,
        val activitySubcomponent: RenewWebViewActivitySubcomponentImpl,
        fragment: NrmaWebViewFragment
    ) : AndroidInjector<Any> {

        /**
         * The presenter comes from the renew activity's subcomponent.
         */
        override fun inject(instance: Any) {
            (instance as NrmaWebViewFragment).presenter = activitySubcomponent.contractPresenterProvider.get()
        }
    }

    /**
     * Same shape again, bound to a JoinWebViewActivitySubcomponentImpl host.
     */
    class NWVM_WVFI2_NrmaWebViewFragmentSubcomponentImpl(
        component: DaggerAppComponent,
        val activitySubcomponent: JoinWebViewActivitySubcomponentImpl,
        fragment: NrmaWebViewFragment
    ) : AndroidInjector<Any> {

        /**
         * The presenter comes from the join activity's subcomponent.
         */
        override fun inject(instance: Any) {
            (instance as NrmaWebViewFragment).presenter = activitySubcomponent.contractPresenterProvider.get()
        }
    }

    /**
     * Holds no providers of its own; everything it injects is resolved from the app component
     * during inject.
     */
    class FoodAndDrinkRedeemActivitySubcomponentImpl(
        val appComponent: DaggerAppComponent,
        activity: FoodAndDrinkRedeemActivity
    ) : AndroidInjector<Any> {

        override fun inject(instance: Any) {
            val activity = instance as FoodAndDrinkRedeemActivity
            // A new JobTrackerPageNavigator is built on each inject from the rsa data source,
            // member data source and scheduler, in that order; any of the three lateinit providers
            // left unset throws here.
            activity.jobTrackerPageNavigator = JobTrackerPageNavigator(appComponent.rsaDataSourceProvider.get(), appComponent.memberDataSourceProvider.get(), appComponent.baseSchedulerProvider.get())
            // memberDataSourceProvider.get() runs a second time; whether it returns the same
            // instance handed to the navigator depends on how that provider was set up.
            activity.memberDataSource = appComponent.memberDataSourceProvider.get()
        }
    }

    /**
     * Per-activity injector for job details, made by JobDetailsActivitySubcomponentFactory; like
     * the vehicle-info injector, it wires its presenter in the constructor.
     */
    class JobDetailsActivitySubcomponentImpl(
        val appComponent: DaggerAppComponent,
        activity: JobDetailsActivity
    ) : AndroidInjector<Any> {
        /**
         * Unscoped presenter factory over the rsa data source and scheduler providers.
         */
        var presenterFactory: Provider<JobDetailsPresenter>
        /**
         * DoubleCheck-wrapped, so one job-details presenter is created per subcomponent, on the
         * first get().
         */
        var presenterContractProvider: Provider<JobDetailsContract.Presenter>

        init {
            // Reads the lateinit providers at construction, so an unassigned one throws when the
            // factory creates this subcomponent.
            this.presenterFactory = JobDetailsPresenter_Factory(appComponent.rsaDataSourceProvider, appComponent.baseSchedulerProvider)
            // The presenter implements the contract; scope it so the same instance is reused.
            this.presenterContractProvider = DoubleCheck.provider(presenterFactory as Provider<JobDetailsContract.Presenter>)
        }

        /**
         * Targets that are not a JobDetailsActivity throw ClassCastException on the cast.
         */
        override fun inject(instance: Any) {
            (instance as JobDetailsActivity).presenter = presenterContractProvider.get()
        }
    }

    /**
     * Map fragment injector for the patrol-tracking activity; the fragment draws on the app-level
     * Google client provider rather than on the host subcomponent.
     */
    class MFM_MFI3_SzMapFragmentSubcomponentImpl(
        val appComponent: DaggerAppComponent,
        trackPatrolActivitySubcomponent: TrackPatrolActivitySubcomponentImpl,
        fragment: SzMapFragment
    ) : AndroidInjector<Any> {

        /**
         * googleClientProvider.get() is called on each inject, not once at construction.
         */
        override fun inject(instance: Any) {
            (instance as SzMapFragment).googleClient = appComponent.googleClientProvider.get()
        }
    }

    /**
     * The factories from here on follow one pattern: cast the instance to the screen type, check
     * it, and return a brand-new subcomponent.
     */
    class VehicleInfoSelectorActivitySubcomponentFactory(
        val appComponent: DaggerAppComponent
    ) : AndroidInjector.Factory<Any> {

        override fun create(instance: Any): AndroidInjector<Any> {
            // A wrong screen type fails with ClassCastException at this cast, before the null
            // check.
            val activity = instance as VehicleInfoSelectorActivity
            Objects.requireNonNull(activity)
            // Each create returns a new subcomponent, so two VehicleInfoSelectorActivity instances
            // get separate cached presenters.
            return VehicleInfoSelectorActivitySubcomponentImpl(appComponent, activity)
        }
    }

    /**
     * Fragment factory bound to one DefaultWebActivitySubcomponentImpl; each injector it builds
     * reads that same host's presenter provider.
     */
    class NWVM_WVFI4_NrmaWebViewFragmentSubcomponentFactory(
        val appComponent: DaggerAppComponent,
        val defaultWebActivityComponent: DefaultWebActivitySubcomponentImpl
    ) : AndroidInjector.Factory<Any> {

        override fun create(instance: Any): AndroidInjector<Any> {
            val fragment = instance as NrmaWebViewFragment
            Objects.requireNonNull(fragment)
            return NWVM_WVFI4_NrmaWebViewFragmentSubcomponentImpl(appComponent, defaultWebActivityComponent, fragment)
        }
    }

    /**
     * Builds the host subcomponent for the default web activity, a fresh one per activity
     * instance.
     */
    class DefaultWebActivitySubcomponentFactory(
        val appComponent: DaggerAppComponent
    ) : AndroidInjector.Factory<Any> {

        override fun create(instance: Any): AndroidInjector<Any> {
            val activity = instance as DefaultWebActivity
            Objects.requireNonNull(activity)
            return DefaultWebActivitySubcomponentImpl(appComponent, activity)
        }
    }

    /**
     * Web-view fragment factory bound to the renew activity's subcomponent.
     */
    class NWVM_WVFI3_NrmaWebViewFragmentSubcomponentFactory(
        val appComponent: DaggerAppComponent,
        val renewWebViewActivityComponent: RenewWebViewActivitySubcomponentImpl
    ) : AndroidInjector.Factory<Any> {

        override fun create(instance: Any): AndroidInjector<Any> {
            val fragment = instance as NrmaWebViewFragment
            Objects.requireNonNull(fragment)
            return NWVM_WVFI3_NrmaWebViewFragmentSubcomponentImpl(appComponent, renewWebViewActivityComponent, fragment)
        }
    }

    /**
     * Host subcomponent factory for the renew web activity, whose subcomponent the factory above
     * depends on.
     */
    class RenewWebViewActivitySubcomponentFactory(
        val appComponent: DaggerAppComponent
    ) : AndroidInjector.Factory<Any> {

        override fun create(instance: Any): AndroidInjector<Any> {
            val activity = instance as RenewWebViewActivity
            Objects.requireNonNull(activity)
            return RenewWebViewActivitySubcomponentImpl(appComponent, activity)
        }
    }

    /**
     * Web-view fragment factory bound to the join activity's subcomponent.
     */
    class NWVM_WVFI2_NrmaWebViewFragmentSubcomponentFactory(
        val appComponent: DaggerAppComponent,
        val joinWebViewActivityComponent: JoinWebViewActivitySubcomponentImpl
    ) : AndroidInjector.Factory<Any> {

        override fun create(instance: Any): AndroidInjector<Any> {
            val fragment = instance as NrmaWebViewFragment
            Objects.requireNonNull(fragment)
            return NWVM_WVFI2_NrmaWebViewFragmentSubcomponentImpl(appComponent, joinWebViewActivityComponent, fragment)
        }
    }

    /**
     * Host subcomponent factory for the join web activity.
     */
    class JoinWebViewActivitySubcomponentFactory(
        val appComponent: DaggerAppComponent
    ) : AndroidInjector.Factory<Any> {

        override fun create(instance: Any): AndroidInjector<Any> {
            val activity = instance as JoinWebViewActivity
            Objects.requireNonNull(activity)
            return JoinWebViewActivitySubcomponentImpl(appComponent, activity)
        }
    }

    class FoodAndDrinkRedeemActivitySubcomponentFactory(
        val appComponent: DaggerAppComponent
    ) : AndroidInjector.Factory<Any> {

        override fun create(instance: Any): AndroidInjector<Any> {
            val activity = instance as FoodAndDrinkRedeemActivity
            Objects.requireNonNull(activity)
            // A new subcomponent per activity; since it keeps no state, what it injects depends
            // only on the app providers at inject time.
            return FoodAndDrinkRedeemActivitySubcomponentImpl(appComponent, activity)
        }
    }

    /**
     * Factory for the food-and-drink details activity subcomponent, with the same cast, check and
     * construct steps.
     */
    class FoodAndDrinkDetailsActivitySubcomponentFactory(
        val appComponent: DaggerAppComponent
    ) : AndroidInjector.Factory<Any> {

        override fun create(instance: Any): AndroidInjector<Any> {
            val activity = instance as FoodAndDrinkDetailsActivity
            Objects.requireNonNull(activity)
            return FoodAndDrinkDetailsActivitySubcomponentImpl(appComponent, activity)
        }
    }

    /**
     * Same cast, check and construct steps for the attraction details activity.
     */
    class AttractionDetailsActivitySubcomponentFactory(
        val appComponent: DaggerAppComponent
    ) : AndroidInjector.Factory<Any> {

        override fun create(instance: Any): AndroidInjector<Any> {
            val activity = instance as AttractionDetailsActivity
            Objects.requireNonNull(activity)
            return AttractionDetailsActivitySubcomponentImpl(appComponent, activity)
        }
    }

    class JobDetailsActivitySubcomponentFactory(
        val appComponent: DaggerAppComponent
    ) : AndroidInjector.Factory<Any> {

        override fun create(instance: Any): AndroidInjector<Any> {
            val activity = instance as JobDetailsActivity
            Objects.requireNonNull(activity)
            // A new subcomponent per job-details activity, so two such activities never share the
            // cached presenter.
            return JobDetailsActivitySubcomponentImpl(appComponent, activity)
        }
    }

    /**
     * Map fragment factory bound to the patrol-tracking activity's subcomponent, which it passes
     * along to each injector it builds.
     */
    class MFM_MFI3_SzMapFragmentSubcomponentFactory(
        val appComponent: DaggerAppComponent,
        val trackPatrolActivityComponent: TrackPatrolActivitySubcomponentImpl
    ) : AndroidInjector.Factory<Any> {

        override fun create(instance: Any): AndroidInjector<Any> {
            val fragment = instance as SzMapFragment
            Objects.requireNonNull(fragment)
            return MFM_MFI3_SzMapFragmentSubcomponentImpl(appComponent, trackPatrolActivityComponent, fragment)
        }
    }

    /**
     * Instances of this factory come from trackPatrolActivityInjector, one per get().
     */
    class TrackPatrolActivitySubcomponentFactory(
        val appComponent: DaggerAppComponent
    ) : AndroidInjector.Factory<Any> {

        override fun create(instance: Any): AndroidInjector<Any> {
            val activity = instance as TrackPatrolActivity
            Objects.requireNonNull(activity)
            return TrackPatrolActivitySubcomponentImpl(appComponent, activity)
        }
    }

    /**
     * This and the next three fragment factories each hold an RsaServiceActivitySubcomponentImpl,
     * so their fragment injectors are tied to a service activity's subcomponent.
     */
    class PleaseWaitFragmentSubcomponentFactory(
        val appComponent: DaggerAppComponent,
        val rsaServiceActivityComponent: RsaServiceActivitySubcomponentImpl
    ) : AndroidInjector.Factory<Any> {

        override fun create(instance: Any): AndroidInjector<Any> {
            val fragment = instance as PleaseWaitFragment
            Objects.requireNonNull(fragment)
            return PleaseWaitFragmentSubcomponentImpl(appComponent, rsaServiceActivityComponent, fragment)
        }
    }

    /**
     * Same host binding as the wait fragment factory, for the new-vehicle fragment.
     */
    class NewVehicleFragmentSubcomponentFactory(
        val appComponent: DaggerAppComponent,
        val rsaServiceActivityComponent: RsaServiceActivitySubcomponentImpl
    ) : AndroidInjector.Factory<Any> {

        override fun create(instance: Any): AndroidInjector<Any> {
            val fragment = instance as NewVehicleFragment
            Objects.requireNonNull(fragment)
            return NewVehicleFragmentSubcomponentImpl(appComponent, rsaServiceActivityComponent, fragment)
        }
    }

    /**
     * Same host binding, for the existing-vehicles fragment.
     */
    class ExistingVehiclesFragmentSubcomponentFactory(
        val appComponent: DaggerAppComponent,
        val rsaServiceActivityComponent: RsaServiceActivitySubcomponentImpl
    ) : AndroidInjector.Factory<Any> {

        override fun create(instance: Any): AndroidInjector<Any> {
            val fragment = instance as ExistingVehiclesFragment
            Objects.requireNonNull(fragment)
            return ExistingVehiclesFragmentSubcomponentImpl(appComponent, rsaServiceActivityComponent, fragment)
        }
    }

    /**
     * Same host binding, for the your-vehicles fragment.
     */
    class YourVehiclesFragmentSubcomponentFactory(
        val appComponent: DaggerAppComponent,
        val rsaServiceActivityComponent: RsaServiceActivitySubcomponentImpl
    ) : AndroidInjector.Factory<Any> {

        override fun create(instance: Any): AndroidInjector<Any> {
            val fragment = instance as YourVehiclesFragment
            Objects.requireNonNull(fragment)
            return YourVehiclesFragmentSubcomponentImpl(appComponent, rsaServiceActivityComponent, fragment)
        }
    }

    /**
     * Same host binding, for the request-detail fragment.
     */
    class RequestDetailFragmentSubcomponentFactory(
        val appComponent: DaggerAppComponent,
        val rsaServiceActivityComponent: RsaServiceActivitySubcomponentImpl
    ) : AndroidInjector.Factory<Any> {

        override fun create(instance: Any): AndroidInjector<Any> {
            val fragment = instance as RequestDetailFragment
            Objects.requireNonNull(fragment)
            return RequestDetailFragmentSubcomponentImpl(appComponent, rsaServiceActivityComponent, fragment)
        }
    }

    /**
     * Builds the service activity subcomponent that the four fragment factories above are bound
     * to.
     */
    class RsaServiceActivitySubcomponentFactory(
        val appComponent: DaggerAppComponent
    ) : AndroidInjector.Factory<Any> {

        override fun create(instance: Any): AndroidInjector<Any> {
            val activity = instance as RsaServiceActivity
            Objects.requireNonNull(activity)
            return RsaServiceActivitySubcomponentImpl(appComponent, activity)
        }
    }

    /**
     * Map fragment factory bound to the new-request activity's subcomponent, separate from the
     * patrol-tracking map factory.
     */
    class MFM_MFI2_SzMapFragmentSubcomponentFactory(
        val appComponent: DaggerAppComponent,
        val newRequestActivityComponent: NewRequestActivitySubcomponentImpl
    ) : AndroidInjector.Factory<Any> {

        override fun create(instance: Any): AndroidInjector<Any> {
            val fragment = instance as SzMapFragment
            Objects.requireNonNull(fragment)
            return MFM_MFI2_SzMapFragmentSubcomponentImpl(appComponent, newRequestActivityComponent, fragment)
        }
    }

    /**
     * Dialog factory bound to a new-request activity subcomponent, like the map fragment factory
     * above.
     */
    class RequestCADHelpDialogSubcomponentFactory(
        val appComponent: DaggerAppComponent,
        val newRequestActivityComponent: NewRequestActivitySubcomponentImpl
    ) : AndroidInjector.Factory<Any> {

        override fun create(instance: Any): AndroidInjector<Any> {
            val dialog = instance as RequestCADHelpDialog
            Objects.requireNonNull(dialog)
            return RequestCADHelpDialogSubcomponentImpl(appComponent, newRequestActivityComponent, dialog)
        }
    }

    /**
     * Builds the new-request activity subcomponent that the map fragment and dialog factories
     * depend on.
     */
    class NewRequestActivitySubcomponentFactory(
        val appComponent: DaggerAppComponent
    ) : AndroidInjector.Factory<Any> {

        override fun create(instance: Any): AndroidInjector<Any> {
            val activity = instance as NewRequestActivity
            Objects.requireNonNull(activity)
            return NewRequestActivitySubcomponentImpl(appComponent, activity)
        }
    }

    /**
     * Same cast, check and construct steps for the rsa search activity.
     */
    class RsaSearchActivitySubcomponentFactory(
        val appComponent: DaggerAppComponent
    ) : AndroidInjector.Factory<Any> {

        override fun create(instance: Any): AndroidInjector<Any> {
            val activity = instance as RsaSearchActivity
            Objects.requireNonNull(activity)
            return RsaSearchActivitySubcomponentImpl(appComponent, activity)
        }
    }

    /**
     * Same steps for the point-of-interest search activity.
     */
    class PoiSearchActivitySubcomponentFactory(
        val appComponent: DaggerAppComponent
    ) : AndroidInjector.Factory<Any> {

        override fun create(instance: Any): AndroidInjector<Any> {
            val activity = instance as PoiSearchActivity
            Objects.requireNonNull(activity)
            return PoiSearchActivitySubcomponentImpl(appComponent, activity)
        }
    }

    /**
     * Same steps for the cuisine type selector activity.
     */
    class CuisineTypeSelectorActivitySubcomponentFactory(
        val appComponent: DaggerAppComponent
    ) : AndroidInjector.Factory<Any> {

        override fun create(instance: Any): AndroidInjector<Any> {
            val activity = instance as CuisineTypeSelectorActivity
            Objects.requireNonNull(activity)
            return CuisineTypeSelectorActivitySubcomponentImpl(appComponent, activity)
        }
    }

    /**
     * Same steps for the fuel type selector activity, returning a new subcomponent on each create.
     */
    class FuelTypeSelectorActivitySubcomponentFactory(
        val appComponent: DaggerAppComponent
    ) : AndroidInjector.Factory<Any> {

        override fun create(instance: Any): AndroidInjector<Any> {
            val activity = instance as FuelTypeSelectorActivity
            Objects.requireNonNull(activity)
            return FuelTypeSelectorActivitySubcomponentImpl(appComponent, activity)
        }
    }
}
