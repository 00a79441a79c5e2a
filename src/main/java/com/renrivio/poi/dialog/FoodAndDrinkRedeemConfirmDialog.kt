/*
 * Confirms redemption of a food-and-drink offer for a venue, acting as the view of an MVP contract
 * with an injected presenter. onCreate attaches the dialog to the presenter, and onDismiss
 * releases it, so every dismissal path ends the pairing. The offer and venue come from the
 * arguments. The ready button asks the presenter to confirm, and the presenter answers through
 * showRedeemConfirmed or showNetworkError, which forward to listener and then dismiss. The
 * not-ready button and the back press post a cancel event on the default EventBus before
 * dismissing, while the close button dismisses silently. showLoading makes the dialog
 * non-cancelable, which the back handler checks.
 */
package com.renrivio.poi.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.renrivio.R
import com.renrivio.basic.event.FoodAndDrinkEbDataRedeemFlowEvent
import com.renrivio.basic.net.NetException
import com.renrivio.poi.contract.FoodAndDrinkRedeemConfirmContract
import com.renrivio.repo.foodanddrink.model.Offer
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.basic.extensions.throttleClicks

@AndroidEntryPoint
class FoodAndDrinkRedeemConfirmDialog: Hilt_FoodAndDrinkRedeemConfirmDialog(),
    FoodAndDrinkRedeemConfirmContract.View {

    /**
     * Hilt injects fragments when they attach, so this is set before onCreate calls attachView.
     */
    @Inject
    lateinit var presenter: FoodAndDrinkRedeemConfirmContract.Presenter

    private val closeDialogButton by lazy { view?.findViewById<View>(R.id.close_button) as ImageView }

    private val redeemNotReadyButton by lazy { view?.findViewById<View>(R.id.redeem_not_ready_button) as Button }

    private val redeemReadyButton by lazy { view?.findViewById<View>(R.id.redeem_ready_button) as Button }

    /**
     * The caller sets this; if it is null, results are dropped but the dialog still dismisses.
     */
    var listener: FoodAndDrinkRedeemDialogListener? = null

    private val progressContainer: CardView by lazy { view?.findViewById<View>(R.id.dialog_progress_container) as CardView }

    private val content: ViewGroup by lazy { view?.findViewById<View>(R.id.dialog_content) as ViewGroup }

    override fun showLoading() {
        // This is the flag onBackPressed reads, so back presses are ignored while a request is
        // running.
        isCancelable = false
        progressContainer.visibility = View.VISIBLE
        content.visibility = View.GONE
    }

    override fun hideLoading() {
    }

    /**
     * Override the Fragment.onCreate() method to change styles and dialog window
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Transparent)
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        // This is paired with presenter.release in onDismiss.
        presenter.attachView(this)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                // While loading, a back press does nothing: no event is posted and the dialog is
                // not dismissed.
                if (!this@FoodAndDrinkRedeemConfirmDialog.isCancelable) return
                // This posts the same event tag as the not-ready button, so subscribers see both
                // cancel paths alike.
                EventBus.getDefault()
                    .post(
                        FoodAndDrinkEbDataRedeemFlowEvent(
                            "eb_redeem_cancel_m"
                        )
                    )
                dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.food_and_drink_redeem_confirm_dialog_layout,
            container,
            false
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, including those triggered by the result callbacks.
        presenter.release()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Either value may be null; they are dereferenced only on a ready click, where the !!
        // operator throws if a key was missing.
        val venue =
            arguments?.getString("key_food_and_drink_benefit_redeem_venue")
        val offer =
            arguments?.getParcelable<Offer>("key_food_and_drink_benefit_redeem_offer")

        redeemNotReadyButton.clicks()
            .bindToLifecycle(this)
            .throttleClicks()
            .subscribe {
                EventBus.getDefault()
                    .post(
                        FoodAndDrinkEbDataRedeemFlowEvent(
                            "eb_redeem_cancel_m"
                        )
                    )
                dismiss()
            }

        redeemReadyButton.clicks()
            .bindToLifecycle(this)
            .throttleClicks()
            .subscribe {
                // The result arrives later through showRedeemConfirmed or showNetworkError.
                presenter.confirmRedeem(offer!!, venue!!)
            }

        closeDialogButton.clicks()
            .bindToLifecycle(this)
            .throttleClicks()
            .subscribe {
                // Unlike the not-ready button and back press, this posts no cancel event.
                dismiss()
            }
    }

    override fun showRedeemConfirmed(offer: Offer, offerCode: String) {
        // Dismissing afterwards triggers onDismiss, which releases the presenter.
        listener?.onRedeemed(offer, offerCode)
        dismiss()
    }

    override fun showNetworkError(exception: NetException) {
        listener?.onRedeemFailed(exception)
        dismiss()

    }

    interface FoodAndDrinkRedeemDialogListener {
        fun onRedeemed(offer: Offer, offerCode: String)
        fun onRedeemFailed(exception: NetException)
    }
}
