/*
 * Address lookup reply: the Addresses list plus the Message and Code inherited from RsaResult.
 */
package com.renrivio.repo.rsa.source.cad.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AddressResponse extends RsaResult {

    @SerializedName("Addresses")
    public List<InnerAddress> addresses;
}
