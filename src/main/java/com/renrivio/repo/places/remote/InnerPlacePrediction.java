/*
 * Gson-mapped autocomplete prediction exposing description, place ID and a nested main and
 * secondary text split as public mutable fields.
 */
package com.renrivio.repo.places.remote;

import com.google.gson.annotations.SerializedName;

public final class InnerPlacePrediction {

    @SerializedName(value = "description")
    public String description;

    @SerializedName(value = "place_id")
    public String placeId;

    @SerializedName(value = "structured_formatting")
    public InnerStructuredFormatting structuredFormatting;
}
