/*
 * Gson model that reads the getInvolvedButton object directly into the GetInvolvedUrl model type,
 * with no separate response class.
 */
package com.renrivio.repo.appconfig.remote;

import com.google.gson.annotations.SerializedName;
import com.renrivio.repo.appconfig.model.GetInvolvedUrl;

public final class GetInvolvedResponse {

    @SerializedName("getInvolvedButton")
    private GetInvolvedUrl involvedButton;

    public final GetInvolvedUrl getInvolvedButton() {
        return this.involvedButton;
    }
}
