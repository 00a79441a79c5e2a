/*
 * Draws the top and bottom of a landing screen as two stateless composables. LandingHeader shows a
 * logo with a headline under it. LandingFooter shows a roadside-help row, a divider and three
 * stacked full-width buttons. Every tap goes straight to a callback from the caller. The two join
 * buttons take their labels as parameters, and all other text comes from string resources. Spacing
 * is given in dp values from scaleWidthDp and scaleHeightDp.
 */
package com.renrivio.guide.compose.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.renrivio.R
import com.renrivio.common.button.BaseButton
import com.renrivio.login.compose.component.ClickableUnderlinedText
import com.renrivio.theme.button
import com.renrivio.theme.titleMedium
import com.renrivio.theme.themeColor17
import com.renrivio.theme.themeColor4
import com.renrivio.theme.themeColor14
import com.renrivio.theme.themeColor9
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleWidthDp

@Composable
fun LandingHeader(modifier: Modifier = Modifier) {
    // The Box fills the height it is given but does not use the caller's modifier. That modifier
    // goes to the inner Column instead, which is anchored at the top-start corner.
    Box(
        modifier = Modifier.fillMaxHeight(),
    ) {
        val horizontalPadding: Dp = scaleWidthDp(24)
        val verticalPadding: Dp = scaleHeightDp(16)

        Column(
            modifier.align(Alignment.TopStart),
            verticalArrangement = Arrangement.Top
        ) {
            Image(
                painterResource(R.drawable.nrma_logo_onboarding),
                contentDescription = "Company Logo"
            )
            // The headline spans the full width, sits verticalPadding below the logo and is inset
            // by horizontalPadding on both sides. The logo itself gets no padding.
            Text(
                stringResource(R.string.landing_text),
                modifier = Modifier.fillMaxWidth().padding(top = verticalPadding).padding(horizontal = horizontalPadding),
                style = typography.h1
            )
        }
    }
}

@Composable
fun LandingFooter(
    horizontalPadding: Dp,
    joinNowTitle: String,
    joinEvTitle: String,
    onTapCall: () -> Unit,
    onTapSignIn: () -> Unit,
    onTapJoinNow: () -> Unit,
    onTapJoinEv: () -> Unit
) {
    Column(
        modifier =  Modifier.padding(horizontal = horizontalPadding),
        verticalArrangement = Arrangement.Top
    ) {
        // SpaceBetween pushes the two items to opposite ends of the row. Both the plain text and
        // the underlined link call onTapCall, so tapping either one does the same thing.
        Row(modifier = Modifier
            .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top) {
            Text(
                stringResource(R.string.request_roadside),
                modifier = Modifier.clickable { onTapCall() },
                style =  typography.titleMedium
            )
            // IntrinsicSize.Max sizes the link to its widest natural width, so SpaceBetween places
            // it at the right edge.
            ClickableUnderlinedText(
                Modifier.width(IntrinsicSize.Max),
                stringResource(R.string.broken_down_call),
                onClick = onTapCall
            )
        }
        val dividerVerticalPadding: Dp = scaleHeightDp(24)
        // The scaled gap is applied above and below the divider, separating the call row from the
        // buttons.
        Divider(modifier = Modifier.padding(vertical = dividerVerticalPadding), color = themeColor14)

        val buttonHeight: Dp = scaleHeightDp(56)

        // The sign-in button is only made full width here. Unlike the outlined buttons below, it
        // gets no buttonHeight and no top padding from this code.
        BaseButton(
            onTapSignIn,
            Modifier.fillMaxWidth(),
            content = {
                Text(stringResource(R.string.sign_in))
            }
        )

        // Padding comes before height in the chain, so the scaled 16 top gap sits outside the
        // button. Each join button therefore takes 16 + 56 scaled units of vertical space. A 50
        // percent corner radius gives a pill shape.
        OutlinedButton(
            modifier = Modifier.fillMaxWidth().padding(top = scaleHeightDp(16)).height(buttonHeight),
            onClick = onTapJoinNow,
            shape = RoundedCornerShape(50), // = 50% percent
            border = BorderStroke(1.dp, themeColor17),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = themeColor9,
            ),
        ) {
            // The button content is a Row, so this align centers the label vertically inside the
            // button.
            Text(
                text = joinNowTitle,
                modifier = Modifier.align(Alignment.CenterVertically),
                color = themeColor4,
                textAlign = TextAlign.Center,
                style = typography.button
            )
        }

        // This button is styled the same as the one above and differs only in its label and
        // callback, so any style change must be made in both.
        OutlinedButton(
            modifier = Modifier.fillMaxWidth().padding(top = scaleHeightDp(16)).height(buttonHeight),
            onClick = onTapJoinEv,
            shape = RoundedCornerShape(50), // = 50% percent
            border = BorderStroke(1.dp, themeColor17),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = themeColor9,
            ),
        ) {
            Text(
                text = joinEvTitle,
                modifier = Modifier.align(Alignment.CenterVertically),
                color = themeColor4,
                textAlign = TextAlign.Center,
                style = typography.button
            )
        }
    }
}
