/*
 * Loads an image from a URL into a clickable composable whose background shows a shimmer while
 * loading, and turns the shimmer off once the image loads successfully.
 */
package com.renrivio.common.imageholder

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.renrivio.common.shimmer.ImageShimmerEffect

@Composable
fun WebImageHolder(
    imageUrl: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    scale: ContentScale = ContentScale.Crop
) {
    // Remembered per composition and starts true; only onSuccess sets it to false, so while
    // loading or after an error the shimmer background stays on.
    val isShowShimmer = remember { mutableStateOf(true) }
    val applyModifier = modifier.clickable(onClick = onClick)
        .background(ImageShimmerEffect(isShowShimmer.value, 1300f))
    AsyncImage(
        model = imageUrl,
        contentDescription = "",
        modifier = applyModifier,
        contentScale = scale,
        onSuccess = {
            isShowShimmer.value = false
        }
    )
}
