/*
 * Shows the services screen in Compose and turns its navigation callbacks into router navigations,
 * a deep-link launch, or changes to the main and map presenters. The fragment passes itself to
 * ServiceScreen as its navigator, and the screen's tab callback stores the chosen index in
 * tabIndex. When the fragment becomes visible again, onHiddenChanged reads that index to log which
 * tab is shown. Clicking the main tab asks the view model to refresh.
 */
package com.renrivio.home.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.basic.util.Utils
import com.renrivio.common.listener.MainTabClickListener
import com.renrivio.common.util.SchemeValidator
import com.renrivio.deeplink.DeepLinkActivity
import com.renrivio.home.compose.service.ServiceScreen
import com.renrivio.home.compose.service.ServiceViewModel
import com.renrivio.home.compose.service.ServicesNavigator
import com.renrivio.home.contract.MainContract
import com.renrivio.home.contract.MapContract
import com.renrivio.repo.common.model.PoiCategory
import com.renrivio.repo.fuel.model.FuelType
import com.renrivio.repo.rsa.model.ServiceType
import com.renrivio.theme.NrmaAppTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ServicesFragment : Hilt_ServicesFragment(), ServicesNavigator, MainTabClickListener {
  @Inject lateinit var mMainPresenter: MainContract.Presenter
  @Inject lateinit var mMapPresenter: MapContract.Presenter
  @Inject lateinit var mSchemeValidator: SchemeValidator

  // Tab currently selected on the service screen, used for analytics
  private var tabIndex = 0
  /**
   * Built lazily, so context is first read when the composition is built or an analytics event is
   * logged, not at construction.
   */
  private val analyticsUtils by lazy { AnalyticsUtils(context) }
  private val serviceViewModel by viewModels<ServiceViewModel>()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = ComposeView(requireContext()).apply {
    // Ties disposal of the composition to the lifecycle of the view tree, not the fragment, so
    // each recreated view gets fresh content.
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {
      NrmaAppTheme {
        ServiceScreen(
          servicesNavigator = this@ServicesFragment,
          analyticsUtils = analyticsUtils,
          schemeValidator = mSchemeValidator,
        ) { index -> tabIndex = index }
      }
    }
  }

  /**
   * Opens the in-app web page with a fixed title from resources; dynamic_title is false here,
   * unlike openServiceWebPage.
   */
  override fun openInsurance() {
    ARouter.getInstance()
      .build("/app/web")
      .withString(
        "title",
        getString(com.renrivio.R.string.become_member)
      )
      .withString("url", getString(com.renrivio.R.string.compare_rsa_url))
      .withBoolean("dynamic_title", false)
      .navigation()
  }

  override fun openTravelServices() {
    ARouter.getInstance().build("/app/rsa/new-request")
      .withSerializable(
        "rsa_service_option",
        ServiceType.Option.ORDER_BATTERY
      )
      .navigation()
  }

  /**
   * Loads the main content, switches the map to fuel points of interest, then filters them by the
   * fuel type with code "EV".
   */
  override fun openRoadAssist() {
    mMainPresenter.loadMainContent()
    mMapPresenter.setCategory(PoiCategory.FUEL)
    mMapPresenter.filterByFuel(FuelType(code = "EV", "EV charge"))
  }

  /**
   * Same first two steps as openRoadAssist, but with the caller's category and no fuel filter.
   */
  override fun openServicePoi(category: PoiCategory) {
    mMainPresenter.loadMainContent()
    mMapPresenter.setCategory(category)
  }

  override fun navigateBack() {
    ARouter.getInstance()
      .build("/app/rsa/track-patrol")
      .navigation()
  }

  override fun openHelpCentre() {
    ARouter.getInstance().build("/app/ev/validation").navigation()
  }

  /**
   * Both title and URL come from the caller, and dynamic_title is true.
   */
  override fun openServiceWebPage(title: String, link: String) {
    ARouter.getInstance()
      .build("/app/web")
      .withString("title", title)
      .withString("url", link)
      .withBoolean("dynamic_title", true)
      .navigation()
  }

  override fun openServiceMap() {
    ARouter.getInstance().build("/app/rsa/new-request")
      .withSerializable(
        "rsa_service_option",
        ServiceType.Option.ROAD_ASSIST
      )
      .navigation()
  }

  /**
   * The URL becomes the intent data for DeepLinkActivity; title is not used. Launching is handed
   * to Utils.startActivityIfResolvable.
   */
  override fun openServiceLink(title: String, pageUrl: String) {
    val intent = Intent(context, DeepLinkActivity::class.java)
    intent.data = Uri.parse(pageUrl)
    Utils.startActivityIfResolvable(context, intent)
  }

  /**
   * Logs only when the fragment is shown again. Index 0 logs "Cars & Driving" and 1 logs "travel";
   * any other index logs nothing.
   */
  override fun onHiddenChanged(hidden: Boolean) {
    if (hidden.not()) {
      when (tabIndex) {
        0 -> analyticsUtils.logEvent("services_view_m") {
          putString("tab", "Cars & Driving")
        }
        1 -> analyticsUtils.logEvent("services_view_m") {
          putString("tab", "travel")
        }
      }
    }
  }

  /**
   * Clicking the main tab reloads the screen's data through the view model.
   */
  override fun onMainTabClicked() {
    serviceViewModel.refresh()
  }
}
