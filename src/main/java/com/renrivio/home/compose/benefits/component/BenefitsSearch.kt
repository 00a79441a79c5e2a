/*
 * Builds two benefit-search UI pieces. The first is a scrollable form with a title, a text field
 * and a search button. The second is a dialog wrapper that places a close row above a white
 * rounded panel holding any caller-supplied content. Both are stateless. The keyword, the enabled
 * flag and every reaction to clicks or edits come from the caller through parameters and
 * callbacks.
 */
package com.renrivio.home.compose.benefits.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.renrivio.R
import com.renrivio.common.button.BaseButton
import com.renrivio.login.compose.component.BoxedTextField
import com.renrivio.theme.bodyLargeRegular
import com.renrivio.theme.button
import com.renrivio.theme.titleMedium
import com.renrivio.theme.themeColor9
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightSp

/**
 * The caller owns the search state. Each edit is reported through onInputValue, and the field
 * shows whatever keyword the caller passes back in, so the text only changes once the caller
 * updates keyword.
 */
@Composable
fun BenefitsSearchBar(
    keyword: String,
    onInputValue: (keyword: String) -> Unit,
    enabled: Boolean,
    onClickSearchBtn: () -> Unit,
    onClickClearText: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // The inner column scrolls vertically and adds 24 dp of padding, so the title, field and
        // button stay reachable when the available height is too small to show them all.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(R.string.search_benefits_title),
                style = typography.titleMedium.copy(fontSize = 20.sp),
                lineHeight = 26.scaleHeightSp(),
                modifier = Modifier
                    .padding(bottom = 24.dp)
            )

            BoxedTextField(
                label = stringResource(R.string.search_benefits),
                value = keyword,
                valueValidator = {
                    onInputValue(it)
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                trailingIcon = {
                    // The clear button is only shown while a search can be made
                    if (enabled) {
                        // Only the click is reported. Emptying the keyword is left to the caller's
                        // onClickClearText.
                        IconButton(onClick = onClickClearText) {
                            Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                        }
                    }
                }
            )

            Spacer(modifier = Modifier.height(24.dp))

            // The same enabled flag gates this button, the clear icon in the text field and the
            // search icon's tint. These three always switch together.
            BaseButton(
                onClick = onClickSearchBtn,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                enabled = enabled
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.search),
                        style = typography.button,
                        modifier = Modifier.padding(end = 12.dp)
                    )

                    Image(
                        painter = painterResource(id = R.drawable.ic_search),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(if (enabled) themeColor9 else Color.Gray),
                    )
                }
            }
        }
    }
}

/**
 * onDismiss runs both for the dialog's own dismiss request, as allowed by properties, and for a
 * tap on the close row. Hiding the dialog is left to the caller.
 */
@Composable
fun BenefitsSearchDialog(
    onDismiss: () -> Unit,
    properties: DialogProperties = DialogProperties(),
    content: @Composable () -> Unit
) {
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = properties
    ) {
        Column(
            modifier = Modifier
                .padding(top = 40.dp)
                .fillMaxWidth()
                .requiredWidthIn(
                    min = 280.dp,
                    max = minOf((LocalConfiguration.current.screenWidthDp - (LocalConfiguration.current.screenWidthDp / 6)).dp, 560.dp)
                ),
            verticalArrangement = Arrangement.Top
        ) {
            Box(
                Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.CenterEnd,
            ) {
                // The row, the text and the icon each carry their own clickable that calls
                // onDismiss. A tap anywhere on the close row therefore dismisses, including in the
                // padding around the text and icon.
                Row(
                    modifier = Modifier
                        .padding(end = 5.dp, bottom = 16.dp)
                        .clickable(onClick = onDismiss),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.close),
                        style = typography.bodyLargeRegular.copy(color = themeColor9),
                        lineHeight = 24.scaleHeightSp(),
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .clickable(onClick = onDismiss)
                    )

                    Image(
                        painter = painterResource(id = R.drawable.close_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .size(14.dp)
                            .clickable(onClick = onDismiss)
                    )
                }
            }

            // The caller's content is centered inside a white surface with 12 dp rounded corners.
            // It sits below the close row, which is outside the panel.
            Surface(
                shape = RoundedCornerShape(12.dp),
                color = Color.White
            ) {
                Box(contentAlignment = Alignment.Center) {
                    content()
                }
            }
        }
    }
}
