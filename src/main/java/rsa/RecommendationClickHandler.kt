/*
 * RxJava click consumer whose only job is to dismiss the dialog fragment it was built with.
 */
package rsa

import androidx.fragment.app.DialogFragment
import io.reactivex.rxjava3.functions.Consumer

/**
 * Click handler of a dialog's single button: closes the dialog.
 */
class RecommendationClickHandler(private val dialog: DialogFragment) : Consumer<Unit> {

    override fun accept(t: Unit) {
        dialog.dismiss()
    }
}
