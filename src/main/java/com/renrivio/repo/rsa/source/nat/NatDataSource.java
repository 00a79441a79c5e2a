/*
 * Declares the reactive contract for roadside-assistance data. Lookups return an RxJava Single
 * holding one value or list, and selectProvider returns a Completable that only signals success or
 * failure. getJobAndLocation returns a Maybe, so a caller must handle an empty result as well as a
 * value or an error.
 */
package com.renrivio.repo.rsa.source.nat;

import com.renrivio.repo.common.model.Coordinate;
import com.renrivio.repo.rsa.model.Job;
import com.renrivio.repo.rsa.model.Provider;
import com.renrivio.repo.rsa.model.RsaEnabled;
import com.renrivio.repo.rsa.model.ServiceType;
import com.renrivio.repo.rsa.model.TriageQuestion;
import com.renrivio.repo.rsa.source.nat.model.NatRsaAssistanceRequest;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.Pair;

public interface NatDataSource {

    /**
     * Takes one coordinate, whatever the parameter name suggests, and yields a single provider
     * rather than a list.
     */
    Single<Provider> getNearestProvider(Coordinate boundaryCoordinates);

    Single<List<ServiceType>> getServiceTypes(String providerId);

    Single<RsaEnabled> getRsaEnabled();

    Single<List<TriageQuestion>> getTriageQuestions(String providerId);

    Completable selectProvider(Provider provider, String loaCode);

    /**
     * The Maybe pairs a job with its coordinate; an empty completion is a distinct outcome from an
     * error and must be handled separately.
     */
    Maybe<Pair<Job, Coordinate>> getJobAndLocation(String assistanceNumber);

    Single<Job> createRoadsideRequest(NatRsaAssistanceRequest natRsaRequest);

    Single<Provider> observeSingle();
}
