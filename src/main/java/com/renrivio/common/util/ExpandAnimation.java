/*
 * A view animation that grows a view's height linearly from zero toward a given height and then
 * hands the final size back to the view's content.
 */
package com.renrivio.common.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ExpandAnimation extends Animation {
    public final View view;
    public final int targetHeight;

    /**
     * initheight is the height the growth aims at; the final height can differ, since the last
     * frame uses WRAP_CONTENT.
     */
    public ExpandAnimation(View viewa, int initheight) {
        this.view = viewa;
        this.targetHeight = initheight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Grows from 0 toward targetHeight, e.g. 200 at 0.25 gives 50; the last frame switches to
        // WRAP_CONTENT so the content decides the final height.
        view.getLayoutParams().height = interpolatedTime == 1f ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
