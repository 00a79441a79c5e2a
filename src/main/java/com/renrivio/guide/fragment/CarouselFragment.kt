/*
 * Hosts the onboarding carousel as a Compose screen inside a fragment and serves as that screen's
 * navigator. onCreate reads the "guides" flag and an optional error value from the arguments
 * before onCreateView runs. onCreateView records display metrics in SizeConfig, gets the view
 * model and renders OnBoardingScreen with the collected UI state. The screen's callbacks come back
 * here to dial a number, open the "/app/join-ev" route with a URL, or open "/app/login" for a
 * result.
 */
package com.renrivio.guide.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.R
import com.renrivio.common.util.CustomTabActivityHelper
import com.renrivio.common.util.PhoneUtils
import com.renrivio.guide.compose.OnBoardingNavigator
import com.renrivio.guide.compose.OnBoardingScreen
import com.renrivio.guide.viewmodel.OnBoardingUiState
import com.renrivio.guide.viewmodel.OnBoardingViewModel
import com.renrivio.login.compose.LoginState
import com.renrivio.theme.NrmaAppTheme
import com.renrivio.theme.util.SizeConfig
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CarouselFragment : Hilt_CarouselFragment(), OnBoardingNavigator {

    /**
     * Assigned in onCreateView before setContent, so the content lambda always sees it
     * initialised.
     */
    private lateinit var viewModel: OnBoardingViewModel

    /**
     * Defaults to true and is overwritten in onCreate, which runs before onCreateView; it is
     * passed to the screen as isUnlocked.
     */
    private var showGuides: Boolean = true

    /**
     * Stays null unless the arguments carry an "error_dialog_value" parcelable.
     */
    private var errorDialogValue: LoginState.Error? = null

    /**
     * A single instance per fragment, shared with the screen for opening custom tabs.
     */
    private val customTabHelper = CustomTabActivityHelper()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        // Record the display metrics used for size scaling
        SizeConfig.dpScale = context.resources.displayMetrics.density
        // Width and height are the current screen pixels, so they are assigned again each time the
        // view is created, for example after a rotation.
        SizeConfig.designWidth = context.resources.displayMetrics.widthPixels
        SizeConfig.designHeight = context.resources.displayMetrics.heightPixels
        SizeConfig.spScale = context.resources.displayMetrics.scaledDensity

        ARouter.getInstance().inject(this)
        // Scoped to this fragment, so the same view model is reused when only the view is
        // recreated.
        viewModel = ViewModelProvider(this)[OnBoardingViewModel::class.java]
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to
            // window detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                NrmaAppTheme {
                    // Initial state shown until the view model first emits, with the dialog
                    // hidden.
                    val uiState = viewModel.uiState.collectAsStateWithLifecycle(
                        OnBoardingUiState(
                            joinTitle = resources.getString(R.string.become_member),
                            joinUrl = resources.getString(R.string.join_url),
                            joinEvTitle = resources.getString(R.string.become_ev_member),
                            showDialog = false,
                            joinEvUrl = resources.getString(R.string.join_ev_url),
                        )
                    )
                    // showGuides and errorDialogValue are plain fields read during composition, so
                    // later changes to them would not trigger recomposition.
                    OnBoardingScreen(
                        tabHelper = customTabHelper,
                        navigator = this@CarouselFragment,
                        isUnlocked = showGuides,
                        error = errorDialogValue,
                        uiState = uiState.value
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to true both when there are no arguments and when the key is missing.
        showGuides = arguments?.getBoolean("guides", true) ?: true
        errorDialogValue = arguments?.getParcelable("error_dialog_value")
    }

    override fun onSkip() {
        // Called when the user skips; it dials a fixed number through PhoneUtils.
        PhoneUtils.dial(requireContext(), "0491 570 006")
    }

    override fun navigateToRoute(url: String) {
        // Passes the URL chosen on the screen to the join route under the "url" key.
        ARouter.getInstance().build("/app/join-ev")
            .withString("url", url)
            .navigation()
    }

    override fun finishOnBoarding() {
        // Passing the activity and a request code makes ARouter start the login screen for a
        // result, which is returned to the host activity.
        ARouter.getInstance().build("/app/login")
            .navigation(this@CarouselFragment.activity, 112)
    }
}
