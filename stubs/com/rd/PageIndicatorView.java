// Stand-in for com.rd.PageIndicatorView of romandanylyk PageIndicatorView (not served by any Maven
// repository): a row of plain dots, one per page, the selected one dark. The page count comes
// from the layout attribute app:piv_count (3 when absent).
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int count = 3;
    private int selection;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        gap = 8 * density;
        selectedPaint.setColor(0xff333333);
        unselectedPaint.setColor(0xffcccccc);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // Only an attribute named piv_count is read, in any namespace, and every other
                // attribute is ignored. The library also takes piv_radius, piv_selectedColor and
                // similar attributes, which change nothing here.
                if ("piv_count".equals(attrs.getAttributeName(i))) {
                    count = Math.max(0, attrs.getAttributeIntValue(i, count));
                }
            }
        }
    }

    /** Selects page position, held within the page count. */
    public void onPageSelected(int position) {
        int next = Math.max(0, Math.min(count - 1, position));
        if (next != selection) {
            selection = next;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowWidth = count * 2 * radius + Math.max(0, count - 1) * gap;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == selection ? selectedPaint : unselectedPaint);
            x += 2 * radius + gap;
        }
    }
}
