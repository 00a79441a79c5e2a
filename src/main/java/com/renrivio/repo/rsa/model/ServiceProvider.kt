/*
 * Gson-mapped service provider with an optional name and coordinate, and a tracking state whose
 * enum gives each stage an integer code from 0 to 5.
 */
package com.renrivio.repo.rsa.model

import com.google.gson.annotations.SerializedName
import com.renrivio.repo.common.model.Coordinate

data class ServiceProvider(
    @SerializedName("name") val name: String?,
    @SerializedName("state") val state: TrackState,
    @SerializedName("coordinate") val coordinate: Coordinate?
) {

  enum class TrackState(val code: Int) {
    UNKNOWN(0),
    DISPATCHING(1),
    ENROUTE(2),
    ARRIVING(3),
    ON_HOLD(4),
    CLOSED(5);

    companion object
  }

}
