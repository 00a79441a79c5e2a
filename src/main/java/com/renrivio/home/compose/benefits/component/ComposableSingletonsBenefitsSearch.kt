package com.renrivio.home.compose.benefits.component

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renrivio.R

// Trailing icon used by the benefits search field to clear its text.
val clearTextIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_clear_text),
        contentDescription = "",
    )
}
