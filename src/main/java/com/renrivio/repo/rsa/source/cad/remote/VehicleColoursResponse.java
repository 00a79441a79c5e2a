/*
 * Vehicle colour reply: a list of InnerKeyValue entries plus the inherited Message and Code.
 */
package com.renrivio.repo.rsa.source.cad.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class VehicleColoursResponse extends RsaResult {

    @SerializedName("Colours")
    public List<InnerKeyValue> colours;
}
