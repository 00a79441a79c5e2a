/*
 * Maps the Gson response model onto the domain EvMemberAccount, field for field, in constructor
 * order.
 */
package com.renrivio.repo.ev.remote

import com.renrivio.repo.ev.model.EvMemberAccount

fun DriivsMemberAccountResponse.toEvMemberAccount(): EvMemberAccount {
    return this.let {
        EvMemberAccount(memberNumber, id, accountNumber, firstName, lastName, mobile, email, status)
    }
}
