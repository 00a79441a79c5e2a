package com.renrivio.common.webview

import android.content.Context

/**
 * Keeps the given Context privately and declares no members.
 */
class DownloadManagerHelper(private val context: Context)
