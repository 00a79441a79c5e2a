/*
 * Shows a PDF that the system DownloadManager fetches from the URL passed in the "pdf_uri" route
 * extra. onCreate fills mPdfUri through ARouter, registers the completion receiver, then drives
 * the presenter through attachView, onViewReady and reload. refreshView enqueues the download.
 * When the completion broadcast arrives, the receiver builds a path under the public Downloads
 * folder and hands that File to presenter.loadPdf. showPdf renders the file through a FileProvider
 * content URI, and showPdfError reports a failure and closes the screen. The receiver is
 * registered in onCreate and unregistered in onDestroy, so its lifetime matches the activity's.
 */
package com.renrivio.web.activity

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.github.barteksc.pdfviewer.PDFView
import com.renrivio.R
import com.renrivio.basic.common.BaseActivity
import com.renrivio.web.contract.PdfViewerContract
import com.renrivio.web.util.WebViewUtils
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint
@Route(path = "/app/pdfviewer")
class PdfViewerActivity : Hilt_PdfViewerActivity(), PdfViewerContract.View {
    /**
     * Injected by Hilt, attached in onCreate and released in onDestroy.
     */
    @Inject
    lateinit var presenter: PdfViewerContract.Presenter

    /**
     * Set from the "pdf_uri" extra when ARouter injects in onCreate; bindDownloadPdf throws
     * IllegalArgumentException through requireNotNull if it is still null.
     */
    @JvmField
    var mPdfUri: String? = null

    /**
     * Looked up lazily on first use, which must come after setContentView; the !! throws at once
     * if the id is absent from the layout.
     */
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar)!! }
    private val pdfView by lazy { findViewById<PDFView>(R.id.pdfView)!! }
    private val progressBar by lazy { findViewById<ProgressBar>(R.id.progress_bar)!! }

    companion object {

        /**
         * External storage root plus "/" plus DIRECTORY_DOWNLOADS. This is the same public folder
         * that bindDownloadPdf targets with setDestinationInExternalPublicDir, which lets the
         * receiver rebuild the saved file's path.
         */
        val downloadDir: String =
            Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_DOWNLOADS

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_viewer)
        // Must run before the presenter calls below, so mPdfUri is filled before any download is
        // enqueued.
        ARouter.getInstance().inject(this)
        // Registered before reload so a completion broadcast for the new download cannot arrive
        // unheard.
        registerReceiver(
            downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
        // Attach comes first so the presenter has a view before onViewReady and reload call back
        // into it.
        presenter.attachView(this)
        presenter.onViewReady()
        presenter.reload()
    }


    override fun onDestroy() {
        // Paired with the registration in onCreate; a second unregister of the same receiver would
        // throw.
        unregisterReceiver(downloadReceiver)
        super.onDestroy()
        presenter.release()
    }

    override fun showToolbar() {
        toolbar.title = "Renewal Statement"
        toolbar.setNavigationIcon(R.drawable.ic_navigation)
        setSupportActionBar(toolbar)
    }

    override fun refreshView() {
        downloadReceiver.bindDownloadPdf(this)
    }

    override fun showPdf(file: File) {
        // The authority "<packageName>.provider" must match a FileProvider declared for this app,
        // or getUriForFile throws.
        val pdfUri = FileProvider.getUriForFile(this, "${packageName}.provider", file)
        pdfView.fromUri(pdfUri).load()
    }


    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    override fun showPdfError() {
        // The activity closes after the message, so no empty viewer stays on screen.
        Toast.makeText(this, "Failed to download Renewal Statement file", Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        // The navigation icon set in showToolbar arrives here as the home item.
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Initialized during construction, so it already exists when onCreate registers it.
     */
    private val downloadReceiver = PdfDownloadBroadcastReceiver(this)

    /**
     * Inner class, so it can reach the activity's presenter and mPdfUri.
     */
    inner class PdfDownloadBroadcastReceiver(val context: Context) : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // Only download-complete broadcasts are handled; other actions and a null intent are
            // ignored.
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent?.action) {
                val path = buildString {
                    append(downloadDir)
                    append('/')
                    val systemService: DownloadManager =
                        this@PdfDownloadBroadcastReceiver.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    // The query sets no id filter, so the title comes from whichever row the
                    // cursor lists first.
                    val downloadQuery = DownloadManager.Query()
                    val cursor: Cursor = systemService.query(downloadQuery)
                    if (cursor.moveToFirst()) {
                        val columnIndex: Int =
                            cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE)
                        append(cursor.getString(columnIndex))
                    } else {
                        // Falls back to the same fixed name that bindDownloadPdf uses as the
                        // destination.
                        append("Renewal_statement.pdf")
                    }
                }

                val pdfFile = File(path)
                presenter.loadPdf(pdfFile)
            }
        }

        fun bindDownloadPdf(context: Context) {
            val fileUrl = requireNotNull(mPdfUri)
            val request = DownloadManager.Request(Uri.parse(fileUrl))
            request.apply {
                setMimeType("application/pdf")
                // Sends the WebView's cookies for this URL so the download carries the page's
                // session.
                val cookie = CookieManager.getInstance().getCookie(fileUrl)
                addRequestHeader("cookie", cookie)
                addRequestHeader("User-Agent", WebViewUtils.getUserAgent(context))
                setVisibleInDownloadsUi(true)
                allowScanningByMediaScanner()
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                // Every download is saved under the same fixed name in the public Downloads
                // folder.
                setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS, "Renewal_statement.pdf"
                )
            }

            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // The id returned by enqueue is discarded; the receiver finds the file by path
            // instead.
            manager.enqueue(request)
        }
    }
}
