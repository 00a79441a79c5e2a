/*
 * Emits the Marker whose info window was clicked, for as long as the subscription lives. The
 * Listener is passed to the observer through onSubscribe and then set as the map's only
 * info-window click listener; disposing it removes that listener from the map.
 */
package com.renrivio.map.rx;

import com.google.android.m4b.maps.GoogleMap;
import com.jakewharton.rxbinding4.internal.Preconditions;
import com.google.android.m4b.maps.model.Marker;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

public class MapInfoWindowClickObservable extends Observable<Marker> {
    public final GoogleMap map;

    public MapInfoWindowClickObservable(GoogleMap map) {
        this.map = map;
    }

    @Override
    public final void subscribeActual(Observer<? super Marker> observer) {
        // A failed main-thread check has already been reported to the observer, so subscription
        // stops here.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }

        // One Listener per subscription, serving as both the map callback and the observer's
        // Disposable.
        Listener listener = new Listener(map, observer);
        observer.onSubscribe(listener);
        map.setOnInfoWindowClickListener(listener);
    }

    public static final class Listener extends MainThreadDisposable implements GoogleMap.OnInfoWindowClickListener {
        public final GoogleMap map;
        public final Observer<? super Marker> observer;

        public Listener(GoogleMap map, Observer<? super Marker> observer) {
            this.map = map;
            this.observer = observer;
        }

        @Override
        public final void onDispose() {
            map.setOnInfoWindowClickListener(null);
        }

        @Override
        public final void onInfoWindowClick(Marker marker) {
            // Clicks that arrive after dispose() but before onDispose runs are dropped here.
            if (!isDisposed()) {
                observer.onNext(marker);
            }
        }
    }

}
