/*
 * A test opts in with @Config(shadows = ...). The colour-space overload of Bitmap.createBitmap is
 * then routed to the overload without one, keeping display metrics, size, config and alpha and
 * dropping only the colour space.
 */
package com.renrivio.home;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.util.DisplayMetrics;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyBitmap;

/**
 * Robolectric's default (legacy) graphics lacks the colour-space form of createBitmap that Compose
 * uses to draw a vector icon (it would give null); this gives the bitmap without the colour space.
 */
@Implements(value = Bitmap.class, isInAndroidSdk = false)
public class ColorSpaceBitmapShadow extends ShadowLegacyBitmap {
    @Implementation
    protected static Bitmap createBitmap(DisplayMetrics display, int width, int height, Bitmap.Config config,
            boolean hasAlpha, ColorSpace colorSpace) {
        return Bitmap.createBitmap(display, width, height, config, hasAlpha);
    }
}
