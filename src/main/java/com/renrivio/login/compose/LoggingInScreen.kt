/*
 * Shows a full-screen waiting view during login, with a themed background, a centered tinted logo
 * and a looping spinner near the bottom. The view holds no state of its own apart from the
 * remembered animation composition.
 */
package com.renrivio.login.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.renrivio.R
import com.renrivio.theme.themeColor4
import com.renrivio.theme.themeColor9

@Composable
fun LoggingInScreen() {
  Box(
      modifier = Modifier.fillMaxSize().background(color = themeColor4)
  ) {
    // The composition is parsed from a raw resource and remembered across recompositions. Until it
    // loads the delegated value is null and the spinner draws nothing.
    val animatorSpin by
        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_spinner))
    // The tint recolors the drawable with themeColor9, and the 24dp side padding keeps a wide logo
    // off the screen edges.
    Icon(
        painter = painterResource(R.drawable.my_nrma_logo_blue),
        contentDescription = "My NRMA Logo",
        modifier = Modifier.padding(horizontal = 24.dp).align(Alignment.Center),
        tint = themeColor9
    )
    // The spinner is a 60dp square sitting 60dp above the bottom edge, and IterateForever repeats
    // it while it stays composed.
    LottieAnimation(
        modifier = Modifier.padding(bottom = 60.dp).size(60.dp).align(Alignment.BottomCenter),
        composition = animatorSpin,
        iterations = LottieConstants.IterateForever
    )
  }}
