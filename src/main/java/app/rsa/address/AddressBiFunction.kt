/*
 * Zips a geocoded place with a provider into a provider and address pair. It saves the provider
 * locally and stores the address on the repository before returning. The address takes the
 * provider's id, which must be non-null or the !! throws, and null place fields become empty
 * strings.
 */
package app.rsa.address

import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.rsa.model.Address
import com.renrivio.repo.rsa.model.Provider
import com.renrivio.repo.rsa.source.nat.NatRepository
import com.renrivio.repo.rsa.source.nat.model.GeocodePlace
import io.reactivex.rxjava3.functions.BiFunction

class AddressBiFunction(private val repository: NatRepository, private val coordinate: Coordinate) :
    BiFunction<GeocodePlace, Provider, Pair<Provider, Address>> {

    override fun apply(place: GeocodePlace, provider: Provider): Pair<Provider, Address> {
        repository.localStore.saveProvider(provider)
        val address = Address(provider.id!!).also { address ->
            address.coordinate = coordinate
            address.streetNumber = place.label.orEmpty()
            address.streetName = place.street.orEmpty()
            address.suburb = place.suburb.orEmpty()
        }
        repository.address = address
        return provider to address
    }
}
