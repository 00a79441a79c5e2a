/*
 * Renders the account-deletion confirmation screen driven by AccountDeletionViewModel: it reads
 * the view model's state for drawing and its one-off actions for navigation, and sends every user
 * tap back as an AccountDeletionEvent through onEvent. AccountDeletionScreen picks either an
 * error-and-retry view or AccountDeletionContent, which stacks the title and bullet list, a
 * consent checkbox and the delete and cancel buttons, with a centred loader over them while
 * loading. The contact id from state is carried down into the delete event, and the button labels
 * are also logged to analytics before each navigation.
 */
package com.renrivio.settings.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrivio.R
import com.renrivio.common.button.BaseButton
import com.renrivio.common.button.outlinedButton
import com.renrivio.common.checkbox.CustomCheckBox
import com.renrivio.common.component.ErrorRefreshScreen
import com.renrivio.common.composable.rememberAnalytics
import com.renrivio.common.loader.CircularLoader
import com.renrivio.common.state.UiState
import com.renrivio.login.compose.LoginErrorCode
import com.renrivio.login.compose.LoginState
import com.renrivio.login.compose.component.TopBar
import com.renrivio.settings.AccountDeletionNavigator
import com.renrivio.settings.viewmodel.AccountDeletionAction
import com.renrivio.settings.viewmodel.AccountDeletionEvent
import com.renrivio.settings.viewmodel.AccountDeletionViewModel
import com.renrivio.theme.bodyMedium
import com.renrivio.theme.bodySmallLight
import com.renrivio.theme.button
import com.renrivio.theme.themeColor20
import com.renrivio.theme.typography
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun AccountDeletionScreen(
    navigator: AccountDeletionNavigator,
    viewModel: AccountDeletionViewModel = hiltViewModel()
) {
    // Recomposes the screen whenever the view model publishes a new state, and only while the
    // lifecycle is at least STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val onEvent = viewModel::onEvent

    val analytics = rememberAnalytics()
    // Both labels are resolved here so the same text is shown on the buttons and also sent as the
    // analytics "title" when an action arrives.
    val cancel = stringResource(R.string.cancel)
    val deleteYes = stringResource(R.string.delete_account_yes)

    val lifecycleOwner = LocalLifecycleOwner.current.lifecycle
    // The constant key starts this collector once when the screen enters composition, so
    // recomposition does not restart it; repeatOnLifecycle stops collecting below STARTED and
    // resumes on return, so actions are not handled while the screen is in the background.
    LaunchedEffect(true) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest cancels the handling of an earlier action if a newer one arrives
            // before it finishes.
            viewModel.actions.collectLatest { action ->
                when(action){
                    is AccountDeletionAction.ClearAndExit->{
                        // Logs the "yes" label, then hands the action's title and body to the
                        // navigator as a MEMBER_ACCOUNT_DELETED login error.
                        analytics.logEventWithAction("delete_app_account_click_m") {
                            putString("title", deleteYes)
                        }
                        navigator.showError(
                            LoginState.Error(
                                LoginErrorCode.MEMBER_ACCOUNT_DELETED,
                                action.title,
                                action.body
                            )
                        )
                    }

                    is AccountDeletionAction.BackToProfile->{
                        // Logs the cancel label under the same event name as the delete path, so
                        // only the title tells the two apart.
                        analytics.logEventWithAction("delete_app_account_click_m") {
                            putString("title", cancel)
                        }
                        navigator.navigateBack()
                    }
                }
            }
        }
    }

    Column(verticalArrangement = Arrangement.Top) {
        // The top bar's back arrow calls navigateBack directly, so unlike the cancel action it
        // logs no analytics event.
        TopBar(
            title = "",
            showBackButton = true,
            onBackPressed = navigator::navigateBack,
        )
        // An Error state replaces the whole content area; its close button sends the same
        // OnClickCancelBtn as the outlined cancel button, and any other state shows the content,
        // with Loading only turning on the overlay.
        if (state.deletionScreenState is UiState.Error) {
            ErrorRefreshScreen(
                containerModifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 40.dp),
                bodyMessage = stringResource(R.string.error_main_message),
                closeLabel = stringResource(R.string.close),
                onClickRetry = { onEvent(AccountDeletionEvent.OnClickRetryBtn) },
                onClickClose = { onEvent(AccountDeletionEvent.OnClickCancelBtn) }
            )
        } else
            AccountDeletionContent(
                text = state.contactId,
                subtitle = cancel,
                title = deleteYes,
                onEvent = onEvent,
                isChecked = state.isChecked,
                isLoading = state.deletionScreenState is UiState.Loading
            )
    }
}

@Composable
internal fun AccountDeletionContent(
    onEvent: (AccountDeletionEvent) -> Unit,
    isChecked: Boolean,
    text: String,
    isLoading: Boolean,
    subtitle: String,
    title: String
) {
    // The Box lets the loader column below be drawn on top of the scrolling content instead of
    // after it.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top
        ) {
            TitleAndBulletMessage()
            // The checkbox is locked while a request is loading so the consent cannot change
            // mid-request.
            CheckBoxTextContainer(enabled = !isLoading, onEvent, isChecked = isChecked)
            Spacer(modifier = Modifier.height(height = 36.dp))
            // The delete button is labelled with the "yes" text, the outlined button with the
            // cancel text, and the contact id rides along only as the delete event's payload.
            AccountDeletionButton(
                confirmText = text,
                outlineText = subtitle,
                text = title,
                onClick = onEvent,
                enabled = isChecked,
                isLoading = isLoading
            )
        }

        // Drawn last inside the Box, so it sits over the content, centred on the full screen.
        if (isLoading) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularLoader(
                    modifier = Modifier.size(40.dp)
                )
            }
        }
    }
}

@Composable
fun AccountDeletionButton(
    enabled: Boolean,
    onClick: (AccountDeletionEvent) -> Unit,
    confirmText: String,
    isLoading: Boolean,
    outlineText: String,
    text: String
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center
    ) {
        // Enabled only when the box is checked and nothing is loading; for example, checked but
        // loading leaves it disabled. A tap sends OnClickDeleteBtn carrying confirmText.
        BaseButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp),
            enabled = enabled && !isLoading,
            onClick = { onClick(AccountDeletionEvent.OnClickDeleteBtn(confirmText)) }
        ) {
            Text(
                text = text,
                style = typography.button(),
                modifier = Modifier.fillMaxWidth(),
                lineHeight = 24.sp,
                textAlign = TextAlign.Center
            )
        }
        // The cancel button depends only on loading, so it stays usable whether or not the box is
        // checked.
        outlinedButton(
            modifier = Modifier
                .height(56.dp)
                .fillMaxSize(),
            label = outlineText,
            stroke = BorderStroke(1.dp, themeColor20),
            enabled = !isLoading,
            onClick = { onClick(AccountDeletionEvent.OnClickCancelBtn) }
        )
    }
}

@Composable
fun CheckBoxTextContainer(
    enabled: Boolean,
    onEvent: (AccountDeletionEvent) -> Unit,
    isChecked: Boolean
) {

    // One shape serves both the border and the clip, so the content corners match the 8.dp rounded
    // border.
    val roundShape = RoundedCornerShape(size = 8.dp)
    Box(
        modifier = Modifier
            .border(width = 1.dp, color = themeColor20, shape = roundShape)
            .clip(roundShape),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(all = 16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                text = stringResource(R.string.delete_account_second_subtitle),
                style = typography.bodyMedium()
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The event carries the current isChecked, not its negation; tapping an unchecked
                // box sends false, and the view model decides the new value.
                CustomCheckBox(
                    checked = isChecked,
                    onClick = { onEvent(AccountDeletionEvent.OnClickCheckBox(isChecked)) },
                    enabled = enabled
                )
                Text(
                    modifier = Modifier.padding(start = 12.dp),
                    text = stringResource(R.string.delete_account_agree),
                    style = typography.body2.copy(lineHeight = 20.sp)
                )
            }
        }
    }
}

@Composable
internal fun TitleAndBulletMessage(
    dotWidth: Dp = 20.dp,
    bulletSpacing: Dp = 8.dp
) {

    // The four bullet texts are resolved on each composition and drawn in this order.
    val items = listOf(
        stringResource(R.string.delete_account_firstbullet),
        stringResource(R.string.delete_account_secondbullet),
        stringResource(R.string.delete_account_thirdbullet),
        stringResource(R.string.delete_account_fourthbullet)
    )


    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 30.dp, bottom = 24.dp)
    ) {

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp),
            text = stringResource(R.string.delete_account_title),
            style = typography.h2
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            text = stringResource(R.string.delete_account_first_subtitle),
            style = typography.bodyMedium()
        )

        items.forEach { content ->

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A fixed dotWidth column with the dot centred keeps every bullet text starting at
                // the same horizontal offset.
                Text(
                    text = stringResource(R.string.dot),
                    style = typography.bodyMedium().copy(textAlign = TextAlign.Center),
                    modifier = Modifier.width(dotWidth)
                )

                // weight(1f) gives the text the rest of the row width, so long bullets wrap under
                // themselves instead of overflowing.
                Text(
                    text = content,
                    style = typography.bodySmallLight().copy(lineHeight = 20.sp),
                    modifier = Modifier
                        .weight(1f)
                )
            }

            // No spacer after the last bullet text
            if (bulletSpacing > 0.dp && content != items.last()) {
                // With the default 8.dp, the first three bullets each get an 8.dp gap below; the
                // fourth matches items.last() by text and gets none, and a bulletSpacing of 0.dp
                // or less adds no spacers at all.
                Spacer(modifier = Modifier.height(bulletSpacing))
            }
        }
    }
}
