/*
 * Hosts a two-step login by mobile number, with one child fragment for the number and one for the
 * SMS code, shown one at a time by hiding the other. The step field records which child is
 * visible. The children set it and call back into this fragment through parentFragment.
 * shouldRequireLogin reads it to decide whether a back action stays inside this flow.
 */
package com.renrivio.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renrivio.R
import com.renrivio.basic.extensions.showChildFragment
import com.renrivio.login.contract.LoginContract
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginByMobileFragment : Hilt_LoginByMobileFragment() {

    lateinit var presenter: LoginContract.Presenter

    /**
     * Both lookups are deferred until first use, which happens when showMobileStep runs from
     * onViewCreated, and each result is cached. The cast throws if the id holds another fragment
     * type.
     */
    val mobileStepFragment: MobileStepFragment by lazy {
        childFragmentManager
            .findFragmentById(R.id.mobile_step) as MobileStepFragment
    }

    val smsStepFragment: SmsStepFragment by lazy {
        childFragmentManager
            .findFragmentById(R.id.sms_step) as SmsStepFragment
    }

    // 1 while the mobile number step is shown, 2 while the SMS code step is shown
    var step: Long = 1L

    // From the SMS code step, going back returns to the mobile number step
    override fun shouldRequireLogin(): Boolean {
        // Any value of step other than 2 returns true.
        return when {
            step == 2L -> {
                showMobileStep()
                false
            }
            else -> true
        }
    }

    fun showMobileStep() {
        step = 1L

        showChildFragment(
            fragment = mobileStepFragment,
            toHideFragments = arrayOf(smsStepFragment)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_mobile_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view starts at the number step and resets step to 1, even if it was 2 before.
        showMobileStep()
    }
}
