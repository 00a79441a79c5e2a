/*
 * Groups stateless Android helpers used across the app: unit conversion, opening the dialer and
 * settings screens, permission, location, network and device checks, version lookup, and soft
 * keyboard control. Each method reads what it needs from the Context, View or activity it is given
 * and keeps no state between calls, so they can be called in any order. The launch helpers never
 * throw back to the caller: dialPhone logs the failure, and startActivityIfResolvable skips the
 * start when nothing can handle the intent.
 */
package com.renrivio.basic.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.PermissionChecker
import androidx.fragment.app.FragmentActivity
import com.renrivio.basic.extensions.getInputMethodManager

object Utils {

    /**
     * Scales by densityDpi over the 160 dpi baseline and truncates the result. At 480 dpi, 16
     * becomes 48; at 420 dpi, 10 gives 26.25 and returns 26.
     */
    fun dpToPx(dpResValue: Int, context: Context): Int {
        val dpi = context.resources.displayMetrics.densityDpi
        val onePxScale = dpi/160F
        return (onePxScale * dpResValue).toInt()
    }

    fun dialPhone(context: Context, phoneNumber: String) {
        val intent = Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:$phoneNumber")
        )
        // The flag lets the dialer start from a non-activity Context such as an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        var errorMessage = "An unknown exception occurred"
        var e: Exception? = null
        // The catches run from most to least specific, so each failure gets its own log message. A
        // successful start returns before the logging runs.
        try {
            context.startActivity(intent)
            return
        } catch (activityNotFound: ActivityNotFoundException) {
            errorMessage = "Activity not found"
            e = activityNotFound
        } catch (securityException: SecurityException) {
            errorMessage = "Security exception occurred"
            e = securityException
        } catch (exception: Exception) {
            errorMessage = "An unknown exception occurred"
            e = exception
        }
        // Logging
        Log.e("launchActivitySafely", errorMessage, e)
    }


    /**
     * function to open the settings page of this app
     */
    fun openAppSettings(context: Context) {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:${context.packageName}")
            // Goes through startActivityIfResolvable, so a device with no matching settings screen
            // leaves the call silent.
            startActivityIfResolvable(context, this)
        }
    }

    /**
     * Does nothing when context is null or when the package manager resolves no activity for the
     * intent.
     */
    fun startActivityIfResolvable(context: Context?, intent: Intent) {
        context?.let { ctx ->
            ctx.packageManager.resolveActivity(intent, 0)?.let {
                ctx.startActivity(intent)
            }
        }
    }


    /**
     * check whether the fine location permission is granted
     */
    fun hasLocationPermission(context: Context) = PermissionChecker.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
    ) == PermissionChecker.PERMISSION_GRANTED

    /**
     * A missing location mode setting is read as location being off.
     */
    fun isLocationEnabled(context: Context) = try {
        Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE) !=
                Settings.Secure.LOCATION_MODE_OFF
    } catch (e: Settings.SettingNotFoundException) {
        false
    }

    @JvmStatic
    fun isPreReleaseBuild(): Boolean = arrayOf("debug", "alpha").contains("release")

    /**
     * An empty array yields true, because all holds when there are no elements.
     */
    fun allGranted(grantResults: IntArray): Boolean = grantResults.all { it == PackageManager.PERMISSION_GRANTED }

    @JvmStatic
    fun getVersionName(context: Context): String {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return packageInfo?.versionName ?: ""
    }

    /**
     * PackageInfoCompat puts the major version in the high bits, which is why the result is a
     * Long.
     */
    fun getAppVersionCode(context: Context): Long =
        androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))

    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        // A null active network or null capabilities make the safe-call chain null, and == true
        // turns that into false.
        return manager.getNetworkCapabilities(manager.activeNetwork)
            ?.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    /**
     * Uses the smallest width, so rotation doesn't change the answer. 411 dp gives true, 800 dp
     * gives false, and a null context gives false.
     */
    fun isMobile(context: Context?): Boolean =
        context != null && context.resources.configuration.smallestScreenWidthDp < 600

    fun isPortrait(context: Context?): Boolean =
        context != null && context.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String {
        // A null value, an empty value or any exception from the read returns "unknown".
        return try {
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            if (androidId != null && androidId.isNotEmpty()) {
                androidId
            } else {
                "unknown"
            }
        } catch (e: Exception) {
            "unknown"
        }
    }

    fun showKeyboard(editText: View) {
        // A view that is not focusable would refuse requestFocus, so focusability is set first.
        // The keyboard is then shown with the forced flag.
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        editText.context.getInputMethodManager().showSoftInput(editText, InputMethodManager.SHOW_FORCED)
    }

    fun hideKeyboard(editText: View) {
        editText.context.getInputMethodManager().hideSoftInputFromWindow(editText.windowToken, 0)
    }

    fun hideKeyboardFromActivity(activity: FragmentActivity?) {
        if (activity == null) return

        // When no view has focus, a new View is built on the activity so there is still a view
        // whose window token can be passed.
        var view = activity.currentFocus
        if (view == null) {
            view = View(activity)
        }

        activity.getInputMethodManager().hideSoftInputFromWindow(view.windowToken, 0)

    }
}
