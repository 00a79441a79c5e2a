/*
 * Shows a notifications tab as a lazy list of message rows built from NotificationsViewModel's UI
 * state, which is collected while the lifecycle allows it. On first composition the screen asks
 * the view model to load notifications. When the state carries a navigation content type, the
 * screen hands it to the navigator. Tapping a row logs an analytics event built from that message
 * and then passes the same message and status pair to the view model. Each row colours itself by
 * its read status and shows a relative age.
 */
package com.renrivio.message.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrivio.R
import com.renrivio.basic.extensions.TimeUnit
import com.renrivio.common.composable.rememberAnalytics
import com.renrivio.message.viewmodel.NotificationsViewModel
import com.renrivio.repo.common.model.NavigationContentType
import com.renrivio.repo.message.model.Message
import com.renrivio.repo.message.model.Status
import com.renrivio.theme.body2
import com.renrivio.theme.bodyMedium
import com.renrivio.theme.bodySmallLight
import com.renrivio.theme.captionLight
import com.renrivio.theme.themeColor10
import com.renrivio.theme.themeColor12
import com.renrivio.theme.themeColor16
import com.renrivio.theme.themeColor23
import com.renrivio.theme.themeColor9
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightSp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Composable
fun NotificationsTabScreen(
    viewModel: NotificationsViewModel = hiltViewModel(),
    navigator: NotificationsNavigator,
) {
    // Collecting with the lifecycle pauses updates while the screen is below the started state, so
    // navigation and list changes arrive only while the screen is visible.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val analytics = rememberAnalytics()
    // This runs in an effect keyed on the content type, so the navigator is called once each time
    // uiState takes a new DeeplinkUrl or RichMessage. Any other content type does
    // nothing.
    val navigationContentType = uiState.navigationContentType
    LaunchedEffect(navigationContentType) {
        when (val contentType = navigationContentType) {
            is NavigationContentType.DeeplinkUrl -> navigator.navigateToMessage(contentType.url)
            is NavigationContentType.RichMessage -> navigator.navigateToMessageList(contentType.html)
            else -> {}
        }
    }
    val messages = uiState.messages

    LazyColumn(
        contentPadding = PaddingValues(vertical = 44.dp),
        modifier = Modifier.background(themeColor9)
    ) {
        // While messages is null the list gets no items at all, not even the empty-state row. An
        // empty list instead shows exactly one EmptyNotificationItem.
        if (messages == null) return@LazyColumn
        if (messages.isEmpty()) item { EmptyNotificationItem() }
        else items(messages.size) { index ->
            NotificationItem(messages[index]) {
                analytics.logEventWithAction("notifications_link_click_m") {
                    putString(
                        "omc_message_id",
                        it.first.id
                    )
                    putString("title", it.first.subject)
                    putString(
                        "sent_date",
                        with(SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US)) {
                            timeZone = TimeZone.getTimeZone("UTC")
                            format(it.first.sentTimestamp)
                        }
                    )
                    putString(
                        "message_center_name",
                        it.first.messageCenterName
                    )
                    // The path field is added only when the message has a deeplink URL, so events
                    // for messages without a link have no path key.
                    it.first.deeplinkUrl?.let { link -> putString("path", link) }
                }
                // This call comes after the event is logged, so the analytics event is recorded
                // before any state change the view model makes in response to the tap.
                viewModel.onClickMessageItem(it)
            }
        }
    }
    // The Unit key makes the load run once when the screen enters composition. It runs again only
    // if the screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        viewModel.loadNotifications()
    }
}

/**
 * Shows the placeholder row that appears when the loaded message list is empty. It pairs an error
 * icon with the no-notifications string.
 */
@Composable
fun EmptyNotificationItem() {
    Row(
        Modifier.padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_error),
            contentDescription = "No notifications",
            modifier = Modifier.size(20.dp)
        )
        Text(
            text = stringResource(id = R.string.no_notifications),
            style = body2(typography = typography)
        )
    }
}

/**
 * Draws one message row. The background comes from the status, the subject and body from the
 * message, and tapping anywhere in the column passes the whole pair back through onClick.
 */
@Composable
fun NotificationItem(item: Pair<Message, Status>, onClick: (Pair<Message, Status>) -> Unit) {
    val (message, status) = item
    Box {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    when {
                        // Unread messages get themeColor16 as the row background, and every other
                        // status gets the list's own themeColor9, so only unread rows stand out.
                        status.isUnread -> themeColor16
                        else -> themeColor9
                    }
                )
                .clickable { onClick(item) },
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                Modifier.padding(horizontal = 24.dp).padding(top = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    modifier = Modifier.size(40.dp),
                    painter = painterResource(id = R.drawable.ic_nrma_logo),
                    contentDescription = "Message Icon",
                    tint = themeColor23
                )
                // Weight 1 gives this text column all the width the icon and age label leave over,
                // which keeps the age label at the row's end.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = message.subject,
                        style = bodyMedium(typography),
                        color = themeColor10,
                        maxLines = 1
                    )
                    Text(
                        text = message.message,
                        style = bodySmallLight(typography).copy(lineHeight = 20.scaleHeightSp()),
                        modifier = Modifier.wrapContentWidth(),
                        color = themeColor10
                    )
                    // The expiry line appears only when the message has an expiry timestamp. It is
                    // formatted in the device's default time zone, unlike the UTC sent_date in the
                    // analytics event.
                    message.expiryTimestamp?.let {
                        Text(
                            text = "Exp ${
                                SimpleDateFormat(
                                    "dd/MM/yy",
                                    Locale.US
                                ).format(it)
                            }",
                            style = captionLight(typography),
                            modifier = Modifier.padding(top = 4.dp),
                            color = themeColor12
                        )
                    }
                }
                // Seconds since the message was sent, shown as a relative age or a date
                val difference = ((Date().time - message.sentTimestamp.time) / 1000).toInt()
                Text(
                    text = when {
                        // Integer division truncates, so a difference of 2.9 times hourSeconds
                        // shows "2h". A sent time in the future gives a negative difference, which
                        // falls into "just now". Anything at or past monthSeconds shows the
                        // absolute date.
                        difference < TimeUnit.hourSeconds -> "just now"
                        difference < TimeUnit.daySeconds -> "${difference / TimeUnit.hourSeconds}h"
                        difference < TimeUnit.weekSeconds -> "${difference / TimeUnit.daySeconds}d"
                        difference < TimeUnit.monthSeconds -> "${difference / TimeUnit.weekSeconds}w"
                        else -> SimpleDateFormat(
                            "dd/MM/yy",
                            Locale.US
                        ).format(message.sentTimestamp)
                    },
                    style = captionLight(typography),
                    color = themeColor12
                )
            }
            // The divider sits inside the clickable column, so it is part of each row's tap area
            // and shares the row's unread background.
            Divider()
        }
    }
}
