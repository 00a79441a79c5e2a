/*
 * Shows one food-and-drink benefit text in a full-screen transparent dialog with a close button.
 * newInstance stores the text in the arguments, and onViewCreated reads it back into the summary
 * view. The views are looked up lazily from the fragment's view, so they must first be touched
 * after onCreateView has returned it. The close button dismisses through a lifecycle-bound,
 * throttled click stream.
 */
package com.renrivio.poi.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.renrivio.R
import com.renrivio.basic.common.BaseDialogFragment
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.basic.extensions.throttleClicks

class FoodAndDrinkBenefitDetailDialog: BaseDialogFragment() {

    /**
     * The lazy lookup caches its first result, and the cast throws if view is still null at that
     * point.
     */
    private val closeButton by lazy { view?.findViewById<View>(R.id.close) as TextView }

    private val benefitSummary by lazy { view?.findViewById<View>(R.id.benefit_summary) as TextView }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was given no arguments, and a null benefit
        // leaves the summary empty.
        benefitSummary.text = requireArguments().getString("food_and_drink_benefit")

        // bindToLifecycle ends the subscription with the fragment lifecycle, so no manual dispose
        // is kept.
        closeButton.clicks()
            .bindToLifecycle(this)
            .throttleClicks()
            .subscribe {
                dismiss()
            }
    }

    /**
     * Override the Fragment.onCreate() method to change styles and dialog window
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created for the theme to apply, which is why it
        // sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.Theme_Transparent)
        // This sets the soft input mode on the hosting activity's window, not the dialog's.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.food_and_drink_benefit_detail_layout,
            container,
            false
        )
    }

    companion object {
        const val defaultStyle = 0

        /**
         * This is the place here that writes the argument key read in onViewCreated.
         */
        fun newInstance(benefit: String?): FoodAndDrinkBenefitDetailDialog = FoodAndDrinkBenefitDetailDialog().apply {
            arguments = Bundle().apply {
                putString("food_and_drink_benefit", benefit)
            }
        }
    }

}
