/*
 * Shows the mobile-number step as a Compose screen and wires its three navigation callbacks. One
 * moves to the SMS step through the parent LoginByMobileFragment, one passes member login to the
 * presenter, and one closes the hosting activity.
 */
package com.renrivio.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.renrivio.basic.extensions.showChildFragment
import com.renrivio.login.compose.LoginByMobileNumberStepScreen
import com.renrivio.login.contract.LoginContract
import com.renrivio.theme.NrmaAppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MobileStepFragment : Hilt_MobileStepFragment() {

    lateinit var mMainPresenter: LoginContract.Presenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the lifecycle owner of the view tree is destroyed,
            // so it lasts as long as this fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                NrmaAppTheme {
                    LoginByMobileNumberStepScreen(
                        navigateToSmsStep = {
                            (parentFragment as LoginByMobileFragment).apply {
                                step = 2L
                                showChildFragment(
                                    fragment = smsStepFragment,
                                    toHideFragments = arrayOf(mobileStepFragment)
                                )
                            }
                        },
                        navigateToMemberLogin = { mMainPresenter.onMemberSelected() },
                        navigateToPreviousScreen = { activity?.finish() }
                    )
                }
            }
        }
    }
}
