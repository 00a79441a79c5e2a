/*
 * Drives the message list screen by holding the attached view, loading the list from
 * MessageRepository and reacting to taps. loadMessages subscribes on the io scheduler and delivers
 * on the ui scheduler. A non-empty list goes through updateReadStatus, which turns every "new"
 * status into "unread", writes the list back and hands the result to MessageListConsumer.
 * attachView must run before loading so the view callbacks have a target, and release drops the
 * view and disposes the list subscription.
 */
package com.renrivio.message.presenter

import android.content.Context
import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.NetObserver
import com.renrivio.basic.net.ObservableResumeFunc
import com.renrivio.basic.util.AnalyticsUtils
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
    /**
     * Holds only the list subscription from loadMessages; the other streams started in this class
     * are not added to it.
     */
    private val disposables = CompositeDisposable()

    override fun attachView(view: MessageContract.View) {
        this.view = view
        view.setupToolbar()
        view.initMessageList()
    }

    override fun release() {
        view = null
        disposables.clear()
    }

    override fun loadMessages() {
        messageRepository.observeMessageList()
            .onErrorResumeNext(ObservableResumeFunc())
            .subscribeOn(scheduler.ioScheduler())
            .observeOn(scheduler.uiScheduler())
            .subscribe(object : NetObserver<Any>(view) {

                override fun onNext(messageList: Any) {
                    // Items arrive typed as Any and are cast back to the pair list; at runtime
                    // only the List part of that type is checked.
                    messageList as List<Pair<Message, Status>>
                    if (messageList.isEmpty()) {
                        view?.showEmptyPage()
                    } else {
                        updateReadStatus(messageList)
                    }
                }

                override fun bindDisposable(d: Disposable) {
                    // Clearing before adding disposes any earlier list subscription, so calling
                    // loadMessages again keeps just one live stream.
                    disposables.clear()
                    disposables.add(d)
                }

                override fun handleError(error: NetException) {}
            }
            )
    }

    private fun updateReadStatus(messages: List<Pair<Message, Status>>) {
        // Messages still flagged as new become unread.
        messages.filter { item ->
            item.second.status == "new"
        }.onEach { item ->
            item.second.status = "unread"
        }
        // The whole list is sent, not only the changed items; because onEach mutated the shared
        // Status objects, statuses new, read, new go out as unread, read, unread.
        messageRepository
            .markNewMessagesUnread(messages)
            .subscribeOn(scheduler.ioScheduler())
            .observeOn(scheduler.uiScheduler()).subscribe(MessageListConsumer(this, messages), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
    }

    override fun refreshView() {
        view?.hideLoading()
        view?.showEmptyPage()
    }

    override fun onMessageClicked(message: Pair<Message, Status>) {
        messageRepository.saveMessageItem(message)
            .subscribeOn(scheduler.ioScheduler())
            .observeOn(scheduler.uiScheduler())
            .subscribe(ResultConsumer(this, 0), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
    }

    fun handleMessageAction(message: Message) {
        // A deeplinkUrl of the literal "empty" means no action, null makes the repository observe
        // the message itself, and any other value is opened as a deep link.
        if (message.deeplinkUrl == "empty") return
        if (message.deeplinkUrl == null) {
            messageRepository.observeMessage(message, true)
                .subscribeOn(scheduler.ioScheduler())
                .observeOn(scheduler.uiScheduler())
                .subscribe(ResultConsumer(this, 1), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        } else {
            view?.openDeepLink(message.deeplinkUrl!!)
        }
    }

    override fun trackPageView() {
        // The view as? Context cast yields null when the view is detached or is not a Context.
        AnalyticsUtils(view as? Context).trackEvent("notifications_page_view")
    }
}
