/*
 * Turns the map's camera-idle callback into an Observable that emits the same GoogleMap each time
 * the camera comes to rest. A main-thread subscription builds a Listener, gives it to the observer
 * as its Disposable, then registers it on the map. Disposing the Listener clears the map's idle
 * listener.
 */
package com.renrivio.map.rx;

import androidx.annotation.NonNull;

import com.google.android.m4b.maps.GoogleMap;
import com.jakewharton.rxbinding4.internal.Preconditions;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

final class MapCameraIdleObservable extends Observable<GoogleMap> {

    public final GoogleMap map;

    public MapCameraIdleObservable(GoogleMap map) {
        this.map = map;
    }

    @Override
    public final void subscribeActual(@NonNull Observer<? super GoogleMap> observer) {
        // Off the main thread, checkMainThread reports the error to the observer itself, so
        // returning is all that is left to do.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }

        Listener listener = new Listener(map, observer);
        observer.onSubscribe(listener);
        // The map holds one idle listener at a time, so this replaces any set earlier.
        map.setOnCameraIdleListener(listener);
    }

    public static final class Listener extends MainThreadDisposable
            implements GoogleMap.OnCameraIdleListener {
        public final GoogleMap map;
        public final Observer<? super GoogleMap> observer;

        public Listener(GoogleMap map, Observer<? super GoogleMap> observer) {
            this.map = map;
            this.observer = observer;
        }

        @Override
        public final void onDispose() {
            map.setOnCameraIdleListener(null);
        }

        @Override
        public final void onCameraIdle() {
            // MainThreadDisposable may run onDispose after dispose() returns, so this check drops
            // events arriving in between.
            if (!isDisposed()) {
                observer.onNext(map);
            }
        }
    }

}
