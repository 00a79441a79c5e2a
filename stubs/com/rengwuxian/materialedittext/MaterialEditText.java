// Stand-in for com.rengwuxian.materialedittext.MaterialEditText of rengwuxian MaterialEditText
// (served only on the old support library, which cannot be used here): an AppCompatEditText that
// keeps a character limit and marks text over it with an "n / max" error.
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Locale;

public class MaterialEditText extends AppCompatEditText {
    /** 0 means no limit. */
    private int maxCharacters;
    private boolean showingCountError;

    public MaterialEditText(Context context) {
        this(context, null);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCharacters();
            }
        });
    }

    public void setMaxCharacters(int max) {
        maxCharacters = max;
        checkCharacters();
    }

    /**
     * Only text over the limit shows anything, as an ordinary EditText error. The library instead
     * draws an n / max counter under the field whenever a limit is set and colours it as an error
     * once the limit is passed.
     */
    private void checkCharacters() {
        int length = getText() != null ? getText().length() : 0;
        if (maxCharacters > 0 && length > maxCharacters) {
            showingCountError = true;
            setError(String.format(Locale.getDefault(), "%d / %d", length, maxCharacters));
        } else if (showingCountError) {
            showingCountError = false;
            setError(null);
        }
    }
}
