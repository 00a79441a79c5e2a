/*
 * Extends the data source contract with write operations. The provider, service-type and
 * triage-question saves return void and give the caller no completion signal. saveJob and
 * storeAssistanceStatus return a Completable, so callers can chain further work after them.
 */
package com.renrivio.repo.rsa.source.nat;

import com.renrivio.repo.rsa.model.Job;
import com.renrivio.repo.rsa.model.Provider;
import com.renrivio.repo.rsa.model.ServiceType;
import com.renrivio.repo.rsa.model.TriageQuestion;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface NatDataStore extends NatDataSource {

    void saveProvider(Provider provider);

    void saveServiceTypes(String providerId, List<ServiceType> serviceTypes);

    void saveTriageQuestions(String providerId, List<TriageQuestion> triageQuestions);

    Completable saveJob(Job job, String loaCode);

    /**
     * Returns a list even though one assistance number is passed, so callers must choose from it
     * rather than expect exactly one job.
     */
    Single<List<Job>> getStoredJob(String assistanceNumber);

    Completable storeAssistanceStatus(String assistanceNumber, String status);
}
