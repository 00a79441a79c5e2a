/*
 * Drives the home screen by keeping its state in a StateFlow and sending one-time actions through
 * a SharedFlow, both exposed read-only to the screen. Creating the view model starts three
 * independent coroutines: a terms check, an account-deletion config sync and a member-data load.
 * Screen events go through onEvent to a package-level reducer that receives this view model. The
 * remaining methods load data and write their results into the shared state with update.
 */
package com.renrivio.home.compose.home

import androidx.lifecycle.viewModelScope
import com.renrivio.basic.net.DataState
import com.renrivio.common.state.UiState
import com.renrivio.common.util.CoroutineHandler
import com.renrivio.domain.appconfig.AppConfigData
import com.renrivio.domain.featuredarticle.HeroArticleData
import com.renrivio.domain.member.MemberData
import com.renrivio.domain.message.MessageData
import com.renrivio.domain.offer.OfferData
import com.renrivio.domain.reco.RecoData
import com.renrivio.domain.rsa.RsaData
import com.renrivio.ev.webView.domain.EvChargerValidator
import com.renrivio.home.compose.MainNavigationViewModel
import com.renrivio.home.compose.home.event.HomeScreenAction
import com.renrivio.home.compose.home.event.HomeScreenEvent
import com.renrivio.home.compose.home.event.HomeScreenState
import com.renrivio.repo.global.GlobalDataSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeViewModel(
    internal val memberData: MemberData,
    internal val rsaData: RsaData,
    internal val heroArticleData: HeroArticleData,
    internal val offerData: OfferData,
    internal val globalDataSource: GlobalDataSource,
    internal val recoData: RecoData,
    internal val messageData: MessageData,
    internal val appConfigData: AppConfigData,
    private val evChargerValidator: EvChargerValidator,
) : MainNavigationViewModel() {

    internal val homeScreenState = MutableStateFlow(HomeScreenState())
    val screenState: StateFlow<HomeScreenState> = homeScreenState.asStateFlow()

    /**
     * With no replay, an action emitted while nothing collects is dropped rather than stored.
     */
    internal val mutableActions = MutableSharedFlow<HomeScreenAction>()
    val actions: SharedFlow<HomeScreenAction> = mutableActions.asSharedFlow()

    init {
        viewModelScope.launch(CoroutineHandler.exceptionHandler) {
            // The terms modal and the EV panel state are alternatives, so getEvPanelState runs
            // only after the terms are accepted.
            if (!globalDataSource.hasAcceptedTerms()) {
                homeScreenState.update {
                    it.copy(
                        showTermsAndConditionsModal = true
                    )
                }

            } else {

                getEvPanelState()

            }
        }

        viewModelScope.launch(CoroutineHandler.exceptionHandler) { syncAccountDeletionConfig(this@HomeViewModel) }

        viewModelScope.launch(CoroutineHandler.exceptionHandler) { loadMemberData() }
    }

    /** Hands the event to the reducer in a coroutine, so the screen can call it directly. */
    fun onEvent(event: HomeScreenEvent) {
        viewModelScope.launch(CoroutineHandler.exceptionHandler) {
            // The fully qualified name calls the package-level onEvent; an unqualified call would
            // resolve to this member function and call itself again.
            com.renrivio.home.compose.home.onEvent(event, this@HomeViewModel)
        }
    }

    private suspend fun validateDriivsAccountExists(): Boolean {
        // The when works as an expression only because Success and Error cover every DataState
        // result.
        return when (evChargerValidator.validateEvMember(evChargerValidator.getMember()!!.number)) {
            is DataState.Success -> {
                true
            }

            is DataState.Error -> {
                false
            }
        }
    }


    fun getAsyncData(memberNumber: String, contactId: String) {
        // The three child launches run concurrently, and because they share one parent job, an
        // exception in one cancels the other two before it reaches the handler.
        viewModelScope.launch(CoroutineHandler.exceptionHandler) {
            launch {
                hasMemberJobs(this@HomeViewModel, memberNumber)
            }
            launch {
                loadPersonalizedOffer(contactId)
            }
            launch {
                loadNotifListWithState()
            }
        }
    }

    internal fun getBenefitsButton() {
        viewModelScope.launch {
            when (val isBenefitButton = appConfigData.getBenefitButtons()) {
                is DataState.Error -> {
                    homeScreenState.update { it.copy(benefitsBtnList = UiState.Error) }
                }

                is DataState.Success -> {
                    val benifitList = isBenefitButton.data
                    // A successful response with an empty button list is shown the same way as a
                    // failed request.
                    if (benifitList.benefitBtnList.isNotEmpty())
                        homeScreenState.update { it.copy(benefitsBtnList = UiState.Success(benifitList)) }
                    else homeScreenState.update { it.copy(benefitsBtnList = UiState.Error) }
                }
            }
        }
    }

    // The EV panel button shows for members with a Driivs account or an EV product.
    internal fun getEvButtonState(productType: String) {
        viewModelScope.launch {
            // The return happens only when there is no Driivs account and the product is not EV,
            // so either condition alone shows the button. For example, with no account, "ev"
            // becomes "EV" and the button still shows. This method never sets showEvButton back to
            // false.
            if (!validateDriivsAccountExists())
                if (productType.uppercase() != "EV") {
                    return@launch
                }
            homeScreenState.update { it.copy(showEvButton = true) }
        }
    }
}
