/*
 * Wires dependency injection for the app's Android entry points through hand-built providers on
 * top of the dagger.android injector types. The outer component keeps one provider per activity or
 * broadcast receiver, each handing out a new subcomponent factory bound to this component. It also
 * keeps lateinit providers for shared data sources and services that every subcomponent reads.
 * MainActivitySubcomponentImpl builds its presenter providers once in its constructor, caching
 * most of them, and on injection gives MainActivity a dispatching injector that maps each listed
 * activity, receiver and fragment class to its factory provider. The fragment subcomponents pull
 * presenters from that activity subcomponent, so fragments injected through the same activity
 * subcomponent share those presenter instances.
 */
package com.renrivio.common.di

import android.app.Application
import android.content.Context
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.basic.util.GoogleClient
import com.renrivio.common.JobTrackerPageNavigator
import com.renrivio.common.RsaAvailabilityHandler
import com.renrivio.common.SystemInfo
import com.renrivio.common.fragment.SzMapFragment
import com.renrivio.common.util.SchemeValidator
import com.renrivio.common.util.SchemeValidator_Factory
import com.renrivio.deeplink.DeepLinkActivity
import com.renrivio.deeplink.DeepLinkProxy
import com.renrivio.guide.SplashActivity
import com.renrivio.home.MainActivity
import com.renrivio.home.contract.BenefitsContract
import com.renrivio.home.contract.CarContract
import com.renrivio.home.contract.HomeContract
import com.renrivio.home.contract.MainContract
import com.renrivio.home.contract.MapContract
import com.renrivio.home.contract.PersonalisedOfferContract
import com.renrivio.home.contract.SearchContract
import com.renrivio.home.fragment.BenefitsFragment
import com.renrivio.home.fragment.CarFragment
import com.renrivio.home.fragment.FeaturedArticleFragment
import com.renrivio.home.fragment.HomeFragment
import com.renrivio.home.fragment.MapFragment
import com.renrivio.home.fragment.PersonalisedOfferFragment
import com.renrivio.home.fragment.RecommendationFragment
import com.renrivio.home.fragment.SearchFragment
import com.renrivio.home.presenter.BenefitsPresenter_Factory
import com.renrivio.home.presenter.CarPresenter
import com.renrivio.home.presenter.CarPresenter_Factory
import com.renrivio.home.presenter.HomePresenter
import com.renrivio.home.presenter.HomePresenter_Factory
import com.renrivio.home.presenter.MainPresenter
import com.renrivio.home.presenter.MainPresenter_Factory
import com.renrivio.home.presenter.MapPresenter
import com.renrivio.home.presenter.MapPresenter_Factory
import com.renrivio.home.presenter.PersonalisedOfferPresenter
import com.renrivio.home.presenter.PersonalisedOfferPresenter_Factory
import com.renrivio.home.presenter.SearchPresenter_Factory
import com.renrivio.home.presenter.delegate.PoiBizDelegate
import com.renrivio.home.presenter.delegate.PoiBizDelegateImpl
import com.renrivio.home.presenter.delegate.PoiBizDelegateImpl_Factory
import com.renrivio.login.LoginActivity
import com.renrivio.login.idm.IDMLinkProvider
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
import com.renrivio.poi.fragment.CategoryPickerFragment
import com.renrivio.poi.fragment.ParkingDateTimeFragment
import com.renrivio.repo.appconfig.AppConfigDataSource
import com.renrivio.repo.car.FunctionalButtonsDataSource
import com.renrivio.repo.global.GlobalDataSource
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.message.MessageRepository
import com.renrivio.repo.offer.OfferDataSource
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

// Dagger component: injector factories for activities and receivers, the main activity
// subcomponent and the fragment subcomponents that hang off it.
class DaggerAppComponent : AndroidInjector<Any> {

    /**
     * Self-reference captured by the anonymous providers below. Inside an object expression `this`
     * would mean the provider itself, so this field is how each new factory gets tied to the
     * enclosing component.
     */
    val daggerAppComponent: DaggerAppComponent = this

    /**
     * Each get() constructs a new SplashActivitySubcomponentFactory and caches nothing, so two
     * lookups return two distinct factories that share this component. Every activity and receiver
     * provider declared after this one follows the same pattern.
     */
    var splashActivityInjectorProvider: Provider<Any> = object : Provider<Any> {
        override fun get(): Any? {
            return SplashActivitySubcomponentFactory(daggerAppComponent)
        }
    }
    /**
     * MainActivity's own class is also a key in the dispatch map built by injectMainActivity, and
     * that entry points back at this provider.
     */
    var mainActivityInjectorProvider: Provider<Any> = object : Provider<Any> {
        override fun get(): Any? {
            return MainActivitySubcomponentFactory(daggerAppComponent)
        }
    }
    var membershipCardsActivityInjectorProvider: Provider<Any> = object : Provider<Any> {
        override fun get(): Any? {
            return MembershipCardsActivitySubcomponentFactory(daggerAppComponent)
        }
    }
    var loginActivityInjectorProvider: Provider<Any> = object : Provider<Any> {
        override fun get(): Any? {
            return LoginActivitySubcomponentFactory(daggerAppComponent)
        }
    }
    var settingsActivityInjectorProvider: Provider<Any> = object : Provider<Any> {
        override fun get(): Any? {
            return SettingsActivitySubcomponentFactory(daggerAppComponent)
        }
    }
    var fuelDetailsActivityInjectorProvider: Provider<Any> = object : Provider<Any> {
        override fun get(): Any? {
            return FuelDetailsActivitySubcomponentFactory(daggerAppComponent)
        }
    }
    var parkingDetailsActivityInjectorProvider: Provider<Any> = object : Provider<Any> {
        override fun get(): Any? {
            return ParkingDetailsActivitySubcomponentFactory(daggerAppComponent)
        }
    }
    var fuelTypeSelectorActivityInjectorProvider: Provider<Any> = object : Provider<Any> {
        override fun get(): Any? {
            return FuelTypeSelectorActivitySubcomponentFactory(daggerAppComponent)
        }
    }
    var cuisineTypeSelectorActivityInjectorProvider: Provider<Any> = object : Provider<Any> {
        override fun get(): Any? {
            return CuisineTypeSelectorActivitySubcomponentFactory(daggerAppComponent)
        }
    }
    var poiSearchActivityInjectorProvider: Provider<Any> = object : Provider<Any> {
        override fun get(): Any? {
            return PoiSearchActivitySubcomponentFactory(daggerAppComponent)
        }
    }
    var rsaSearchActivityInjectorProvider: Provider<Any> = object : Provider<Any> {
        override fun get(): Any? {
            return RsaSearchActivitySubcomponentFactory(daggerAppComponent)
        }
    }
    var newRequestActivityInjectorProvider: Provider<Any> = object : Provider<Any> {
        override fun get(): Any? {
            return NewRequestActivitySubcomponentFactory(daggerAppComponent)
        }
    }
    var rsaServiceActivityInjectorProvider: Provider<Any> = object : Provider<Any> {
        override fun get(): Any? {
            return RsaServiceActivitySubcomponentFactory(daggerAppComponent)
        }
    }
    var trackPatrolActivityInjectorProvider: Provider<Any> = object : Provider<Any> {
        override fun get(): Any? {
            return TrackPatrolActivitySubcomponentFactory(daggerAppComponent)
        }
    }
    var jobDetailsActivityInjectorProvider: Provider<Any> = object : Provider<Any> {
        override fun get(): Any? {
            return JobDetailsActivitySubcomponentFactory(daggerAppComponent)
        }
    }
    var attractionDetailsActivityInjectorProvider: Provider<Any> = object : Provider<Any> {
        override fun get(): Any? {
            return AttractionDetailsActivitySubcomponentFactory(daggerAppComponent)
        }
    }
    var foodAndDrinkDetailsActivityInjectorProvider: Provider<Any> = object : Provider<Any> {
        override fun get(): Any? {
            return FoodAndDrinkDetailsActivitySubcomponentFactory(daggerAppComponent)
        }
    }
    var foodAndDrinkRedeemActivityInjectorProvider: Provider<Any> = object : Provider<Any> {
        override fun get(): Any? {
            return FoodAndDrinkRedeemActivitySubcomponentFactory(daggerAppComponent)
        }
    }
    var joinWebViewActivityInjectorProvider: Provider<Any> = object : Provider<Any> {
        override fun get(): Any? {
            return JoinWebViewActivitySubcomponentFactory(daggerAppComponent)
        }
    }
    var renewWebViewActivityInjectorProvider: Provider<Any> = object : Provider<Any> {
        override fun get(): Any? {
            return RenewWebViewActivitySubcomponentFactory(daggerAppComponent)
        }
    }
    var defaultWebActivityInjectorProvider: Provider<Any> = object : Provider<Any> {
        override fun get(): Any? {
            return DefaultWebActivitySubcomponentFactory(daggerAppComponent)
        }
    }
    var vehicleInfoSelectorActivityInjectorProvider: Provider<Any> = object : Provider<Any> {
        override fun get(): Any? {
            return VehicleInfoSelectorActivitySubcomponentFactory(daggerAppComponent)
        }
    }
    var deepLinkActivityInjectorProvider: Provider<Any> = object : Provider<Any> {
        override fun get(): Any? {
            return DeepLinkActivitySubcomponentFactory(daggerAppComponent)
        }
    }
    var messageActivityInjectorProvider: Provider<Any> = object : Provider<Any> {
        override fun get(): Any? {
            return MessageActivitySubcomponentFactory(daggerAppComponent)
        }
    }
    /**
     * Broadcast receivers get the same kind of provider as activities and sit in the same
     * class-keyed dispatch map, so the lookup does not distinguish them from activities.
     */
    var messageReceiveBroadcastReceiverInjectorProvider: Provider<Any> = object : Provider<Any> {
        override fun get(): Any? {
            return MessageReceiveBroadcastReceiverSubcomponentFactory(daggerAppComponent)
        }
    }
    var messageHandlerActivityInjectorProvider: Provider<Any> = object : Provider<Any> {
        override fun get(): Any? {
            return MessageHandlerActivitySubcomponentFactory(daggerAppComponent)
        }
    }
    var idmWebViewActivityInjectorProvider: Provider<Any> = object : Provider<Any> {
        override fun get(): Any? {
            return IDMWebViewActivitySubcomponentFactory(daggerAppComponent)
        }
    }
    var pdfViewerActivityInjectorProvider: Provider<Any> = object : Provider<Any> {
        override fun get(): Any? {
            return PdfViewerActivitySubcomponentFactory(daggerAppComponent)
        }
    }
    var messageRichClickBroadcastReceiverInjectorProvider: Provider<Any> = object : Provider<Any> {
        override fun get(): Any? {
            return MessageRichClickBroadcastReceiverSubcomponentFactory(daggerAppComponent)
        }
    }

    /**
     * These are lateinit, so reading any of them before it is assigned throws
     * UninitializedPropertyAccessException. MainActivitySubcomponentImpl's constructor reads
     * context and most of the data-source providers, so they must be set before that subcomponent
     * is created.
     */
    lateinit var applicationProvider: Provider<Application>
    /**
     * Read by the SystemInfoModule factory, by the SchemeValidator factory and directly by
     * DeepLinkProxy in the personalised-offer fragment injection.
     */
    lateinit var context: Provider<Context>
    lateinit var globalDataSourceProvider: Provider<GlobalDataSource>
    /**
     * The most widely shared dependency here. It feeds the main, home, personalised-offer and
     * NrmaWebView presenters, PoiBizDelegateImpl, JobTrackerPageNavigator and DeepLinkProxy.
     */
    lateinit var memberDataSourceProvider: Provider<MemberDataSource>
    lateinit var appConfigDataSourceProvider: Provider<AppConfigDataSource>
    /**
     * Passed to the main, map, home, car and personalised-offer presenter factories, and read
     * directly when JobTrackerPageNavigator and DeepLinkProxy are built.
     */
    lateinit var baseSchedulerProvider: Provider<BaseSchedulerProvider>
    lateinit var rsaDataSourceProvider: Provider<RsaDataSource>
    /**
     * Shared by the main, home and car presenter factories.
     */
    lateinit var rsaAvailabilityHandlerProvider: Provider<RsaAvailabilityHandler>
    lateinit var offerDataSourceProvider: Provider<OfferDataSource>
    lateinit var poiConfigDataSourceProvider: Provider<PoiConfigDataSource>
    lateinit var poiDataSourceProvider: Provider<PoiDataSource>
    lateinit var messageRepositoryProvider: Provider<MessageRepository>
    lateinit var recommendationDataSourceProvider: Provider<RecommendationDataSource>
    lateinit var functionalButtonsDataSourceProvider: Provider<FunctionalButtonsDataSource>
    /**
     * Read only when a DeepLinkProxy is constructed for PersonalisedOfferFragment.
     */
    lateinit var idmLinkProviderProvider: Provider<IDMLinkProvider>
    /**
     * Read only by the SzMapFragment injection, which adds no caching of its own, so any reuse of
     * the client depends on this provider.
     */
    lateinit var googleClientProvider: Provider<GoogleClient>

    /**
     * One instance per MainActivity injection path. Its constructor builds all presenter
     * providers, and most are wrapped so that each presenter is created at most once per instance
     * of this class. The nullable module is passed straight to the SystemInfo factory.
     */
    class MainActivitySubcomponentImpl(
        val appComponent: DaggerAppComponent,
        module: SystemInfoModule?,
        activity: MainActivity?
    ) : AndroidInjector<Any> {
        // Same reason as daggerAppComponent: the fragment factory providers created in init need
        // this subcomponent, not the anonymous object they live in.
        val mainActivitySubcomponentImpl: MainActivitySubcomponentImpl = this
        // Each of these twelve fragment providers returns a new factory bound to both the app
        // component and this activity subcomponent on every get().
        var homeFragmentInjector: Provider<Any>
        var searchFragmentInjector: Provider<Any>
        var carFragmentInjector: Provider<Any>
        var featuredArticleFragmentInjector: Provider<Any>
        var recommendationFragmentInjector: Provider<Any>
        var personalisedOfferFragmentInjector: Provider<Any>
        var mapFragmentInjector: Provider<Any>
        var categoryPickerFragmentInjector: Provider<Any>
        var parkingDateTimeFragmentInjector: Provider<Any>
        var benefitsFragmentInjector: Provider<Any>
        var szMapFragmentInjector: Provider<Any>
        var nrmaWebViewFragmentInjector: Provider<Any>
        // Caching wrapper, so SystemInfo is built once per activity subcomponent.
        var systemInfoProvider: Provider<SystemInfo>
        // Several presenters appear as a pair: the raw factory, which builds a new presenter on
        // every get(), and a caching wrapper of it. Only the wrapper, typed by its contract, is
        // used for injection.
        var mainPresenterProvider: Provider<MainPresenter>
        var mainContractPresenterProvider: Provider<out MainContract.Presenter>
        // Unscoped factory. The cached wrapper in poiBizDelegateProvider is the one handed to the
        // map presenter.
        var poiBizDelegateImplProvider: Provider<PoiBizDelegateImpl>
        var poiBizDelegateProvider: Provider<PoiBizDelegate>
        var mapPresenterProvider: Provider<MapPresenter>
        var mapContractPresenterProvider: Provider<out MapContract.Presenter>
        var homePresenterProvider: Provider<HomePresenter>
        var homeContractPresenterProvider: Provider<out HomeContract.Presenter>
        // Has no raw counterpart because the search presenter factory is wrapped inline.
        var searchContractPresenterProvider: Provider<out SearchContract.Presenter>
        // Not cached: each get() builds a new SchemeValidator from the app context provider.
        var schemeValidatorProvider: Provider<SchemeValidator>
        var carPresenterProvider: Provider<CarPresenter>
        var carContractPresenterProvider: Provider<out CarContract.Presenter>
        var personalisedOfferPresenterProvider: Provider<PersonalisedOfferPresenter>
        var personalisedOfferContractPresenterProvider: Provider<out PersonalisedOfferContract.Presenter>
        var nrmaWebViewPresenterProvider: Provider<NrmaWebViewPresenter>
        var nrmaWebViewContractPresenterProvider: Provider<out NrmaWebViewContract.Presenter>
        var benefitsContractPresenterProvider: Provider<out BenefitsContract.Presenter>

        // Order matters because later factories take earlier providers as arguments.
        // systemInfoProvider must exist before the MainPresenter factory, poiBizDelegateProvider
        // before the map presenter, and schemeValidatorProvider before the car presenter. Kotlin
        // rejects reading one of these non-null properties before its assignment.
        init {
            // The anonymous providers read appComponent and mainActivitySubcomponentImpl only when
            // get() runs, so creating them here needs nothing else to be initialised yet.
            homeFragmentInjector = object : Provider<Any> {
                override fun get(): Any? {
                    return HomeFragmentSubcomponentFactory(appComponent, mainActivitySubcomponentImpl)
                }
            }
            searchFragmentInjector = object : Provider<Any> {
                override fun get(): Any? {
                    return SearchFragmentSubcomponentFactory(appComponent, mainActivitySubcomponentImpl)
                }
            }
            carFragmentInjector = object : Provider<Any> {
                override fun get(): Any? {
                    return CarFragmentSubcomponentFactory(appComponent, mainActivitySubcomponentImpl)
                }
            }
            featuredArticleFragmentInjector = object : Provider<Any> {
                override fun get(): Any? {
                    return FeaturedArticleFragmentSubcomponentFactory(appComponent, mainActivitySubcomponentImpl)
                }
            }
            recommendationFragmentInjector = object : Provider<Any> {
                override fun get(): Any? {
                    return RecommendationFragmentSubcomponentFactory(appComponent, mainActivitySubcomponentImpl)
                }
            }
            personalisedOfferFragmentInjector = object : Provider<Any> {
                override fun get(): Any? {
                    return PersonalisedOfferFragmentSubcomponentFactory(appComponent, mainActivitySubcomponentImpl)
                }
            }
            mapFragmentInjector = object : Provider<Any> {
                override fun get(): Any? {
                    return MapFragmentSubcomponentFactory(appComponent, mainActivitySubcomponentImpl)
                }
            }
            categoryPickerFragmentInjector = object : Provider<Any> {
                override fun get(): Any? {
                    return CategoryPickerFragmentSubcomponentFactory(appComponent, mainActivitySubcomponentImpl)
                }
            }
            parkingDateTimeFragmentInjector = object : Provider<Any> {
                override fun get(): Any? {
                    return ParkingDateTimeFragmentSubcomponentFactory(appComponent, mainActivitySubcomponentImpl)
                }
            }
            benefitsFragmentInjector = object : Provider<Any> {
                override fun get(): Any? {
                    return BenefitsFragmentSubcomponentFactory(appComponent, mainActivitySubcomponentImpl)
                }
            }
            // The SzMapFragment subcomponent built from this factory injects only an app-level
            // dependency. It takes this activity subcomponent as an argument but reads nothing
            // from it.
            szMapFragmentInjector = object : Provider<Any> {
                override fun get(): Any? {
                    return MFM_MFI_SzMapFragmentSubcomponentFactory(appComponent, mainActivitySubcomponentImpl)
                }
            }
            nrmaWebViewFragmentInjector = object : Provider<Any> {
                override fun get(): Any? {
                    return NWVM_WVFI_NrmaWebViewFragmentSubcomponentFactory(appComponent, mainActivitySubcomponentImpl)
                }
            }
            // DoubleCheck.provider stores the first value its delegate returns and returns it on
            // every later get(). Reading appComponent.context here is what requires the app's
            // lateinit providers to be assigned before this constructor runs.
            systemInfoProvider = DoubleCheck.provider(
                SystemInfoModule_ProvideSystemInfoModuleFactory.create(
                    module,
                    appComponent.context
                )
            )
            // The factory keeps providers rather than values, so member, config and scheduler
            // dependencies are resolved only when a presenter is actually built.
            val instance: Provider<MainPresenter> = MainPresenter_Factory
                .create(
                    appComponent.memberDataSourceProvider,
                    appComponent.globalDataSourceProvider,
                    appComponent.rsaAvailabilityHandlerProvider,
                    appComponent.appConfigDataSourceProvider, systemInfoProvider,
                    appComponent.baseSchedulerProvider
                )
            mainPresenterProvider = instance
            // MainActivity receives its presenter from this wrapper. Injecting twice through the
            // same subcomponent therefore returns the same MainPresenter, while
            // mainPresenterProvider.get() would build a separate one.
            mainContractPresenterProvider = DoubleCheck.provider(instance)
            this.poiBizDelegateImplProvider = PoiBizDelegateImpl_Factory
                .create(
                    appComponent.memberDataSourceProvider,
                    appComponent.poiDataSourceProvider,
                    appComponent.poiConfigDataSourceProvider
                )
            // Wraps the delegate factory so all map presenters built here share one
            // PoiBizDelegateImpl. Generics are erased at runtime, so this cast checks only that
            // the value is a Provider.
            poiBizDelegateProvider =
                DoubleCheck.provider(this.poiBizDelegateImplProvider) as Provider<PoiBizDelegate>
            // Receives the cached delegate provider, so even unwrapped MapPresenter instances from
            // mapPresenterProvider would share one delegate.
            mapPresenterProvider = MapPresenter_Factory
                .create(
                    appComponent.poiDataSourceProvider,
                    appComponent.poiConfigDataSourceProvider, poiBizDelegateProvider,
                    appComponent.baseSchedulerProvider
                )
            // MapFragment, CategoryPickerFragment and ParkingDateTimeFragment all read this
            // wrapper. The three fragments injected through this subcomponent therefore get one
            // shared MapContract.Presenter.
            mapContractPresenterProvider = DoubleCheck.provider(mapPresenterProvider)
            homePresenterProvider = HomePresenter_Factory
                .create(
                    appComponent.memberDataSourceProvider,
                    appComponent.globalDataSourceProvider,
                    appComponent.messageRepositoryProvider,
                    appComponent.rsaAvailabilityHandlerProvider,
                    appComponent.baseSchedulerProvider
                )
            // Cached home presenter, also handed to PersonalisedOfferFragment as its
            // homePresenter, so that fragment shares whatever instance other readers of this
            // provider get.
            homeContractPresenterProvider = DoubleCheck.provider(homePresenterProvider)
            // The search presenter factory takes no dependencies, and wrapping it makes the
            // presenter a single instance per activity subcomponent.
            searchContractPresenterProvider = DoubleCheck.provider(
                SearchPresenter_Factory.create()
            )
            // Only the car presenter consumes this provider, and because the car presenter is
            // cached, in practice one validator is created per cached car presenter.
            schemeValidatorProvider = SchemeValidator_Factory.create(appComponent.context)
            carPresenterProvider = CarPresenter_Factory
                .create(
                    appComponent.recommendationDataSourceProvider,
                    schemeValidatorProvider,
                    appComponent.rsaAvailabilityHandlerProvider,
                    appComponent.functionalButtonsDataSourceProvider,
                    appComponent.baseSchedulerProvider
                )
            // Cached car presenter for injection through this subcomponent.
            carContractPresenterProvider = DoubleCheck.provider(carPresenterProvider)
            personalisedOfferPresenterProvider = PersonalisedOfferPresenter_Factory
                .create(
                    appComponent.memberDataSourceProvider,
                    appComponent.offerDataSourceProvider,
                    appComponent.baseSchedulerProvider
                )
            // Cached personalised-offer presenter, read by PersonalisedOfferFragment's injection.
            personalisedOfferContractPresenterProvider =
                DoubleCheck.provider(personalisedOfferPresenterProvider)
            nrmaWebViewPresenterProvider = NrmaWebViewPresenter_Factory
                .create(appComponent.memberDataSourceProvider)
            // BenefitsFragment.presenter and NrmaWebViewFragment.presenter both come from this
            // wrapper. Both fragments injected through this subcomponent therefore hold the same
            // NrmaWebViewContract.Presenter.
            nrmaWebViewContractPresenterProvider = DoubleCheck.provider(nrmaWebViewPresenterProvider)
            // Separate from the NrmaWebView presenter above. BenefitsFragment gets this one as
            // benefitsPresenter alongside that shared presenter.
            benefitsContractPresenterProvider = DoubleCheck.provider(
                BenefitsPresenter_Factory.create()
            )
        }

        // Builds a new dispatching injector on every call, then sets the cached main presenter and
        // a new JobTrackerPageNavigator. The activity is returned after all three fields are
        // assigned.
        private fun injectMainActivity(mainActivity: MainActivity): MainActivity {
            // The expected size 41 matches the entries below: 29 activities and receivers plus 12
            // fragments. The fragment entries point at this subcomponent's providers, so fragments
            // that resolve injection through this activity draw presenters from here. The cast to
            // the factory-typed map is unchecked under erasure. The empty second map means no
            // injector is keyed by class name.
            mainActivity.androidInjector =
                DispatchingAndroidInjector_Factory.newInstance<Any>(
                    MapBuilder.newMapBuilder<Class<*>, Provider<Any>>(41)
                        .put(SplashActivity::class.java, appComponent.splashActivityInjectorProvider)
                        .put(MainActivity::class.java, appComponent.mainActivityInjectorProvider)
                        .put(
                            MembershipCardsActivity::class.java, appComponent
                                .membershipCardsActivityInjectorProvider
                        )
                        .put(LoginActivity::class.java, appComponent.loginActivityInjectorProvider)
                        .put(SettingsActivity::class.java, appComponent.settingsActivityInjectorProvider)
                        .put(
                            FuelDetailsActivity::class.java, appComponent
                                .fuelDetailsActivityInjectorProvider
                        )
                        .put(
                            ParkingDetailsActivity::class.java, appComponent
                                .parkingDetailsActivityInjectorProvider
                        )
                        .put(
                            FuelTypeSelectorActivity::class.java, appComponent
                                .fuelTypeSelectorActivityInjectorProvider
                        )
                        .put(
                            CuisineTypeSelectorActivity::class.java, appComponent
                                .cuisineTypeSelectorActivityInjectorProvider
                        )
                        .put(
                            PoiSearchActivity::class.java,
                            appComponent.poiSearchActivityInjectorProvider
                        )
                        .put(
                            RsaSearchActivity::class.java,
                            appComponent.rsaSearchActivityInjectorProvider
                        )
                        .put(
                            NewRequestActivity::class.java, appComponent
                                .newRequestActivityInjectorProvider
                        )
                        .put(
                            RsaServiceActivity::class.java, appComponent
                                .rsaServiceActivityInjectorProvider
                        )
                        .put(
                            TrackPatrolActivity::class.java, appComponent
                                .trackPatrolActivityInjectorProvider
                        )
                        .put(
                            JobDetailsActivity::class.java, appComponent
                                .jobDetailsActivityInjectorProvider
                        )
                        .put(
                            AttractionDetailsActivity::class.java, appComponent
                                .attractionDetailsActivityInjectorProvider
                        )
                        .put(
                            FoodAndDrinkDetailsActivity::class.java, appComponent
                                .foodAndDrinkDetailsActivityInjectorProvider
                        )
                        .put(
                            FoodAndDrinkRedeemActivity::class.java, appComponent
                                .foodAndDrinkRedeemActivityInjectorProvider
                        )
                        .put(
                            JoinWebViewActivity::class.java,
                            appComponent.joinWebViewActivityInjectorProvider
                        )
                        .put(
                            RenewWebViewActivity::class.java,
                            appComponent.renewWebViewActivityInjectorProvider
                        )
                        .put(
                            DefaultWebActivity::class.java, appComponent
                                .defaultWebActivityInjectorProvider
                        )
                        .put(
                            VehicleInfoSelectorActivity::class.java, appComponent
                                .vehicleInfoSelectorActivityInjectorProvider
                        )
                        .put(
                            DeepLinkActivity::class.java,
                            appComponent.deepLinkActivityInjectorProvider
                        )
                        .put(
                            MessageActivity::class.java,
                            appComponent.messageActivityInjectorProvider
                        )
                        .put(
                            MessageReceiveBroadcastReceiver::class.java, appComponent
                                .messageReceiveBroadcastReceiverInjectorProvider
                        )
                        .put(
                            MessageHandlerActivity::class.java, appComponent
                                .messageHandlerActivityInjectorProvider
                        )
                        .put(
                            IDMWebViewActivity::class.java,
                            appComponent.idmWebViewActivityInjectorProvider
                        )
                        .put(
                            PdfViewerActivity::class.java,
                            appComponent.pdfViewerActivityInjectorProvider
                        )
                        .put(
                            MessageRichClickBroadcastReceiver::class.java, appComponent
                                .messageRichClickBroadcastReceiverInjectorProvider
                        )
                        .put(HomeFragment::class.java, homeFragmentInjector)
                        .put(SearchFragment::class.java, searchFragmentInjector)
                        .put(CarFragment::class.java, carFragmentInjector)
                        .put(FeaturedArticleFragment::class.java, featuredArticleFragmentInjector)
                        .put(RecommendationFragment::class.java, recommendationFragmentInjector)
                        .put(PersonalisedOfferFragment::class.java, personalisedOfferFragmentInjector)
                        .put(MapFragment::class.java, mapFragmentInjector)
                        .put(CategoryPickerFragment::class.java, categoryPickerFragmentInjector)
                        .put(ParkingDateTimeFragment::class.java, parkingDateTimeFragmentInjector)
                        .put(BenefitsFragment::class.java, benefitsFragmentInjector)
                        .put(SzMapFragment::class.java, szMapFragmentInjector)
                        .put(NrmaWebViewFragment::class.java, nrmaWebViewFragmentInjector)
                        .build() as Map<Class<*>, Provider<AndroidInjector.Factory<*>>>,
                    Collections.emptyMap<String, Provider<AndroidInjector.Factory<*>>>()
                )
            // Comes from the cached wrapper, so repeated injection through this subcomponent
            // reuses one presenter.
            mainActivity.presenter = mainContractPresenterProvider.get()
            // Built fresh on each injection, with the current values of three app-level providers
            // fetched at this moment.
            mainActivity.jobTrackerPageNavigator = JobTrackerPageNavigator(
                appComponent.rsaDataSourceProvider.get(),
                appComponent.memberDataSourceProvider.get(), appComponent.baseSchedulerProvider.get()
            )
            return mainActivity
        }

        // The cast throws ClassCastException for anything other than a MainActivity, before any
        // field is set.
        override fun inject(arg: Any) {
            injectMainActivity(arg as MainActivity)
        }
    }

    /**
     * Injects three fields into PersonalisedOfferFragment: two cached presenters taken from the
     * activity subcomponent and a new DeepLinkProxy.
     */
    class PersonalisedOfferFragmentSubcomponentImpl(
        val appComponent: DaggerAppComponent,
        val mainActivitySubcomponentImpl: MainActivitySubcomponentImpl,
        fragment: PersonalisedOfferFragment?
    ) : AndroidInjector<Any> {
        /**
         * After the `as` cast, Kotlin smart-casts arg, so the following assignments need no
         * repeated cast.
         */
        override fun inject(arg: Any) {
            (arg as PersonalisedOfferFragment).homePresenter =
                (mainActivitySubcomponentImpl.homeContractPresenterProvider.get())
            // Cached in the activity subcomponent, so re-injecting this fragment through the same
            // activity subcomponent yields the same presenter.
            arg.presenter = (mainActivitySubcomponentImpl.personalisedOfferContractPresenterProvider.get())
            // Not cached: each injection constructs a new DeepLinkProxy from five app-level values
            // fetched at that time.
            arg.deepLinkProxy =
            (DeepLinkProxy(appComponent.context.get(),
                    appComponent.idmLinkProviderProvider.get(), appComponent.baseSchedulerProvider.get(),
                    appComponent.memberDataSourceProvider.get(), appComponent.poiDataSourceProvider.get()))
        }
    }

    /**
     * Sets only the shared map presenter.
     */
    class MapFragmentSubcomponentImpl(
        appComponent: DaggerAppComponent,
        val mainActivitySubcomponentImpl: MainActivitySubcomponentImpl,
        fragment: MapFragment?
    ) : AndroidInjector<Any> {

        /**
         * Same MapContract.Presenter instance that CategoryPickerFragment and
         * ParkingDateTimeFragment receive from this activity subcomponent.
         */
        override fun inject(arg: Any) {
            (arg as MapFragment).presenter = (mainActivitySubcomponentImpl.mapContractPresenterProvider.get())
        }
    }

    class CategoryPickerFragmentSubcomponentImpl(
        appComponent: DaggerAppComponent,
        val mainActivitySubcomponentImpl: MainActivitySubcomponentImpl,
        fragment: CategoryPickerFragment?
    ) : AndroidInjector<Any> {

        /**
         * Reads the map contract presenter, not a picker-specific one, so state in that presenter
         * is visible to the map fragments too.
         */
        override fun inject(arg: Any) {
            (arg as CategoryPickerFragment).presenter = (mainActivitySubcomponentImpl.mapContractPresenterProvider.get())
        }
    }

    class ParkingDateTimeFragmentSubcomponentImpl(
        appComponent: DaggerAppComponent,
        val mainActivitySubcomponentImpl: MainActivitySubcomponentImpl,
        fragment: ParkingDateTimeFragment?
    ) : AndroidInjector<Any> {

        /**
         * Also bound to the shared map presenter.
         */
        override fun inject(arg: Any) {
            (arg as ParkingDateTimeFragment).presenter = (mainActivitySubcomponentImpl.mapContractPresenterProvider.get())
        }
    }

    /**
     * Injects two presenters: the shared NrmaWebView presenter and the separate benefits
     * presenter.
     */
    class BenefitsFragmentSubcomponentImpl(
        appComponent: DaggerAppComponent,
        val mainActivitySubcomponentImpl: MainActivitySubcomponentImpl,
        fragment: BenefitsFragment?
    ) : AndroidInjector<Any> {

        /**
         * Its presenter field holds the same instance NrmaWebViewFragment receives, because both
         * read the cached NrmaWebView wrapper.
         */
        override fun inject(arg: Any) {
            (arg as BenefitsFragment).presenter = (mainActivitySubcomponentImpl.nrmaWebViewContractPresenterProvider.get())
            // Per-activity-subcomponent benefits presenter with no dependencies.
            arg.benefitsPresenter =
            (mainActivitySubcomponentImpl.benefitsContractPresenterProvider.get())
        }
    }

    /**
     * Unlike the other fragment subcomponents, this one keeps the app component and reads nothing
     * from the activity subcomponent.
     */
    class MFM_MFI_SzMapFragmentSubcomponentImpl(
        val appComponent: DaggerAppComponent,
        mainActivitySubcomponentImpl: MainActivitySubcomponentImpl,
        fragment: SzMapFragment?
    ) : AndroidInjector<Any> {

        /**
         * Whether the Google client is shared depends entirely on googleClientProvider, because no
         * wrapper is added here.
         */
        override fun inject(arg: Any) {
            (arg as SzMapFragment).googleClient = (appComponent.googleClientProvider.get())
        }
    }

    /**
     * Injects only the cached NrmaWebView presenter.
     */
    class NWVM_WVFI_NrmaWebViewFragmentSubcomponentImpl(
        appComponent: DaggerAppComponent,
        val mainActivitySubcomponentImpl: MainActivitySubcomponentImpl,
        fragment: NrmaWebViewFragment?
    ) : AndroidInjector<Any> {

        /**
         * Shares its presenter instance with BenefitsFragment.presenter when both are injected
         * through the same activity subcomponent.
         */
        override fun inject(arg: Any) {
            (arg as NrmaWebViewFragment).presenter = (mainActivitySubcomponentImpl.nrmaWebViewContractPresenterProvider.get())
        }
    }
}
