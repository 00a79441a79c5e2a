/*
 * Hosts the Compose logging-in screen in a fragment, wrapped in the app theme. onCreateView builds
 * a ComposeView whose composition lasts as long as the view tree's lifecycle owner. When a hidden
 * fragment is shown again, the soft keyboard is dismissed.
 */
package com.renrivio.login.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.renrivio.basic.common.BaseFragment
import com.renrivio.basic.util.Utils
import com.renrivio.login.compose.LoggingInScreen
import com.renrivio.theme.NrmaAppTheme

class LoggingFragment: BaseFragment() {

    companion object {
        private const val defaultValue = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ):View {
        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                NrmaAppTheme {
                    LoggingInScreen()
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // onHiddenChanged fires only on show or hide changes, not on first creation, so this runs
        // only when the fragment is shown again after being hidden.
        if (!hidden) {
            Utils.hideKeyboardFromActivity(activity)
        }
    }
}
