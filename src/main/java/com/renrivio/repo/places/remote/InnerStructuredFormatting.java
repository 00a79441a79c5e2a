/*
 * Gson-mapped pair of main and secondary display texts for one place prediction.
 */
package com.renrivio.repo.places.remote;

import com.google.gson.annotations.SerializedName;

public final class InnerStructuredFormatting {

    @SerializedName(value = "main_text")
    public String mainText;

    @SerializedName(value = "secondary_text")
    public String secondaryText;
}
