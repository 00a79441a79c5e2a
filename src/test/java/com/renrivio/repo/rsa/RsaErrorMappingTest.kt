/*
 * Checks how the RSA client built by RepoGraph maps backend answers. A known make yields its model
 * list, and an unknown make fails the stream with a NetException whose code is API_ERROR and whose
 * message is the backend's own text. test().await() waits for the stream to end before assertError
 * checks the error.
 */
package com.renrivio.repo.rsa

import com.renrivio.basic.net.ErrorCode
import com.renrivio.basic.net.NetException
import com.renrivio.repo.RepoGraph
import com.renrivio.repo.member.model.Vehicle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The RSA (CAD) client as built in the graph: RsaGsonConvertFactory turns a non-"000" code into an error. */
@RunWith(RobolectricTestRunner::class)
class RsaErrorMappingTest {

    private val rsa = RepoGraph().rsaRepository

    @Test
    fun code000IsAnAnswerAndAnyOtherCodeAnApiErrorWithTheBackendsMessage() {
        val models = rsa.getVehicleModels(Vehicle.Make("TOYOTA", "Toyota")).blockingFirst()
        // The first model in the returned list is compared by value.
        assertEquals(Vehicle.Model("Corolla", "Corolla"), models.first())

        rsa.getVehicleModels(Vehicle.Make("NOPE", "Nope")).test().await().assertError {
            it is NetException && it.errorCode == ErrorCode.API_ERROR && it.message == "Unknown make NOPE"
        }
    }
}
