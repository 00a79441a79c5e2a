/*
 * Shows the redemption page for a single food-and-drink offer, filling the venue details, offer
 * texts and member number from a FoodAndDrinkRedeemData that ARouter injects. The screen is
 * read-only and sets no activity result. Tapping the offer rules button posts an analytics event
 * on the default EventBus and then opens a dialog holding the offer description. Those clicks are
 * throttled to the first one in each 500 ms window, and the subscription is bound to the activity
 * lifecycle.
 */
package com.renrivio.poi

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.event.FoodAndDrinkEbDataRedeemFlowEvent
import com.renrivio.basic.util.ImageUtils
import com.renrivio.poi.dialog.FoodAndDrinkBenefitDetailDialog
import com.renrivio.poi.model.FoodAndDrinkRedeemData
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit
import android.widget.ImageView
import android.widget.TextView

class FoodAndDrinkRedeemActivity : BasePoiActivity() {

    private val mToolbar by lazy {
        findViewById<Toolbar>(R.id.toolbar)
    }

    private val diningName by lazy {
        findViewById<TextView>(R.id.name)
    }

    private val diningAddress by lazy {
        findViewById<TextView>(R.id.address)
    }

    private val diningDistanceAndCuisine by lazy {
        findViewById<TextView>(R.id.distance_and_cuisine)
    }

    private val diningLogo by lazy {
        findViewById<ImageView>(R.id.logo)
    }

    private val offerTitle by lazy {
        findViewById<TextView>(R.id.offer_title)
    }

    private val offerSubtitle by lazy {
        findViewById<TextView>(R.id.offer_subtitle)
    }

    private val offerCode by lazy {
        findViewById<TextView>(R.id.offer_code)
    }

    private val offerDescription by lazy {
        findViewById<TextView>(R.id.offer_description)
    }

    private val viewOfferRulesBtn by lazy {
        findViewById<TextView>(R.id.view_offer_rules)
    }

    private val mMemberId by lazy {
        findViewById<TextView>(R.id.member_id)
    }

    /**
     * Intent Parameter: dining
     */
    @Autowired(name = "key_food_and_drink_benefit_redeem_data")
    lateinit var dining: FoodAndDrinkRedeemData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_and_drink_redeem)
        // Must come before every read of dining below; the lateinit property throws if ARouter did
        // not set it.
        ARouter.getInstance().inject(this)

        mToolbar.setNavigationIcon(R.drawable.ic_navigation)
        mToolbar.title = resources.getString(R.string.food_and_drink_redeem_activity_back_button)
        // The back arrow only finishes; nothing is reported to the caller.
        mToolbar.setNavigationOnClickListener {
            finish()
        }

        // 数据，页面绑定
        diningName.text = dining.name
        diningAddress.text = dining.address
        // The format string receives distance first and cuisine second, so swapping these
        // arguments swaps their places in the shown text.
        diningDistanceAndCuisine.text = getString(
            R.string.food_and_drink_redeem_distance_cuisine,
            dining.distance,
            dining.cuisine,
        )

        ImageUtils.load2View(
            diningLogo,
            dining.logoUrl,
            placeHolder = R.drawable.ic_placeholder_food_and_drink,
        )

        offerTitle.text = dining.offerTitle
        offerSubtitle.text = dining.offerSubtitle
        offerCode.text = dining.offerCode
        // The same offerDescription is later passed to the rules dialog, so the dialog repeats
        // this text.
        offerDescription.text = dining.offerDescription
        // Member Id
        mMemberId.text = getString(R.string.food_and_drink_redeem_activity_member_id, dining.memberNumber)

        // View offer rules
        viewOfferRulesBtn.clicks()
            .bindToLifecycle(this)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // Event bus 埋点
                EventBus.getDefault().post(
                    FoodAndDrinkEbDataRedeemFlowEvent(
                        eventName = "eb_details_offer_rules_click_m"
                    )
                )

                // 弹窗
                FoodAndDrinkBenefitDetailDialog
                    .newInstance(benefit = dining.offerDescription)
                    .show(supportFragmentManager, "food_and_drink_benefit_detail_dialog")
            }

    }
}
