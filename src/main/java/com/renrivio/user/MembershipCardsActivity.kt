/*
 * Displays two membership cards in one container and swaps them with an arc animation, showing the
 * fuel card first when the routed card type asks for it. onCreate injects its fields, fixes the
 * font scale, inflates the layout and lets ARouter set cardType, then attaches itself to the
 * presenter, which can call animateSwipe. onResume stores the system brightness and its mode in
 * ScreenBrightnessTool and forces full manual brightness. onPause writes the stored values back,
 * so the two callbacks work as a pair.
 */
package com.renrivio.user

import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.common.BaseFragmentActivity
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.common.JobTrackerPageNavigator
import com.renrivio.common.util.ScreenBrightnessTool
import com.renrivio.user.card.MembershipCard
import com.renrivio.user.contract.MembershipCardsContract
import com.renrivio.user.helper.SwipeDirection
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import dagger.hilt.EntryPoints
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MembershipCardsActivity : BaseFragmentActivity(), MembershipCardsContract.View {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Stays BENEFITS_CARD unless the route supplies membership_card; it is filled by
     * ARouter.inject in onCreate, before onStart reads it.
     */
    @Autowired(name = "membership_card")
    @JvmField
    var cardType: MembershipCard = MembershipCard.BENEFITS_CARD

    @Inject
    lateinit var presenter: MembershipCardsContract.Presenter

    private val closeButton: ImageButton by lazy { findViewById<ImageButton>(R.id.close_button)!! }

    private val cardContainer: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.card_container_layout)!! }
    private val benefitsCard: View by lazy { findViewById<View>(R.id.benefits_card)!! }
    private val fuelCard: View by lazy { findViewById<View>(R.id.caltex_card)!! }
    /**
     * Lazy because the animation reads both cards' positions when it is built, which first happens
     * in the swap posted from onStart, after layout.
     */
    private val swapAnimation: ViewSwapAnimation by lazy { ViewSwapAnimation(benefitsCard, fuelCard) }

    private val analyticsUtils: AnalyticsUtils by lazy { AnalyticsUtils(this) }

    override public fun onCreate(savedInstanceState: Bundle?) {
        // No Hilt base class: the fields come from the application's singleton component.
        EntryPoints.get(applicationContext, MembershipCardsActivity_GeneratedInjector::class.java).injectMembershipCardsActivity(this)
        super.onCreate(savedInstanceState)
        val configuration = resources.configuration
        // Ignores the user's system text size: with fontScale 1, scaledDensity equals density (for
        // example, density 2.75 gives scaledDensity 2.75), so text scales like other dimensions.
        configuration.fontScale = 1f
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        metrics.scaledDensity = configuration.fontScale * metrics.density
        configuration.densityDpi = resources.displayMetrics.xdpi.toInt()
        baseContext.resources.updateConfiguration(configuration, metrics)

        setContentView(R.layout.activity_membership_cards)
        ARouter.getInstance().inject(this)

        // throttleFirst lets only the first tap in any 500 ms window finish the activity, and
        // bindToLifecycle ends the subscription with the activity.
        closeButton.clicks()
                .bindToLifecycle(this)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { finish() }

        // Attached last, so the views the presenter may drive are already inflated.
        presenter.attachView(this)
    }

    override fun onPause() {
        super.onPause()
        // Writes happen only when ScreenBrightnessTool.canModify allows it; clearing
        // savedBrightness means a second onPause without an onResume in between restores nothing.
        if (ScreenBrightnessTool.canModify(this)) {
            ScreenBrightnessTool.savedBrightness?.let {
                Settings.System.putInt(this@MembershipCardsActivity.contentResolver, Settings.System.SCREEN_BRIGHTNESS, it)
                Settings.System.putInt(this@MembershipCardsActivity.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, ScreenBrightnessTool.savedBrightnessMode)
                ScreenBrightnessTool.savedBrightness = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (ScreenBrightnessTool.canModify(this)) {
            // The current values are saved before they are overwritten. Manual mode is set first
            // so that automatic brightness does not override the value 255, the top of the 0–255
            // brightness scale.
            ScreenBrightnessTool.savedBrightness = Settings.System.getInt(this.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
            ScreenBrightnessTool.savedBrightnessMode = Settings.System.getInt(this.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE)
            Settings.System.putInt(this.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
            Settings.System.putInt(this.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 255)
        }
    }

    override fun onStart() {
        super.onStart()
        analyticsUtils.logEvent("member_card_view") { putString("membership_card_type", cardType.toString()) }
        // The swap runs without animation (duration 0), so the fuel card appears at once, and it
        // is posted so it runs after the container is laid out.
        if (cardType == MembershipCard.FUEL_DISCOUNT)
        // the fuel card starts off out of view, so initiate a swipe when the layout is set up.
            cardContainer.post { animateSwipe(false, SwipeDirection.LEFT) }
    }

    /**
     * The loading callbacks from the view contract do nothing on this screen.
     */
    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    fun setTrackingEnabled(enabled: Boolean) {
        if (enabled) {
            trackerNavigator.showTrackMyPatrolPageIfNeeded()
        }
    }

    // animated: whether to show a scroll animation or not.
    // direction: whether to scroll to the left or to the right.
    override fun animateSwipe(animated: Boolean, direction: SwipeDirection) {
        swapAnimation.playSwap(animated, direction)
    }

    /**
     * Filled by the entry-point injection at the start of onCreate, together with the presenter.
     */
    @Inject
    lateinit var trackerNavigator: JobTrackerPageNavigator
}
