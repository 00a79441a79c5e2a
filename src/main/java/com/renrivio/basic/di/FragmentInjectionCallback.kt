/*
 * Injects each Injectable fragment when it attaches, using the nearest injector above it. The
 * search climbs the parent-fragment chain and stops at the first parent that has an injector. Past
 * the top fragment it tries the hosting activity, then the application, and throws
 * IllegalArgumentException if neither has one.
 */
package com.renrivio.basic.di

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import dagger.android.HasAndroidInjector
import dagger.internal.Preconditions

class FragmentInjectionCallback : FragmentManager.FragmentLifecycleCallbacks() {
    private val TAG = "dagger.android.support"
    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        if (f is Injectable) {
            var parentFragment: Fragment? = f
            var hasAndroidInjector: HasAndroidInjector? = null
            // The walk starts from f itself, so its first step already reads the parent; a
            // fragment that is its own HasAndroidInjector is skipped.
            do {
                parentFragment = parentFragment!!.parentFragment
                if (parentFragment == null) {
                    val activity: Activity = f.activity!!
                    if (activity is HasAndroidInjector) {
                        hasAndroidInjector = activity
                    } else {
                        val application: Application = activity.application
                        if (application is HasAndroidInjector) {
                            hasAndroidInjector = activity.application as HasAndroidInjector?
                        } else {
                            throw IllegalArgumentException(String.format("No injector was found for %s", f.javaClass.getCanonicalName()))
                        }
                    }
                    break
                }
                if (parentFragment is HasAndroidInjector) {
                    hasAndroidInjector = parentFragment as HasAndroidInjector
                    break
                }
            } while (true)
            // Debug logging happens only when the tag is loggable at DEBUG.
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, String.format("An injector for %s was found in %s", f.javaClass.getCanonicalName(), hasAndroidInjector!!.javaClass.getCanonicalName()))
            }
            val androidInjector = hasAndroidInjector!!.androidInjector()
            // A null injector fails here, with the injector class in the message, rather than at
            // inject.
            Preconditions.checkNotNull(androidInjector, "%s.androidInjector() returned null", hasAndroidInjector.javaClass)
            androidInjector.inject(f)
        }
    }
}
