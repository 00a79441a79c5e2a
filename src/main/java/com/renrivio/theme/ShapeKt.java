package com.renrivio.theme;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.Shapes;
import androidx.compose.ui.unit.Dp;

public final class ShapeKt {
    public static final Shapes shapes;

    static {
        float cornerSize = 4;
        // Material Shapes takes small, medium and large in that order: 4 dp corners for small and
        // medium, and square corners for large.
        shapes = new Shapes(RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(cornerSize)),
                RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(cornerSize)),
                RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(0)));
    }
}
