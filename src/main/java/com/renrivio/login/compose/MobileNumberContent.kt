/*
 * Draws a stateless screen where the user types a mobile number and asks for an SMS code. All data
 * comes in through parameters and every user action goes out through a callback, so the caller
 * owns the state and decides what each action does. Items stack from the top: a bar with a back
 * button, a title, a body text, the number field, and an optional membership link. A flexible
 * spacer then pushes the send button toward the bottom, with a fixed gap below it.
 */
package com.renrivio.login.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.renrivio.R
import com.renrivio.login.compose.component.BoxedTextField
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
 * Every size goes through the scaleHeightDp, scaleWidthDp and scaleHeightSp helpers, and each item
 * gets 24 scaled units of horizontal padding, so the content lines up at the same left edge.
 */
@Composable
fun MobileNumberContent(
    modifier: Modifier = Modifier,
    title: String,
    body: String,
    isMembershipLinkVisible: Boolean,
    mobileNumber: String,
    buttonState: ButtonWithLoaderState,
    navigateToPreviousScreen: () -> Unit,
    onTextInputValueChange: (String) -> Unit,
    onMembershipNumberLinkClick: () -> Unit,
    onSendSmsClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TopBar(
            showBackButton = true,
            onBackPressed = { navigateToPreviousScreen() },
        )

        Text(
            text = title,
            modifier = Modifier
                .padding(top = scaleHeightDp(16))
                .padding(horizontal = scaleWidthDp(24)),
            style = typography.h1.copy(
                fontSize = scaleHeightSp(32)
            )
        )

        Text(
            text = body,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = scaleHeightDp(8), bottom = scaleHeightDp(20))
                .padding(horizontal = scaleWidthDp(24)),
            color = themeColor10,
            style = typography.body1.copy(
                lineHeight = scaleHeightSp(27)
            )
        )

        // The field shows mobileNumber as passed in, and valueValidator hands each edit to the
        // caller, so typed text appears only if the caller passes the new value back. The
        // KeyboardType.Number option asks for a numeric keyboard.
        BoxedTextField(
            modifier = Modifier
                .padding(horizontal = scaleWidthDp(24)),
            true,
            value = mobileNumber,
            label = stringResource(id = R.string.mobile_number),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            valueValidator = { onTextInputValueChange(it) }
        )

        // When the flag is false the link is not composed at all, so the spacer below takes up its
        // space.
        if (isMembershipLinkVisible) {
            ClickableUnderlinedText(
                modifier = Modifier
                    .width(IntrinsicSize.Max)
                    .padding(top = scaleHeightDp(24))
                    .padding(horizontal = scaleWidthDp(24)),
                label = stringResource(R.string.login_using_member),
                onClick = onMembershipNumberLinkClick
            )
        }

        // The weight takes whatever height is left in the column. The button therefore sits near
        // the bottom only when the caller's modifier gives the column a bounded height.
        Spacer(Modifier.weight(1f))

        // The button's label and click handler stay the same, and buttonState is passed straight
        // through to decide how the button looks.
        ButtonWithLoader(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = scaleHeightDp(16))
                .padding(horizontal = scaleWidthDp(24)),
            label = stringResource(id = R.string.send_sms_code),
            state = buttonState,
            onClick = { onSendSmsClick() },
        )

        // This fixed gap keeps the button 24 scaled units above the bottom edge of the column.
        Spacer(
            modifier = Modifier
                .height(scaleHeightDp(24))
                .background(Color.Transparent),
        )
    }
}
