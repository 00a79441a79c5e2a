// Stand-in for com.evdenor.manager.PIOCommonUtils of the EvdeNor push SDK (the tree holds only part
// of the SDK): small JSON and query-string helpers.
package com.evdenor.manager;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

final class PIOCommonUtils {
    private PIOCommonUtils() {
    }

    /** The string under key, or null when the key is missing or holds JSON null. */
    static String optString(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return null;
        }
        return json.optString(key);
    }

    /** "k1=v1&k2=v2", each part URL-encoded when encode is true; null for a null map. */
    static String mapToUrlQueryString(Map<String, String> params, boolean encode) {
        if (params == null) {
            return null;
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(encode ? encode(entry.getKey()) : entry.getKey())
                    .append('=')
                    .append(encode ? encode(entry.getValue()) : entry.getValue());
        }
        return query.toString();
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
