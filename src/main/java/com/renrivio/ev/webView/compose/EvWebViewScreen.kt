/*
 * Hosts a web page inside a Compose screen that shows a loading overlay, error content and
 * location-permission dialogs according to the state exposed by EvWebViewModel. User input and
 * WebView callbacks are turned into EvWebViewEvent calls on the model, and one-shot
 * EvWebViewAction values coming back from the model drive navigation and toasts. EvWebViewScreen
 * wires the model to the stateless EvWebViewContent, which switches between the loader and
 * EvWebView. EvWebView builds the WebView once, watches navigation and HTTP errors for session
 * expiry, grants geolocation to pages and hands downloads to DownloadManagerHelper with the page's
 * cookies and referer.
 */
package com.renrivio.ev.webView.compose

import android.annotation.SuppressLint
import android.os.Environment
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.renrivio.R
import com.renrivio.basic.util.Utils
import com.renrivio.common.dialog.LocationPermissionDialog
import com.renrivio.common.dialog.RationaleModal
import com.renrivio.common.loader.LoadingLabelOverlay
import com.renrivio.common.webview.DownloadManagerHelper
import com.renrivio.ev.validation.compose.EvAccountErrorContent
import com.renrivio.ev.webView.EvWebViewModel
import com.renrivio.ev.webView.domain.EvWebViewAuthState
import com.renrivio.ev.webView.domain.EvWebViewErrorCode
import com.renrivio.ev.webView.event.EvWebViewAction
import com.renrivio.ev.webView.event.EvWebViewEvent
import com.renrivio.login.compose.component.TopBar
import com.renrivio.web.util.WebViewUtils
import kotlinx.coroutines.flow.collectLatest
import java.net.URLDecoder

/**
 * Holds only wiring, so EvWebViewContent can be previewed or tested with plain values and lambdas.
 */
@Composable
fun EvWebViewScreen(
    model: EvWebViewModel = hiltViewModel(),
    openAppSettings: () -> Unit,
    dialEvHotline: () -> Unit,
    navigateBack: () -> Unit,
) {
    val state by model.state.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // Keyed on the lifecycle owner and repeated per STARTED, so actions are collected only while
    // the screen is visible; collectLatest cancels an unfinished handler when a newer action
    // arrives.
    LaunchedEffect(lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            model.actions.collectLatest { action ->
                when (action) {
                    EvWebViewAction.NavigateBack -> navigateBack()
                    is EvWebViewAction.NotifyFileDownload ->
                        Toast.makeText(
                            context,
                            context.getString(R.string.downloading_file, action.fileName),
                            Toast.LENGTH_LONG,
                        ).show()

                    else -> {}
                }
            }
        }
    }

    // The permission dialog takes precedence over the rationale. Both granting and dismissing
    // report Finished, and only an explicit denial reports Denied, so the model alone decides
    // whether the rationale comes next.
    if (state.showLocationPermissions) {
        LocationPermissionDialog(
            onPermissionGranted = { model.onEvent(EvWebViewEvent.OnLocationPermissionsFinished) },
            onPermissionDenied = { model.onEvent(EvWebViewEvent.OnLocationPermissionsDenied) },
            onDialogDismissed = { model.onEvent(EvWebViewEvent.OnLocationPermissionsFinished) },
        )
    } else if (state.showLocationPermissionsRationale) {
        RationaleModal(
            onAllowClick = openAppSettings,
            onDialogDismissed = { model.onEvent(EvWebViewEvent.OnLocationPermissionsFinished) },
        )
    }

    // Close and back go to the model as OnClickClose instead of calling navigateBack directly;
    // leaving happens when the model emits NavigateBack.
    EvWebViewContent(
        showLoading = state.showLoading,
        loadUrl = state.url,
        error = state.error,
        navigateBack = { model.onEvent(EvWebViewEvent.OnClickClose) },
        onLocationPermissionRequest = { model.onEvent(EvWebViewEvent.OnWebViewLocationPermissionRequest) },
        onSessionExpired = { model.onEvent(EvWebViewEvent.OnSessionExpired) },
        dialEvHotline = dialEvHotline,
        onDownloadStarted = { model.onEvent(EvWebViewEvent.OnWebViewDownloadStarted(it)) }
    )
}

/**
 * Stateless layout that takes all state as parameters and reports user and WebView events only
 * through the lambdas.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun EvWebViewContent(
    showLoading: Boolean,
    loadUrl: String,
    error: EvWebViewAuthState.Error? = null,
    onLocationPermissionRequest: () -> Unit,
    onSessionExpired: () -> Unit,
    dialEvHotline: () -> Unit,
    onDownloadStarted: (String) -> Unit,
    navigateBack: () -> Unit,
) {
    val scaffoldState = rememberScaffoldState()

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = {
            TopBar(
                title = stringResource(R.string.ev_charging),
                actionText = stringResource(R.string.close),
                onActionClick = navigateBack,
                onBackPressed = navigateBack,
            )
        },
    ) { paddingInsets ->
        AnimatedContent(
            targetState = showLoading,
            transitionSpec = { fadeIn() with fadeOut() },
        ) { isLoading ->
            if (isLoading) {
                // consumeWindowInsets marks the scaffold insets as used for descendants, but it
                // adds no padding itself.
                LoadingLabelOverlay(
                    modifier = Modifier.consumeWindowInsets(paddingInsets),
                    loadingText = stringResource(R.string.ev_loading_please_wait)
                )
            } else {
                // Because the WebView lives inside AnimatedContent, each switch to loading removes
                // it, and the next non-loading state builds a fresh one through the factory.
                EvWebView(
                    url = loadUrl,
                    modifier = Modifier.consumeWindowInsets(paddingInsets),
                    onLocationPermissionRequest = onLocationPermissionRequest,
                    onSessionExpired = onSessionExpired,
                    onDownloadStarted = onDownloadStarted,
                )
            }
        }

        // Drawn after the animated content in the same scaffold body, so the white full-size
        // generic error covers the page, and the expiry dialog appears on top of it.
        error?.let {
            when (it.code) {
                EvWebViewErrorCode.GENERIC -> EvAccountErrorContent(
                    onEvent = { },
                    modifier = Modifier.fillMaxSize().background(Color.White),
                    content = stringResource(R.string.ev_error_generic),
                    underlinedTextLabel = "",
                    isGenericError = true,
                    context = LocalContext.current,
                    dialEvHotline = dialEvHotline,
                )

                // Dismissing the expiry dialog uses the same close lambda as the top bar, so the
                // model receives OnClickClose.
                EvWebViewErrorCode.SESSION_EXPIRED ->
                    EvSessionExpiryDialog(
                        onDismiss = navigateBack,
                    )
                else -> {}
            }
        }
    }
}

/**
 * Only the factory sets up the WebView, clients and listeners; update only loads the given url.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun EvWebView(
    modifier: Modifier = Modifier,
    url: String,
    onLocationPermissionRequest: () -> Unit,
    onSessionExpired: () -> Unit,
    onDownloadStarted: (String) -> Unit,
) {
    AndroidView(
        factory = { context ->
            val handledBaseUrl = context.getString(R.string.driivs_url)
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                // Captured by both the WebViewClient and the download listener: each navigation
                // overwrites it, and a later download sends the last value as its Referer.
                var refererUrl = url

                // Cookies, including third-party ones, are accepted so session cookies persist and
                // can be copied into download requests below.
                CookieManager.getInstance().setAcceptCookie(true)
                CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
                // Remote debugging of page contents is turned on only in pre-release builds.
                if (Utils.isPreReleaseBuild()) {
                    WebView.setWebContentsDebuggingEnabled(true)
                }
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.userAgentString = WebViewUtils.getUserAgent(context)
                webViewClient = object : WebViewClient() {
                    override fun onReceivedHttpError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        errorResponse: WebResourceResponse?,
                    ) {
                        // Only a 401 from the handled host counts as session expiry; errors from
                        // other hosts, or other status codes, just reach the default handler.
                        val authority = request?.url?.encodedAuthority.toString()
                        if (authority == handledBaseUrl && errorResponse?.statusCode == 401) {
                            onSessionExpired()
                        }
                        super.onReceivedHttpError(
                            view,
                            request,
                            errorResponse,
                        )
                    }

                    @SuppressLint("RequiresFeature")
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?,
                    ): Boolean {
                        val uri = request?.url
                        val authority = uri?.encodedAuthority.toString()

                        // Check for authority first
                        if (authority == handledBaseUrl) {
                            val destinationPath = uri?.pathSegments?.firstOrNull().toString()

                            // If the path is "/login", trigger session expire
                            if (destinationPath == "login") {
                                onSessionExpired()
                                // Returning true stops the WebView from loading the login page
                                // after expiry has been reported.
                                return true
                            }
                        }

                        refererUrl = uri.toString()
                        // The base implementation returns false, so every other URL loads inside
                        // this WebView.
                        return super.shouldOverrideUrlLoading(view, request)
                    }
                }

                // Each geolocation prompt first tells the model, which can show the permission
                // dialogs, and then grants the origin access without retaining the decision.
                webChromeClient = object : WebChromeClient() {
                    override fun onGeolocationPermissionsShowPrompt(
                        origin: String?,
                        callback: GeolocationPermissions.Callback?,
                    ) {
                        super.onGeolocationPermissionsShowPrompt(
                            origin,
                            callback,
                        )
                        onLocationPermissionRequest()
                        callback?.invoke(origin, true, false)
                    }
                }

                // Runs for each download the page starts; the content-length argument is ignored.
                setDownloadListener { downloadUrl, userAgent, contentDisposition, mimeType, _ ->
                    val downloadManagerHelper = DownloadManagerHelper(context)
                    val cookies = CookieManager.getInstance().getCookie(downloadUrl)
                    // Always forged headers
                    val forgedHeaders = hashMapOf(
                        "Content-Type" to mimeType,
                        "User-Agent" to userAgent,
                        "Accept-Encoding" to "gzip, deflate, br",
                        "Referer" to refererUrl,
                    )
                    // The Cookie header is added only when the cookie manager has cookies for the
                    // download URL.
                    cookies?.let { forgedHeaders["Cookie"] = it }

                    // Example: "attachment; filename*=UTF-8''Q1%20report.pdf" gives charset UTF-8
                    // and "Q1%20report.pdf", which decodes to "Q1 report.pdf". If decoding fails
                    // or there is no filename* part, everything after filename= is used unchanged.
                    // With no usable name, the app name is used.
                    val directoryName = contentDisposition.split("; ").run {
                        // First search for the header that tells us the file name, with its encoding
                        firstOrNull { it.contains("filename*=") }?.let {
                            // The text before the first quote is the charset and the text after
                            // the second quote is the encoded name; an unknown charset makes
                            // decode throw, and runCatching turns that into null.
                            val charset = it.substringAfter("filename*=").substringBefore("'")
                            val fileName = it.substringAfter("filename*=").substringAfter("'").substringAfter("'")
                            runCatching { URLDecoder.decode(fileName, charset) }.getOrNull()
                        } ?: firstOrNull { it.contains("filename=") }  // Try to find one that just tell the filename
                            ?.substringAfter("filename=")
                    }?.let { baseFileName(it) }
                        ?: context.getString(R.string.app_name)  // Fallback to app name

                    // The file goes to the public Downloads directory under the resolved name,
                    // with the copied headers sent on the request.
                    downloadManagerHelper.enqueueDownload(
                        url = downloadUrl,
                        mimeType = mimeType,
                        headers = forgedHeaders,
                        directory = Environment.DIRECTORY_DOWNLOADS,
                        filename = directoryName,
                    )
                    // The resolved name is passed up to the model as OnWebViewDownloadStarted.
                    onDownloadStarted(directoryName)
                }
            }
        },
        modifier = modifier.fillMaxSize(),
        update = {
            if (url.isNotBlank()) {
                // Blank URLs are skipped, so a state that has no URL yet loads nothing; a
                // non-blank url is loaded again each time update runs.
                it.loadUrl(url)
            }
        },
    )
}

/**
 * Keeps the text after the last forward slash or backslash, so "../docs/a.pdf" gives "a.pdf".
 * Blank results, "." and ".." become null, which makes the caller fall back to the app name.
 */
private fun baseFileName(name: String): String? =
    name.substringAfterLast('/')
        .substringAfterLast('\\')
        .takeUnless { it.isBlank() || it == "." || it == ".." }
