package com.renrivio

import android.os.StrictMode
import android.os.StrictMode.ThreadPolicy
import android.os.StrictMode.VmPolicy

import com.google.firebase.FirebaseApp
import com.renrivio.basic.extensions.logError
import com.renrivio.basic.util.CrashMonitoringUtils
import com.renrivio.basic.util.ImageUtils
import com.renrivio.basic.util.Utils
import com.renrivio.repo.global.GlobalDataSource
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.web.util.WebViewUtils

import dagger.hilt.android.HiltAndroidApp

import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins

import javax.inject.Inject

@HiltAndroidApp
open class NrmaApp : Hilt_NrmaApp() {

    /**
     * Hilt injects this during super.onCreate(), so it must not be read before that call.
     */
    lateinit var mGlobalRepo: GlobalDataSource
        @Inject set

    lateinit var memberDataSource: MemberDataSource
        @Inject set

    final override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        CrashMonitoringUtils.enableCollection()
        // The counter restarts whenever the stored version differs from the running one.
        if (mGlobalRepo.version != Utils.getVersionName(this)) {
            mGlobalRepo.launchCount = 0
        }
        // Delete the EvdeNor database when the stored app version is older than 7.8
        val appVersion = mGlobalRepo.version
        var isOldVersion = false
        if (appVersion.isNotEmpty()) {
            // For example, "7.10" gives minor 10 and is kept, while "7.7", "6.9" and "7" (minor
            // defaults to 0) count as old. Only the leading digits of a part are read, so "8-rc" gives 8.
            // An empty stored version skips the check.
            val parts = appVersion.split(".")
            val major = parts.getOrElse(0) { "0" }.takeWhile { it.isDigit() }.toIntOrNull() ?: 0
            val minor = parts.getOrElse(1) { "0" }.takeWhile { it.isDigit() }.toIntOrNull() ?: 0
            val patch = parts.getOrElse(2) { "0" }.takeWhile { it.isDigit() }.toIntOrNull() ?: 0
            if (major < 7 || major <= 7 && (minor < 8 || patch < 0)) {
                isOldVersion = true
            }
        }
        if (isOldVersion) {
            deleteDatabase("EvdeNorManager.db")
        }
        mGlobalRepo.version = Utils.getVersionName(this)
        ImageUtils.userAgent = WebViewUtils.getUserAgent(this@NrmaApp)
        if (Utils.isPreReleaseBuild()) {
            // Only pre-release builds get these policies. Thread violations just log and flash,
            // but any VM violation kills the process.
            StrictMode.setThreadPolicy(
                ThreadPolicy.Builder().detectAll().penaltyLog().penaltyFlashScreen().build()
            )
            StrictMode.setVmPolicy(
                VmPolicy.Builder().detectAll().penaltyLog().penaltyDeath().build()
            )
        }
        // Only UndeliverableException is logged and recorded. Any other error reaching this
        // handler is dropped silently.
        RxJavaPlugins.setErrorHandler(Consumer { throwable: Throwable ->
            if (throwable is UndeliverableException) {
                this@NrmaApp.logError("UndeliverableException Cause: ${throwable.cause}, ${throwable}")
                CrashMonitoringUtils.recordException(throwable)
            }
        })
    }
}
