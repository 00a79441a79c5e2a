package com.renrivio.domain.ev;

import com.renrivio.basic.net.DataState;
import com.renrivio.repo.ev.model.EvMemberAccount;
import com.renrivio.repo.member.model.Member;

import kotlin.coroutines.Continuation;

/**
 * Suspending EV account calls. Create and update both take the whole Member and yield the
 * resulting account.
 */
public interface EvChargerData {

    Object createEvAccount(
            Member member,
            Continuation<? super DataState<EvMemberAccount>> continuation);

    Object getEvAccount(
            String evMemberNumber,
            Continuation<? super DataState<EvMemberAccount>> continuation);

    Object updateEvAccount(
            Member member,
            Continuation<? super DataState<EvMemberAccount>> continuation);

    /**
     * The outcome of verifying the mobile number comes back as a String inside DataState.
     */
    Object verifyEvMobile(
            String evMemberNumber,
            String mobileNumber,
            Continuation<? super DataState<String>> continuation);
}
