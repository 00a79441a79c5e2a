/*
 * Contract for the rsa data layer, covering address lookup, jobs, providers, triage, vehicle
 * reference lists and service types, all as RxJava types. A Single emits exactly one value or an
 * error, a Maybe may also complete empty when nothing is found, an Observable may emit more than
 * once, and updateProvider only signals completion or failure. The two default methods are built
 * only from abstract calls, so an implementation supplies just the abstract ones.
 */
package com.renrivio.repo.rsa;

import com.renrivio.repo.common.model.Coordinate;
import com.renrivio.repo.member.model.Vehicle;
import com.renrivio.repo.rsa.model.Address;
import com.renrivio.repo.rsa.model.Job;
import com.renrivio.repo.rsa.model.Provider;
import com.renrivio.repo.rsa.model.RsaEnabled;
import com.renrivio.repo.rsa.model.RsaSource;
import com.renrivio.repo.rsa.model.ServiceRequest;
import com.renrivio.repo.rsa.model.ServiceType;
import com.renrivio.repo.rsa.model.TriageQuestion;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.Pair;

public interface RsaDataSource {

    Single<List<Address>> getAddressesByQuery(String query);
    Single<List<Address>> getAddressesByLocation(Coordinate location);
    Single<Pair<Address, Integer>> getAddressWithDistance(String query, Coordinate location);

    Maybe<Job> getJobByItsNumber(String number);
    /**
     * The RsaSource argument picks which backend answers, CAD or NATIONAL_GATEWAY, and the result
     * pairs the job with a Coordinate.
     */
    Maybe<Pair<Job, Coordinate>> getJobWithLocation(String membership, RsaSource source);
    Single<List<Job>> getJobsByMembership(String membership);
    Single<Job> addJob(ServiceRequest request);

    Maybe<Pair<Provider, Address>> getProviderWithAddress(Coordinate location);
    Single<Provider> getProvider();

    Single<RsaEnabled> getRsaEnabled();
    Single<List<TriageQuestion>> getTriageQuestions(String membership);

    Single<List<String>> getShortColours();
    Single<Boolean> isSubscriptionValid(String subscriptionNumber);
    Observable<List<ServiceType>> getServiceTypes(ServiceType.Option option);
    Observable<List<Vehicle.Year>> getVehicleYears(Vehicle.Make make);
    Observable<List<Vehicle.Colour>> getVehicleColours();
    Observable<List<Vehicle.Make>> getVehicleMakes();
    Observable<List<Vehicle.Model>> getVehicleModels(Vehicle.Make make);
    Observable<List<Vehicle.RegoState>> getVehicleRegoStates();

    Completable updateProvider(Provider provider, String membership);

    /**
     * The job's latest state and its patrol's position, from the job's own source.
     */
    default Maybe<Pair<Job, Coordinate>> getJobUpdates(Job job) {
        // job.getProvider() is read when this method is called, before any subscription, so a null
        // job or provider throws NullPointerException here instead of arriving as an error through
        // the Maybe.
        return getJobWithLocation(job.getNumber(), job.getProvider().getSource());
    }

    /**
     * Moves the job to the address at location and gives that address with the new ETA.
     */
    default Single<Pair<Address, Integer>> updateJobLocation(String jobNumber, Coordinate location) {
        return getAddressWithDistance(jobNumber, location);
    }
}
