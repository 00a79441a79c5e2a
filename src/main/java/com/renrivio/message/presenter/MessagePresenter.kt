package com.renrivio.message.presenter

import com.renrivio.basic.common.BaseContract
import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.NetObserver
import com.renrivio.basic.net.ObservableResumeFunc
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.message.contract.MessageContract
import com.renrivio.repo.message.MessageRepository
import com.renrivio.repo.message.model.Message
import com.renrivio.repo.message.model.Status
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import result.ResultConsumer
import update.MessageListConsumer

internal class MessagePresenter(
    private val messageRepository: MessageRepository,
    private val scheduler: BaseSchedulerProvider
) : MessageContract.Presenter {

    var view: MessageContract.View? = null
    private val disposables = CompositeDisposable()

    override fun attachView(view: BaseContract.IView) {
        this.view = view as MessageContract.View
    }

    override fun detachView() {
        // Once view is null, later callbacks become no-ops through the safe calls.
        view = null
        disposables.d()
    }

    override fun loadMessages() {
        messageRepository.getMessages()
            .q(ObservableResumeFunc())
            .u(scheduler.io())
            .p(scheduler.ui())
            .c(object : NetObserver<Any>() {

                override fun onSuccess(messageList: Any) {
                    // This cast only checks that the value is a List. The element types are erased
                    // and not checked at runtime.
                    messageList as List<Pair<Message, Status>>
                    // An empty list shows the empty view and skips the status update entirely.
                    if (messageList.isEmpty()) {
                        view?.showEmptyView()
                    } else {
                        updateReadStatus(messageList)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.d()
                    disposables.b(d)
                }

                override fun onFailure(error: NetException) {}
            }
            )
    }

    /**
     * filter keeps the same Status objects, so onEach changes them in place. The list passed to
     * json and MessageListConsumer already carries the new states.
     */
    private fun updateReadStatus(messages: List<Pair<Message, Status>>) {
        // Messages still flagged as new become unread.
        messages.filter { item ->
            item.second.isNew()
        }.onEach { item ->
            item.second.state = "unread"
        }
        messageRepository
            .json(messages)
            .u(scheduler.io())
            .p(scheduler.ui()).s(MessageListConsumer(this, messages), Functions.e, Functions.c)
    }

    /**
     * Hides the list and the loading indicator, then shows the empty view.
     */
    override fun refreshView() {
        view?.hideMessageList()
        view?.hideLoading()
        view?.showEmptyView()
    }

    override fun saveMessage(message: Pair<Message, Status>) {
        messageRepository.updateMessage(message = message)
            .u(scheduler.io())
            .p(scheduler.ui())
            .s(ResultConsumer(this, 0), Functions.e, Functions.c)
    }

    fun handleMessageAction(message: Message) {
        // A link equal to "empty" means no action at all. A null link fetches the message, and any
        // other link is opened.
        if (message.link == "empty") return
        if (message.link == null) {
            messageRepository.fetchMessage(message = message)
                .u(scheduler.io())
                .p(scheduler.ui())
                .s(ResultConsumer(this, 1), Functions.e, Functions.c)
        } else {
            view?.openLink(message.link!!)
        }
    }
}
