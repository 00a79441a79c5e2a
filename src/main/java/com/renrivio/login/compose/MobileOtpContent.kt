/*
 * Draws a one-time SMS code entry screen: a top bar with a back button, a title and hint, a boxed
 * code field, a resend link with a small loader, and a confirm button pinned near the bottom. The
 * composable holds no state of its own. The code text, the enabled flag, the loading flag and the
 * button state all come from the caller, and every user action goes back out through the lambdas.
 */
package com.renrivio.login.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renrivio.R
import com.renrivio.common.loader.CircularLoader
import com.renrivio.login.compose.component.BoxedOtpField
import com.renrivio.login.compose.component.ButtonWithLoader
import com.renrivio.login.compose.component.ButtonWithLoaderState
import com.renrivio.login.compose.component.ClickableUnderlinedText
import com.renrivio.login.compose.component.TopBar
import com.renrivio.theme.themeColor10
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleHeightSp
import com.renrivio.theme.util.scaleWidthDp

/**
 * The caller's modifier should give the column a bounded height, such as the full screen. Without
 * it, the weighted spacer below has no space to fill, and the confirm button sits right under the
 * resend row.
 */
@Composable
fun MobileOtpContent(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    otpCode: String,
    isLoading: Boolean,
    confirmButtonState: ButtonWithLoaderState,
    goToPreviousScreen: () -> Unit,
    onCodeInputValueChange: (String) -> Unit,
    onResendCodeClick: () -> Unit,
    onConfirmClick: () -> Unit
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // Back presses go straight to goToPreviousScreen, with no handling here.
    TopBar(showBackButton = true, onBackPressed = goToPreviousScreen)
    Text(
        modifier = Modifier
            .padding(top = scaleHeightDp(16))
            .padding(horizontal = scaleWidthDp(24)),
        text = stringResource(R.string.title_sms_code),
        style = typography.h1.copy(fontSize = scaleHeightSp(32))
    )
    // fillMaxWidth lets the hint wrap within the screen width minus the 24-unit side padding on
    // each side.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = scaleHeightDp(8), bottom = scaleHeightDp(20))
            .padding(horizontal = scaleWidthDp(24)),
        text = stringResource(R.string.sms_code_tip),
        style = typography.body1.copy(lineHeight = scaleHeightSp(27)),
        color = themeColor10
    )
    // The field is controlled. It shows otpCode, and edits reach onCodeInputValueChange, so the
    // caller must pass the new string back in for it to appear.
    BoxedOtpField(
        modifier = Modifier.padding(horizontal = scaleWidthDp(24)),
        enabled = enabled,
        value = otpCode,
        onValueChange = onCodeInputValueChange
    )
    // Bottom alignment lines the loader up with the bottom of the link text rather than the link's
    // 24-unit top padding.
    Row(
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.Start
    ) {
        ClickableUnderlinedText(
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .padding(
                    start = scaleWidthDp(24),
                    top = scaleHeightDp(24),
                    end = scaleWidthDp(12)
                ),
            label = stringResource(R.string.resend_sms_code),
            onClick = onResendCodeClick
        )
        // The size is a fixed 20.dp rather than a scaled value. It is shown only when isLoading is
        // true, separately from confirmButtonState.
        CircularLoader(
            modifier = Modifier
                .size(20.dp)
                .padding(bottom = scaleHeightDp(2)),
            visible = isLoading,
        )
    }

    // The weight takes all leftover height, which pushes the button and bottom gap to the end of
    // the column.
    Spacer(modifier = Modifier.weight(1f))

    ButtonWithLoader(
        Modifier
            .fillMaxWidth()
            .padding(top = scaleHeightDp(10))
            .padding(horizontal = scaleWidthDp(24)),
        label = stringResource(R.string.confirm),
        state = confirmButtonState,
        onClick = onConfirmClick
    )

    // Keeps a 24-unit gap under the button. The transparent background has no visible effect.
    Spacer(
        modifier = Modifier
            .height(scaleHeightDp(24))
            .background(Color.Transparent)
    )
}
