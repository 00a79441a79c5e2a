/*
 * RxJava consumer of the message presenter's repository results; one class serves two result
 * shapes, chosen by the type fixed at construction, and both paths skip their view calls while the
 * presenter has no view.
 */
package result

import com.renrivio.message.presenter.MessagePresenter
import com.renrivio.repo.message.model.Message
import io.reactivex.rxjava3.functions.Consumer

/**
 * Takes the results of MessagePresenter's repository calls: [type] 0 is a message pair saved as
 * read, [type] 1 is a message fetched with its rich content.
 */
internal class ResultConsumer(
    private val presenter: MessagePresenter,
    private val type: Int
) : Consumer<Any> {

    override fun accept(result: Any) {
        // Any type other than 0 takes the else branch and expects a Message; when its
        // richMessageHtml is null nothing is shown.
        if (type == 0) {
            // The saved row shows its new state, then the message's own action runs.
            presenter.view?.notifyDataChanged()
            // Type 0 expects a Pair whose first element is a Message; any other shape throws
            // ClassCastException inside this consumer.
            presenter.handleMessageAction((result as Pair<*, *>).first as Message)
        } else {
            (result as Message).richMessageHtml?.let { presenter.view?.showRichContent(it) }
        }
    }
}
