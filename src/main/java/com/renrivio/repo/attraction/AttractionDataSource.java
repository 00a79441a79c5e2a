/*
 * Declares the attraction reads a source must offer: a list, full details, or one attraction by
 * id, each returned as an RxJava Observable and each given the member identifier.
 */
package com.renrivio.repo.attraction;

import com.renrivio.repo.attraction.model.Attraction;
import com.renrivio.repo.attraction.model.AttractionDetails;
import com.renrivio.repo.common.model.Coordinate;
import com.renrivio.repo.common.model.SortType;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface AttractionDataSource {
    /**
     * Attractions within radius of coordinate; pinTarget and sortType decide the order.
     */
    Observable<List<Attraction>> getAttractions(Coordinate coordinate, int radius, Coordinate pinTarget, SortType sortType, String memberId);

    Observable<AttractionDetails> getAttractionDetails(String id, String memberId);

    /**
     * Returns the list-item form, Attraction, rather than AttractionDetails.
     */
    Observable<Attraction> getAttractionById(String attractionId, String memberId);
}
