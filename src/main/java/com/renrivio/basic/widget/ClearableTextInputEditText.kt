package com.renrivio.basic.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.renrivio.R

class ClearableTextInputEditText(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs),
    View.OnTouchListener, TextWatcher, View.OnFocusChangeListener {

    // Compound drawable indices: 0 start, 1 top, 2 end, 3 bottom
    private var clearIcon: Drawable? = compoundDrawables[2]
        ?: ContextCompat.getDrawable(context, R.drawable.ic_form_cross)

    /**
     * These listeners are registered in the constructor, so a later setOnTouchListener or
     * setOnFocusChangeListener by a caller replaces them and disables clearing.
     */
    init {
        // Register to listen the touch event on the view
        setOnTouchListener(this)
        // Detect the focus of the view to control the clear icon
        setOnFocusChangeListener(this)
    }

    /**
     * Only the end slot changes; the other three drawables are kept. Intrinsic bounds give the
     * icon the width onTouch measures.
     */
    private fun setClearIconVisible(visible: Boolean) {
        setCompoundDrawablesWithIntrinsicBounds(
            compoundDrawables[0],
            compoundDrawables[1],
            if (visible) clearIcon else null,
            compoundDrawables[3]
        )
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun afterTextChanged(s: Editable) = Unit

    /**
     * The icon follows the text: shown whenever text is non-empty, hidden when empty.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Control the visibility of the clear icon
        setClearIconVisible(s.isNotEmpty())
    }

    /**
     * On focus change the icon shows only while focused with text.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Control the visibility of the clear icon
        setClearIconVisible(hasFocus && text?.isNotEmpty() == true)
    }

    override fun onAttachedToWindow() {
        // Added on attach and removed on detach so the watcher is registered once per attachment.
        super.onAttachedToWindow()
        // Listen to the text changes of this view
        addTextChangedListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Remove the TextWatcher when the attached view is removed to avoid leaking
        removeTextChangedListener(this)
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // With no icon showing there are no bounds, so the touch is left to normal handling.
            val clearIconSize = compoundDrawables[2]?.bounds?.width() ?: return false
            // A release within the icon's width from the right edge clears text and error and
            // consumes the event.
            if (event.x >= (view.width - clearIconSize)) {
                error = null
                text = null
                setClearIconVisible(false)
                return true
            }
        }
        return false
    }
}
