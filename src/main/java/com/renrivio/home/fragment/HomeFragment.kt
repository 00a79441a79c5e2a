/*
 * Hosts the Compose home screen inside a Hilt-injected fragment and acts as its navigator, turning
 * each screen callback into an ARouter route, a deep-link event or a presenter call. When the
 * hosting activity is created, a launcher-shortcut extra on its intent can trigger one action. The
 * fragment stays registered on the default EventBus from onCreate to onDestroy. A HomeSourceEvent
 * received in that time rewrites the view model's home screen state.
 */
package com.renrivio.home.fragment

import android.annotation.SuppressLint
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
import com.renrivio.R
import com.renrivio.basic.event.CommunityTabSelectEvent
import com.renrivio.basic.event.HomeSourceEvent
import com.renrivio.basic.event.MapTabEvent
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.basic.util.Utils
import com.renrivio.common.listener.MainTabClickListener
import com.renrivio.deeplink.DeepLinkActivity
import com.renrivio.deeplink.DeepLinkProxy
import com.renrivio.deeplink.dispatcher.MapDispatcher
import com.renrivio.home.compose.collection.CollectionPageParameter
import com.renrivio.home.compose.community.CommunityTab
import com.renrivio.home.compose.home.HomeNavigator
import com.renrivio.home.compose.home.HomeViewModel
import com.renrivio.home.compose.home.showHomeScreen
import com.renrivio.home.contract.BenefitsContract
import com.renrivio.home.contract.MainContract
import com.renrivio.home.contract.MapContract
import com.renrivio.repo.common.model.PoiCategory
import com.renrivio.repo.rsa.model.ServiceType
import com.renrivio.settings.compose.ProfileTab
import com.renrivio.theme.NrmaAppTheme
import com.renrivio.wallet.card.MembershipCard
import com.renrivio.web.RichContentWebViewDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), HomeNavigator, MainTabClickListener {

  /**
   * Built on first use, so context is read then rather than at construction, when the fragment is
   * not yet attached.
   */
  private val mAnalyticsUtils: AnalyticsUtils by lazy {
    AnalyticsUtils(context)
  }

  /**
   * Presenters and the deep-link proxy are filled in by Hilt field injection before the lifecycle
   * callbacks below use them.
   */
  @Inject
  lateinit var mMainPresenter: MainContract.Presenter

  @Inject
  lateinit var mMapPresenter: MapContract.Presenter

  @Inject
  lateinit var benefitsPresenter: BenefitsContract.Presenter

  @Inject
  lateinit var mDeeplinkProxy: DeepLinkProxy

  /**
   * Scoped to this fragment, so the same HomeViewModel survives configuration changes and is
   * shared with the composed screen.
   */
  private val viewModel by viewModels<HomeViewModel>()

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // The safe-call chain yields null when the activity, its intent or its extras are missing, so
    // no branch matches and nothing runs. At most one branch runs. For example,
    // "app.shortcuts.broken_down" logs its analytics event and then opens a road-assist request.
    when {
      activity?.intent?.extras?.get("from_shortcut") == "app.shortcuts.search_nearby" -> {
        // Search nearby
        mAnalyticsUtils.sendEvent(null, "shortcut_search_nearby")
        // Main content is loaded before the map is zoomed, so the zoom acts on the shown map.
        mMainPresenter.loadMainContent()
        mMapPresenter.zoomToFit()
      }
      activity?.intent?.extras?.get("from_shortcut") == "app.shortcuts.browse_benefits" -> {
        // Browse Benefits
        mAnalyticsUtils.sendEvent(null, "shortcut_browse_benefits")
        mMainPresenter.onResume()
      }
      activity?.intent?.extras?.get("from_shortcut") == "app.shortcuts.broken_down" -> {
        // Broken Down
        mAnalyticsUtils.sendEvent(null, "shortcut_broken_down")
        ARouter.getInstance().build("/app/rsa/new-request")
          .withSerializable("rsa_service_option", ServiceType.Option.ROAD_ASSIST)
          .navigation()
      }
      activity?.intent?.extras?.get("from_shortcut") == "app.shortcuts.fuel_discount" -> {
        // Use fuel discount
        mAnalyticsUtils.sendEvent(null, "shortcut_fuel_discount")
        // Opens the profile screen on the wallet tab with the fuel discount card selected.
        ARouter.getInstance()
          .build("/app/profile")
          .withParcelable(
            "header_tab",
            ProfileTab.Wallet(MembershipCard.FUEL_DISCOUNT)
          )
          .navigation()
      }
    }
  }

  // region HomeNavigator

  override fun openMembershipCards() {
    // Logs "articles_view_m" and opens the articles route.
    mAnalyticsUtils.sendEvent(null, "articles_view_m")
    ARouter.getInstance().build("/app/articles").navigation()
  }

  override fun showMembershipCard(card: MembershipCard) {
    // The "header_tab" parcelable picks which profile tab opens. Here it is the wallet with the
    // given card.
    ARouter.getInstance().build("/app/profile")
      .withParcelable("header_tab", ProfileTab.Wallet(card))
      .navigation()
  }

  override fun openSettings() {
    ARouter.getInstance().build("/app/profile")
      .withParcelable("header_tab", ProfileTab.Settings)
      .navigation()
  }

  override fun openProfile() {
    // Same wallet tab as showMembershipCard, but with no card passed.
    ARouter.getInstance().build("/app/profile")
      .withParcelable("header_tab", ProfileTab.Wallet(null))
      .navigation()
  }

  override fun onMainTabClicked() {
    // A repeat tap on the home tab is handled by the view model.
    viewModel.onHomeTabClick()
  }

  override fun openPoiCategory(category: PoiCategory) {
    // Main content is loaded first, then the map is filtered to the chosen category.
    mMainPresenter.loadMainContent()
    mMapPresenter.setCategory(category)
  }

  override fun openMapView() {
    val uriStr = String.format(
      "%s://mobileapp/map/category?type=fuel&zoom=normal",
      getString(R.string.scheme_new)
    )
    val uri = Uri.parse(uriStr)
    // MapTabEvent is posted before the URI is dispatched, so the map tab request goes out ahead of
    // the category request.
    mDeeplinkProxy.postEventWhenAvailable(MapTabEvent())
    val dispatcher = MapDispatcher(mDeeplinkProxy)
    dispatcher.dispatch(uri)
  }

  override fun openFuelFinder() {
    // Selects the community tab at GetInvolved's index, then asks the main presenter to refresh.
    mDeeplinkProxy
      .postEventWhenAvailable(
        CommunityTabSelectEvent(CommunityTab.GetInvolved.index())
      )
    mMainPresenter.onRefresh()
  }

  override fun openRoadside() {
    ARouter.getInstance().build("/app/ev/validation").navigation()
  }

  @SuppressLint("WrongConstant")
  override fun openParking() {
    // The three flags clear the current task and start the splash route in a new one. The hosting
    // activity is then finished as well.
    ARouter.getInstance()
      .build("/app/splash")
      .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
      .navigation()
    activity?.finish()
  }

  override fun openServices() {
    ARouter.getInstance().build("/app/rsa/new-request")
      .withSerializable("rsa_service_option", ServiceType.Option.ROAD_ASSIST)
      .navigation()
  }

  /**
   * Opens the patrol tracking route instead of popping the back stack.
   */
  override fun navigateBack() {
    ARouter.getInstance().build("/app/rsa/track-patrol").navigation()
  }

  override fun openInAppLink(sectionTag: String, sectionHeader: String) {
    // Section tag and header travel to the collection screen as one parcelable.
    ARouter.getInstance()
      .build("/app/collection")
      .withParcelable(
        "collection_section",
        CollectionPageParameter(sectionTag, sectionHeader)
      )
      .navigation()
  }

  override fun openWebLink(url: String, title: String) {
    // dynamic_title is true here, while openHelp passes false for its fixed title.
    ARouter.getInstance().build("/app/web")
      .withString("title", title)
      .withString("url", url)
      .withBoolean("dynamic_title", true)
      .navigation()
  }

  override fun openNotifications() {
    ARouter.getInstance().build("/app/profile")
      .withParcelable("header_tab", ProfileTab.Notifications)
      .navigation()
  }

  override fun openHelp() {
    // Title and URL both come from the terms and conditions string resources.
    ARouter.getInstance()
      .build("/app/web")
      .withString("title", getString(R.string.terms_and_conditions_web_page_title))
      .withString("url", getString(R.string.terms_and_conditions_web_page_url))
      .withBoolean("dynamic_title", false)
      .navigation()
  }

  override fun openTabLink(title: String, link: String, showAndHideShareIcon: Boolean) {
    // Like openWebLink, but it also passes the share-icon flag through.
    ARouter.getInstance().build("/app/web")
      .withString("title", title)
      .withBoolean("showAndHideShareIcon", showAndHideShareIcon)
      .withString("url", link)
      .withBoolean("dynamic_title", true)
      .navigation()
  }

  override fun openPlaceById(content: String) {
    // The content string goes to the dialog through its arguments bundle. The dialog is shown on
    // the parent fragment manager under a fixed tag.
    val fragment = RichContentWebViewDialog()
    val bundle = Bundle()
    bundle.putString("content", content)
    fragment.arguments = bundle
    fragment.show(parentFragmentManager, "tag_rich_content_webview_dialog")
  }

  override fun openPoiDetails(uri: String) {
    // An explicit intent to DeepLinkActivity carries the URI as its data.
    // Utils.startActivityIfResolvable launches it instead of a direct startActivity call.
    val intent = Intent(this.context, DeepLinkActivity::class.java)
    intent.data = Uri.parse(uri)
    Utils.startActivityIfResolvable(context, intent)
  }
  // endregion HomeNavigator

  // region Fragment
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registering here and unregistering in onDestroy ties the subscription to the fragment's
    // lifetime rather than its view's. Events that arrive while no view exists still update the
    // view model.
    EventBus.getDefault().register(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = ComposeView(requireContext()).apply {
    // Dispose the Composition when viewLifecycleOwner is destroyed
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    // The compose content reads this fragment as navigator, the analytics helper and the shared
    // view model.
    setContent {
      NrmaAppTheme {
        showHomeScreen(this@HomeFragment, mAnalyticsUtils, viewModel)
        // This sits inside the composable lambda, so the event is sent each time this content
        // composes, not once per view.
        mAnalyticsUtils.sendEvent(null, "home_view_m")
      }
    }
  }

  override fun onDestroy() {
    // Unregistering before super.onDestroy stops event delivery before the fragment is torn down.
    EventBus.getDefault().unregister(this)
    super.onDestroy()
  }

  /**
   * Events are delivered on the main thread, so the state update runs there.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onHomeDeeplinkEvent(event: HomeSourceEvent) {
    // update applies the copy atomically to the state flow. fromEvCharger becomes true only when
    // source equals "evcharger" exactly. Any other source, such as "map", sets it back to false.
    viewModel.homeScreenState.update { state ->
      state.copy(fromEvCharger = event.source == "evcharger")
    }
  }
  // endregion Fragment
}
