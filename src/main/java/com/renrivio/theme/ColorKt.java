/*
 * Holds Jetpack Compose colour constants, each made once when the class initialises by passing a
 * 0xAARRGGBB literal to Compose's Color(Long) and keeping the resulting long. purple200 is set by
 * its own initializer. Every other field is a blank final that the static block must assign
 * exactly once. Several fields share a literal yet stay separate constants.
 */
package com.renrivio.theme;

public final class ColorKt {
    /**
     * Color(Long) reads only the low 32 bits (one byte each for alpha, red, green and blue) and
     * returns Compose's packed colour. This field holds that packed form rather than 0xFFBB86FC
     * itself, so compare it with other colours, not with the literal.
     */
    public static final long purple200 = androidx.compose.ui.graphics.ColorKt.Color(0xFFBB86FCL);
    /**
     * Blank final: Java requires the static block to assign it exactly once before class
     * initialisation ends. The same holds for each field down to translucentBlack.
     */
    public static final long purple700;
    public static final long teal200;
    public static final long blue;
    public static final long blueLight;
    public static final long skyBlue;
    public static final long skyBlueLight;
    public static final long darkRed;
    public static final long white;
    public static final long grey900;
    public static final long grey800;
    public static final long grey600;
    public static final long grey500;
    public static final long grey300;
    public static final long grey200;
    public static final long grey100;
    public static final long grey700;
    public static final long black;
    public static final long charcoal;
    public static final long lavenderGrey;
    public static final long lightGrey;
    public static final long periwinkle;
    public static final long royalBlue;
    public static final long mediumGrey;
    public static final long offWhite;
    public static final long darkGrey;
    public static final long translucentBlack;

    static {
        // Runs once, after purple200's initializer, the first time ColorKt is used. An exception
        // here would fail class initialisation and leave every constant unreachable.
        androidx.compose.ui.graphics.ColorKt.Color(0xFF6200EEL);
        purple700 = androidx.compose.ui.graphics.ColorKt.Color(0xFF3700B3L);
        teal200 = androidx.compose.ui.graphics.ColorKt.Color(0xFF03DAC5L);
        // An alpha byte of 0xFF means fully opaque, as in most literals here.
        blue = androidx.compose.ui.graphics.ColorKt.Color(0xFF005AFFL);
        blueLight = androidx.compose.ui.graphics.ColorKt.Color(0xFFDCE1FFL);
        androidx.compose.ui.graphics.ColorKt.Color(0xFF003BAFL);
        skyBlue = androidx.compose.ui.graphics.ColorKt.Color(0xFF00B7FCL);
        skyBlueLight = androidx.compose.ui.graphics.ColorKt.Color(0xFFC6E7FFL);
        androidx.compose.ui.graphics.ColorKt.Color(0xFF009BD6L);
        androidx.compose.ui.graphics.ColorKt.Color(0xFFFF6900L);
        androidx.compose.ui.graphics.ColorKt.Color(0xFFFFB694L);
        androidx.compose.ui.graphics.ColorKt.Color(0xFFC95100L);
        androidx.compose.ui.graphics.ColorKt.Color(0xFF00CF3FL);
        androidx.compose.ui.graphics.ColorKt.Color(0xFF61FF70L);
        androidx.compose.ui.graphics.ColorKt.Color(0xFF009C00L);
        androidx.compose.ui.graphics.ColorKt.Color(0xFFED9B20L);
        androidx.compose.ui.graphics.ColorKt.Color(0xFFFFCC55L);
        androidx.compose.ui.graphics.ColorKt.Color(0xFFB56D00L);
        darkRed = androidx.compose.ui.graphics.ColorKt.Color(0xFFC70000L);
        androidx.compose.ui.graphics.ColorKt.Color(0xFFFF4E2FL);
        androidx.compose.ui.graphics.ColorKt.Color(0xFF8E0000L);
        white = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFFL);
        // The greys get lighter as the number drops, from grey900 (0x1B1B1F) to grey100
        // (0xF3F3F6). grey700 is assigned after grey100 but sits between grey800 and grey600.
        grey900 = androidx.compose.ui.graphics.ColorKt.Color(0xFF1B1B1FL);
        grey800 = androidx.compose.ui.graphics.ColorKt.Color(0xFF272931L);
        grey600 = androidx.compose.ui.graphics.ColorKt.Color(0xFF62626AL);
        grey500 = androidx.compose.ui.graphics.ColorKt.Color(0xFF71717BL);
        grey300 = androidx.compose.ui.graphics.ColorKt.Color(0xFFC4C4D3L);
        grey200 = androidx.compose.ui.graphics.ColorKt.Color(0xFFE4E2E6L);
        grey100 = androidx.compose.ui.graphics.ColorKt.Color(0xFFF3F3F6L);
        androidx.compose.ui.graphics.ColorKt.Color(0xBE1B1B1FL);
        grey700 = androidx.compose.ui.graphics.ColorKt.Color(0xFF45464FL);
        black = androidx.compose.ui.graphics.ColorKt.Color(0xFF000000L);
        charcoal = androidx.compose.ui.graphics.ColorKt.Color(0xFF313135L);
        lavenderGrey = androidx.compose.ui.graphics.ColorKt.Color(0xFFDDDDE7L);
        // This has the same literal as grey200 but is a separate constant, so changing one leaves
        // the other as it is.
        lightGrey = androidx.compose.ui.graphics.ColorKt.Color(0xFFE4E2E6L);
        periwinkle = androidx.compose.ui.graphics.ColorKt.Color(0xFFA8B5FFL);
        royalBlue = androidx.compose.ui.graphics.ColorKt.Color(0xFF0A00F0L);
        // This has the same literal as grey500 and is likewise independent of it.
        mediumGrey = androidx.compose.ui.graphics.ColorKt.Color(0xFF71717BL);
        offWhite = androidx.compose.ui.graphics.ColorKt.Color(0xFFEEEEEEL);
        darkGrey = androidx.compose.ui.graphics.ColorKt.Color(0xFF323232L);
        // An alpha of 0x1A is 26 out of 255, about 10% opacity over pure black, so drawing it over
        // a surface darkens that surface only slightly.
        translucentBlack = androidx.compose.ui.graphics.ColorKt.Color(0x1A000000L);
    }
}
