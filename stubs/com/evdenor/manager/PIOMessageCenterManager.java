// Stand-in for com.evdenor.manager.PIOMessageCenterManager of the EvdeNor push SDK (the tree holds
// only part of the SDK): the message centre. It fetches a centre's messages from the message
// server (a JSON array of message objects, or an object holding one under "messages"), keeps the
// last list of each centre, serves rich content, records engagements, and tells update
// listeners when a centre's messages change (while the app's message view is not visible the
// news waits until it is). A listener is called on the request's thread, or on the caller's
// where no request is made.
package com.evdenor.manager;

import android.content.Context;
import android.text.TextUtils;

import com.evdenor.manager.exception.PIOMCRichContentException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class PIOMessageCenterManager {
    private static PIOMessageCenterManager INSTANCE;

    private final Context mContext;
    private final EvdeNorPersistenceManager mPersistenceManager;
    private final List<PIOMessageCenterUpdateListener> mUpdateListeners = new CopyOnWriteArrayList<>();
    /** The last list fetched for each centre, by centre name. */
    private final Map<String, List<PIOMCMessage>> mMessages = new ConcurrentHashMap<>();
    private final List<PIOMCEngagement> mEngagements = new CopyOnWriteArrayList<>();
    /** Centres whose change waits for the message view to become visible. */
    private final Set<String> mPendingUpdates = new LinkedHashSet<>();
    private boolean mViewVisible;

    private PIOMessageCenterManager(Context context) {
        mContext = context.getApplicationContext();
        mPersistenceManager = new EvdeNorPersistenceManager(mContext);
    }

    static synchronized PIOMessageCenterManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PIOMessageCenterManager(context);
        }
        return INSTANCE;
    }

    boolean isMessageCenterEnabled() {
        return mPersistenceManager.getBoolean("messageCenterEnabled", false);
    }

    void setMessageCenterEnabled(boolean enabled) {
        mPersistenceManager.putBoolean("messageCenterEnabled", enabled);
    }

    void addMessageCenterUpdateListener(PIOMessageCenterUpdateListener listener) {
        if (listener != null && !mUpdateListeners.contains(listener)) {
            mUpdateListeners.add(listener);
        }
    }

    /** A disabled message centre or an empty name fails without a request. */
    void fetchMessagesForMessageCenter(final String messageCenterName, final PIOMCMessageListener listener) {
        if (!isMessageCenterEnabled()) {
            postFailure(listener, messageCenterName, "Message Center is not enabled");
            return;
        }
        if (TextUtils.isEmpty(messageCenterName)) {
            postFailure(listener, messageCenterName, "Message Center name is empty");
            return;
        }
        PIOMessageCenterRequestManager requestManager = new PIOMessageCenterRequestManager();
        requestManager.init(mContext);
        requestManager.registerCompletionListener(new PIORequestCompletionListener() {
            @Override
            public void onSuccess(PIOInternalResponse response) {
                final List<PIOMCMessage> messages;
                try {
                    messages = parseMessages(response.getResponse(), messageCenterName);
                } catch (JSONException e) {
                    postFailure(listener, messageCenterName, "Invalid message list: " + e.getMessage());
                    return;
                }
                List<PIOMCMessage> previous = mMessages.put(messageCenterName, messages);
                if (listener != null) {
                    listener.onSuccess(messageCenterName, messages);
                }
                if (previous != null && !ids(previous).equals(ids(messages))) {
                    notifyUpdate(messageCenterName);
                }
            }

            @Override
            public void onFailure(PIOInternalResponse response) {
                postFailure(listener, messageCenterName, "Messages not fetched"
                        + (response.getResponse() != null ? ": " + response.getResponse() : ""));
            }
        });
        requestManager.fetchMessagesForMessageCenter(messageCenterName);
    }

    /**
     * The message must be in a list fetched before. Its inline HTML is given back as is; otherwise
     * the HTML is fetched from its rich-message URL.
     */
    void fetchRichContentForMessage(final String messageId, final PIOMCRichContentListener listener)
            throws PIOMCRichContentException {
        if (TextUtils.isEmpty(messageId)) {
            throw new PIOMCRichContentException("Message id is empty");
        }
        if (listener == null) {
            throw new PIOMCRichContentException("No listener for the rich content of " + messageId);
        }
        PIOMCMessage message = findMessage(messageId);
        if (message == null) {
            postRichFailure(listener, messageId, "Unknown message " + messageId);
            return;
        }
        if (message.getRichMessageHtml() != null) {
            final String html = message.getRichMessageHtml();
            listener.onSuccess(messageId, html);
            return;
        }
        PIOMessageCenterRequestManager requestManager = new PIOMessageCenterRequestManager();
        requestManager.init(mContext);
        requestManager.registerCompletionListener(new PIORequestCompletionListener() {
            @Override
            public void onSuccess(PIOInternalResponse response) {
                final String html = response.getResponse();
                listener.onSuccess(messageId, html);
            }

            @Override
            public void onFailure(PIOInternalResponse response) {
                postRichFailure(listener, messageId, "Rich content not fetched for " + messageId);
            }
        });
        requestManager.fetchRichContentForMessage(messageId, message.getRichMessageUrl());
    }

    /** Keeps the engagement and hands it to the request manager, which sends it where a server exists. */
    void trackEngagement(PIOMCEngagementType type, String engagementId, String userId) {
        PIOMCEngagement engagement = new PIOMCEngagement();
        engagement.setType(type);
        engagement.setEngagementId(engagementId);
        engagement.setUserId(userId);
        engagement.setEventTimeStamp(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).format(new Date()));
        mEngagements.add(engagement);
        PIOLogger.v("PIOMCM tE " + engagement);

        Map<String, String> params = new HashMap<>();
        params.put("engagementId", engagementId);
        params.put("eventTimeStamp", engagement.getEventTimeStamp());
        if (userId != null) {
            params.put("userId", userId);
        }
        PIOMessageCenterRequestManager requestManager = new PIOMessageCenterRequestManager();
        requestManager.init(mContext);
        requestManager.trackMCEngagement(type, params);
    }

    /** Passes on the changes that waited, then fetches each centre fetched before again. */
    void onMessageCenterViewVisible() {
        List<String> waiting;
        synchronized (mPendingUpdates) {
            mViewVisible = true;
            waiting = new ArrayList<>(mPendingUpdates);
            mPendingUpdates.clear();
        }
        if (!waiting.isEmpty()) {
            postUpdate(waiting);
        }
        for (String name : new ArrayList<>(mMessages.keySet())) {
            fetchMessagesForMessageCenter(name, null);
        }
    }

    void onMessageCenterViewFinish() {
        synchronized (mPendingUpdates) {
            mViewVisible = false;
        }
    }

    private PIOMCMessage findMessage(String messageId) {
        for (List<PIOMCMessage> messages : mMessages.values()) {
            for (PIOMCMessage message : messages) {
                if (messageId.equals(message.getId())) {
                    return message;
                }
            }
        }
        return null;
    }

    private void notifyUpdate(String messageCenterName) {
        synchronized (mPendingUpdates) {
            if (!mViewVisible) {
                mPendingUpdates.add(messageCenterName);
                return;
            }
        }
        postUpdate(Collections.singletonList(messageCenterName));
    }

    private void postUpdate(final List<String> names) {
        for (PIOMessageCenterUpdateListener listener : mUpdateListeners) {
            listener.onUpdate(names);
        }
    }

    /** The messages of messageCenterName; entries without an id or sent time are skipped. */
    private static List<PIOMCMessage> parseMessages(String body, String messageCenterName) throws JSONException {
        if (body == null) {
            throw new JSONException("empty response");
        }
        String text = body.trim();
        JSONArray array = text.startsWith("[") ? new JSONArray(text) : new JSONObject(text).getJSONArray("messages");
        List<PIOMCMessage> messages = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            PIOMCMessage message = json != null ? PIOMCMessage.fromJson(json, messageCenterName) : null;
            if (message != null && messageCenterName.equals(message.getMessageCenterName())) {
                messages.add(message);
            }
        }
        return messages;
    }

    private static Set<String> ids(List<PIOMCMessage> messages) {
        Set<String> ids = new LinkedHashSet<>();
        for (PIOMCMessage message : messages) {
            ids.add(message.getId());
        }
        return ids;
    }

    private void postFailure(final PIOMCMessageListener listener, final String name, String description) {
        PIOLogger.d("[PIOMessageCenter] " + name + ": " + description);
        if (listener != null) {
            final PIOMCMessageError error = new PIOMCMessageError(description);
            listener.onFailure(name, error);
        }
    }

    private void postRichFailure(final PIOMCRichContentListener listener, final String messageId, String description) {
        PIOLogger.d("[PIOMessageCenter] " + description);
        final PIOMCMessageError error = new PIOMCMessageError(description);
        listener.onFailure(messageId, error);
    }
}
