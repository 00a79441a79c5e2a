/*
 * Hosts the app's five-tab bottom navigation and carries out the presenter's view callbacks.
 * onCreate injects the starting tab, selects it, attaches the presenter and registers with
 * EventBus and the process lifecycle; onDestroy undoes all three. Tab switches flow through
 * onNavigationItemSelected, which hides the old fragment, shows or creates the new one by tag,
 * notifies it and logs analytics, while EventBus tab events reach the bar through setSelectedTab.
 * Other EventBus events and presenter callbacks open web pages, dialogs or the splash screen, or
 * send EvdeNor tracking.
 */
package com.renrivio.home

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.renrivio.R
import com.renrivio.basic.common.BaseFragment
import com.renrivio.basic.event.BenefitsTabEvent
import com.renrivio.basic.event.BenefitsURLEvent
import com.renrivio.basic.event.CommunityTabEvent
import com.renrivio.basic.event.ExternalUrlEvent
import com.renrivio.basic.event.HomeTabEvent
import com.renrivio.basic.event.MapTabEvent
import com.renrivio.basic.event.NpsSurveyEvent
import com.renrivio.basic.event.ServicesTabEvent
import com.renrivio.basic.extensions.showFragment
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.common.JobTrackerPageNavigator
import com.renrivio.common.dialog.AppUpgradeDialog
import com.renrivio.common.extensions.clickItem
import com.renrivio.common.listener.MainTabClickListener
import com.renrivio.common.listener.MainTabException
import com.renrivio.home.contract.MainContract
import com.renrivio.home.fragment.BenefitsFragment
import com.renrivio.home.fragment.CommunityFragment
import com.renrivio.home.fragment.HomeFragment
import com.renrivio.home.fragment.MapFragment
import com.renrivio.home.fragment.ServicesFragment
import com.renrivio.login.compose.LoginErrorCode
import com.renrivio.login.compose.LoginState
import com.renrivio.omc.setDatePreference
import com.renrivio.omc.setPreferenceValue
import com.renrivio.repo.member.model.Member
import com.evdenor.manager.EvdeNorManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(),
  MainContract.View,
  NavigationBarView.OnItemSelectedListener,
  LifecycleObserver {
  @Inject
  lateinit var mPresenter: MainContract.Presenter

  /**
   * Index of the selected tab, 0 to 4 as in tagForPosition; it is a JvmField so router injection
   * can write it from the main_tab extra before the first tab click.
   */
  @JvmField
  var currentTab = 0

  @Inject
  lateinit var trackerNavigator: JobTrackerPageNavigator

  private val bottomNavBar: BottomNavigationView by lazy { findViewById(R.id.navigation) }

  private val analyticsUtils by lazy { AnalyticsUtils(this) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_main)

    // Injection must run before clickItem so that the tab chosen by the extra, not 0, is opened
    // first.
    ARouter.getInstance().inject(this)

    bottomNavBar.setOnItemSelectedListener(this)
    bottomNavBar.clickItem(currentTab)

    presenter.attachView(this)
    EventBus.getDefault().register(this)

    // Registering here brings the observer up to the process's current state, so appLaunch runs
    // for each new MainActivity, and enterForeground also runs when the process is already
    // started.
    ProcessLifecycleOwner.get().lifecycle.addObserver(this);

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onExternalUrlEvent(event: ExternalUrlEvent) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(event.url)
    startActivity(intent)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onNpsSurveyEvent(event: NpsSurveyEvent) {
    ARouter.getInstance()
      .build("/app/web")
      .withString("title", getString(R.string.give_us_feedback))
      .withString("url", event.url)
      .withBoolean("dynamic_title", false)
      .navigation()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onBenefitsUrlEvent(event: BenefitsURLEvent) {
    ARouter.getInstance()
      .build("/app/web")
      .withString("url", event.url)
      .withBoolean("dynamic_title", true)
      .navigation()
  }

  @SuppressLint("WrongConstant")
  override fun showLoginError(error: LoginState.Error?) {
    // Clears the task and restarts at splash: a deleted-account error is passed along as
    // login_error, while any other error or null sends is_force_logout instead.
    ARouter.getInstance()
      .build("/app/splash")
      .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
      .apply {
        if (error?.code == LoginErrorCode.MEMBER_ACCOUNT_DELETED) {
          withParcelable("login_error", error)
        } else {
          withBoolean("is_force_logout", true)
        }
      }
      .navigation()
    finish()
  }

  /**
   * Runs when this observer is added to the process lifecycle in onCreate; it records the open
   * date, bumps the open counter, then asks the tracker navigator whether to show its page.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun appLaunch() {
    EvdeNorManager.getInstance(this).setDatePreference("LAST_APP_OPEN_DT")
    val evdeNorManager = EvdeNorManager.getInstance(this)
    // App-open counter kept in EvdeNor preferences. With no stored value it becomes 1; a stored 41
    // becomes 42. At Long.MAX_VALUE it stays there instead of wrapping.
    val number = evdeNorManager.getPreference("APP_OPENCOUNT")
    var newCount = 1L
    if (number != null) {
      val count = number.value as Long
      if (count < java.lang.Long.MAX_VALUE) {
        newCount = count + 1;
      } else {
        newCount = count
      }
    }
    evdeNorManager.setPreferenceValue("APP_OPENCOUNT", newCount)
    trackerNavigator.showTrackMyPatrolPageIfNeeded()
  }

  /**
   * Only a switch to the foreground re-checks the tracker page; going to the background does
   * nothing.
   */
  override fun onForegroundChanged(hasForegroundActivities: Boolean) {
    if (hasForegroundActivities) {
      trackerNavigator.showTrackMyPatrolPageIfNeeded()
    }
  }

  override fun showAlert(
    title: String,
    content: String,
    positiveButtonTitle: String,
    negativeButtonTitle: String
  ) {

    // The texts are passed as fragment arguments under these keys, and the dialog is shown with
    // the APP_UPGRADE_DIALOG tag.
    val dialog = AppUpgradeDialog()
    dialog.arguments = Bundle().apply {
      putString("key_title", title)
      putString("key_content", content)
      putString("key_button_positive", positiveButtonTitle)
      putString("key_button_negative", negativeButtonTitle)
    }
    dialog.show(supportFragmentManager, "APP_UPGRADE_DIALOG")
  }

  /**
   * Maps the tapped item to its menu index and makes that tab's fragment the visible one. Example:
   * on home (0), tapping the third item gives position 2, hides home, sets currentTab to 2 and
   * shows "map". Returning false for an item not in the menu leaves the selection as it was.
   */
  override fun onNavigationItemSelected(item: MenuItem): Boolean {

    var position = -1
    for (i in 0 until bottomNavBar.getMenu().size()) {
      if (bottomNavBar.getMenu().getItem(i).getItemId() == item.getItemId()) {
        position = i
        break
      }
    }
    if (position == -1) {
      return false
    }

    // Hide previously showed fragment
    val currentFragment = fragmentForTag(tagForPosition(currentTab))
    // commitAllowingStateLoss lets tab switches driven by EventBus or the presenter run even after
    // the state was saved.
    supportFragmentManager.beginTransaction().hide(currentFragment).commitAllowingStateLoss()

    // Show corresponding fragment
    val tag = tagForPosition(position)
    // Reselecting the current tab also hides every other tab's fragment, so only this one stays
    // visible.
    if (currentTab == position) {
      tabNames.forEach {
        if (it != tag) {
          supportFragmentManager.findFragmentByTag(it)?.let { sameTabFragment ->
            supportFragmentManager.beginTransaction().hide(sameTabFragment).commitAllowingStateLoss()
          }
        }
      }
    }

    currentTab = position
    val detailFragment = fragmentForTag(tag)
    showFragment(detailFragment, R.id.content, tag)

    // Notify fragment as per logic
    when (detailFragment) {
      // Every tab fragment must implement MainTabClickListener, otherwise MainTabException is
      // thrown; only a fragment that is already visible is told about the click.
      !is MainTabClickListener -> throw MainTabException()
      is MainTabClickListener -> {
        if (detailFragment.isVisible) {
          detailFragment.onMainTabClicked()
        }
      }
    }

    // Track generic view main tab clicked event with tag of the tab clicked
    analyticsUtils.logEvent("home_main_tab_click_m") { putString("tab", tag) }

    // Track individual view main tab clicked event with tag of the tab clicked if already exist
    if (detailFragment.isAdded) {
      // Sent only for home, map and benefits, and only when detailFragment reports isAdded at this
      // point.
      when (tag) {
        "home" -> analyticsUtils.sendEvent(null, "home_view_m")
        "map" -> analyticsUtils.sendEvent(null, "map_view_m")
        "benefits" -> analyticsUtils.sendEvent(null, "benefits_view_m")
      }
    }

    return true
  }

  /**
   * Switches tabs from code: hides the fragment of the checked menu item, then clicks the target
   * item on the bar. Asking for the current tab does nothing; if no item is checked, position
   * stays -1 and tagForPosition throws.
   */
  override fun setSelectedTab(tabIndex: Int) {
    if (currentTab == tabIndex) {
      return
    }
    var position = -1
    for (i in 0 until bottomNavBar.getMenu().size()) {
      if (bottomNavBar.getMenu().getItem(i).isChecked()) {
        position = i
        break
      }
    }
    val currentFragment = fragmentForTag(tagForPosition(position))
    supportFragmentManager
        .beginTransaction()
        .hide(currentFragment)
        .commitAllowingStateLoss()
    bottomNavBar.clickItem(tabIndex)
  }

  /**
   * Back is handed to the presenter with the current tab and whether this is the task root; the
   * default back behaviour runs only when the presenter calls showEmptyState.
   */
  override fun onBackPressed() {
    presenter.onTabSelected(currentTab, isTaskRoot)
  }

  override fun moveTaskToBack(nonRoot: Boolean): Boolean {
    return super.moveTaskToBack(nonRoot)
  }

  override fun showEmptyState() {
    super.onBackPressed()
  }

  override fun hideLoading() {
    // ignore
  }

  override fun hideStartupLoading() {
    EvdeNorManager.getInstance(this).trackEvent("ShowRenew")
  }

  override fun showLoading() {
    // ignore
  }

  override fun showMainContent() {
    EvdeNorManager.getInstance(this).trackEvent("ShowNPSSurvey")
  }

  /**
   * Shows a rating dialog whose positive button opens this package's store page; the neutral
   * button just dismisses it.
   */
  override fun showError() {
    val dialog = AlertDialog.Builder(this)
      .setMessage(R.string.rate_message)
      .setTitle(R.string.rate_title)
      .setPositiveButton(R.string.rate_positive_button_title) { _, _ ->
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
      }
      .setNeutralButton(R.string.rate_neutral_button_title, null).create()
    dialog.show()
  }

  override fun showProgress() {
    ARouter.getInstance().build("/app/upgrade").navigation()
  }

  /**
   * Registers the member's contactId with EvdeNor only while no user id is registered, so an
   * existing id is never replaced.
   */
  override fun showMemberDetails(member: Member) {
    val contactId = member.contactId
    val sdkUserId = EvdeNorManager.getInstance(this).registeredUserId
    if (sdkUserId.isNullOrEmpty()) {
      EvdeNorManager.getInstance(this).registerUserId(contactId)
    }
  }

  /**
   * Undoes onCreate's registrations so that neither EventBus nor the process-wide lifecycle keeps
   * this activity after it is destroyed.
   */
  override fun onDestroy() {
    super.onDestroy()
    presenter.release()
    EventBus.getDefault().unregister(this)
    ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
  }

  /**
   * Driven by the process ON_START, when the app comes to the foreground, which is separate from
   * this activity's own onStart below.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun enterForeground() {
    presenter.onBackPressed()
  }

  override fun onStart() {
    super.onStart()
    presenter.onLogout()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onHomeTabEvent(event: HomeTabEvent) {
    // Event indices follow tagForPosition: 0 home, 1 services, 2 map, 3 benefits, 4 community.
    setSelectedTab(0)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onServicesTabEvent(event: ServicesTabEvent) {
    setSelectedTab(1)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMapTabEvent(event: MapTabEvent) {
    setSelectedTab(2)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onBenefitsTabEvent(event: BenefitsTabEvent) {
    setSelectedTab(3)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onCommunityTabEvent(event: CommunityTabEvent) {
    setSelectedTab(4)
  }

  /**
   * Reuses the fragment already registered under the tag, or else builds a new one; unknown tags
   * throw IllegalArgumentException.
   */
  private fun fragmentForTag(tag: String): BaseFragment {
    val existingFragment = supportFragmentManager.findFragmentByTag(tag) as BaseFragment?
    if (existingFragment != null) {
      return existingFragment
    }
    return when (tag) {
      "home" -> HomeFragment()
      "map" -> MapFragment()
      "benefits" -> BenefitsFragment()
      "community" -> CommunityFragment()
      "services" -> ServicesFragment()
      else -> throw IllegalArgumentException("Unknown tag for fragment - $tag")
    }
  }

  private fun tagForPosition(position: Int): String {
    return when (position) {
      0 -> "home"
      1 -> "services"
      2 -> "map"
      3 -> "benefits"
      4 -> "community"
      else -> throw IllegalArgumentException("Unknown position - $position")
    }
  }

  private val presenter: MainContract.Presenter
    get() {
      return mPresenter
    }

  companion object {
    private val tabNames = arrayOf("home", "map", "benefits", "services", "community")
  }
}
