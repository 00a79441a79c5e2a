/*
 * Startup screen that leaves the decisions to an injected SplashContract presenter and carries out
 * the navigation callbacks that presenter invokes on it. onCreate fills the ARouter-autowired
 * extras, attaches this view and passes the deep link and force-logout flag to the presenter. The
 * presenter is resumed from two places: onViewReady when the welcome animation ends while the
 * activity is started, and onRetry when the login screen returns RESULT_OK for request 112.
 * onDestroy releases the presenter.
 */
package com.renrivio.guide

import android.animation.Animator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.renrivio.R
import com.renrivio.basic.common.BaseDialogFragment
import com.renrivio.basic.extensions.showCarousel
import com.renrivio.basic.extensions.showFragment
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.basic.util.Utils
import com.renrivio.deeplink.DeepLinkActivity
import com.renrivio.guide.contract.SplashContract
import com.renrivio.guide.dialog.MemberInvalidDialog
import com.renrivio.guide.fragment.CarouselFragment
import com.renrivio.guide.fragment.WelcomeFragment
import com.renrivio.login.compose.LoginState
import com.evdenor.manager.EvdeNorManager
import com.evdenor.manager.preferences.EvdeNorPreference
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity(), SplashContract.View, Animator.AnimatorListener {
  /**
   * Filled by ARouter.inject in onCreate, so it must not be read before that call.
   */
  @JvmField
  @Autowired(name = "is_force_logout")
  var isForceLogout = false

  @Autowired(name = "deep_link_uri")
  @JvmField
  var deepLinkUri: String? = null

  /**
   * Forwarded under "error_dialog_value" to both carousel variants.
   */
  @Autowired(name = "login_error")
  @JvmField
  var loginError: LoginState.Error? = null

  /**
   * Lazy lookups that must first run after setContentView; otherwise findViewById returns null and
   * the !! throws.
   */
  private val container: ViewGroup by lazy { findViewById(R.id.container)!! }
  private val reLoginContainer: ViewGroup by lazy { findViewById(R.id.relogin_container)!! }

  @Inject
  internal lateinit var mPresenter: SplashContract.Presenter

  private val mAnalyticsUtils: AnalyticsUtils by lazy {
    AnalyticsUtils(this@SplashActivity)
  }

  /**
   * For any result other than SUCCESS, the activity finishes when the error dialog is dismissed;
   * if getErrorDialog returns null, nothing is shown and the activity stays open.
   */
  override fun checkPlayServices() {
    val result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
    if (result != ConnectionResult.SUCCESS) {
      val dialog = GoogleApiAvailability.getInstance().getErrorDialog(this, result, 0)
      dialog?.setOnDismissListener { finish() }
      dialog?.show()
    }
  }

  override fun showUpdateDialog() {
    val fragment: BaseDialogFragment = MemberInvalidDialog()
    fragment.show(supportFragmentManager, "member_invalid_dialog")
  }


  override fun showLoading() {
    // do nothing
  }

  /**
   * Request code 112 must match the check in onActivityResult, or a successful login never
   * triggers onRetry.
   */
  override fun openLogin() {
    val postcard =
      ARouter.getInstance().build("/app/login").withTransition(0, 0)
    postcard.navigation(this, 112)
  }

  override fun hideRetryButton() {
    // do nothing
  }

  /**
   * Opens the /app/upgrade route instead of showing a button, and awaits no result.
   */
  override fun showRetryButton() {
    ARouter
      .getInstance()
      .build("/app/upgrade")
      .navigation()
  }

  override fun hideLoading() {
    // do nothing
  }

  override fun openMain() {
    val postcard = ARouter
      .getInstance()
      .build("/app/main")
    // Passes the launching intent's action, which is null when the intent has none.
    postcard.withString("from_shortcut", intent.action)
    val callback = object : NavigationCallback {
      override fun onFound(postcard: Postcard?) {
      }

      override fun onLost(postcard: Postcard?) {
      }

      // The splash finishes only on arrival, so if the route is lost or interrupted, this screen
      // stays open.
      override fun onArrival(postcard: Postcard?) {
        finish()
      }

      override fun onInterrupt(postcard: Postcard?) {
      }
    }
    ARouter.getInstance().navigation(this, postcard, -1, callback)
  }

  /**
   * Same as navigateToCarousel except "guides" is false.
   */
  override fun navigateToLogin() {
    val fragment = CarouselFragment()
    fragment.arguments = Bundle().apply {
      putBoolean("guides", false)
      putParcelable("error_dialog_value", loginError)
    }
    showCarousel(fragment)
  }

  override fun navigateToHome() {
    val fragment = WelcomeFragment()
    val bundle = Bundle().apply {
      putString("anim_file", "welcome.json")
    }
    fragment.arguments = bundle
    // Makes this activity the listener, so onAnimationEnd resumes the presenter flow.
    fragment.animatorListener = this
    showFragment(fragment, R.id.content)
  }

  override fun navigateToCarousel() {
    val fragment = CarouselFragment()
    fragment.arguments = Bundle().apply {
      putBoolean("guides", true)
      putParcelable("error_dialog_value", loginError)
    }
    showCarousel(fragment)
  }

  /**
   * Treats the message as a deep link URI. For example, the path "/SignIn/Mobile" becomes
   * "signin/mobile" and is dropped. A URI with no path yields null, which does not equal the
   * string, so it is launched.
   */
  override fun showMessage(message: String?) {
    val deepLinkIntent =
      Intent(this@SplashActivity, DeepLinkActivity::class.java)
    val deepLinkValue = Uri.parse(message)
    val path = deepLinkValue.path
    val pathNoSlash = path?.removePrefix("/")?.lowercase()
    if (pathNoSlash.equals("signin/mobile")) return
    deepLinkIntent.data = deepLinkValue
    Utils.startActivityIfResolvable(this@SplashActivity, deepLinkIntent)
  }

  /**
   * Order matters: the layout comes before any lazy view lookup, injection before the autowired
   * fields are read, and attachView before onCredentialsChecked so the presenter can call back.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_splash)
    ARouter.getInstance().inject(this)
    mPresenter.attachView(this)
    mPresenter.onCredentialsChecked(deepLinkUri, isForceLogout)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // The login screen started from openLogin finished successfully
    if (requestCode == 112 && resultCode == RESULT_OK) {
      mPresenter.onRetry()
    }
  }

  override fun setProgressVisible(visible: Boolean) {
    // INVISIBLE rather than GONE, so the container keeps its layout space.
    reLoginContainer.visibility = if (visible) View.VISIBLE else View.INVISIBLE
  }

  /**
   * Runs each time the activity becomes visible, so APP_OPEN is logged and registration repeats on
   * every start; verbose logging is only enabled on pre-release builds.
   */
  override fun onStart() {
    super.onStart()
    this.mAnalyticsUtils.context?.let { FirebaseAnalytics.getInstance(it) }?.apply {
      logEvent(FirebaseAnalytics.Event.APP_OPEN, null)
    }
    EvdeNorManager.getInstance(this).registerApp(false)
    EvdeNorManager.getInstance(this).setMessageCenterEnabled(true)
    EvdeNorManager.getInstance(this).setInAppFetchEnabled(true)
    if (Utils.isPreReleaseBuild()) EvdeNorManager.setLogLevel(2)
    EvdeNorManager.getInstance(this).declarePreference(
      "LAST_APP_OPEN_DT",
      "LAST_APP_OPEN_DT", EvdeNorPreference.Type.STRING)
    EvdeNorManager.getInstance(this).declarePreference(
      "APP_OPENCOUNT",
      "APP_OPENCOUNT", EvdeNorPreference.Type.NUMBER)
  }

  override fun onDestroy() {
    super.onDestroy()
    mPresenter.release()
  }

  override fun onAnimationStart(animation: Animator) {
    // do nothing
  }

  override fun onAnimationEnd(animation: Animator) {
    // If the animation ends while the activity is stopped, onViewReady is not called from here, so
    // the flow does not advance.
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
      container.setBackgroundColor(resources.getColor(R.color.white))
      mPresenter.onViewReady()
    }
  }

  override fun onAnimationCancel(animation: Animator) {
    // do nothing
  }

  override fun onAnimationRepeat(animation: Animator) {
    // do nothing
  }
}
