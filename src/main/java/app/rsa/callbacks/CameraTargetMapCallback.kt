/*
 * Once the map is ready, sends the camera's current target point to the tracking presenter as a
 * Coordinate.
 */
package app.rsa.callbacks

import com.google.android.m4b.maps.GoogleMap
import com.google.android.m4b.maps.OnMapReadyCallback
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.rsa.TrackPatrolActivity

class CameraTargetMapCallback(private val activity: TrackPatrolActivity) : OnMapReadyCallback
{
    override fun onMapReady(googleMap : GoogleMap?)
    {
        // Throws if the map arrives null.
        with(googleMap!!.cameraPosition.target) { activity.mPresenter.onPatrolLocation(Coordinate(latitude, longitude)) }
    }
}
