/*
 * Tracks the lifecycle state of each non-excluded activity in one process-wide map, so callers can
 * ask whether the app has a live activity and which activity is resumed. Once
 * registerActivityLifecycleCallbacks hands the singleton to the Application, the lifecycle
 * callbacks write each activity's latest state into the map, and the destroy callback removes it.
 * The launcher and permissions activities are skipped. On every resume the launching intent is
 * also inspected, and an app-open event is tracked according to its launch source.
 */
package com.evdenor.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public enum PIOAppLifecycleManager implements Application.ActivityLifecycleCallbacks {
	/**
	 * The single instance, so the map, the registration flag and the exclusion list are shared by
	 * every caller in the process.
	 */
	INSTANCE;

	/**
	 * Keyed by activity instance. Entries leave only in onActivityDestroyed, so a backgrounded
	 * activity stays in the map as STOPPED. ConcurrentHashMap lets the getters iterate while
	 * callbacks write without throwing ConcurrentModificationException.
	 */
	private ConcurrentHashMap<Activity, PIOAppLifecycleManager.ActivityStatus> mActivityStatusMap;
	private boolean mIsRegisteredForCallbacks;
	/**
	 * Matched by exact getClass() equality, so a subclass of an excluded activity is still
	 * tracked.
	 */
	private List<Class> mExcludedActivities;

	private PIOAppLifecycleManager() {
		PIOLogger.v("PIOALM init ");
		if (mActivityStatusMap == null) {
			mActivityStatusMap = new ConcurrentHashMap<>();
		}
		mIsRegisteredForCallbacks = false; //to ensure single registration of application callbacks.
		mExcludedActivities = new ArrayList();
		mExcludedActivities.add(EvdeNorActivityLauncher.class); //EvdeNorActivityLauncher is not counted in lifecycle callback triggers.
		mExcludedActivities.add(PIOPermissionsActivity.class);//PIOPermissionsActivity is not counted in lifecycle callback triggers.
	}

	/**
	 * OPEN if any tracked activity is CREATED, STARTED or RESUMED. An empty map, or one holding
	 * only PAUSED and STOPPED entries, gives CLOSED. Example: one activity STOPPED and one PAUSED
	 * returns CLOSED.
	 */
	public AppStatus getCurrentAppStatus() {
		if (mActivityStatusMap != null && (mActivityStatusMap.containsValue(PIOAppLifecycleManager.ActivityStatus.CREATED)
				|| mActivityStatusMap.containsValue(PIOAppLifecycleManager.ActivityStatus.STARTED)
				|| mActivityStatusMap.containsValue(PIOAppLifecycleManager.ActivityStatus.RESUMED))) {
			return AppStatus.OPEN;
		} else {
			return AppStatus.CLOSED;
		}
	}

	/**
	 * Scans every entry and keeps the last RESUMED one seen, in the map's iteration order rather
	 * than resume order. Returns null when no tracked activity is resumed.
	 */
	public Activity getForegroundActivity() {
		Activity foregroundActivity = null;
		for (Map.Entry<Activity, ActivityStatus> entry : mActivityStatusMap.entrySet()) {
			if (entry.getValue() == PIOAppLifecycleManager.ActivityStatus.RESUMED) {
				foregroundActivity = entry.getKey();
			}
		}
		PIOLogger.v("PIOALM gFA " + foregroundActivity);
		return foregroundActivity;
	}

	/**
	 * Synchronized together with the flag so that repeated calls register only once. A second
	 * registration would deliver every lifecycle event twice.
	 */
	public synchronized void registerActivityLifecycleCallbacks(Application application) {
		if (!mIsRegisteredForCallbacks) {
			mIsRegisteredForCallbacks = true;
			application.registerActivityLifecycleCallbacks(this);
		}
	}

	@PIOGenerated
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstance) {
		PIOLogger.v("PIOALM oAC " + activity.getComponentName());
		// Same exclusion check in every state callback, so excluded activities never enter the map
		// and never change the app status.
		if (mExcludedActivities != null && mExcludedActivities.contains(activity.getClass())) {
			PIOLogger.v("PIOALM oAC Not counting PIO Activity " + activity.getComponentName());
			return;
		}
		mActivityStatusMap.put(activity, PIOAppLifecycleManager.ActivityStatus.CREATED);
	}

	@PIOGenerated
	@Override
	public void onActivityDestroyed(Activity activity) {
		PIOLogger.v("PIOALM oAD " + activity.getComponentName());
		if (mExcludedActivities != null && mExcludedActivities.contains(activity.getClass())) {
			PIOLogger.v("PIOALM oAD Not counting PIO Activity " + activity.getComponentName());
			return;
		}
		// Removing the entry, rather than storing a state, keeps destroyed activities from being
		// held in the map.
		mActivityStatusMap.remove(activity);
	}

	@PIOGenerated
	@Override
	public void onActivityPaused(Activity activity) {
		PIOLogger.v("PIOALM oAP " + activity.getComponentName());
		if (mExcludedActivities != null && mExcludedActivities.contains(activity.getClass())) {
			PIOLogger.v("PIOALM oAP Not counting PIO Activity " + activity.getComponentName());
			return;
		}
		mActivityStatusMap.put(activity, PIOAppLifecycleManager.ActivityStatus.PAUSED);
	}

	@PIOGenerated
	@Override
	public void onActivityResumed(Activity activity) {
		PIOLogger.v("PIOALM oAR " + activity.getComponentName());
		if (mExcludedActivities != null && mExcludedActivities.contains(activity.getClass())) {
			PIOLogger.v("PIOALM oAR Not counting PIO Activity " + activity.getComponentName());
			return;
		}
		mActivityStatusMap.put(activity, PIOAppLifecycleManager.ActivityStatus.RESUMED);
		// Runs on every resume, after the RESUMED state is stored. Returning to an activity whose
		// intent still qualifies tracks another app-open event.
		checkIAMDisplayability(activity);
	}

	@PIOGenerated
	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		// Saving state does not change tracking, so only a log line is written.
		PIOLogger.v("PIOALM oASIS " + activity.getComponentName());
	}

	@PIOGenerated
	@Override
	public void onActivityStarted(Activity activity) {
		PIOLogger.v("PIOALM oAStr " + activity.getComponentName());
		if (mExcludedActivities != null && mExcludedActivities.contains(activity.getClass())) {
			PIOLogger.v("PIOALM oAStr Not counting PIO Activity " + activity.getComponentName());
			return;
		}
		mActivityStatusMap.put(activity, PIOAppLifecycleManager.ActivityStatus.STARTED);
	}

	@PIOGenerated
	@Override
	public void onActivityStopped(Activity activity) {
		PIOLogger.v("PIOALM oAStp " + activity.getComponentName());
		if (mExcludedActivities != null && mExcludedActivities.contains(activity.getClass())) {
			PIOLogger.v("PIOALM oAStp Not counting PIO Activity " + activity.getComponentName());
			return;
		}
		mActivityStatusMap.put(activity, PIOAppLifecycleManager.ActivityStatus.STOPPED);
	}

	@PIOGenerated
	private void checkIAMDisplayability(Activity activity) {
		PIOLogger.v("PIOALM cIAMD activity: " + activity.getComponentName());
		Intent intent = activity.getIntent();
		if (intent != null) {
			final String action = intent.getAction();
			Set<String> categories = intent.getCategories();
			PIOLogger.v("PIOALM cIAMD action: " + action);
			if (!TextUtils.isEmpty(action) && (action.equalsIgnoreCase(Intent.ACTION_VIEW) || action.contains(".NOTIFICATIONPRESSED") || (action.equalsIgnoreCase(Intent.ACTION_MAIN)
					&& categories != null && !categories.isEmpty() && categories.contains(Intent.CATEGORY_LAUNCHER)))) {
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					PIOLogger.v("PIOALM cIAMD extras not null");
					if (bundle.containsKey("evdeNorLaunchSource")) {
						String source = bundle.getString("evdeNorLaunchSource");
						PIOLogger.v("PIOALM cIAMD source: " + source);
						if (!TextUtils.isEmpty(source)) {
							PIOLogger.v("PIOALM cIAMD source: " + source + ", const: pushNotification");
							if (source.equals("pushNotification"))
								EvdeNorManager.getInstance(activity.getApplicationContext()).trackEvent("$PushAppOpen");
							else if (source.equals("deeplink")) {
								EvdeNorManager.getInstance(activity.getApplicationContext()).trackEvent("$DeepLinkAppOpen");
							}
							// Reached for any non-empty source, including unrecognised values,
							// which therefore track nothing and also skip the explicit-open event.
							return;
						}
					}
				}
				// Reached when the qualifying intent has no extras, lacks the source key, or holds
				// an empty source.
				EvdeNorManager.getInstance(activity.getApplicationContext()).trackEvent("$ExplicitAppOpen");
			}
		}
	}

	/**
	 * Result of getCurrentAppStatus.
	 */
	public enum AppStatus {
		OPEN,
		CLOSED;

		private AppStatus() {

		}
	}

	/**
	 * The last callback seen for an activity. The code only compares values for equality, never by
	 * order.
	 */
	public enum ActivityStatus {
		CREATED,
		STARTED,
		RESUMED,
		STOPPED,
		PAUSED;

		private ActivityStatus() {

		}
	}
}
