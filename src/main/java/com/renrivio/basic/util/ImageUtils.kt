/*
 * Loads images into an ImageView with Glide. It adds Authorization and User-Agent headers from
 * shared settings and can also apply a placeholder, rounded corners and a fixed height. Set
 * authToken and userAgent before calling load2View, because each call reads them at that moment.
 */
package com.renrivio.basic.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

object ImageUtils {

    private var cacheAuthToken: String? = null
    /**
     * Reads and writes go through cacheAuthToken, so one token serves every load in the process.
     */
    var authToken: String?
        set(value) {
            cacheAuthToken = value
        }
        get() {
            return cacheAuthToken
        }

    var userAgent: String? = null

    @JvmOverloads
    fun load2View(
        view: ImageView,
        imageUrl: String?,
        @DrawableRes placeHolder: Int = 0,
        @Dimension(unit = Dimension.PX) roundedCorner: Int = 0,
        @Dimension(unit = Dimension.DP) imageHeight: Int = 0
    ) {
        val placeholder: Drawable? = if (placeHolder != 0) {
            ContextCompat.getDrawable(view.context, placeHolder)
        } else {
            null
        }
        // Headers are attached only when the URL is non-empty and a token or user agent is set;
        // otherwise the URL is loaded as is.
        val request = if (!imageUrl.isNullOrEmpty() && (!authToken.isNullOrEmpty() || userAgent != null)) {
            val auth = LazyHeaders.Builder().apply {
                authToken?.let { addHeader("Authorization", it) }
                userAgent?.let { addHeader("User-Agent", it) }
            }.build()
            Glide.with(view.context)
                .load(GlideUrl(imageUrl, auth))
        } else {
            Glide.with(view.context)
                .load(imageUrl)
        }
        val requestOptions: RequestOptions = RequestOptions()
        if (placeholder != null) {
            requestOptions.placeholder(placeholder)
        }

        // The center crop runs first, so the corners are rounded on the cropped bitmap; for
        // example, 16 gives each corner a 16-pixel radius.
        if (roundedCorner > 0) {
            requestOptions.transform(
                CenterCrop(),
                RoundedCorners(roundedCorner)
            )
        }
        if (imageHeight > 0) {
            // The height is given in dp and converted to pixels, while the width keeps the image's
            // original size.
            requestOptions.override(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL, Utils.dpToPx(imageHeight, view.context))
        }
        request.apply(requestOptions).into(view)
    }
}
