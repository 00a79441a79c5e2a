/*
 * Hosts the community screen in a Compose view and turns its post callbacks into web routes. Tab
 * changes come from two places: taps on the screen, and CommunityTabSelectEvent posts on the
 * default EventBus. Both paths update the view model and the locally stored index. The fragment
 * subscribes when its view is created and unsubscribes in onDestroy. When the fragment is shown
 * again, the stored index chooses which section name goes into the view event.
 */
package com.renrivio.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.basic.event.CommunityTabSelectEvent
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.common.listener.MainTabClickListener
import com.renrivio.home.compose.community.CommunityNavigator
import com.renrivio.home.compose.community.CommunityScreen
import com.renrivio.home.compose.community.CommunityTab
import com.renrivio.home.compose.community.viewmodel.CommunityViewModel
import com.renrivio.theme.NrmaAppTheme
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class CommunityFragment : Hilt_CommunityFragment(), CommunityNavigator, MainTabClickListener {
    lateinit var viewModel: CommunityViewModel
    private var selectedTabIndex = 0
    /**
     * Created on first use, with the context the fragment has at that moment.
     */
    private val mAnalyticsUtils by lazy { AnalyticsUtils(context) }
    /**
     * Delivered on the main thread. It relies on viewModel already being set, which onCreateView
     * does right after registering.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommunityTabEvent(event: CommunityTabSelectEvent) {
        // The event's index is kept as selectedTabIndex, so analytics follow tabs chosen from
        // outside the screen too.
        val type = CommunityTab.fromIndex(event.tabIndex)
        viewModel.switchTab(type)
        selectedTabIndex = event.tabIndex
    }
    override fun openCommunityPost(title: String, link: String) {
        ARouter.getInstance()
            .build("/app/web")
            .withString("title", title)
            .withString("url", link)
            .withBoolean("dynamic_title", true)
            .navigation()
    }

    override fun onMainTabClicked() {
        viewModel.onHomeTabClick()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onCreateView can run again for the same fragment instance, and the check stops a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        viewModel = ViewModelProvider(this)[CommunityViewModel::class.java]
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                NrmaAppTheme {
                    // MyCommunity is shown until the flow emits; CREATED keeps collecting while
                    // the fragment is hidden.
                    val currentTab by viewModel.tabs.collectAsStateWithLifecycle(
                        initialValue = CommunityTab.MyCommunity,
                        minActiveState = Lifecycle.State.CREATED
                    )
                    CommunityScreen(
                        currentTab,
                        onTabSelected = {
                            viewModel.switchTab(CommunityTab.fromIndex(it))
                            selectedTabIndex = it
                        },
                        navigator = this@CommunityFragment
                    )
                }
            }
        }
    }

    //fragment hidden will be call, we should send view event.
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            // Indices other than 0 and 1 log nothing.
            when(selectedTabIndex) {
                0 -> mAnalyticsUtils.logEvent("community_view_m") {
                    // Section names are fixed literals here, unlike the string resources the
                    // benefits screen uses.
                    putString("section_name", "My Community")
                }
                1 -> mAnalyticsUtils.logEvent("community_view_m") {
                    putString("section_name", "Get Involved")
                }
            }
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreateView, so events stop only when the fragment
        // itself is destroyed, not just its view.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
