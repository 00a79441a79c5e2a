/*
 * Hosts the benefits screen as a Compose view inside a Hilt-injected fragment and turns the
 * screen's navigation callbacks into ARouter routes. The view model is created in onCreateView,
 * and its tabs flow drives which tab is shown. A tab picked on screen goes to the view model and
 * is also stored locally. That stored index is read when the fragment becomes visible again, to
 * log a view event for the current section.
 */
package com.renrivio.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.R
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.common.listener.MainTabClickListener
import com.renrivio.home.compose.benefits.BenefitsNavigator
import com.renrivio.home.compose.benefits.BenefitsScreen
import com.renrivio.home.compose.benefits.BenefitsTab
import com.renrivio.home.compose.benefits.viewmodel.BenefitsViewModel
import com.renrivio.home.compose.collection.CollectionPageParameter
import com.renrivio.theme.NrmaAppTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BenefitsFragment : Hilt_BenefitsFragment(), BenefitsNavigator, MainTabClickListener {
    /**
     * Assigned only in onCreateView, so onMainTabClicked throws if it is called before the view is
     * created.
     */
    lateinit var viewModel: BenefitsViewModel

    @Inject
    lateinit var mAnalyticsUtils: AnalyticsUtils
    /**
     * Updated only by the on-screen tab callback, not by the view model's flow; only 0 and 1 lead
     * to an analytics event.
     */
    private var selectedTabIndex = 0

    /**
     * This is the only route here that passes the host activity to navigation.
     */
    override fun openBenefitDetails(perkId: String,businessUnit: String) {
        ARouter.getInstance().build("/app/benefits/member-perk")
            .withString("perk_id", perkId)
            .withString("perk_business_unit", businessUnit)
            .navigation(requireActivity())
    }

    /**
     * Section and title travel together as one parcelable extra rather than as two strings.
     */
    override fun openPartnerOffer(section: String, headerTitle: String) {
        ARouter.getInstance()
            .build("/app/collection")
            .withParcelable("collection_section",
                CollectionPageParameter(section, headerTitle)
            )
            .navigation()
    }

    /**
     * The share-icon flag is the only extra that differs from openBenefitLink.
     */
    override fun openBenefitWebPage(title: String, link: String, showShareIcon: Boolean) {
        ARouter.getInstance().build("/app/web")
            .withString("title", title)
            .withBoolean(
                "showAndHideShareIcon", showShareIcon
            )
            .withString("url", link)
            .withBoolean("dynamic_title", true)
            .navigation()
    }

    override fun openBenefitLink(url: String, title: String) {
        ARouter.getInstance().build("/app/web")
            .withString("title", title)
            .withString("url", url)
            .withBoolean("dynamic_title", true)
            .navigation()
    }

    /**
     * The search_url resource is a format string with the query as its argument. Unlike the other
     * web routes, this one does not set dynamic_title.
     */
    override fun openPerkCategory(query: String) {
        val searchTitle = getString(R.string.search_results)
        val urlTemplate = getString(R.string.search_url, query)
        ARouter.getInstance().build("/app/web")
            .withString("title", searchTitle)
            .withString("url", urlTemplate)
            .navigation()
    }

    override fun onMainTabClicked() {
        viewModel.onHomeTabClick()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Scoped to the fragment, so the same instance comes back if the view is recreated.
        viewModel = ViewModelProvider(this)[BenefitsViewModel::class.java]
        return ComposeView(requireContext()).apply {

            // Ties disposal of the composition to the view's lifecycle owner rather than the
            // fragment's.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                NrmaAppTheme {
                    // CREATED keeps collecting while the fragment is hidden or stopped;
                    // AllBenefits is shown until the first emission.
                    val currentTab by viewModel.tabs.collectAsStateWithLifecycle(
                        initialValue = BenefitsTab.AllBenefits,
                        minActiveState = Lifecycle.State.CREATED
                    )
                    BenefitsScreen(
                        currentTab = currentTab,
                        analyticsUtils = mAnalyticsUtils,
                        onTabSelected = { index ->
                            BenefitsTab.entries.first { it.index() == index }.also {
                                viewModel.switchTab(it)
                                selectedTabIndex = index
                            }
                        },
                    benefitsNavigator = this@BenefitsFragment
                    )
                }
            }
        }
    }

    //fragment hidden will be call, we should send view event.
    override fun onHiddenChanged(hidden: Boolean) {
        // This runs only on a hide or show change, so the first display of the fragment logs
        // nothing here.
        if (!hidden) {
            when(selectedTabIndex) {
                0 -> mAnalyticsUtils.logEvent("benefits_and_perks_view_m") {
                    putString("section_name", requireContext().getString(R.string.benefits_first_tab_title))
                }
                1 -> mAnalyticsUtils.logEvent("benefits_and_perks_view_m") {
                    putString("section_name", requireContext().getString(R.string.benefits_second_tab_title))
                }
            }
        }
    }
}
