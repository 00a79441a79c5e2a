/*
 * RxJava click consumer that passes a terms-dialog click to the dialog's optional listener, then
 * closes the dialog for the two answer buttons.
 */
package terms

import com.renrivio.common.dialog.TermsAndConditionsDialog
import io.reactivex.rxjava3.functions.Consumer

/**
 * Click handler of the terms dialog's views. type 0 is the terms link, 1 Agree, 2 Disagree;
 * Agree and Disagree also close the dialog.
 */
class TermsClickConsumer(
    private val dialog: TermsAndConditionsDialog,
    private val type: Int
) : Consumer<Unit> {

    override fun accept(t: Unit) {
        // dismiss runs even when no listener is set, so the dialog still closes; any type other
        // than 0 or 1 counts as Disagree.
        when (type) {
            0 -> dialog.listener?.onTermsClicked()
            1 -> {
                dialog.listener?.onAgreeClicked()
                dialog.dismiss()
            }
            else -> {
                dialog.listener?.onDisagreeClicked()
                dialog.dismiss()
            }
        }
    }
}
