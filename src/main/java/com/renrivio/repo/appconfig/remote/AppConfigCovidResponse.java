/*
 * Gson model that maps covid19RiskButton to a flag, which reads false when the key is absent.
 */
package com.renrivio.repo.appconfig.remote;

import com.google.gson.annotations.SerializedName;

public final class AppConfigCovidResponse {

    @SerializedName("covid19RiskButton")
    private boolean covidRiskButton;

    public final boolean getCovidRiskButton() {
        return this.covidRiskButton;
    }
}
