/*
 * Immutable message model whose sentTimestamp is required, unlike the nullable entity columns.
 */
package com.renrivio.repo.message.model

import java.util.Date

data class Message(
    val id: String,
    val subject: String,
    val message: String,
    val iconUrl: String?,
    val messageCenterName: String,
    val deeplinkUrl: String?,
    val richMessageHtml: String?,
    val richMessageUrl: String?,
    val sentTimestamp: Date,
    val expiryTimestamp: Date?
)
