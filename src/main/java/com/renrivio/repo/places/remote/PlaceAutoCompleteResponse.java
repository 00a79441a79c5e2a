/*
 * Gson-mapped autocomplete response body wrapping the list of raw place predictions.
 */
package com.renrivio.repo.places.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PlaceAutoCompleteResponse {

    @SerializedName(value = "predictions")
    public List<InnerPlacePrediction> predictions;
}
