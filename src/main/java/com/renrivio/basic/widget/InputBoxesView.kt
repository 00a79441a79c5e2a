/*
 * Draws a row of rounded boxes and fills them left to right with digits from a numeric soft
 * keyboard or hardware keys. A touch focuses the view and shows the keyboard. The input connection
 * turns soft backspace into DEL key events, and onKey edits the shared mResult buffer, redraws and
 * notifies the TextChangeListener. onMeasure picks boxSize from the offered space, and spacing,
 * border, radius and text size are all derived from it in 1/40 units.
 */
package com.renrivio.basic.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.renrivio.R
import com.renrivio.basic.util.Utils

class InputBoxesView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0), View.OnKeyListener {
    /**
     * Holds the typed digits, one per box; its length is also the index of the next box to fill.
     */
    var mResult = StringBuilder()
    var boxCount: Int = 0
    var boxSize: Int = 0
    @ColorInt
    var borderColor: Int = 0
    @ColorInt
    var borderHighlightColor: Int = 0
    var borderHighlightEnabled: Boolean = false
    @ColorInt
    var textColor: Int = 0
    var textBold: Boolean = false
    lateinit var mTextPaint: Paint
    lateinit var mBorderPaint: Paint
    private var textChangeListener: TextChangeListener? = null

    /**
     * The derived sizes scale with boxSize in 1/40 units: with boxSize 40 they give radius 3,
     * border 1, space 8 and text 24.
     */
    private val mBorderRadius: Float
        get() = 3 * boxSize / 40.toFloat()

    private val mBorderWidth: Float
        get() = Math.ceil((boxSize / 40.toDouble())).toFloat()

    private val mBoxSpace: Int
        get() = boxSize / 5

    private val mTextSize: Float
        get() = 24 * boxSize / 40.toFloat()

    interface TextChangeListener {
        fun onTextChanged(text: String?)
        fun onTextConfirmed(text: String?)
    }

    /**
     * Returning true lets the soft keyboard attach to this plain View.
     */
    override fun onCheckIsTextEditor(): Boolean {
        return true
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE
        return object : BaseInputConnection(this, false) {
            override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
                // Soft keyboards often send backspace as deleting one character before the cursor;
                // with no editable behind this connection, it is replayed as DEL down and up so
                // onKey handles it.
                if (beforeLength == 1 && afterLength == 0) {
                    return sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                            && sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
                }
                return super.deleteSurroundingText(beforeLength, afterLength)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val boxRect = RectF()
        // Half the stroke width insets each box, so the stroke, drawn centred on the edge, stays
        // inside the view.
        val lineWidth = mBorderWidth / 2.toFloat()
        if (boxCount > 0) {
            for (i in 0 until boxCount) {
                // Boxes repeat every boxSize + space + border pixels; with boxSize 40, box 1 spans
                // x from 49.5 to 89.5.
                boxRect.set(lineWidth + (boxSize + mBoxSpace + mBorderWidth) * i,
                        lineWidth, (boxSize + mBoxSpace + mBorderWidth) * i + boxSize + lineWidth,
                        boxSize - lineWidth)
                if (borderHighlightEnabled && this.isFocused) {
                    // The colour is set per box only with highlighting on and focus held; the box
                    // at index mResult.length gets the highlight colour.
                    mBorderPaint.color = if (i == mResult.length) borderHighlightColor else borderColor
                }
                canvas.drawRoundRect(boxRect, mBorderRadius, mBorderRadius, mBorderPaint)
            }
        }
        val rect = Rect()
        val fm = mTextPaint.fontMetrics
        run {
            var i = 0
            val j = mResult.length - 1
            while (i <= j) {
                val k = mResult[i].toString()
                mTextPaint.getTextBounds(k, 0, 1, rect)
                // x centres the glyph's bounds in box i; y places the baseline so the font's
                // top-to-bottom span is centred vertically.
                val x = (boxSize + mBoxSpace + mBorderWidth) * i + (boxSize.toFloat() + mBorderWidth - rect.width()) / 2
                val y = (boxSize - fm.bottom + fm.top) / 2 - fm.top
                canvas.drawText(k, x, y, mTextPaint)
                i++
            }
        }
    }

    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            // Key codes 7 to 16 are KEYCODE_0 to KEYCODE_9, so keyCode - 7 is the digit (12 gives
            // 5). Once the boxes are full, the digit is dropped but the listener still fires.
            if (7 <= keyCode && keyCode <= 16) {
                if (mResult.length < boxCount) {
                    mResult.append((keyCode - 7).toString())
                    invalidate()
                }
                if (null != textChangeListener) {
                    textChangeListener!!.onTextChanged(mResult.toString())
                }
                return true
            }
            // Delete removes the last digit; on an empty buffer it only notifies the listener.
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (mResult.length > 0) {
                    mResult.deleteCharAt(mResult.lastIndex)
                    invalidate()
                }
                if (null != textChangeListener) {
                    textChangeListener!!.onTextChanged(mResult.toString())
                }
                return true
            }
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // Enter hides the keyboard and confirms only when every box is filled, but the key
                // is consumed either way.
                if (mResult.length == boxCount) {
                    Utils.hideKeyboard(this)
                    if (null != textChangeListener) {
                        textChangeListener!!.onTextConfirmed(mResult.toString())
                    }
                }
                return true
            }
        }
        return false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthVal = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightVal = MeasureSpec.getSize(heightMeasureSpec)

        // With width AT_MOST, boxSize comes from the height, unless the height is AT_MOST too, in
        // which case the size from the attributes stays.
        if (widthMode == MeasureSpec.AT_MOST) {
            if (heightMode != MeasureSpec.AT_MOST) {
                boxSize = (heightVal - mBorderWidth).toInt()
            }
        } else {
            // Total width in 1/40 box units: each box 40 + space 8 + border 1, minus the last space
            val temp = (boxCount * 49 - 8).toFloat()
            // For example, 6 boxes and an exact width of 588 make temp 286 and allow a box of 82.
            val widthSize = (widthVal * 40 / temp).toInt()
            if (heightMode == MeasureSpec.AT_MOST) {
                this.boxSize = widthSize
            } else {
                // Height in 1/40 box units: one box 40 + border 1
                val heightSize = (heightVal * 40 / 41.toFloat()).toInt()
                // Continuing, an exact height of 100 allows 97, so the smaller value, 82, becomes
                // boxSize.
                this.boxSize = Math.min(widthSize, heightSize)
            }
        }
        val measuredWidth = (boxCount * (boxSize + mBorderWidth) + (boxCount - 1) * mBoxSpace).toInt()
        this.setMeasuredDimension(measuredWidth, (boxSize + mBorderWidth).toInt())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Any touch down takes focus and opens the keyboard; every touch event is consumed.
        if (event.action == MotionEvent.ACTION_DOWN) {
            requestFocus()
            Utils.showKeyboard(this)
        }
        return true
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (!hasWindowFocus) {
            Utils.hideKeyboard(this)
            invalidate()
        }
    }

    /**
     * Replaces the buffer wholesale and redraws; the listener is not notified.
     */
    fun setText(text: CharSequence?) {
        mResult.setLength(0)
        if (text != null) {
            mResult.append(text)
        }
        invalidate()
    }

    fun getText(): String {
        return mResult.toString()
    }

    fun setTextChangeListener(listener: TextChangeListener) {
        this.textChangeListener = listener
    }

    init {
        // Each attribute falls back to a resource default when the layout omits it; the array is
        // recycled once read.
        val ta = context.getResources().obtainAttributes(attrs, com.renrivio.basic.R.styleable.InputBoxesView)
        this.boxCount = ta.getInt(5,
                context.getResources().getInteger(R.integer.ibv_count))
        this.boxSize = ta.getDimensionPixelSize(4,
                context.getResources().getDimensionPixelSize(R.dimen.ibv_box_size))
        this.borderColor = ta.getColor(0,
                ContextCompat.getColor(context, R.color.ibv_border_color))
        this.borderHighlightColor = ta.getColor(1,
                ContextCompat.getColor(context, R.color.ibv_border_highlight_color))
        this.borderHighlightEnabled = ta.getBoolean(2,
                context.getResources().getBoolean(R.bool.ibv_border_highlight_enabled))
        this.textColor = ta.getColor(7,
                ContextCompat.getColor(context, R.color.ibv_textColor))
        this.textBold = ta.getBoolean(6,
                context.getResources().getBoolean(R.bool.ibv_textBold))
        ta.recycle()

        // 接收按键事件
        this.setFocusable(true)
        this.setFocusableInTouchMode(true)
        // Focus in touch mode plus this key listener route key events, including those from the
        // input connection, to onKey.
        this.setOnKeyListener(this)

        mTextPaint = Paint().apply {
            isAntiAlias = true
        }
        mTextPaint.isFakeBoldText = textBold
        mTextPaint.color = textColor
        // Text size is fixed here from the boxSize read from the attributes.
        mTextPaint.textSize = mTextSize

        mBorderPaint = Paint().apply {
            isAntiAlias = true
        }
        mBorderPaint.style = Paint.Style.STROKE
        mBorderPaint.strokeWidth = mBorderWidth
        // With highlighting on, onDraw picks the border colour per box instead.
        if (!borderHighlightEnabled) {
            mBorderPaint.color = borderColor
        }
    }
}
