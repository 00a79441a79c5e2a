/*
 * Extends the rsa data contract with synchronous write methods, so one object both answers reads
 * and accepts values to keep. Each save method that takes a key, such as a Vehicle.Make or
 * ServiceType.Option, uses the same argument type as the matching getter in RsaDataSource.
 */
package com.renrivio.repo.rsa;

import com.renrivio.repo.member.model.Vehicle;
import com.renrivio.repo.rsa.model.Address;
import com.renrivio.repo.rsa.model.Job;
import com.renrivio.repo.rsa.model.ServiceType;

import java.util.List;

public interface RsaDataStore extends RsaDataSource {
    void saveLastQuery(String query);
    void saveAddress(String query, Address address, int distance);
    void saveJob(Job job, String membership);

    void removeJob(String jobNumber);
    void saveServiceTypes(ServiceType.Option option, List<ServiceType> serviceTypes);
    void saveVehicleYears(Vehicle.Make make, List<Vehicle.Year> years);
    void saveVehicleColours(List<Vehicle.Colour> colours);
    void saveVehicleMakes(List<Vehicle.Make> makes);
    void saveVehicleModels(Vehicle.Make make, List<Vehicle.Model> models);
}
