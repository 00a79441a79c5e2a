package com.renrivio.domain.appconfig;

import com.renrivio.basic.net.DataState;
import com.renrivio.repo.appconfig.model.AccountDeletion;
import com.renrivio.repo.appconfig.model.BenefitButtonList;
import com.renrivio.repo.appconfig.model.GetInvolvedUrl;

import kotlin.coroutines.Continuation;

/**
 * Kotlin suspend functions. The Object return carries either the DataState result or the
 * coroutine-suspended marker.
 */
public interface AppConfigData {

    Object deleteAccount(
            boolean memberInitiated,
            Continuation<? super DataState<AccountDeletion>> continuation);

    Object getBenefitButtons(
            Continuation<? super DataState<BenefitButtonList>> continuation);

    Object getInvolvedUrl(
            String involveId,
            Continuation<? super DataState<GetInvolvedUrl>> continuation);
}
