/*
 * Fades a message list item by rewriting the text colour of its title, content, day and time
 * labels through ViewUtils.adjustAlpha, and by setting the icon's image alpha.
 */
package com.renrivio.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrivio.R;
import com.renrivio.common.util.ViewUtils;

public final class MessageItemThemePicker {

    public static final MessageItemThemePicker instance = new MessageItemThemePicker();

    /**
     * The view must contain all five ids, since findViewById returns null for a missing one and
     * the following call then throws a NullPointerException. For the icon, alpha 0.5 gives (int)
     * 127.5 = 127, 1 gives 255 and 0 gives 0.
     */
    public final void applyThemeAlpha(View view, float alpha) {
        ((TextView) view.findViewById(R.id.message_title)).setTextColor(ViewUtils.Companion.adjustAlpha(((TextView) view.findViewById(R.id.message_title)).getCurrentTextColor(), alpha));
        ((TextView) view.findViewById(R.id.message_content)).setTextColor(ViewUtils.Companion.adjustAlpha(((TextView) view.findViewById(R.id.message_content)).getCurrentTextColor(), alpha));
        ((TextView) view.findViewById(R.id.message_day)).setTextColor(ViewUtils.Companion.adjustAlpha(((TextView) view.findViewById(R.id.message_day)).getCurrentTextColor(), alpha));
        ((TextView) view.findViewById(R.id.message_time)).setTextColor(ViewUtils.Companion.adjustAlpha(((TextView) view.findViewById(R.id.message_time)).getCurrentTextColor(), alpha));
        ((ImageView) view.findViewById(R.id.message_icon)).setImageAlpha((int) (alpha * 255));
    }
}
