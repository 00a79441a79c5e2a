/*
 * Builds the Compose parts of an action sheet: two message text variants and a modal dialog that
 * can hold them in its content slot. The modal wraps a Dialog in a width-limited column, with an
 * optional close row above a card. The card holds an optional title, the caller's content and up
 * to three option buttons. Every close control and every option button calls onDismiss; the option
 * buttons call it before running that option's action, so callers hide the dialog by clearing
 * whatever state shows it.
 */
package com.renrivio.common.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.renrivio.R
import com.renrivio.theme.body2
import com.renrivio.theme.bodyLargeRegular
import com.renrivio.theme.subtitleMedium
import com.renrivio.theme.textFontFamily
import com.renrivio.theme.themeColor10
import com.renrivio.theme.themeColor11
import com.renrivio.theme.themeColor4
import com.renrivio.theme.themeColor9
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleHeightSp
import com.renrivio.theme.util.scaleWidthDp

/**
 * Appends linkText after a single space, styled with medium weight and an underline; with linkText
 * null only the message is shown. The click handler sits on the whole Text, not just the link
 * part, and responds only when enabled is true, which it is not by default.
 */
@Composable
fun ActionSheetMessage(
    message: String,
    linkText: String? = null,
    enabled : Boolean = false,
    onClick : () -> Unit  = {}
) {
    val annotatedString = buildAnnotatedString {
        append(message)
        linkText?.let {
            append(" ")
            val annotatedLinkString: AnnotatedString = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.W500,
                        textDecoration = TextDecoration.Underline,
                    )
                ) {
                    append(it)
                }
            }
            append(annotatedLinkString)
        }
    }

    Text(
        text = annotatedString,
        style = body2(typography),
        color = themeColor11,
        lineHeight = 22.scaleHeightSp,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp)
            .clickable(enabled = enabled, onClick = onClick)
    )
}

/**
 * Each hyperLinks entry is matched only at its first occurrence in fullText and then styled and
 * tagged there. For example, with fullText "Read terms and terms" and link "terms", only
 * characters 5 to 10 are underlined and clickable, and the second "terms" stays plain.
 */
@Composable
fun ActionSheetMessage(
    fullText : String,
    hyperLinks : List<String>,
    onClick: (String) -> Unit
){
    val annotatedString = buildAnnotatedString {
        append(fullText)
        hyperLinks.forEach { link ->
            val startIndex = fullText.indexOf(link)
            // A link missing from fullText gets no style and no annotation, so it can never be
            // reported to onClick.
            if (startIndex < 0) return@forEach
            val endIndex = startIndex + link.length
            addStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.W500,
                    textDecoration = TextDecoration.Underline,
                ),
                start = startIndex,
                end = endIndex,
            )
            // attach a string annotation that stores a URL to the text "link"
            addStringAnnotation(
                tag = "URL",
                annotation = link,
                start = startIndex,
                end = endIndex,
            )
        }
    }
    // The tapped character offset is used as both start and end of the lookup, so only a URL
    // annotation covering that character matches. The first match's item, which is the link text
    // itself, is passed to onClick, and taps outside any link do nothing.
    ClickableText(
        style = TextStyle(
            color = themeColor11,
            fontSize = 17.scaleHeightSp,
            fontWeight = FontWeight(300),
            fontFamily = textFontFamily,
            letterSpacing = 0.25.sp,
            lineHeight = 22.sp
        ),
        text = annotatedString,
        onClick = {
            annotatedString
                .getStringAnnotations(
                    tag = "URL",
                    start = it,
                    end = it,
                )
                .firstOrNull()?.also { span ->
                    onClick(span.item)
                }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp),
    )
}

@Composable
fun ActionSheetModal(
    title: String? = null,
    content: @Composable () -> Unit = { },
    primaryOption: ActionSheetOption? = null,
    secondaryOption: ActionSheetOption? = null,
    tertiaryOption: ActionSheetOption? = null,
    onDismiss: () -> Unit = { },
    properties: DialogProperties = DialogProperties(),
    showCloseButton: Boolean = false
) {
    // onDismissRequest is called for the dismissal triggers allowed by properties, so callers
    // control back-press and outside-tap closing through DialogProperties.
    Dialog(
        onDismissRequest = onDismiss,
        properties = properties
    ) {
        // screenWidthDp is an Int, so the sixth is taken with integer division. For example, a
        // 400dp screen gives 400 - 66 = 334dp as the upper bound, while a 900dp screen is held to
        // 560dp.
        val windowSize = LocalConfiguration.current
        // Width is capped at five sixths of the screen width, and at most 560dp
        Column(
            Modifier
                .padding(top = 40.scaleHeightDp)
                .fillMaxWidth()
                .requiredWidthIn(min = 280.dp, max = min((windowSize.screenWidthDp - (windowSize.screenWidthDp / 6)).dp, 560.dp)),
            verticalArrangement = Arrangement.Top,
        ) {
            // The row, the "Close" text and the icon each call onDismiss on a tap, so a tap on the
            // text or icon reaches the innermost clickable and dismisses once.
            if (showCloseButton) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    Row(
                        modifier = Modifier
                            .padding(end = 5.scaleWidthDp, bottom = 16.scaleHeightDp)
                            .clickable { onDismiss() },
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            modifier = Modifier
                                .padding(end = 10.scaleWidthDp)
                                .clickable { onDismiss() },
                            text = "Close",
                            style = bodyLargeRegular(typography).copy(
                                color = themeColor9
                            ),
                            lineHeight = 24.scaleHeightSp
                        )
                        Image(
                            painter = painterResource(id = R.drawable.close_icon),
                            contentDescription = "",
                            modifier = Modifier
                                .size(width = 14.scaleWidthDp, height = 14.scaleHeightDp)
                                .clickable { onDismiss() }
                        )
                    }
                }
            }
            // The card is 12dp rounded with 8dp elevation. Its inner column lays out the title,
            // the content and then the buttons, in that order.
            Card(
                modifier = Modifier.fillMaxWidth(),
                elevation = 8.dp,
                shape = RoundedCornerShape(12.dp)
            ) {

                Column(
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 32.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    // With no title, the content starts directly at the top padding.
                    title?.let {
                        Text(
                            it,
                            modifier = Modifier.padding(bottom = 8.dp),
                            color = themeColor10,
                            style = typography.h4.copy(
                                lineHeight = 26.scaleHeightSp
                            )
                        )
                    }
                    // Caller-supplied content, such as ActionSheetMessage, is drawn between the
                    // title and the buttons.
                    content()
                    // The primary option is the only filled button, with fully rounded ends from
                    // the 50 percent corner shape. onDismiss runs before the option's action.
                    primaryOption?.let {
                        Button(
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .fillMaxWidth()
                                .heightIn(min = 40.dp),
                            shape = RoundedCornerShape(50),
                            onClick = {
                                onDismiss()
                                it.action()
                            },
                            colors = ButtonDefaults.buttonColors(backgroundColor = themeColor4)
                        ) {
                            Text(
                                text = it.label,
                                modifier = Modifier.align(Alignment.CenterVertically),
                                color = themeColor9,
                                style = subtitleMedium(typography),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                    // The secondary and tertiary options use the same outlined style and the same
                    // dismiss-then-act order, each placed 12dp below the element above it.
                    secondaryOption?.let { ito ->
                        ActionSheetOutlinedButton(ito.label) {
                            onDismiss()
                            ito.action()
                        }
                    }
                    tertiaryOption?.let { ito ->
                        ActionSheetOutlinedButton(ito.label) {
                            onDismiss()
                            ito.action()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Delegates to the shared outlinedButton with a fixed 40dp height, full width and a 12dp top gap,
 * and returns whatever that call returns.
 */
@Composable
fun ActionSheetOutlinedButton(label: String, onClick: () -> Unit) =
    com.renrivio.common.button.outlinedButton(
        Modifier
            .padding(top = 12.dp)
            .fillMaxWidth()
            .height(40.dp),
        label = label,
        onClick = onClick,
    )
