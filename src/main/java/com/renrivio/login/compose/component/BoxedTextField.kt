/*
 * Renders a bordered Material text field that keeps no text of its own: each edit goes to
 * valueValidator, so the displayed text changes only when the caller recomposes with a new value.
 * A remembered FocusRequester is attached to the field's modifier, and when autoFocus is true a
 * coroutine keyed on autoFocus waits 300 ms and then requests focus through it.
 */
package com.renrivio.login.compose.component

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.renrivio.theme.bodyLargeRegular
import com.renrivio.theme.themeColor14
import com.renrivio.theme.themeColor24
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import kotlinx.coroutines.delay

@Composable
fun BoxedTextField(
    modifier: Modifier = Modifier,
    autoFocus: Boolean = false,
    value: String,
    label: String,
    keyboardOptions: KeyboardOptions,
    valueValidator: (String) -> Unit,
    trailingIcon: (@Composable () -> Unit)? = null
) {
    // remember keeps the same FocusRequester across recompositions, so the effect below targets
    // the instance attached to the field's modifier.
    val focusRequester = remember { FocusRequester() }
    // Padding is applied before the border, so the scaled vertical gap lies outside the 1dp
    // outline, not inside it.
    val boxModifier = modifier
            .fillMaxWidth()
            .padding(vertical = scaleHeightDp(4))
            .border(1.dp,
                    color = themeColor14,
                    shape = RoundedCornerShape(4.dp))
            .focusRequester(focusRequester)

    // The indicator colors match the white background, which hides the underline and leaves the
    // border as the only outline.
    val textFiledColors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.White,
            cursorColor = Color.Black,
            disabledLabelColor = Color.Black,
            focusedIndicatorColor = Color.White,
            unfocusedIndicatorColor = Color.White
    )

    TextField(
            value = value,
            onValueChange = { valueValidator(it) },
            modifier = boxModifier,
            readOnly = false,
            textStyle = bodyLargeRegular(typography),
            label = {
                Text(
                        modifier = Modifier.padding(top = scaleHeightDp(2)),
                        text = label,
                        color = themeColor24
                )
            },
            trailingIcon = trailingIcon,
            keyboardOptions = keyboardOptions,
            singleLine = false,
            maxLines = 1,
            colors = textFiledColors
    )
    // Give the field a moment to be laid out before requesting focus
    LaunchedEffect(autoFocus) {
        // The effect restarts only when autoFocus changes; turning it false does not clear focus
        // that was already requested.
        if (autoFocus) {
            // If the field leaves composition during this wait, the coroutine is cancelled and
            // focus is never requested.
            delay(300)
            focusRequester.requestFocus()
        }
    }
}
