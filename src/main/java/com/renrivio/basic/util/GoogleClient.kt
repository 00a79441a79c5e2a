/*
 * Publishes the device location as LiveData while it has active observers. Becoming active
 * connects a Google API client if permission and location services are on. The connection callback
 * then requests fused updates and seeds the value from the platform's last known location, and
 * later fixes arrive through the location callback. Becoming inactive disconnects the client and
 * stops the updates.
 */
package com.renrivio.basic.util

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import kotlin.math.abs

class GoogleClient(private val context: Context) :
    LiveData<Location?>(),
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {

    private val apiClient = GoogleApiClient.Builder(context)
        .addConnectionCallbacks(this)
        .addOnConnectionFailedListener(this)
        .addApi(LocationServices.API)
        .build()

    companion object {
        // A location is rejected only when both coordinates sit on a zero or boundary value.
        private fun isValidLocation(location: Location?) = when {
            // For example, (0.0, 180.0) is rejected, but (0.0, 51.5) passes because only one
            // coordinate sits on such a value.
            location == null -> false
            (abs(location.latitude) == 0.0 || abs(location.latitude) == 90.0) &&
                    (abs(location.longitude) == 0.0 || abs(location.longitude) == 180.0) -> false
            else -> true
        }
    }

    override fun onActive() {
        super.onActive()
        // Without permission, or with location off, no connection is made, so onConnected never
        // runs and the value stays as it was.
        if (Utils.hasLocationPermission(context) && Utils.isLocationEnabled(context)) apiClient.connect()
    }

    @SuppressLint("MissingPermission")
    override fun onConnected(p0: Bundle?) {
        if (Utils.hasLocationPermission(context) && Utils.isLocationEnabled(context)) {
            // Updates come about every 12 seconds, never faster than every 3, and only after a
            // move of at least 10 meters.
            val locationRequest = LocationRequest.create().apply {
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                interval = 12 * 1000
                fastestInterval = 3 * 1000
                // Set the smallest displacement in meters the user must move
                // between location updates.
                smallestDisplacement = 10.0f
            }
            locationClient.requestLocationUpdates(
                locationRequest, locationCallback, null
            )
            (context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager).let { lm ->
                lm.getProviders(true).forEach {
                    if (lm.isProviderEnabled(it)) {
                        val lastKnow = lm.getLastKnownLocation(it)
                        if (isValidLocation(lastKnow)) {
                            setValue(lastKnow)
                            return
                        }
                    }
                }
            }
        }
    }

    override fun onConnectionSuspended(p0: Int) {}

    override fun onConnectionFailed(p0: ConnectionResult) {}

    override fun onInactive() {
        super.onInactive()
        apiClient.disconnect()
        // This pairs with the request in onConnected, so no fixes arrive while nobody is
        // observing.
        locationClient.removeLocationUpdates(locationCallback)
    }

    /**
     * This is set during construction, even though it is declared below, so it is ready before
     * onActive can connect and reach onConnected.
     */
    private val locationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(p0: LocationResult) {
            val location = p0.lastLocation
            // Null or invalid fixes are dropped, which leaves the previous value in place.
            location.takeIf { isValidLocation(it) }?.let { value = it }
        }
    }
}
