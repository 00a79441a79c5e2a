// Stand-in for com.evdenor.manager.PIOMCMessage of the EvdeNor push SDK (the tree holds only part
// of the SDK): one message-centre message, read from the message server's JSON.
package com.evdenor.manager;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class PIOMCMessage {
    private String id;
    private String subject;
    private String message;
    private String iconUrl;
    private String messageCenterName;
    private String deeplinkUrl;
    private String richMessageHtml;
    private String richMessageUrl;
    private Date sentTimestamp;
    private Date expiryTimestamp;

    /**
     * Reads one message object. Null when it has no "id" or no readable "sentTimestamp"; a missing
     * subject or text reads as "", a missing centre name as defaultCenterName.
     */
    static PIOMCMessage fromJson(JSONObject json, String defaultCenterName) {
        PIOMCMessage msg = new PIOMCMessage();
        msg.id = PIOCommonUtils.optString(json, "id");
        msg.sentTimestamp = parseDate(json, "sentTimestamp");
        if (msg.id == null || msg.id.isEmpty() || msg.sentTimestamp == null) {
            return null;
        }
        msg.subject = json.optString("subject", "");
        msg.message = json.optString("message", "");
        msg.iconUrl = PIOCommonUtils.optString(json, "iconUrl");
        String centre = PIOCommonUtils.optString(json, "messageCenterName");
        msg.messageCenterName = centre != null ? centre : defaultCenterName;
        msg.deeplinkUrl = PIOCommonUtils.optString(json, "deeplinkUrl");
        msg.richMessageHtml = PIOCommonUtils.optString(json, "richMessageHtml");
        msg.richMessageUrl = PIOCommonUtils.optString(json, "richMessageUrl");
        msg.expiryTimestamp = parseDate(json, "expiryTimestamp");
        return msg;
    }

    /** Epoch milliseconds, or ISO 8601 text with an offset, with or without milliseconds. */
    private static Date parseDate(JSONObject json, String key) {
        Object value = json.opt(key);
        if (value instanceof Number) {
            return new Date(((Number) value).longValue());
        }
        if (!(value instanceof String)) {
            return null;
        }
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse((String) value);
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        PIOLogger.v("PIOMCMessage unreadable " + key + ": " + value);
        return null;
    }

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getMessageCenterName() {
        return messageCenterName;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public String getRichMessageHtml() {
        return richMessageHtml;
    }

    public String getRichMessageUrl() {
        return richMessageUrl;
    }

    public Date getSentTimestamp() {
        return sentTimestamp;
    }

    public Date getExpiryTimestamp() {
        return expiryTimestamp;
    }
}
