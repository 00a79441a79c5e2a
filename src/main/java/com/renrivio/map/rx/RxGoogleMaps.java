/*
 * Static factories that wrap a GoogleMap's callbacks as Observables for marker clicks, camera
 * idles and camera move starts. Each rejects a null map at call time and creates a fresh
 * Observable; the listener is only set on the map when subscribed.
 */
package com.renrivio.map.rx;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.model.Marker;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

public final class RxGoogleMaps {

    @CheckResult @NonNull
    public static Observable<Marker> markerClicks(@NonNull GoogleMap googleMap) {
        // Failing here makes a null map show up where the Observable is built, not later at
        // subscribe time.
        if (googleMap == null) {
            throw new NullPointerException("googleMap == null");
        }
        // Accepts every marker, so each click is emitted and consumed, and the map's default click
        // handling does not run while subscribed.
        Function<Marker, Boolean> filter = marker -> true;
        return new MapMarkerClickObservable(googleMap, filter);
    }

    @CheckResult @NonNull
    public static Observable<GoogleMap> cameraIdles(@NonNull GoogleMap googleMap) {
        if (googleMap == null) {
            throw new NullPointerException("googleMap == null");
        }
        return new MapCameraIdleObservable(googleMap);
    }

    @CheckResult @NonNull
    public static Observable<Integer> cameraMoveStarts(@NonNull GoogleMap googleMap) {
        if (googleMap == null) {
            throw new NullPointerException("googleMap == null");
        }
        return new MapCameraMoveStartedObservable(googleMap);
    }

}
