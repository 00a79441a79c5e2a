/*
 * Gson model in which the JSON key result fills a list of BenefitsButtonResponse. The list is null
 * if the key is absent.
 */
package com.renrivio.repo.appconfig.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BenefitButtonListResponse {

    @SerializedName("result")
    private List<BenefitsButtonResponse> results;

    public final List<BenefitsButtonResponse> getResults() {
        return this.results;
    }
}
