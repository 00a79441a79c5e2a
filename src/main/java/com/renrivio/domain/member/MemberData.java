package com.renrivio.domain.member;

import com.renrivio.basic.net.DataState;
import com.renrivio.repo.member.model.DeleteAccountStatus;
import com.renrivio.repo.member.model.Member;

import kotlin.coroutines.Continuation;

public interface MemberData {
    /**
     * The only call here that does not suspend.
     */
    void clearMemberData();

    Object deleteMemberAccount(String memberId, Continuation<? super DataState<DeleteAccountStatus>> continuation);

    Object getMember(Continuation<? super DataState<Member>> continuation);
}
