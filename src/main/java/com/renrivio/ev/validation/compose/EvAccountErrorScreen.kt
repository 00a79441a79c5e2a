/*
 * Shows the error screen for an EV account check, choosing its message and its main action from
 * the error code. A generic error gets a call button in the body; email and mobile errors get an
 * underlined link plus a footer with a call button. The screen reads the view model's state to
 * show a loading overlay and a snackbar, and collects its action stream to run navigation. A tap
 * on the link sends OnClickUpdate to the view model, and a NavigateToSelfServe action arriving on
 * that stream calls the registration navigation callback.
 */
package com.renrivio.ev.validation.compose

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrivio.R
import com.renrivio.ev.validation.domain.EvErrorCode
import com.renrivio.ev.validation.event.evAccountError.EvAccountErrorAction
import com.renrivio.ev.validation.event.evAccountError.EvAccountErrorEvent
import com.renrivio.ev.validation.viewmodel.EvAccountErrorViewModel
import com.renrivio.login.compose.component.ClickableUnderlinedText
import com.renrivio.login.compose.component.TopBar
import com.renrivio.settings.compose.showLoadingOverlay
import com.renrivio.settings.domain.idm.RegistrationState
import com.renrivio.theme.bodyMedium
import com.renrivio.theme.themeColor20
import com.renrivio.theme.themeColor4
import com.renrivio.theme.typography
import kotlinx.coroutines.launch

@Composable
fun EvAccountErrorScreen(
    errorCode: EvErrorCode,
    model: EvAccountErrorViewModel = hiltViewModel(),
    navigateToSelfServeRegistration: (title: String, url: String, registrationState: RegistrationState) -> Unit,
    navigateBack: () -> Unit,
    dialEvHotline: () -> Unit,
) {
    val context = LocalContext.current
    val scaffoldState = rememberScaffoldState()

    // These are plain locals, recomputed on every recomposition rather than remembered; any error
    // code besides the three handled below leaves both empty, so the body shows an empty message.
    var content = ""
    var underlinedTextLabel = ""

    when (errorCode) {
        // The generic case sets no link label because the body shows the call button instead of
        // the underlined link.
        EvErrorCode.EV_GENERIC_ERROR -> content = context.getString(R.string.ev_error_generic)
        EvErrorCode.EV_EMAIL_ERROR -> {
            content = context.getString(R.string.ev_error_email)
            underlinedTextLabel = context.getString(R.string.ev_add_email_address)
        }
        EvErrorCode.EV_MOBILE_ERROR -> {
            content = context.getString(R.string.ev_error_mobile)
            underlinedTextLabel = context.getString(R.string.ev_update_mobile_number)
        }
        else -> {}
    }

    val uiState by model.state.collectAsStateWithLifecycle()

    // Keyed on a constant, so the collector starts once when the screen enters composition and is
    // cancelled only when it leaves; recompositions do not restart it.
    LaunchedEffect(true) {
        launch {
            model.actions.collect {
                when (it) {
                    is EvAccountErrorAction.NavigateToSelfServe -> navigateToSelfServeRegistration(it.title, it.url, it.registrationState)
                }
            }
        }
    }

    // The overlay's dismiss callback sends OnDismissLoadingDialog so the view model can turn the
    // loading flag off.
    if (uiState.showLoading) {
        showLoadingOverlay {
            model.onEvent(EvAccountErrorEvent.OnDismissLoadingDialog)
        }
    }

    // The snackbar composable exists only while showError is true, so its effect runs once each
    // time the flag turns on.
    if (uiState.showError) {
        EvAccountErrorSnackbar(scaffoldState.snackbarHostState, stringResource(R.string.ev_something_went_wrong), model::onEvent)
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        scaffoldState = scaffoldState,
        topBar = { TopBar(showBackButton = true, onBackPressed = navigateBack) },
        bottomBar = { EvAccountErrorFooter(errorCode == EvErrorCode.EV_GENERIC_ERROR, dialEvHotline)},
        content = { innerPadding ->
            EvAccountErrorContent(
                onEvent = model::onEvent,
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize(),
                content = content,
                underlinedTextLabel = underlinedTextLabel,
                isGenericError = errorCode == EvErrorCode.EV_GENERIC_ERROR,
                context = context,
                dialEvHotline = dialEvHotline
            )
        }
    )
}

@Composable
fun EvAccountErrorSnackbar(
    snackbarHostState: SnackbarHostState,
    message: String,
    onEvent: (event: EvAccountErrorEvent) -> Unit
) {

    // showSnackbar suspends until the short snackbar times out or is dismissed, and only then is
    // OnResetSnackbar sent. If showError turns false earlier, this composable leaves composition,
    // the effect is cancelled and the reset is never sent.
    LaunchedEffect(true) {
        snackbarHostState.showSnackbar(
            message = message,
            duration = SnackbarDuration.Short
        )
        onEvent(EvAccountErrorEvent.OnResetSnackbar)
    }
}

@Composable
fun EvAccountErrorContent(
    onEvent: (event: EvAccountErrorEvent) -> Unit,
    modifier: Modifier = Modifier,
    content: String,
    underlinedTextLabel: String,
    isGenericError: Boolean,
    context: Context,
    dialEvHotline: () -> Unit
) {
    // The client id resource is read on each composition and passed as the third field of the
    // update event when the link is tapped.
    val registrationData: String = context.resources.getString(R.string.idm_client_id)
    Column(
        modifier = modifier
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(com.renrivio.R.drawable.ic_attention),
            contentDescription = "",
            modifier = Modifier.size(30.dp, 30.dp)
        )
        Spacer(modifier = Modifier.size(16.dp))
        Text(
            text = content,
            style = typography.h5,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.size(16.dp))

        // With EV_EMAIL_ERROR the link label is the add-email string, and with EV_MOBILE_ERROR it
        // is the update-mobile string.
        if (isGenericError) {
            EvAccountErrorCallButton(dialEvHotline)
        } else {
            // The click handler resolves the details title and endpoint from resources at tap time
            // and sends them with the client id to the view model, which decides whether to
            // navigate. The intrinsic max width keeps the link as wide as its text.
            ClickableUnderlinedText(
                modifier = Modifier.width(IntrinsicSize.Max),
                label = underlinedTextLabel,
                style = TextStyle(
                    color = themeColor4,
                    fontWeight = FontWeight.W500
                ),
                color = themeColor4,
                onClick = {
                    val title = context.resources.getString(R.string.my_details)
                    val url = context.resources.getString(R.string.idm_my_details_endpoint)

                    onEvent(EvAccountErrorEvent.OnClickUpdate(title, url, registrationData))
                }
            )
        }
    }
}

@Composable
fun EvAccountErrorFooter(
    isGenericError: Boolean,
    dialEvHotline: () -> Unit,
) {
    // For a generic error this emits nothing, leaving the bottom bar empty.
    if (!isGenericError){
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.ev_need_a_hand),
                style = typography.body1
            )
            Spacer(Modifier.size(8.dp))
            EvAccountErrorCallButton(dialEvHotline)
        }
    }
}

@Composable
fun EvAccountErrorCallButton(dialEvHotline: () -> Unit) {
    val interactionSource = MutableInteractionSource()
    // Padding comes first, so the 32dp bottom gap sits outside both the border and the clickable
    // area. The border is drawn with 24dp corners, while the clip, and so the ripple, uses 8dp
    // corners.
    Box(
        modifier = Modifier
            .padding(bottom = 32.dp)
            .border(1.dp, themeColor20, RoundedCornerShape(24.dp))
            .clip(RoundedCornerShape(8.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = { dialEvHotline() }
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.ev_call),
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
            color = themeColor4,
            style = bodyMedium(typography)
        )
    }
}
