/*
 * Emits clicked markers that pass a filter and tells the map whether each click was consumed. The
 * filter's answer drives both steps: true emits the marker, unless disposed, and returns true;
 * false returns false. A main-thread subscription gives the Listener to the observer, then sets it
 * as the map's marker click listener, and disposal clears it.
 */
package com.renrivio.map.rx;

import com.google.android.m4b.maps.GoogleMap;
import com.jakewharton.rxbinding4.internal.Preconditions;
import com.google.android.m4b.maps.model.Marker;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Function;

final class MapMarkerClickObservable extends Observable<Marker> {

    public final GoogleMap map;
    /**
     * Decides per marker both whether it is emitted and whether the map treats the click as
     * handled.
     */
    public final Function<? super Marker, Boolean> filter;

    public MapMarkerClickObservable(GoogleMap map, Function<? super Marker, Boolean> filter) {
        this.map = map;
        this.filter = filter;
    }

    @Override
    public final void subscribeActual(Observer<? super Marker> observer) {
        // checkMainThread signals the error to the observer when called off the main thread, so
        // returning ends this subscription.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        Listener listener = new Listener(map, observer, filter);
        observer.onSubscribe(listener);
        map.setOnMarkerClickListener(listener);
    }

    public static final class Listener extends MainThreadDisposable implements GoogleMap.OnMarkerClickListener {

        public final GoogleMap map;
        public final Observer<? super Marker> observer;
        public final Function<? super Marker, Boolean> filter;

        public Listener(GoogleMap map, Observer<? super Marker> observer, Function<? super Marker, Boolean> filter) {
            this.map = map;
            this.observer = observer;
            this.filter = filter;
        }

        @Override
        public final void onDispose() {
            map.setOnMarkerClickListener(null);
        }

        @Override
        public final boolean onMarkerClick(Marker marker) {
            try {
                if (filter.apply(marker)) {
                    // Disposal posted from another thread may not have reached onDispose yet, so
                    // emission is gated on the flag.
                    if (!isDisposed()) {
                        observer.onNext(marker);
                    }
                    return true;
                }
            } catch (Throwable e) {
                // a failing filter leaves the click unconsumed
            }
            return false;
        }
    }
}
