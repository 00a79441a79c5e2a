/*
 * Keeps the message-center badge count and persists it. It either shows the count on the launcher
 * icon right away or first sends it to the server and shows it when the request completes. The
 * overload that takes a listener stores that listener and a force flag, which the completion
 * callbacks read later. The constructor registers this manager as its request manager's completion
 * listener, so server results come back through onSuccess and onFailure.
 */
package com.evdenor.manager;

import android.content.Context;

import com.evdenor.manager.shortcutbadger.ShortcutBadger;

class PIOBadgeManager implements PIOCompletionListener {
	private static PIOBadgeManager INSTANCE;
	private Context mContext;
	private int mBadgeCount;
	private EvdeNorPersistenceManager mPersistenceManager;
	private PIOBadgeRequestManager mBadgeRequestManager;
	private PIOBadgeSyncListener mBadgeSyncListener;
	private boolean mIsForceSetBadge;

	private PIOBadgeManager(Context context) {
		mContext = context;
		mPersistenceManager = new EvdeNorPersistenceManager(context);
		mBadgeRequestManager = new PIOBadgeRequestManager();
		mBadgeRequestManager.init(mContext);
		mBadgeRequestManager.registerCompletionListener(this);
	}

	/**
	 * Lazy singleton without synchronization. The context from the first call is kept for all
	 * later calls.
	 */
	public static PIOBadgeManager getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new PIOBadgeManager(context);
		}
		return INSTANCE;
	}

	private boolean isCountValid(int count) {
		return (count >= 0);
	}

	public boolean isBadgingEnabled() {
		return mPersistenceManager.getBoolean("messageCenterBadgingEnabled", true);
	}

	public void setBadgingEnabled(boolean enabled) {
		mPersistenceManager.putBoolean("messageCenterBadgingEnabled", enabled);
	}

	/**
	 * The in-memory count is updated even when badging is disabled. Badging defaults to enabled
	 * when the preference was never set. With sendToServer set, the icon update waits for the
	 * request's result.
	 */
	public void setBadgeCount(int badgeCount, boolean sendToServer) {
		boolean isMessageCenterBadgingEnabled = isBadgingEnabled();
		PIOMessageCenterManager messageCenterManager = PIOMessageCenterManager.getInstance(mContext);
		messageCenterManager.isMessageCenterEnabled();
		mBadgeCount = badgeCount;

		if (isMessageCenterBadgingEnabled) {
			PIOLogger.d("PIOBM sBC" + isMessageCenterBadgingEnabled + sendToServer);
			mPersistenceManager.putInt("msg_center_badge_count", badgeCount);
			if (sendToServer) {
				mBadgeRequestManager.sendRequest(badgeCount);
			} else {
				showBadgeOnAppIcon(badgeCount);
			}
		} else {
			PIOLogger.v("Please enable message center badging by using setIsMessageCenterBadgingEnabled() API");
		}

	}

	public int getBadgeCount() {
		return mPersistenceManager.getInt("msg_center_badge_count");
	}

	/**
	 * Negative counts are rejected before any state changes. Example: -1 returns without replacing
	 * the stored listener or force flag.
	 */
	public void setBadgeCount(int badgeCount, boolean forceSet, boolean sendToServer, PIOBadgeSyncListener badgeSyncListener) {
		if (!isCountValid(badgeCount)) {
			PIOLogger.d("PIOBM Badge Count value should be greater than or equal to 0");
			return;
		}
		mBadgeSyncListener = badgeSyncListener;
		mIsForceSetBadge = forceSet;
		setBadgeCount(badgeCount, sendToServer);
	}

	public void showBadgeOnAppIcon(int badgeCount) {
		PIOLogger.d("PIOBM SBOAI" + badgeCount);
		try {
			ShortcutBadger.applyCount(mContext, badgeCount);
		} catch (Exception ex) {
			PIOLogger.d("PIOBM sBOAI error :" + ex);
		}
	}

	@Override
	public void onFailure(String response) {
		// After a failed sync the icon is updated only if forceSet was passed. onSuccess always
		// updates it.
		if (mIsForceSetBadge) {
			showBadgeOnAppIcon(mBadgeCount);
		}
		mBadgeSyncListener.onBadgeSyncedFailure(response);
	}

	@Override
	public void onSuccess(String response) {
		showBadgeOnAppIcon(mBadgeCount);
		mBadgeSyncListener.onBadgeSyncedSuccess(response);
	}
}
