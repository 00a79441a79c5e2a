/*
 * Disables an AlertDialog's positive button as soon as it shows; other dialog types fail the cast.
 */
package app.rsa.dialogs

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class
AlertDialogShowListener : DialogInterface.OnShowListener
{
    override fun onShow(dialog : DialogInterface?)
    {
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
    }
}
