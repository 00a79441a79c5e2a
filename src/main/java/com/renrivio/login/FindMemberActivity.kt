/*
 * Shows a scrollable help screen explaining how to find a member number, with a call-support
 * button. The activity only hosts FindMemberNumberScreen inside the app theme. The composable
 * stacks a title, three tip title-and-body pairs, a weighted spacer and a centred help section in
 * one column. Most sizes pass through the scale helpers, while the help section's spacing, bottom
 * padding and button height use fixed dp values.
 */
package com.renrivio.login

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renrivio.R
import com.renrivio.basic.common.BaseActivity
import com.renrivio.basic.extensions.findActivity
import com.renrivio.common.button.outlinedButton
import com.renrivio.common.util.PhoneUtils
import com.renrivio.login.compose.component.TopBar
import com.renrivio.theme.NrmaAppTheme
import com.renrivio.theme.bodyRegular
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleHeightSp
import com.renrivio.theme.util.scaleWidthDp

class FindMemberActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            NrmaAppTheme {
                FindMemberNumberScreen()
            }
        }
    }
}

/**
 * Context defaults to the composition's LocalContext and is used both to finish the hosting
 * activity and to place the support call.
 */
@Composable
fun FindMemberNumberScreen(context: Context = LocalContext.current) {
    // Shared by every text block so their left and right edges line up.
    val horizontalPadding = scaleWidthDp(24)

    // fillMaxHeight comes before verticalScroll, so the column takes the full available height and
    // scrolls when its content is taller.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
    ) {

        // If findActivity returns null, the safe call skips finish and the back press does
        // nothing.
        TopBar(showBackButton = true, onBackPressed = { context.findActivity()?.finish() })

        // The heading keeps its h1 styling, but its font size is replaced by a scaled 32 sp.
        Text(
            text = stringResource(R.string.title_find_member_card),
            style = typography.h1.copy(
                fontSize = scaleHeightSp(32)
            ),
            modifier = Modifier
                .padding(top = scaleHeightDp(16))
                .padding(horizontal = horizontalPadding)
        )

        // Each tip is a title with top padding (32 for the first, 24 for the rest) followed by a
        // body with none, so the body sits directly under its title.
        Text(
            text = stringResource(R.string.tip_title_1),
            style = typography.h5.copy(lineHeight = scaleHeightSp(24)),
            modifier = Modifier
                .padding(top = scaleHeightDp(32))
                .padding(horizontal = horizontalPadding)
        )

        Text(
            text = stringResource(R.string.tip_body_1),
            style = typography.bodyRegular.copy(lineHeight = scaleHeightSp(24)),
            modifier = Modifier
                .padding(horizontal = horizontalPadding)
        )

        Text(
            text = stringResource(R.string.tip_title_2),
            style = typography.h5.copy(lineHeight = scaleHeightSp(24)),
            modifier = Modifier
                .padding(top = scaleHeightDp(24))
                .padding(horizontal = horizontalPadding)
        )

        Text(
            text = stringResource(R.string.tip_body_2),
            style = typography.bodyRegular.copy(lineHeight = scaleHeightSp(24)),
            modifier = Modifier
                .padding(horizontal = horizontalPadding)
        )

        Text(
            text = stringResource(R.string.tip_title_3),
            style = typography.h5.copy(lineHeight = scaleHeightSp(24)),
            modifier = Modifier
                .padding(top = scaleHeightDp(24))
                .padding(horizontal = horizontalPadding)
        )

        Text(
            text = stringResource(R.string.tip_body_3),
            style = typography.bodyRegular.copy(lineHeight = scaleHeightSp(24)),
            modifier = Modifier
                .padding(horizontal = horizontalPadding)
        )

        // The weighted spacer separates the tips from the help section; its transparent background
        // draws nothing.
        Spacer(Modifier.weight(1f).background(Color.Transparent))

        // Items here are centred and spaced 16 dp apart, with 60 dp kept below the button.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 60.dp)
        ) {
            Text(
                text = stringResource(R.string.need_help),
                style = typography.h6.copy(
                    lineHeight = scaleHeightSp(22)
                ),
                modifier = Modifier
                    .padding(top = scaleHeightDp(24))
                    .padding(horizontal = horizontalPadding)
            )

            // The button's height is fixed at 46 dp rather than scaled; tapping passes the
            // screen's context to PhoneUtils.callSupport.
            outlinedButton(
                modifier = Modifier.height(46.dp),
                onClick = {
                    PhoneUtils.callSupport(context)
                },
                label = stringResource(R.string.call_us)
            )
        }
    }
}
