/*
 * Wraps the Custom Tabs client. Binding connects to the default Custom Tabs browser; on connect
 * the client is stored and warmed up, and connectionCallback is told. mayLaunchUrl lazily opens a
 * session for prefetching, and openCustomTab uses that session when it builds its default intent.
 * Unbinding, or a disconnect, clears the client and session, and binding and unbinding must be
 * paired on the same context.
 */
package com.renrivio.common.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import com.renrivio.common.util.chrome.ServiceConnectionCallback

/**
 * Binds to the browser's Custom Tabs service, warms up links the screen is likely to open and
 * opens them in a Custom Tab; without a Custom Tabs browser a link opens in any app that views it.
 */
class CustomTabActivityHelper : ServiceConnectionCallback {

    private var client: CustomTabsClient? = null
    private var session: CustomTabsSession? = null
    private var connection: CustomTabsServiceConnection? = null

    var connectionCallback: ConnectionCallback? = null

    fun bindCustomTabsService(context: Context) {
        // An existing client means the service is already connected, so it is not bound a second
        // time.
        if (client != null) return
        // With no Custom Tabs browser installed, nothing is bound and client stays null.
        val packageName = CustomTabsClient.getPackageName(context, null) ?: return
        val serviceConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                onServiceConnected(client)
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                this@CustomTabActivityHelper.onServiceDisconnected()
            }
        }
        connection = serviceConnection
        CustomTabsClient.bindCustomTabsService(context, packageName, serviceConnection)
    }

    fun unbindCustomTabsService(context: Context) {
        // Clearing all three lets a later bind start from scratch.
        connection?.let { context.unbindService(it) }
        client = null
        session = null
        connection = null
    }

    /**
     * Tells the browser the link will probably be opened; false when no service is bound.
     */
    fun mayLaunchUrl(uri: Uri): Boolean {
        // The session is made on first use and reused; with no client there is no session, and the
        // call reports false.
        val session = session ?: client?.newSession(null)?.also { session = it } ?: return false
        return session.mayLaunchUrl(uri, null, null)
    }

    fun openCustomTab(
        context: Context,
        uri: Uri,
        customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder(session).build()
    ) {
        // The default intent is built at call time, with whatever session exists then, possibly
        // none.
        val packageName = CustomTabsClient.getPackageName(context, null)
        if (packageName == null) {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Non-Activity contexts need NEW_TASK to start an activity, in both branches.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } else {
            // Pinning the package keeps the link in the Custom Tabs browser instead of showing a
            // chooser.
            customTabsIntent.intent.setPackage(packageName)
            if (context !is android.app.Activity) {
                customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            customTabsIntent.launchUrl(context, uri)
        }
    }

    override fun onServiceConnected(client: CustomTabsClient) {
        this.client = client
        client.warmup(0L)
        connectionCallback?.onCustomTabsConnected()
    }

    override fun onServiceDisconnected() {
        // The connection is kept so that unbindCustomTabsService can still unbind it.
        client = null
        session = null
        connectionCallback?.onCustomTabsDisconnected()
    }

    /**
     * Told when the Custom Tabs service connects and disconnects.
     */
    interface ConnectionCallback {
        fun onCustomTabsConnected()

        fun onCustomTabsDisconnected()
    }
}
