/*
 * Hosts a map as a child fragment, together with a my-location button, user location tracking and
 * a marker animation helper. The map options come from layout attributes in onInflate or from a
 * parceled argument in onCreate, and they must exist before onViewCreated builds the
 * SupportMapFragment from them. After a positive permission result, the injected GoogleClient
 * delivers location updates. The first update recentres the map, and every update is passed to
 * onLocationChanged. The location button checks permission, then location services, and only then
 * moves the camera to the last known coordinate and calls the ready listener.
 */
package com.renrivio.common.fragment

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import com.google.android.m4b.maps.GoogleMapOptions
import com.google.android.m4b.maps.SupportMapFragment
import com.google.android.m4b.maps.model.CameraPosition
import com.google.android.m4b.maps.model.LatLng
import com.google.android.m4b.maps.model.Marker
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.extensions.showChildFragment
import com.renrivio.basic.util.DoubleArrayEvaluator
import com.renrivio.basic.util.GoogleClient
import com.renrivio.basic.util.Utils
import com.renrivio.common.Constants
import com.renrivio.common.dialog.DialogDismissListener
import com.renrivio.common.dialog.OpenLocationSettingsListener
import com.renrivio.common.extensions.moveMapTo
import com.renrivio.common.listener.LocationSettingsListener
import com.renrivio.common.viewholder.Const
import com.renrivio.map.MapDefaultSettingsCallback
import com.renrivio.map.MapReadyCallback
import com.renrivio.repo.common.model.Coordinate
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class SzMapFragment : Hilt_SzMapFragment() {

    /**
     * Only fine location is declared as required, and its outcome arrives in onPermissionsResult.
     */
    override val requiredPermissions: Array<String>
        get() = arrayOf(ACCESS_FINE_LOCATION)

    @Inject
    lateinit var mGoogleClient: GoogleClient

    /**
     * Invoked after the location button moves the camera; it is set through setOnReadyListener.
     */
    private var onReady: (() -> Unit)? = null
    /**
     * Receives each new coordinate plus a flag that is true only for the first fix.
     */
    var onLocationChanged: ((Coordinate, Boolean) -> Unit)? = null

    /**
     * Must be assigned in onInflate or onCreate before onViewCreated reads it; otherwise the
     * lateinit access throws.
     */
    private lateinit var mMapOptions: GoogleMapOptions
    lateinit var mapFragment: SupportMapFragment

    /**
     * Zoom used for every camera move; the layout's zoom attribute overwrites it.
     */
    var zoom = 14.2f
    /**
     * Resolved on each access, which must come after the view exists. A missing view fails the
     * cast.
     */
    private val mLocationButton: CardView
        get() = view?.findViewById<View>(R.id.my_location_button) as CardView

    /**
     * Holds the default constant until the first location arrives, so an early button tap moves
     * the camera to that default.
     */
    private var coordinate = Constants.sydneyCoordinate

    /**
     * Cleared on the first update, so the map recentres only once.
     */
    private var isFirstLocation = true
    /**
     * The running marker animation, if any; whoever clears the route ends it.
     */
    var animator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When arguments are present they replace the options built in onInflate. A bundle without
        // the key fails the !! check.
        arguments?.apply {
            mMapOptions = getParcelable(MAP_OPTIONS_TAG)!!
        }
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)

        // Missing attributes fall back to zoom 14.2 and the default coordinate. The typed array is
        // recycled at the end.
        val a = context.obtainStyledAttributes(attrs, R.styleable.MapM4bAttrs)
        val targetZoom = a.getFloat(R.styleable.MapM4bAttrs_app_zoom, 14.2f)
        val defaultCoordinate = Constants.sydneyCoordinate
        val targetLatitude = a.getFloat(
            R.styleable.MapM4bAttrs_app_latitude,
            defaultCoordinate.lat.toFloat()
        )
        val targetLongitude = a.getFloat(
            R.styleable.MapM4bAttrs_app_longitude,
            defaultCoordinate.lng.toFloat()
        )

        // Builds the camera position, then uses it in also to create fresh options with tilt,
        // rotation and the map toolbar turned off.
        with(CameraPosition.builder()) {
            zoom(targetZoom)
            target(LatLng(targetLatitude.toDouble(), targetLongitude.toDouble()))
            build()
        }.also {
            mMapOptions = GoogleMapOptions()
                .camera(it)
                .tiltGesturesEnabled(false)
                .rotateGesturesEnabled(false)
                // Hiding the default map toolbar
                .mapToolbarEnabled(false)
        }

        zoom = targetZoom
        a.recycle()
    }

    override fun onPermissionsResult(result: Boolean) {
        if (result) {
            onMapReadyDefaultCallback()

            mGoogleClient.observe(this) {
                // Captured before the flag is cleared, so the callback still reports true for the
                // first fix.
                val isFirstLocationTemp = isFirstLocation
                // A null location is ignored, which leaves coordinate unchanged.
                it?.also { location ->
                    coordinate = Coordinate(location.latitude, location.longitude)

                    if (isFirstLocation) {
                        isFirstLocation = false
                        // The first fix moves the camera without animation; later fixes only
                        // update coordinate.
                        mapFragment.moveMapTo(coordinate, zoom, false)
                    }

                    onLocationChanged?.invoke(coordinate, isFirstLocationTemp)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_sz_map, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new map fragment is built from mMapOptions each time the view is created and placed in
        // the stub container.
        mapFragment = SupportMapFragment.newInstance(mMapOptions)
        mapFragment.getMapAsync(MapDefaultSettingsCallback(mapFragment, true))
        showChildFragment(mapFragment, R.id.stub, MAP_FRAGMENT_TAG)

        // Only the first tap within DEFAULT_DEBOUNCE_TIME milliseconds passes, and the
        // subscription is bound to the fragment's lifecycle.
        mLocationButton.clicks().bindToLifecycle(this).throttleFirst(Const.DEFAULT_DEBOUNCE_TIME, TimeUnit.MILLISECONDS).subscribe {
            context?.apply {
                // Branches are checked in order: missing permission, then disabled location, then
                // the camera move.
                when {
                    !Utils.hasLocationPermission(this) -> {
                        // A titleless, non-cancelable dialog with a transparent window background,
                        // so the custom layout draws its own shape.
                        val dialog = Dialog(this)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setCancelable(false)
                        dialog.window?.setBackgroundDrawable(
                            ColorDrawable(Color.TRANSPARENT)
                        )
                        dialog.setContentView(R.layout.custome_location_service_dailog)
                        val yesBtn = dialog.findViewById<View>(R.id.updateSettingBtn) as Button
                        val noBtn = dialog.findViewById<View>(R.id.cancelBtn) as Button

                        yesBtn.setOnClickListener(
                            OpenLocationSettingsListener(
                                this,
                                dialog
                            )
                        )

                        // if button is clicked, close the custom dialog

                        noBtn.setOnClickListener(
                            DialogDismissListener(
                                dialog
                            )
                        )
                        dialog.show()
                    }
                    // Permission is held but location is off. The negative button, labelled
                    // settings, is wired to LocationSettingsListener.
                    !Utils.isLocationEnabled(this) -> {
                        AlertDialog.Builder(this)
                            .setTitle(R.string.location_mode_off_title)
                            .setMessage(R.string.location_mode_off_message)
                            .setPositiveButton(R.string.ok, null)
                            .setNegativeButton(
                                R.string.settings,
                                LocationSettingsListener(this)
                            )
                            .create()
                            .show()
                    }
                    else -> {
                        // Animated move to the last coordinate, which may still be the default if
                        // no fix has arrived yet.
                        mapFragment.moveMapTo(coordinate, zoom, true)
                        onReady?.invoke()
                    }
                }
            }
        }
    }

    private fun onMapReadyDefaultCallback() {
        // Reading the lateinit property throws if this runs before onViewCreated has assigned it.
        val mapFragment = this.mapFragment

        mapFragment.context?.apply {
            // Requests the map again with MapReadyCallback, but only when the map fragment has a
            // context and permission is held.
            if (Utils.hasLocationPermission(this)) {
                mapFragment.getMapAsync(MapReadyCallback())
            }
        }
    }

    fun showLocationAlert() {
        context?.also { context ->
            val builder = AlertDialog.Builder(context)

            // With a current value the message shows its latitude and longitude. Without one it
            // shows a no-location message and a button to enable GPS.
            mGoogleClient.value?.apply {
                builder.setMessage(
                    getString(R.string.location_popup, latitude, longitude)
                )
            } ?: run {
                builder.setMessage(R.string.no_location_popup)
                builder.setNegativeButton(
                    R.string.action_enable_gps, LocationSettingsListener(
                        context, newTask = false
                    )
                )
            }
            builder
                .setPositiveButton(R.string.ok, null)
                .create()
                .show()
        }
    }

    /**
     * Moves the marker from where it stands to the target in a straight line, replacing any
     * running animation.
     */
    fun animateFromMarker(marker: Marker, target: Coordinate) {
        // end() rather than cancel, so the previous marker jumps to its own target before the new
        // animation starts.
        animator?.end()
        // Read after end(), so a marker that was mid-animation starts from its old target.
        val start = marker.position
        animator = ValueAnimator.ofObject(
            DoubleArrayEvaluator(),
            doubleArrayOf(start.latitude, start.longitude),
            doubleArrayOf(target.lat, target.lng)
        ).apply {
            duration = MARKER_ANIMATION_DURATION
            addUpdateListener {
                // Each frame's value is a latitude and longitude array, which is copied into the
                // marker's position.
                val position = it.animatedValue as DoubleArray
                marker.position = LatLng(position[0], position[1])
            }
            start()
        }
    }

    /**
     * Replaces any earlier listener; passing null removes it.
     */
    fun setOnReadyListener(onReady: (() -> Unit)?) {
        this.onReady = onReady
    }

    companion object {
        private const val MAP_OPTIONS_TAG = "map_options"
        private const val MAP_FRAGMENT_TAG = "map_fragment"
        private const val ZERO = 0
        /**
         * Each marker move lasts one second.
         */
        private const val MARKER_ANIMATION_DURATION = 1000L
    }
}
