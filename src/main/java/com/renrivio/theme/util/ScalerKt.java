package com.renrivio.theme.util;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.unit.TextUnitType;

public final class ScalerKt {
    /**
     * Maps a height from the 844-tall reference layout onto SizeConfig.designHeight, divided by
     * dpScale. While designHeight is still 1 the value passes through unscaled, and zero always
     * stays zero.
     */
    public static final float getScaleHeightValue(int $this$scaleHeightValue) {
        float scaleValue = $this$scaleHeightValue == 0 ? 0.0f : $this$scaleHeightValue;
        if ($this$scaleHeightValue != 0 && SizeConfig.designHeight != 1) {
            scaleValue = (scaleValue / 844.0f) * ((float) SizeConfig.designHeight) / SizeConfig.dpScale;
        }
        return Dp.constructor_impl(scaleValue);
    }

    /**
     * Same rule against a 390-wide reference. For example, 39 with designWidth 780 and dpScale 1
     * gives 78 dp.
     */
    public static final float getScaleWidthValue(int $this$scaleWidthValue) {
        float scaleValue = $this$scaleWidthValue == 0 ? 0.0f : $this$scaleWidthValue;
        if ($this$scaleWidthValue != 0 && SizeConfig.designWidth != 1) {
            scaleValue = (scaleValue / 390.0f) * ((float) SizeConfig.designWidth) / SizeConfig.dpScale;
        }
        return Dp.constructor_impl(scaleValue);
    }

    /**
     * Scaled like getScaleHeightValue, but divided by spScale and returned in sp.
     */
    public static final long textHeightValue(int $this$textHeightValue) {
        float textSize = $this$textHeightValue == 0 ? 0.0f : $this$textHeightValue;
        if ($this$textHeightValue != 0 && SizeConfig.designHeight != 1) {
            textSize = (textSize / 844.0f) * ((float) SizeConfig.designHeight) / SizeConfig.spScale;
        }
        return TextUnitKt.TextUnit_anM5pPY(textSize, TextUnitType.Companion.getSp_UIouoOA());
    }

    // Sp size that cancels out the user's font scale.
    @Composable
    public static final long fixedSp(int $this$fixedSp, Composer $composer) {
        $composer.startReplaceableGroup(-2117872809);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2117872809, 6, -1, "com.renrivio.theme.util.fixedSp (Scaler.kt:52)");
        }
        float textSize = $this$fixedSp / $composer.consume(CompositionLocalsKt.getLocalDensity()).getFontScale();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return TextUnitKt.getSp(textSize);
    }
}
