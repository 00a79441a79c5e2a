// Stand-in for com.evdenor.manager.EvdeNorManager of the EvdeNor push SDK (the tree holds only part
// of the SDK): the SDK's entry point. It keeps the device id, the registered user id, declared
// preferences with their values and the tracked events in SharedPreferences, and hands the
// message centre to PIOMessageCenterManager. No push service is reached.
package com.evdenor.manager;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.evdenor.manager.exception.PIOMCRichContentException;
import com.evdenor.manager.exception.ValidationException;
import com.evdenor.manager.preferences.EvdeNorPreference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public final class EvdeNorManager {
    /** Intent extra holding the engagement (message) id of a push message the app was opened from. */
    public static final String EVDENOR_ENGAGEMENTID_KEY = "evdenor_engagementid";

    /** The tracked-event list keeps this many of the latest events. */
    private static final int MAX_TRACKED_EVENTS = 200;
    private static final String PREFERENCE_PREFIX = "preference_";

    private static EvdeNorManager INSTANCE;

    private final Context mContext;
    private final EvdeNorPersistenceManager mPersistenceManager;

    private EvdeNorManager(Context context) {
        mContext = context.getApplicationContext();
        mPersistenceManager = new EvdeNorPersistenceManager(mContext);
        PIOConfigurationManager.INSTANCE.init(mContext);
        if (mContext instanceof Application) {
            PIOAppLifecycleManager.INSTANCE.registerActivityLifecycleCallbacks((Application) mContext);
        }
    }

    public static synchronized EvdeNorManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new EvdeNorManager(context);
        }
        return INSTANCE;
    }

    /** level is an android.util.Log priority: lines below it are not logged. */
    public static void setLogLevel(int level) {
        PIOLogger.setLogLevel(level);
    }

    /** Marks the app registered on this device (making its device id) and keeps whether location may be used. */
    public void registerApp(boolean useLocation) {
        getDeviceId();
        mPersistenceManager.putBoolean("useLocation", useLocation);
        mPersistenceManager.putBoolean("registered", true);
        PIOLogger.v("EvdeNorManager rA device " + getDeviceId());
    }

    /** A random id made on first use and kept from then on. */
    public synchronized String getDeviceId() {
        String deviceId = mPersistenceManager.getString("deviceId");
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            mPersistenceManager.putString("deviceId", deviceId);
        }
        return deviceId;
    }

    /** Blank ids are ignored. */
    public void registerUserId(String userId) {
        if (TextUtils.isEmpty(userId) || userId.trim().isEmpty()) {
            PIOLogger.d("EvdeNorManager rUI empty user id ignored");
            return;
        }
        mPersistenceManager.putString("userId", userId.trim());
    }

    /** Null when no user is registered. */
    public String getRegisteredUserId() {
        return mPersistenceManager.getString("userId");
    }

    public void unregisterUserId() {
        mPersistenceManager.remove("userId");
    }

    /** Keeps the event with its time, user id and device id; blank names are ignored. */
    public synchronized void trackEvent(String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        JSONArray events;
        try {
            String stored = mPersistenceManager.getString("trackedEvents");
            events = stored != null ? new JSONArray(stored) : new JSONArray();
            JSONObject event = new JSONObject();
            event.put("name", eventName);
            event.put("time", System.currentTimeMillis());
            event.put("userId", getRegisteredUserId());
            event.put("deviceId", getDeviceId());
            events.put(event);
            while (events.length() > MAX_TRACKED_EVENTS) {
                events.remove(0);
            }
        } catch (JSONException e) {
            PIOLogger.e("EvdeNorManager tE " + e.getMessage());
            return;
        }
        mPersistenceManager.putString("trackedEvents", events.toString());
        PIOLogger.v("EvdeNorManager tE " + eventName);
    }

    /**
     * Declares a preference the app may set. Declaring a key again with another type drops its
     * value; the key and label must not be empty.
     */
    public void declarePreference(String key, String label, EvdeNorPreference.Type type) throws ValidationException {
        if (TextUtils.isEmpty(key)) {
            throw new ValidationException("Preference key is empty");
        }
        if (TextUtils.isEmpty(label)) {
            throw new ValidationException("Preference label is empty for " + key);
        }
        if (type == null) {
            throw new ValidationException("Preference type is missing for " + key);
        }
        EvdeNorPreference declared = readPreference(key);
        Object value = declared != null && declared.getType() == type ? declared.getValue() : null;
        writePreference(new EvdeNorPreference(key, label, type, value));
    }

    public void setPreference(String key, String value) throws ValidationException {
        setPreferenceValue(key, value, EvdeNorPreference.Type.STRING);
    }

    public void setPreference(String key, boolean value) throws ValidationException {
        setPreferenceValue(key, value, EvdeNorPreference.Type.BOOLEAN);
    }

    public void setPreference(String key, long value) throws ValidationException {
        setPreferenceValue(key, value, EvdeNorPreference.Type.NUMBER);
    }

    public void setPreference(String key, double value) throws ValidationException {
        setPreferenceValue(key, value, EvdeNorPreference.Type.NUMBER);
    }

    /** The key must be declared with the value's type. */
    private void setPreferenceValue(String key, Object value, EvdeNorPreference.Type type) throws ValidationException {
        EvdeNorPreference declared = readPreference(key);
        if (declared == null) {
            throw new ValidationException("Preference " + key + " is not declared");
        }
        if (declared.getType() != type) {
            throw new ValidationException("Preference " + key + " is declared as " + declared.getType() + ", not " + type);
        }
        if (value == null) {
            throw new ValidationException("Preference " + key + " value is null");
        }
        writePreference(new EvdeNorPreference(key, declared.getLabel(), type, value));
    }

    /** Null when the key is not declared or has no value yet. */
    public EvdeNorPreference getPreference(String key) {
        EvdeNorPreference preference = readPreference(key);
        return preference != null && preference.getValue() != null ? preference : null;
    }

    private EvdeNorPreference readPreference(String key) {
        String stored = key != null ? mPersistenceManager.getString(PREFERENCE_PREFIX + key) : null;
        if (stored == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(stored);
            EvdeNorPreference.Type type = EvdeNorPreference.Type.valueOf(json.getString("type"));
            Object value = null;
            if (json.has("value")) {
                switch (json.getString("kind")) {
                    case "long":
                        value = json.getLong("value");
                        break;
                    case "double":
                        value = json.getDouble("value");
                        break;
                    case "boolean":
                        value = json.getBoolean("value");
                        break;
                    default:
                        value = json.getString("value");
                        break;
                }
            }
            return new EvdeNorPreference(key, json.getString("label"), type, value);
        } catch (JSONException | IllegalArgumentException e) {
            PIOLogger.e("EvdeNorManager rP " + key + ": " + e.getMessage());
            return null;
        }
    }

    private void writePreference(EvdeNorPreference preference) {
        try {
            JSONObject json = new JSONObject();
            json.put("label", preference.getLabel());
            json.put("type", preference.getType().name());
            Object value = preference.getValue();
            if (value != null) {
                json.put("value", value);
                json.put("kind", value instanceof Long ? "long" : value instanceof Double ? "double"
                        : value instanceof Boolean ? "boolean" : "string");
            }
            mPersistenceManager.putString(PREFERENCE_PREFIX + preference.getKey(), json.toString());
        } catch (JSONException e) {
            PIOLogger.e("EvdeNorManager wP " + preference.getKey() + ": " + e.getMessage());
        }
    }

    public void setMessageCenterEnabled(boolean enabled) {
        PIOMessageCenterManager.getInstance(mContext).setMessageCenterEnabled(enabled);
    }

    /** Kept only: the backend stand-in serves no in-app messages. */
    public void setInAppFetchEnabled(boolean enabled) {
        mPersistenceManager.putBoolean("inAppFetchEnabled", enabled);
    }

    public void addMessageCenterUpdateListener(PIOMessageCenterUpdateListener listener) {
        PIOMessageCenterManager.getInstance(mContext).addMessageCenterUpdateListener(listener);
    }

    public void fetchMessagesForMessageCenter(String messageCenterName, PIOMCMessageListener listener) {
        PIOMessageCenterManager.getInstance(mContext).fetchMessagesForMessageCenter(messageCenterName, listener);
    }

    public void fetchRichContentForMessage(String messageId, PIOMCRichContentListener listener)
            throws PIOMCRichContentException {
        PIOMessageCenterManager.getInstance(mContext).fetchRichContentForMessage(messageId, listener);
    }

    public void trackMessageCenterDisplayEngagement(String engagementId) {
        PIOMessageCenterManager.getInstance(mContext)
                .trackEngagement(PIOMCEngagementType.MSG_DISPLAY, engagementId, getRegisteredUserId());
    }

    public void trackMessageCenterOpenEngagement(String engagementId) {
        PIOMessageCenterManager.getInstance(mContext)
                .trackEngagement(PIOMCEngagementType.MSG_OPEN, engagementId, getRegisteredUserId());
    }

    public void onMessageCenterViewVisible() {
        PIOMessageCenterManager.getInstance(mContext).onMessageCenterViewVisible();
    }

    public void onMessageCenterViewFinish() {
        PIOMessageCenterManager.getInstance(mContext).onMessageCenterViewFinish();
    }
}
