/*
 * Dialog button listener that starts a phone call chosen by the type given at construction;
 * neither the dialog nor the pressed button is read.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import com.renrivio.basic.util.Utils
import com.renrivio.common.util.PhoneUtils

/**
 * "Call" button of the car screen's dialogs: 3 dials the battery booking line, any other type
 * the member support line.
 */
class CallClickListener(private val context: Context, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Only 3 is matched; every other type, 0 and negative values included, goes to the support
        // call.
        when (type) {
            3 -> Utils.dialPhone(context, "0491 570 156")
            else -> PhoneUtils.callSupport(context)
        }
    }
}
