/*
 * Emits the int reason the map reports each time a camera move starts, boxed as an Integer.
 * Subscribing on the main thread hands a Listener to the observer first, then sets it on the map;
 * disposing it clears the map's move-started listener.
 */
package com.renrivio.map.rx;

import com.google.android.m4b.maps.GoogleMap;
import com.jakewharton.rxbinding4.internal.Preconditions;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

final class MapCameraMoveStartedObservable extends Observable<Integer> {
    public final GoogleMap map;

    public MapCameraMoveStartedObservable(GoogleMap map) {
        this.map = map;
    }

    @Override
    public final void subscribeActual(Observer<? super Integer> observer) {
        // When not on the main thread, checkMainThread has already sent the observer an error, so
        // nothing more happens.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }

        Listener listener = new Listener(map, observer);
        // onSubscribe runs before registration so the observer can dispose before any callback
        // fires.
        observer.onSubscribe(listener);
        map.setOnCameraMoveStartedListener(listener);
    }

    public static final class Listener extends MainThreadDisposable
            implements GoogleMap.OnCameraMoveStartedListener {
        public final GoogleMap map;
        public final Observer<? super Integer> observer;

        public Listener(GoogleMap map, Observer<? super Integer> observer) {
            this.map = map;
            this.observer = observer;
        }

        @Override
        public final void onDispose() {
            map.setOnCameraMoveStartedListener(null);
        }

        @Override
        public final void onCameraMoveStarted(int reason) {
            // Disposal from another thread runs onDispose later, so events can still arrive; this
            // check keeps them from reaching the observer.
            if (!isDisposed()) {
                observer.onNext(reason);
            }
        }
    }
}
