/*
 * VideoView that reports the specs passed by its parent as its measured size, replacing the size
 * that super computed from the video.
 */
package com.renrivio.basic.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

class FullScreenVideoView(context: Context, attrs: AttributeSet?) : VideoView(context, attrs, 0) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }
}
