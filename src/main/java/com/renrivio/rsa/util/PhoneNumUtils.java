/*
 * Pulls a provider contact's phone number out of an error response body by extracting the JSON,
 * parsing it into NatProviderErrorResponse and reading its contact.
 */
package com.renrivio.rsa.util;

import androidx.compose.runtime.internal.StabilityInferred;

import com.renrivio.basic.util.JsonUtils;
import com.renrivio.repo.rsa.source.nat.model.InnerProviderContact;
import com.renrivio.repo.rsa.source.nat.model.NatProviderErrorResponse;

@StabilityInferred(parameters=0)
public final class PhoneNumUtils {

    // Reads the provider contact's phone number from an error response body; null when it can't be read
    public static String extractPhoneNumber ( String responseBody ) {
        // Any exception from extraction or parsing is swallowed, so bad or non-JSON input ends at
        // the null return.
        try {
            String json = JsonUtils.Companion.extractJson (responseBody);
            NatProviderErrorResponse errorObj = (NatProviderErrorResponse)
                    JsonUtils.Companion.fromJson(NatProviderErrorResponse.class, json);
            // A null parsed object or a null contact also falls through to null; a present contact
            // may still yield a null phone.
            if (errorObj != null) {
                InnerProviderContact contact = errorObj.getContact();
                if (contact != null) {
                    return contact.getPhone();
                }
            }
        } catch (Exception e) {
        }
        return null;
    }
}
