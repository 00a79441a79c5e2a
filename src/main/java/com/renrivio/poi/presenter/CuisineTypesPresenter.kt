/*
 * Loads the list of cuisine types from a POI data source and passes it to an attached view, with
 * Cuisine.ALL always placed first. The repository observable runs on the IO scheduler and delivers
 * on the UI scheduler through a NetObserver subclass. On success the fetched cuisines follow ALL.
 * When a NetException reaches handleError, a fixed built-in list is shown instead. The nullable
 * view and a composite holding at most one live subscription are shared state: attachView should
 * run before loadCuisineTypes, and release drops both.
 */
package com.renrivio.poi.presenter

import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.NetObserver
import com.renrivio.basic.net.ObservableResumeFunc
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.poi.contract.CuisineTypesContract
import com.renrivio.repo.foodanddrink.model.Cuisine
import com.renrivio.repo.poi.PoiDataSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Both dependencies are injected, so tests can supply a fake data source and schedulers that run
 * synchronously.
 */
class CuisineTypesPresenter(private val mPoiRepo: PoiDataSource,
                            private val mScheduler: BaseSchedulerProvider
) : CuisineTypesContract.Presenter {
    /**
     * This is null before attachView and after release; every callback reads it with a safe call,
     * so results that arrive with no view attached are dropped.
     */
    private var view: CuisineTypesContract.View? = null
    /**
     * This holds at most one subscription, because bindDisposable clears the composite before
     * adding the new one.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each call starts a fresh request; once the new subscription binds, any earlier one is
     * disposed.
     */
    override fun loadCuisineTypes() {
        // The error step comes before the scheduler steps, so the resume function applies to the
        // repository's errors whichever thread they occur on.
        mPoiRepo.getCuisines()
                .onErrorResumeNext(ObservableResumeFunc())
                .subscribeOn(mScheduler.ioScheduler())
                .observeOn(mScheduler.uiScheduler())
                .subscribe(object : NetObserver<List<Cuisine>>(view) {
                    // This builds a new list rather than changing the emitted one. For example, if
                    // the source emits [Thai, Korean], the view gets [ALL, Thai, Korean]; if it
                    // emits an empty list, the view gets only [ALL].
                    override fun onNext(t: List<Cuisine>) {
                        val list = arrayListOf(Cuisine.ALL)
                        list.addAll(t)
                        // The qualified reference reads the presenter's view field at delivery
                        // time. It does not use whatever view the observer was built with, so a
                        // view removed by release receives nothing.
                        this@CuisineTypesPresenter.view?.showCuisineTypes(list)
                    }

                    // Falls back to a built-in cuisine list when the request fails
                    override fun handleError(e: NetException) {
                        // apply runs only when a view is attached, so the fallback list is not
                        // built for a detached presenter.
                        this@CuisineTypesPresenter.view?.apply {
                            // ALL leads here too, so the view sees the same shape of list on
                            // success and on failure.
                            val list = arrayListOf(Cuisine.ALL)
                            // Each entry passes the same string twice, then an array of source tag
                            // strings; one entry may group several tags (Asian groups five).
                            // Entries are kept in alphabetical order of name.
                            list.add(Cuisine("Afghan", "Afghan", arrayOf("atdw_AFGHAN")))
                            list.add(Cuisine("African", "African", arrayOf("atdw_AFRICAN", "eb_African")))
                            list.add(Cuisine("American", "American", arrayOf("atdw_AMERICAN", "eb_American")))
                            list.add(Cuisine("Argentinian", "Argentinian", arrayOf("atdw_ARGENTINIAN")))
                            list.add(Cuisine("Asian", "Asian", arrayOf("atdw_ASIAN", "eb_Asian Fusion", "atdw_MODASIAN", "eb_Other Asian", "eb_South East Asian")))
                            list.add(Cuisine("Australian", "Australian", arrayOf("atdw_AUSTRALIAN", "eb_Australiana", "atdw_CLASSICAUS", "atdw_MODAUS", "eb_Modern Australian", "atdw_NATIVEAUS")))
                            list.add(Cuisine("Bakery/Patisserie", "Bakery/Patisserie", arrayOf("atdw_PATISSERIE")))
                            list.add(Cuisine("Bar", "Bar", arrayOf("atdw_BAR", "atdw_WINEBAR", "eb_Winery", "atdw_BEVERAGE")))
                            list.add(Cuisine("Barbecue", "Barbecue", arrayOf("atdw_BBQ")))
                            list.add(Cuisine("Brasserie", "Brasserie", arrayOf("atdw_BRASSERIE")))
                            list.add(Cuisine("Brazilian", "Brazilian", arrayOf("atdw_BRAZILIAN", "eb_Brazilian")))
                            list.add(Cuisine("British", "British", arrayOf("atdw_BRITISH")))
                            list.add(Cuisine("Cafe", "Cafe", arrayOf("eb_Cafe", "eb_Bistro", "atdw_BISCAFDEL")))
                            list.add(Cuisine("Cajun Creole", "Cajun Creole", arrayOf("atdw_CAJUNCREOLE")))
                            list.add(Cuisine("Cambodian", "Cambodian", arrayOf("atdw_CAMBODIAN", "eb_Cambodian")))
                            list.add(Cuisine("Chinese", "Chinese", arrayOf("atdw_CHINESE", "eb_Chinese", "atdw_CANTONESE", "atdw_YUMCHA")))
                            list.add(Cuisine("Contemporary", "Contemporary", arrayOf("eb_Contemporary")))
                            list.add(Cuisine("Croatian", "Croatian", arrayOf("atdw_CROATIAN")))
                            list.add(Cuisine("Cuban", "Cuban", arrayOf("atdw_CUBAN")))
                            list.add(Cuisine("Degustation", "Degustation", arrayOf("atdw_DEGUSTATION")))
                            list.add(Cuisine("Dessert", "Dessert", arrayOf("atdw_DESSERT", "eb_Dessert")))
                            list.add(Cuisine("Egyptian", "Egyptian", arrayOf("atdw_EGYPTIAN")))
                            list.add(Cuisine("Ethiopian", "Ethiopian", arrayOf("atdw_ETHIOPIAN")))
                            list.add(Cuisine("European", "European", arrayOf("atdw_EUROPEAN", "eb_European", "atdw_MODEURO")))
                            list.add(Cuisine("Family Dining", "Family Dining", arrayOf("eb_Family Dining")))
                            list.add(Cuisine("Fast Food", "Fast Food", arrayOf("atdw_FAST FOOD", "atdw_HAMBURGERS")))
                            list.add(Cuisine("Filipino", "Filipino", arrayOf("eb_Filipino")))
                            list.add(Cuisine("French", "French", arrayOf("atdw_FRENCH", "eb_French", "atdw_MODFRENCH")))
                            list.add(Cuisine("Fusion", "Fusion", arrayOf("atdw_FUSION", "eb_Fusion")))
                            list.add(Cuisine("German", "German", arrayOf("atdw_GERMAN", "eb_German", "atdw_GERSWISS")))
                            list.add(Cuisine("Greek", "Greek", arrayOf("atdw_GREEK", "eb_Greek")))
                            list.add(Cuisine("Halal", "Halal", arrayOf("atdw_HALAL")))
                            list.add(Cuisine("Indian", "Indian", arrayOf("atdw_INDIAN", "eb_Indian")))
                            list.add(Cuisine("Indonesian", "Indonesian", arrayOf("atdw_INDONESIAN")))
                            list.add(Cuisine("International", "International", arrayOf("atdw_INTERNATIONAL", "eb_International")))
                            list.add(Cuisine("Italian", "Italian", arrayOf("atdw_ITALIAN", "eb_Italian", "atdw_MODITALY")))
                            list.add(Cuisine("Japanese", "Japanese", arrayOf("atdw_JAPANESE", "eb_Japanese")))
                            list.add(Cuisine("Korean", "Korean", arrayOf("atdw_KOREAN", "eb_Korean")))
                            list.add(Cuisine("Lebanese", "Lebanese", arrayOf("atdw_LEBANESE", "eb_Lebanese")))
                            list.add(Cuisine("Lifestyle", "Lifestyle", arrayOf("eb_Lifestyle")))
                            list.add(Cuisine("Light Meals", "Light Meals", arrayOf("atdw_LIGHTMEAL")))
                            list.add(Cuisine("Macedonian", "Macedonian", arrayOf("atdw_MACEDONIAN")))
                            list.add(Cuisine("Malaysian", "Malaysian", arrayOf("atdw_MALAYSIAN", "eb_Malaysian")))
                            list.add(Cuisine("Mauritian", "Mauritian", arrayOf("atdw_MAURITIAN")))
                            list.add(Cuisine("Mediterranean", "Mediterranean", arrayOf("atdw_MEDITERRANEAN", "eb_Mediterranean")))
                            list.add(Cuisine("Mexican", "Mexican", arrayOf("atdw_MEXICAN", "eb_Mexican")))
                            list.add(Cuisine("Middle Eastern", "Middle Eastern", arrayOf("atdw_MIDDLEEAST", "eb_Middle Eastern")))
                            list.add(Cuisine("Mongolian", "Mongolian", arrayOf("atdw_MONGOLIAN")))
                            list.add(Cuisine("Moroccan", "Moroccan", arrayOf("atdw_MOROCCAN", "eb_Moroccan")))
                            list.add(Cuisine("Nepalese", "Nepalese", arrayOf("atdw_NEPALESE", "eb_Nepalese")))
                            list.add(Cuisine("Pancakes", "Pancakes", arrayOf("eb_Pancakes")))
                            list.add(Cuisine("Pizza", "Pizza", arrayOf("eb_Pizza", "atdw_PIZZA")))
                            list.add(Cuisine("Portuguese", "Portuguese", arrayOf("atdw_PORTUGUESE")))
                            list.add(Cuisine("Pub Dining", "Pub Dining", arrayOf("eb_Pub Dining", "atdw_PUB")))
                            list.add(Cuisine("Seafood", "Seafood", arrayOf("atdw_SEAFOOD", "eb_Seafood")))
                            list.add(Cuisine("Singaporean", "Singaporean", arrayOf("atdw_SINGAPOREAN")))
                            list.add(Cuisine("South African", "South African", arrayOf("atdw_SOUTHAFRICA")))
                            list.add(Cuisine("South American", "South American", arrayOf("atdw_SOUTHAMERICA", "eb_South American")))
                            list.add(Cuisine("Spanish", "Spanish", arrayOf("atdw_SPANISH", "eb_Spanish", "atdw_TAPAS", "eb_Tapas")))
                            list.add(Cuisine("Sri Lankan", "Sri Lankan", arrayOf("atdw_SRILANKAN", "eb_Sri Lankan")))
                            list.add(Cuisine("Steak", "Steak", arrayOf("atdw_STEAK", "eb_Steak")))
                            list.add(Cuisine("Steakhouse", "Steakhouse", arrayOf("atdw_STEAKHOUSE")))
                            list.add(Cuisine("Street Food", "Street Food", arrayOf("eb_Street Food")))
                            list.add(Cuisine("Sushi", "Sushi", arrayOf("atdw_SUSHI")))
                            list.add(Cuisine("Swedish", "Swedish", arrayOf("atdw_SWEDISH")))
                            list.add(Cuisine("Takeaway", "Takeaway", arrayOf("eb_Takeaway")))
                            list.add(Cuisine("Teppanyaki", "Teppanyaki", arrayOf("atdw_TEPPANYAKI")))
                            list.add(Cuisine("Thai", "Thai", arrayOf("atdw_THAI", "eb_Thai")))
                            list.add(Cuisine("Turkish", "Turkish", arrayOf("atdw_TURKISH", "eb_Turkish")))
                            list.add(Cuisine("Vegetarian", "Vegetarian", arrayOf("atdw_VEGETARIAN", "eb_Vegetarian", "atdw_VEGAN")))
                            list.add(Cuisine("Venezuelan", "Venezuelan", arrayOf("eb_Venezuelan")))
                            list.add(Cuisine("Vietnamese", "Vietnamese", arrayOf("atdw_VIETNAMESE", "eb_Vietnamese")))

                            // Inside apply this call resolves to the attached view, which is the
                            // receiver of the block.
                            showCuisineTypes(list)
                        }
                    }

                    // Clearing first disposes the previous request's subscription. Two quick
                    // loadCuisineTypes calls therefore leave only the second one live, and a
                    // slower first response cannot overwrite the newer result.
                    override fun bindDisposable(d: Disposable) {
                        disposables.clear()
                        disposables.add(d)
                    }
                })

    }

    /**
     * Nulling the view stops any callback already queued on the UI scheduler from reaching the old
     * view. clear disposes the live subscription but keeps the composite usable, so the presenter
     * can be attached and loaded again afterwards.
     */
    override fun release() {
        view = null
        disposables.clear()
    }

    /**
     * This replaces any earlier view without notice. It should come before loadCuisineTypes,
     * because the NetObserver is built with the view value held when the subscription is made.
     */
    override fun attachView(view: CuisineTypesContract.View) {
        this.view = view
    }

}
