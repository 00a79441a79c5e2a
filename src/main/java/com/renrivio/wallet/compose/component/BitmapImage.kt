/*
 * Decodes a Base64 string into a bitmap and shows it as a Compose Image, scaled to its bounds with
 * the given ContentScale.
 */
package com.renrivio.wallet.compose.component

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale

@Composable
fun BitmapImage(modifier: Modifier = Modifier, scale: ContentScale = ContentScale.Fit, content: String) {

    // Base64.DEFAULT tolerates line breaks in the input; malformed Base64 makes decode throw
    // IllegalArgumentException, which is not caught here.
    val decodedString: ByteArray = Base64.decode(content, Base64.DEFAULT)
    // Decodes the whole byte array, from offset 0 to its full length, as an encoded image.
    val decodedBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)

    Image(
        bitmap = decodedBitmap.asImageBitmap(),
        contentDescription = "",
        modifier = modifier,
        contentScale = scale,
    )
}
