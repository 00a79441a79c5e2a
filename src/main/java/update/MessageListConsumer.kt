/*
 * RxJava consumer that, once the stored read states come back, puts a message list in the
 * presenter's view and asks it to redraw; nothing happens while the presenter has no view.
 */
package update

import com.renrivio.message.presenter.MessagePresenter
import com.renrivio.repo.message.model.Message
import com.renrivio.repo.message.model.Status
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shows [messages] in the presenter's view once their read states are stored.
 */
internal class MessageListConsumer(
    private val presenter: MessagePresenter,
    private val messages: List<Pair<Message, Status>>
) : Consumer<List<Pair<Message, Status>>> {

    override fun accept(result: List<Pair<Message, Status>>) {
        // The emitted list is not read; the view gets the list passed at construction.
        presenter.view?.showMessages(messages)
        presenter.view?.notifyDataChanged()
    }
}
