/*
 * A view animation that shrinks a view's height linearly with the interpolated time, from a given
 * height down to nothing, and then hides the view.
 */
package com.renrivio.common.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class CollapseAnimation extends Animation {
    public final View view;
    public final int targetHeight;

    /**
     * initheight is the height the collapse starts from, used as it is at time 0.
     */
    public CollapseAnimation(View viewa, int initheight) {
        this.view = viewa;
        this.targetHeight = initheight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // The last frame hides the view instead of leaving it at zero height.
        if (interpolatedTime == 1f) {
            view.setVisibility(View.GONE);
        } else {
            // E.g. targetHeight 200 at 0.25 gives 200 - 50 = 150.
            view.getLayoutParams().height = targetHeight - (int) (targetHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
