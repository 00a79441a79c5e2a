/*
 * Lifecycle callback that injects activities as they are created and ignores every other lifecycle
 * event. An Injectable activity is injected directly. An activity that has its own injector is
 * also injected and, if it is a FragmentActivity, gets a FragmentInjectionCallback so its
 * fragments, nested ones included, are injected too.
 */
package com.renrivio.basic.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector

class ActivityInjectionCallback : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, saveStateInstance: Bundle?) {
        // Injectable is checked first, so an activity that is both never gets the fragment
        // callback.
        if (activity is Injectable) {
            AndroidInjection.inject(activity)
        } else if (activity is HasAndroidInjector) {
            AndroidInjection.inject(activity)
            if (activity is FragmentActivity) {
                activity.getSupportFragmentManager()
                        .registerFragmentLifecycleCallbacks(FragmentInjectionCallback(), true)
            }
        }
    }
}
