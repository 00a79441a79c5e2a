/*
 * Adds a van marker to the ready map and stores it on the tracking activity. With a known previous
 * position, the marker starts there and is animated to the new one; otherwise it is placed at the
 * new position directly.
 */
package app.rsa.callbacks

import com.google.android.m4b.maps.GoogleMap
import com.google.android.m4b.maps.OnMapReadyCallback
import com.google.android.m4b.maps.model.BitmapDescriptorFactory
import com.google.android.m4b.maps.model.MarkerOptions
import com.renrivio.R
import com.renrivio.common.extensions.toLatLng
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.rsa.TrackPatrolActivity

class
TrackPatrolMarkerCallback(private val previousPosition : Coordinate?, private val newPosition : Coordinate, private val activity: TrackPatrolActivity) : OnMapReadyCallback
{
    override fun onMapReady(googleMap : GoogleMap?)
    {
        val vehicleMarker = googleMap!!.addMarker(MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_van)).position((previousPosition ?: newPosition).toLatLng()))

        // Keeps the marker reachable after this callback returns.
        activity.movingMarker = vehicleMarker

        // Skipped on first placement, when the marker already sits at newPosition.
        previousPosition?.also { activity.mMapFragment.animateFromMarker(vehicleMarker, newPosition) }
    }
}
