/*
 * Opens the PDF viewer route with a document URL and plays the download manager's part by hand. It
 * checks the single request that was enqueued, writes a small PDF to the file that request names,
 * and broadcasts that the download is complete. The viewer must then load the file on its own
 * loader thread without throwing and hide its progress bar. Around the completion, the default
 * uncaught-exception handler is swapped for a collector, so an error on that thread fails the
 * test. The handler is put back in finally, so later tests keep the usual one.
 */
package com.renrivio.web

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.AppDriver
import com.renrivio.NrmaApp
import com.renrivio.R
import com.renrivio.guide.startBackend
import com.renrivio.web.activity.PdfViewerActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** `/app/pdfviewer` downloads the document at `pdf_uri` and shows it through the viewer stand-in. */
@RunWith(RobolectricTestRunner::class)
class PdfViewerTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() = startBackend()
    }

    private val app get() = RuntimeEnvironment.getApplication() as NrmaApp

    @Test
    fun downloadedStatementIsShown() {
        app.memberDataSource.validateMember("12345678", "2000").blockingGet()
        val driver = AppDriver()
        val statement = "https://localhost:18443/idm/website/statement/GetFile?id=RS-1"
        ARouter.getInstance().build("/app/pdfviewer").withString("pdf_uri", statement).navigation()
        driver.settle()
        val viewer = driver.top as PdfViewerActivity
        // The toolbar title must read Renewal Statement for this statement URL.
        assertEquals("Renewal Statement", (viewer.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)).title)

        // The device's download manager fetches the file into Downloads and says it is done.
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        // The request id is not known in advance, so ids 0 to 9 are probed and the first one that
        // holds a request is taken.
        val enqueued = (0L..9L).firstNotNullOf { downloads.getRequest(it) }
        val request = shadowOf(enqueued)
        assertEquals(statement, request.uri.toString())
        // The public Downloads folder lies in external storage on a device (Robolectric keeps the two apart).
        val downloadsDir = File(android.os.Environment.getExternalStorageDirectory(), android.os.Environment.DIRECTORY_DOWNLOADS)
        // The file name comes from the request's destination, so the file lands where the viewer
        // expects it.
        val file = File(downloadsDir, request.destination.lastPathSegment!!)
        // The Downloads folder may not exist yet in the test's storage.
        file.parentFile!!.mkdirs()
        // A minimal PDF made of a catalog, a page tree with one page, and the end marker, enough
        // for the viewer to open.
        file.writeText("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 >> endobj\n3 0 obj << /Type /Page /Parent 2 0 R >> endobj\n%%EOF\n")
        enqueued.setTitle(file.name) // an untitled download is listed under its file's name
        // The viewer reads the file through the app's FileProvider on its own thread; what that read throws fails the test.
        val thrown = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, error -> thrown += error }
        try {
            app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            driver.settle()
            // The loader thread is found by its name and joined for up to 5000 ms, so its errors
            // are collected before the handler is put back.
            Thread.getAllStackTraces().keys.filter { it.name == "PDFView-load" }.forEach { it.join(5000) }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // Comparing with an empty list prints any collected errors if the check fails.
        assertEquals(emptyList<Throwable>(), thrown)

        assertFalse(viewer.isFinishing)
        // A hidden progress bar shows that loading finished.
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.progress_bar).visibility)
    }
}
