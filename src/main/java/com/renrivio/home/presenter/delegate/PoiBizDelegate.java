/*
 * Declares the point-of-interest operations a caller delegates to: loading points as an RxJava
 * Observable of GeoPoint lists, drawing them in full or near a coordinate, showing details for one
 * point, clearing the points or the selection, reading the zoom level and turning a place
 * prediction into a Coordinate.
 */
package com.renrivio.home.presenter.delegate;

import com.renrivio.home.contract.MapContract;
import com.renrivio.repo.common.model.Coordinate;
import com.renrivio.repo.common.model.GeoPoint;
import com.renrivio.repo.places.model.PlacePrediction;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import kotlin.Pair;

/**
 * Point-of-interest operations for a map. Results are shown through the MapContract.View given to
 * attachView.
 */
public interface PoiBizDelegate {
    void attachView(MapContract.View view);

    Observable<List<GeoPoint>> loadPois(Coordinate coordinate, int i, Coordinate coordinate2);

    void clearPois();

    void clearSelection();

    float getZoomLevel();

    void showPois(List<? extends GeoPoint> list);

    void showPoiInfo(GeoPoint geoPoint, Pair<Coordinate, String> pair);

    void showPoisNear(List<? extends GeoPoint> list, Coordinate coordinate);

    Coordinate toCoordinate(PlacePrediction placePrediction);
}
