/*
 * Renders a six-slot code entry: a row of six fixed-size boxes shows each character of the
 * caller-held value, or a dash where there is none. A transparent text field with zero-size font
 * is layered over the same area and receives the keyboard input. The caller owns the value, so the
 * boxes only change once the caller passes a new value back. A single FocusRequester ties the
 * field to an optional delayed auto-focus.
 */
package com.renrivio.login.compose.component

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.renrivio.theme.displayFontFamily
import com.renrivio.theme.themeColor10
import com.renrivio.theme.themeColor14

import kotlinx.coroutines.delay

/**
 * A six char boxed otp input
 *
 * @param modifier [Modifier]
 */
@Composable
fun BoxedOtpField(
    modifier: Modifier = Modifier,
    autoFocus: Boolean = true,
    value: String = "",
    enabled: Boolean = true,
    onValueChange: (String) -> Unit = {}
) {
    // Kept across recompositions by remember, so the field, the keyboard action and the launched
    // effect all target the same requester instance.
    val focusRequester = remember { FocusRequester() }

    // Box stacks its children in order, so the Row of boxes is drawn first and the text field sits
    // on top of it, covering the whole width.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // Example: for value "42", slots 0 and 1 show 4 and 2, and getOrNull returns null for
            // indexes 2 to 5, so four dashes follow.
            repeat(6) {
                Box(
                    modifier = Modifier.size(56.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // PasswordVisualTransformation only applies to the hidden field, so these
                    // boxes show the actual characters.
                    Text(
                        text = value.getOrNull(it)?.toString() ?: "\u2014",
                        color = themeColor10,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = displayFontFamily
                    )
                }
            }
        }

        // Invisible input field laid over the boxes; it only captures the typed digits
        OutlinedTextField(
            value = value,
            onValueChange = {
                if (it.length <= 6) {
                    // An edit longer than six characters, such as pasting seven digits, is dropped
                    // entirely rather than truncated, so the previous value stays.
                    onValueChange(it)
                }
            },
            modifier = Modifier
                .height(56.dp)
                .fillMaxWidth()
                .border(1.dp, themeColor14, RoundedCornerShape(4.dp))
                .focusRequester(focusRequester),
            enabled = enabled,
            textStyle = LocalTextStyle.current.copy(fontSize = 0.sp),
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            keyboardActions = KeyboardActions(onNext = {
                focusRequester.requestFocus()
            }),
            singleLine = true,
            maxLines = 1,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                cursorColor = Color.Transparent,
                disabledLabelColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )
    }

    // Keyed on autoFocus, so the effect restarts only when the flag changes. If the flag turns
    // false during the 300 ms wait, the coroutine is cancelled and no focus request is made.
    LaunchedEffect(autoFocus) {
        if (autoFocus) {
            delay(300)
            focusRequester.requestFocus()
        }
    }
}
