/*
 * Reactive contract for EV charger member accounts: create one, update one by a string id, check
 * that one exists, and fetch an authorization code. Each call yields a single value or an error
 * through an RxJava Single.
 */
package com.renrivio.repo.ev;

import com.renrivio.repo.ev.model.EvMemberAccount;
import com.renrivio.repo.ev.remote.AuthorizationCodeRequest;
import com.renrivio.repo.ev.remote.CreateDriivsAccountRequest;
import com.renrivio.repo.ev.remote.UpdateDriivsAccountRequest;

import io.reactivex.rxjava3.core.Single;

public interface EvChargerDataSource {

    Single<EvMemberAccount> createDriivsAccount(CreateDriivsAccountRequest p0);

    Single<EvMemberAccount> updateDriivsAccount(String p0, UpdateDriivsAccountRequest p1);

    Single<String> getAuthorizationCode(AuthorizationCodeRequest p0);

    Single<EvMemberAccount> validateMemberAccountExistsInDriivs(String p0);
}
