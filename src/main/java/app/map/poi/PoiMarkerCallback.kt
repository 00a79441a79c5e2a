/*
 * Draws point-of-interest markers on a Google map once the map is ready, in one of two modes
 * chosen by the constructor used. The list constructor keeps a caller-owned marker list and the
 * points, and onMapReady turns each point into a marker whose icon is a bitmap made from an
 * inflated layout, tags it with its point and appends it to that list. The single-point
 * constructor keeps one point and an offer predicate, and onMapReady adds one centred marker drawn
 * in the selected state. In both modes no marker is added when the fragment has no context.
 */
package app.map.poi

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.google.android.m4b.maps.GoogleMap
import com.google.android.m4b.maps.OnMapReadyCallback
import com.google.android.m4b.maps.SupportMapFragment
import com.google.android.m4b.maps.model.Marker
import com.google.android.m4b.maps.model.MarkerOptions
import com.renrivio.R
import com.renrivio.basic.extensions.inflateView
import com.renrivio.common.extensions.toLatLng
import com.renrivio.map.util.GoogleMapUtils
import com.renrivio.repo.common.model.GeoPoint

// kind 0 adds one marker per point of a list, kind 1 adds a single selected marker
class PoiMarkerCallback : OnMapReadyCallback {

    private val mapFragment: SupportMapFragment

    @DrawableRes
    private val iconResId: Int

    /**
     * Typed as Any? because its content depends on kind: the marker list to fill for kind 0 and
     * the single point for kind 1, while secondary holds either the point list or the offer
     * predicate, and onMapReady casts both back.
     */
    private val target: Any?
    private val secondary: Any?
    private val kind: Int
    /**
     * Gives the text shown in place of the icon, and a null function or a null or empty result
     * leaves the icon showing.
     */
    private val labelFunction: ((GeoPoint) -> CharSequence?)?

    constructor(
        @DrawableRes iconResId: Int,
        mapFragment: SupportMapFragment,
        poiMarkers: ArrayList<Marker>,
        data: List<GeoPoint>,
        labelFunction: ((GeoPoint) -> CharSequence?)?
    ) {
        kind = 0
        this.mapFragment = mapFragment
        this.iconResId = iconResId
        this.secondary = data
        this.labelFunction = labelFunction
        this.target = poiMarkers
    }

    constructor(
        @DrawableRes iconResId: Int,
        mapFragment: SupportMapFragment,
        data: GeoPoint,
        hasOfferFormula: (() -> Boolean),
        labelFunction: ((GeoPoint) -> CharSequence?)?
    ) {
        kind = 1
        this.mapFragment = mapFragment
        this.secondary = hasOfferFormula
        this.iconResId = iconResId
        this.labelFunction = labelFunction
        this.target = data
    }

    override fun onMapReady(map: GoogleMap) {
        when (kind) {
            0 -> {
                (target as ArrayList<Marker>).let { markers ->
                    (secondary as List<GeoPoint>).let { pois ->
                        mapFragment.context?.let { context ->
                            val commonView = context.inflateView(R.layout.view_poi_marker_black).apply {
                                // Each colour variant is inflated once and reused for every point,
                                // so each point's label state must be set on it before its bitmap
                                // is made.
                                findViewById<ImageView>(R.id.icon).setImageResource(iconResId)
                            }
                            val offerView = context.inflateView(R.layout.view_poi_marker_red).apply {
                                findViewById<ImageView>(R.id.icon).setImageResource(iconResId)
                            }
                            // Markers are appended in the same order as the points, so index n of
                            // the list matches point n.
                            pois.forEach { i ->
                                (if (i.hasOffer) offerView else commonView).let { view ->
                                    val label = labelFunction?.invoke(i)
                                    // Both visibilities are set on every pass because the shared
                                    // view still holds whatever state the previous point left on
                                    // it.
                                    if (label.isNullOrEmpty()) {
                                        view.findViewById<TextView>(R.id.price).visibility = View.GONE
                                        view.findViewById<ImageView>(R.id.icon).visibility = View.VISIBLE
                                    } else {
                                        view.findViewById<ImageView>(R.id.icon).visibility = View.GONE
                                        view.findViewById<TextView>(R.id.price).apply {
                                            visibility = View.VISIBLE
                                            text = label
                                        }
                                    }
                                    val marker = map.addMarker(
                                        MarkerOptions()
                                            .position(i.coordinate.toLatLng())
                                            .icon(GoogleMapUtils.bitmapDescriptorFromView(view))
                                    )
                                    // The point is kept as the marker's tag so it can be read back
                                    // from the marker.
                                    marker.tag = i
                                    markers.add(marker)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                (target as GeoPoint).let { poi ->
                    mapFragment.context?.let { context ->
                        val hasOfferFormula = (secondary as () -> Boolean)
                        // The predicate is called once here, and true picks the red layout while
                        // false picks the black one.
                        val view = context.inflateView(
                            if (!hasOfferFormula()) {
                                R.layout.view_poi_marker_black
                            } else {
                                R.layout.view_poi_marker_red
                            }
                        )
                        val iconView = view.findViewById<ImageView>(R.id.icon)
                        val priceView = view.findViewById<TextView>(R.id.price)
                        iconView.setImageResource(iconResId)
                        // Selected state is set on the root and on both children so that any
                        // selector drawables in the layout render their selected state before the
                        // bitmap is made.
                        view.isSelected = true
                        priceView.isSelected = true
                        iconView.isSelected = true
                        val label = labelFunction?.invoke(poi)
                        if (label.isNullOrEmpty()) {
                            priceView.visibility = View.GONE
                            iconView.visibility = View.VISIBLE
                        } else {
                            iconView.visibility = View.GONE
                            priceView.visibility = View.VISIBLE
                            priceView.text = label
                        }
                        // Anchoring at 0.5, 0.5 centres the icon on the coordinate, and unlike
                        // kind 0 this marker gets no tag and is kept in no list.
                        map.addMarker(
                            MarkerOptions()
                                .anchor(0.5f, 0.5f)
                                .position(poi.coordinate.toLatLng())
                                .icon(GoogleMapUtils.bitmapDescriptorFromView(view))
                        )
                    }
                }
            }
        }
    }
}
