/*
 * Base activity that keeps one toast and one snackbar per instance, takes the audio service from
 * the application context, and passes permission and activity results on to its fragments. A
 * companion counter shared by every BaseActivity goes up in onStart and down in onStop. onRestart
 * reads it to tell whether the app is coming back to the foreground, then passes that flag to its
 * own hook and to each BaseFragment, which passes it on to its children.
 */
package com.renrivio.basic.common

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.renrivio.R
import com.renrivio.basic.util.Utils
import java.util.concurrent.atomic.AtomicInteger

open class BaseActivity: AppCompatActivity() {

    private var toast: Toast? = null
    private var snackbar: Snackbar? = null

    /**
     * The wrapper is set here, before the activity uses its context, so service lookups that reach
     * the base context go through it.
     */
    override fun attachBaseContext(newBase: Context) {
        // Audio service is taken from the application context instead of the activity
        super.attachBaseContext(object : ContextWrapper(newBase) {
            override fun getSystemService(name: String): Any? {
                return if (Context.AUDIO_SERVICE == name) {
                    applicationContext.getSystemService(name)
                } else {
                    super.getSystemService(name)
                }
            }
        })
    }

    fun showSnackbar(
        view: Toolbar,
        msg: String?,
        @ColorRes color: Int,
        duration: Int,
        onRetry: (View) -> Unit
    ) {
        // Null or empty messages are ignored, and any snackbar already on screen stays.
        if (msg.isNullOrEmpty()) return
        // Only one snackbar is kept, so the old one is dismissed before the new one takes its
        // place.
        dismissSnackbar()
        // Raises the message's line limit to five so long text wraps.
        snackbar = Snackbar.make(view, msg, duration).apply {
            (this.view.findViewById(R.id.snackbar_text) as TextView?)?.maxLines = 5
        }
        snackbar?.setAction(R.string.retry, onRetry)
        snackbar?.setActionTextColor(ContextCompat.getColor(view.context, color))
        snackbar?.show()
    }

    fun dismissSnackbar() {
        snackbar?.dismiss()
        snackbar = null
    }

    fun showToast(msg: CharSequence?, duration: Int) {
        if (msg.isNullOrEmpty()) return
        // Cancelling the earlier toast means only the newest message is shown.
        toast?.cancel()
        toast = Toast.makeText(this, msg, duration)
        toast?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 121 is handled here. Codes 122 and 123 are the ones BaseFragment.onStart uses, so
        // they go to every attached fragment, which decides by code and nesting. Any other code
        // stops at the super call.
        when (requestCode) {
            121 -> {
                Utils.allGranted(grantResults)
            }
            // request codes used by fragments, passed on to them
            122, 123 -> {
                supportFragmentManager.fragments.forEach {
                    it.onRequestPermissionsResult(requestCode, permissions, grantResults)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Fragments get the result before the activity's own handling runs.
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart runs before this activity's onStart raises the count, so zero means no
        // BaseActivity is started. For example, the app goes to the background (count 1→0) and
        // this activity comes back, so fg is true; if another one is already started (count 1), fg
        // is false.
        val fg = startedCount.get() == 0
        onForegroundChanged(fg)
        supportFragmentManager.fragments.filterIsInstance(BaseFragment::class.java).forEach {
            it.dispatchForegroundChanged(fg)
        }
    }

    /**
     * Hook that gets the flag computed in onRestart; by default it does nothing.
     */
    protected open fun onForegroundChanged(fg: Boolean) {
    }

    override fun onStart() {
        super.onStart()
        startedCount.incrementAndGet()
    }

    override fun onStop() {
        super.onStop()
        startedCount.decrementAndGet()
    }


    companion object {
        /**
         * Shared by all BaseActivity instances; counts those between onStart and onStop.
         */
        private val startedCount = AtomicInteger(0)

        /**
         * Id 0 becomes a null message, which showToast ignores.
         */
        fun BaseActivity.showToastById(id: Int) {
            showToast(if (id == 0) null else getString(id), Toast.LENGTH_SHORT)
        }

    }
}
