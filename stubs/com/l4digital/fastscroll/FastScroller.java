// Stand-in for com.l4digital.fastscroll.FastScroller of l4digital FastScroll (not served by any
// Maven repository): the fast-scroll handle of a FastScrollRecyclerView. Dragging along the right
// edge scrolls the list to the same fraction of its items and shows the section text the
// adapter gives for that item (when the adapter is a SectionIndexer) in a plain bubble.
package com.l4digital.fastscroll;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FastScroller {
    public interface SectionIndexer {
        String getSectionText(int position);
    }

    private final RecyclerView recyclerView;
    private final float density;
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean enabled = true;
    private boolean dragging;
    private String sectionText;

    /**
     * The library's FastScroller is a LinearLayout view built from a Context and attributes; this
     * stub is not a view and acts only when its FastScrollRecyclerView passes on touch and draw
     * calls.
     */
    FastScroller(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        density = recyclerView.getResources().getDisplayMetrics().density;
        // Colours, text size and the handle and bubble sizes are fixed here, while the library
        // takes them from its XML attributes and setters.
        handlePaint.setColor(0x80000000);
        bubblePaint.setColor(0xff606060);
        textPaint.setColor(0xffffffff);
        textPaint.setTextSize(20 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            dragging = false;
        }
        recyclerView.invalidate();
    }

    /** True when the touch falls in the handle strip along the right edge and starts a drag. */
    boolean onInterceptTouchEvent(MotionEvent event) {
        return enabled && event.getActionMasked() == MotionEvent.ACTION_DOWN && inStrip(event) && onTouchEvent(event);
    }

    boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!enabled || !inStrip(event)) return false;
                dragging = true;
                scrollTo(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return false;
                scrollTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                sectionText = null;
                recyclerView.invalidate();
                return true;
            default:
                return dragging;
        }
    }

    private boolean inStrip(MotionEvent event) {
        return event.getX() >= recyclerView.getWidth() - 24 * density;
    }

    private void scrollTo(float y) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int count = adapter != null ? adapter.getItemCount() : 0;
        if (count == 0 || recyclerView.getHeight() == 0) return;
        float fraction = Math.max(0f, Math.min(1f, y / recyclerView.getHeight()));
        int position = Math.min(count - 1, (int) (fraction * count));
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        sectionText = adapter instanceof SectionIndexer ? ((SectionIndexer) adapter).getSectionText(position) : null;
        recyclerView.invalidate();
    }

    /** The handle at the scroll position, and the bubble while dragging. */
    void draw(Canvas canvas) {
        if (!enabled) return;
        int range = recyclerView.computeVerticalScrollRange();
        int extent = recyclerView.computeVerticalScrollExtent();
        int height = recyclerView.getHeight();
        if (range <= extent || height == 0) return;
        float handleHeight = 48 * density;
        float top = (height - handleHeight) * recyclerView.computeVerticalScrollOffset() / (float) (range - extent);
        float right = recyclerView.getWidth() - 4 * density;
        canvas.drawRoundRect(new RectF(right - 6 * density, top, right, top + handleHeight), 3 * density, 3 * density, handlePaint);
        if (dragging && sectionText != null && !sectionText.isEmpty()) {
            float size = 56 * density;
            float bubbleRight = right - 16 * density;
            float bubbleTop = Math.max(0, top + handleHeight / 2 - size / 2);
            RectF bubble = new RectF(bubbleRight - size, bubbleTop, bubbleRight, bubbleTop + size);
            canvas.drawRoundRect(bubble, size / 2, size / 2, bubblePaint);
            float baseline = bubble.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(sectionText, bubble.centerX(), baseline, textPaint);
        }
    }
}
