package com.renrivio

import androidx.lifecycle.ViewModel

import com.renrivio.ev.main.viewmodel.EvViewModel
import com.renrivio.ev.validation.domain.EvValidator
import com.renrivio.ev.validation.viewmodel.EvAccountErrorViewModel
import com.renrivio.ev.validation.viewmodel.EvMobileConfirmationViewModel
import com.renrivio.ev.validation.viewmodel.EvMobileOtpViewModel
import com.renrivio.ev.webView.EvWebViewModel
import com.renrivio.guide.viewmodel.OnBoardingViewModel
import com.renrivio.home.compose.articles.viewmodel.ArticlesViewModel
import com.renrivio.home.compose.benefits.viewmodel.AllBenefitsViewModel
import com.renrivio.home.compose.benefits.viewmodel.BenefitsViewModel
import com.renrivio.home.compose.benefits.viewmodel.MyPerksViewModel
import com.renrivio.home.compose.benefits.viewmodel.PerkDetailsViewModel
import com.renrivio.home.compose.collection.viewmodel.CollectionViewModel
import com.renrivio.home.compose.community.viewmodel.CommunityViewModel
import com.renrivio.home.compose.community.viewmodel.GetInvolvedViewModel
import com.renrivio.home.compose.community.viewmodel.MyCommunityViewModel
import com.renrivio.home.compose.home.HomeViewModel
import com.renrivio.home.compose.service.ServiceViewModel
import com.renrivio.login.viewmodel.LoginByMemberViewModel
import com.renrivio.login.viewmodel.LoginByMobileNumberStepViewModel
import com.renrivio.login.viewmodel.LoginByMobileOtpStepViewModel
import com.renrivio.message.viewmodel.NotificationsViewModel
import com.renrivio.settings.viewmodel.AccountDeletionViewModel
import com.renrivio.settings.viewmodel.SettingsTabViewModel
import com.renrivio.wallet.viewmodel.AmpolDiscountViewModel
import com.renrivio.wallet.viewmodel.MembershipCardViewModel
import com.renrivio.wallet.viewmodel.ProfileViewModel

import javax.inject.Provider

class DaggerNrmaApp_HiltComponents_SingletonC {

    /**
     * Holds one provider per ViewModel and exposes them by class name. activityRetainedCImpl is
     * not stored as a field. It is only handed to each provider, which keeps it for as long as
     * that provider lives.
     */
    private class ViewModelCImpl(
        private val singletonCImpl: SingletonCImpl,
        activityRetainedCImpl: ActivityRetainedCImpl
    ) : NrmaApp_HiltComponents.ViewModelC() {
        // 26 ViewModel bindings
        private val accountDeletionViewModelProvider = SwitchingProvider<AccountDeletionViewModel>(singletonCImpl, activityRetainedCImpl, this, 0)
        /**
         * Each id picks a branch in SwitchingProvider.get(). The id, the type argument and the
         * branch for that id must name the same class. The ids run 0 to 25 with no gaps.
         */
        private val allBenefitsViewModelProvider = SwitchingProvider<AllBenefitsViewModel>(singletonCImpl, activityRetainedCImpl, this, 1)
        private val ampolDiscountViewModelProvider = SwitchingProvider<AmpolDiscountViewModel>(singletonCImpl, activityRetainedCImpl, this, 2)
        private val articlesViewModelProvider = SwitchingProvider<ArticlesViewModel>(singletonCImpl, activityRetainedCImpl, this, 3)
        private val benefitsViewModelProvider = SwitchingProvider<BenefitsViewModel>(singletonCImpl, activityRetainedCImpl, this, 4)
        private val collectionViewModelProvider = SwitchingProvider<CollectionViewModel>(singletonCImpl, activityRetainedCImpl, this, 5)
        private val communityViewModelProvider = SwitchingProvider<CommunityViewModel>(singletonCImpl, activityRetainedCImpl, this, 6)
        private val evAccountErrorViewModelProvider = SwitchingProvider<EvAccountErrorViewModel>(singletonCImpl, activityRetainedCImpl, this, 7)
        private val evMobileConfirmationViewModelProvider = SwitchingProvider<EvMobileConfirmationViewModel>(singletonCImpl, activityRetainedCImpl, this, 8)
        private val evMobileOtpViewModelProvider = SwitchingProvider<EvMobileOtpViewModel>(singletonCImpl, activityRetainedCImpl, this, 9)
        private val evViewModelProvider = SwitchingProvider<EvViewModel>(singletonCImpl, activityRetainedCImpl, this, 10)
        private val evWebViewModelProvider = SwitchingProvider<EvWebViewModel>(singletonCImpl, activityRetainedCImpl, this, 11)
        private val getInvolvedViewModelProvider = SwitchingProvider<GetInvolvedViewModel>(singletonCImpl, activityRetainedCImpl, this, 12)
        private val homeViewModelProvider = SwitchingProvider<HomeViewModel>(singletonCImpl, activityRetainedCImpl, this, 13)
        private val loginByMemberViewModelProvider = SwitchingProvider<LoginByMemberViewModel>(singletonCImpl, activityRetainedCImpl, this, 14)
        private val loginByMobileNumberStepViewModelProvider = SwitchingProvider<LoginByMobileNumberStepViewModel>(singletonCImpl, activityRetainedCImpl, this, 15)
        private val loginByMobileOtpStepViewModelProvider = SwitchingProvider<LoginByMobileOtpStepViewModel>(singletonCImpl, activityRetainedCImpl, this, 16)
        private val membershipCardViewModelProvider = SwitchingProvider<MembershipCardViewModel>(singletonCImpl, activityRetainedCImpl, this, 17)
        private val myCommunityViewModelProvider = SwitchingProvider<MyCommunityViewModel>(singletonCImpl, activityRetainedCImpl, this, 18)
        private val myPerksViewModelProvider = SwitchingProvider<MyPerksViewModel>(singletonCImpl, activityRetainedCImpl, this, 19)
        private val notificationsViewModelProvider = SwitchingProvider<NotificationsViewModel>(singletonCImpl, activityRetainedCImpl, this, 20)
        private val onBoardingViewModelProvider = SwitchingProvider<OnBoardingViewModel>(singletonCImpl, activityRetainedCImpl, this, 21)
        private val perkDetailsViewModelProvider = SwitchingProvider<PerkDetailsViewModel>(singletonCImpl, activityRetainedCImpl, this, 22)
        private val profileViewModelProvider = SwitchingProvider<ProfileViewModel>(singletonCImpl, activityRetainedCImpl, this, 23)
        private val serviceViewModelProvider = SwitchingProvider<ServiceViewModel>(singletonCImpl, activityRetainedCImpl, this, 24)
        private val settingsTabViewModelProvider = SwitchingProvider<SettingsTabViewModel>(singletonCImpl, activityRetainedCImpl, this, 25)

        /**
         * Keys are fully qualified class names, and a ViewModel is found by that name. A key that
         * differs from the class's real name leaves that ViewModel with no provider. A new map is
         * built on every call.
         */
        override fun getViewModelMap(): Map<String, Provider<ViewModel>> = buildMap {
            put("com.renrivio.settings.viewmodel.AccountDeletionViewModel", accountDeletionViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.home.compose.benefits.viewmodel.AllBenefitsViewModel", allBenefitsViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.wallet.viewmodel.AmpolDiscountViewModel", ampolDiscountViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.home.compose.articles.viewmodel.ArticlesViewModel", articlesViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.home.compose.benefits.viewmodel.BenefitsViewModel", benefitsViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.home.compose.collection.viewmodel.CollectionViewModel", collectionViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.home.compose.community.viewmodel.CommunityViewModel", communityViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.ev.validation.viewmodel.EvAccountErrorViewModel", evAccountErrorViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.ev.validation.viewmodel.EvMobileConfirmationViewModel", evMobileConfirmationViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.ev.validation.viewmodel.EvMobileOtpViewModel", evMobileOtpViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.ev.main.viewmodel.EvViewModel", evViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.ev.webView.EvWebViewModel", evWebViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.home.compose.community.viewmodel.GetInvolvedViewModel", getInvolvedViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.home.compose.home.HomeViewModel", homeViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.login.viewmodel.LoginByMemberViewModel", loginByMemberViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.login.viewmodel.LoginByMobileNumberStepViewModel", loginByMobileNumberStepViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.login.viewmodel.LoginByMobileOtpStepViewModel", loginByMobileOtpStepViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.wallet.viewmodel.MembershipCardViewModel", membershipCardViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.home.compose.community.viewmodel.MyCommunityViewModel", myCommunityViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.home.compose.benefits.viewmodel.MyPerksViewModel", myPerksViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.message.viewmodel.NotificationsViewModel", notificationsViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.guide.viewmodel.OnBoardingViewModel", onBoardingViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.home.compose.benefits.viewmodel.PerkDetailsViewModel", perkDetailsViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.wallet.viewmodel.ProfileViewModel", profileViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.home.compose.service.ServiceViewModel", serviceViewModelProvider as Provider<ViewModel>)
            put("com.renrivio.settings.viewmodel.SettingsTabViewModel", settingsTabViewModelProvider as Provider<ViewModel>)
        }

        // Switching provider ids: 0=AccountDeletionViewModel, 1=AllBenefitsViewModel, 2=AmpolDiscountViewModel, 3=ArticlesViewModel, 4=BenefitsViewModel, 5=CollectionViewModel, 6=CommunityViewModel, 7=EvAccountErrorViewModel, 8=EvMobileConfirmationViewModel, 9=EvMobileOtpViewModel, 10=EvViewModel, 11=EvWebViewModel, 12=GetInvolvedViewModel, 13=HomeViewModel, 14=LoginByMemberViewModel, 15=LoginByMobileNumberStepViewModel, 16=LoginByMobileOtpStepViewModel, 17=MembershipCardViewModel, 18=MyCommunityViewModel, 19=MyPerksViewModel, 20=NotificationsViewModel, 21=OnBoardingViewModel, 22=PerkDetailsViewModel, 23=ProfileViewModel, 24=ServiceViewModel, 25=SettingsTabViewModel
        @Suppress("UNCHECKED_CAST")
        private class SwitchingProvider<T>(
            private val singletonCImpl: SingletonCImpl,
            private val activityRetainedCImpl: ActivityRetainedCImpl,
            private val viewModelCImpl: ViewModelCImpl,
            private val id: Int
        ) : Provider<T> {
            /**
             * Every call builds a new instance and caches nothing. Dependencies are fetched at
             * call time, not when the provider is created. Because `as T` is unchecked after
             * erasure, an id paired with the wrong type argument does not fail here. It fails
             * where the caller uses the result. An id outside 0..25 throws AssertionError.
             */
            override fun get(): T = when (id) {
                0 -> AccountDeletionViewModel(
                    singletonCImpl.memberDataProvider.get()
                ) as T
                1 -> AllBenefitsViewModel(
                    singletonCImpl.recoDataProvider.get(),
                    singletonCImpl.appConfigDataProvider.get()
                ) as T
                2 -> AmpolDiscountViewModel(
                    singletonCImpl.memberDataSourceProvider.get(),
                    singletonCImpl.offerDataSourceProvider.get(),
                    singletonCImpl.coroutineDispatcherProvider.get()
                ) as T
                3 -> ArticlesViewModel(
                    singletonCImpl.recoDataProvider.get()
                ) as T
                // BenefitsViewModel and CommunityViewModel (id 6) take no dependencies.
                4 -> BenefitsViewModel() as T
                5 -> CollectionViewModel(
                    singletonCImpl.recoDataProvider.get()
                ) as T
                6 -> CommunityViewModel() as T
                7 -> EvAccountErrorViewModel(
                    singletonCImpl.idmManagerProvider.get()
                ) as T
                // Ids 8, 9, 15 and 16 take the mobile validator from the activity-retained
                // component, not the singleton one. Ids 10, 11 and 13 do the same for the EV
                // charger validator.
                8 -> EvMobileConfirmationViewModel(
                    activityRetainedCImpl.mobileValidatorProvider.get()
                ) as T
                9 -> EvMobileOtpViewModel(
                    activityRetainedCImpl.mobileValidatorProvider.get()
                ) as T
                10 -> {
                    // EvValidator has no provider of its own, so a new one is built for each
                    // EvViewModel. viewModelCImpl.singletonCImpl is the same component as
                    // singletonCImpl here, because ViewModelCImpl passes its own to every
                    // provider.
                    val validator = EvValidator(viewModelCImpl.singletonCImpl.memberDataSourceProvider.get())
                    EvViewModel(
                        validator,
                        activityRetainedCImpl.evChargerValidatorProvider.get()
                    ) as T
                }
                11 -> EvWebViewModel(
                    activityRetainedCImpl.evChargerValidatorProvider.get()
                ) as T
                12 -> GetInvolvedViewModel(
                    singletonCImpl.memberDataProvider.get(),
                    singletonCImpl.appConfigDataProvider.get()
                ) as T
                // This branch has eight singleton dependencies plus the activity-retained EV
                // charger validator. Any of them missing from its component breaks this branch
                // alone.
                13 -> HomeViewModel(
                    singletonCImpl.memberDataProvider.get(),
                    singletonCImpl.rsaDataProvider.get(),
                    singletonCImpl.heroArticleDataProvider.get(),
                    singletonCImpl.offerDataProvider.get(),
                    singletonCImpl.globalDataSourceProvider.get(),
                    singletonCImpl.recoDataProvider.get(),
                    singletonCImpl.messageDataProvider.get(),
                    singletonCImpl.appConfigDataProvider.get(),
                    activityRetainedCImpl.evChargerValidatorProvider.get()
                ) as T
                14 -> LoginByMemberViewModel(
                    singletonCImpl.memberDataSourceProvider.get()
                ) as T
                15 -> LoginByMobileNumberStepViewModel(
                    activityRetainedCImpl.mobileValidatorProvider.get()
                ) as T
                16 -> LoginByMobileOtpStepViewModel(
                    activityRetainedCImpl.mobileValidatorProvider.get()
                ) as T
                17 -> MembershipCardViewModel(
                    singletonCImpl.memberDataSourceProvider.get(),
                    singletonCImpl.appConfigDataSourceProvider.get(),
                    singletonCImpl.coroutineDispatcherProvider.get()
                ) as T
                18 -> MyCommunityViewModel(
                    singletonCImpl.recoDataProvider.get()
                ) as T
                19 -> MyPerksViewModel(
                    singletonCImpl.businessUnitDataProvider.get()
                ) as T
                20 -> NotificationsViewModel(
                    singletonCImpl.messageRepositoryProvider.get(),
                    singletonCImpl.coroutineDispatcherProvider.get()
                ) as T
                21 -> OnBoardingViewModel(
                    singletonCImpl.appConfigDataSourceProvider.get(),
                    singletonCImpl.coroutineDispatcherProvider.get()
                ) as T
                22 -> PerkDetailsViewModel(
                    singletonCImpl.businessUnitDataProvider.get()
                ) as T
                23 -> ProfileViewModel(
                    singletonCImpl.globalDataSourceProvider.get(),
                    singletonCImpl.coroutineDispatcherProvider.get(),
                    singletonCImpl.appConfigDataProvider.get()
                ) as T
                24 -> ServiceViewModel(
                    singletonCImpl.memberDataProvider.get(),
                    singletonCImpl.rsaDataProvider.get()
                ) as T
                25 -> SettingsTabViewModel(
                    singletonCImpl.memberDataSourceProvider.get(),
                    singletonCImpl.idmManagerProvider.get()
                ) as T
                else -> throw AssertionError(id)
            }
        }
    }
}
