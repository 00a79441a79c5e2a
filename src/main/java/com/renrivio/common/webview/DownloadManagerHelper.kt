package com.renrivio.common.webview

import android.app.DownloadManager
import android.content.Context
import android.net.Uri

/**
 * Keeps the given Context privately and hands downloads to the system DownloadManager.
 */
class DownloadManagerHelper(private val context: Context) {

    /**
     * Queues url with the given headers; the file lands in the public directory under filename and
     * a notification shows progress and completion.
     */
    fun enqueueDownload(
        url: String,
        mimeType: String?,
        headers: Map<String, String?>,
        directory: String,
        filename: String
    ): Long {
        val request = DownloadManager.Request(Uri.parse(url))
            .setMimeType(mimeType)
            .setTitle(filename)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(directory, filename)
        headers.forEach { (name, value) -> request.addRequestHeader(name, value) }
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        return manager.enqueue(request)
    }
}
