/*
 * Joins a remote and a local message source. The list path zips one emission from each source and
 * stores remote messages that are new or empty locally, with their deep links tagged through
 * MessageDeepLinkParser. It then emits at most 20 unexpired pairs, newest first. Status changes go
 * to local status storage, and detail fetches rewrite app links inside rich HTML before optionally
 * saving the message.
 */
package com.renrivio.repo.message

import com.renrivio.repo.message.local.MessageLocalSource
import com.renrivio.repo.message.local.toEntity
import com.renrivio.repo.message.model.Message
import com.renrivio.repo.message.model.Status
import com.renrivio.repo.message.persistence.entity.StatusEntity
import com.renrivio.repo.message.remote.MessageRemoteSource
import io.reactivex.rxjava3.core.Observable

class MessageRepository internal constructor(
  private val remoteSource: MessageRemoteSource,
  private val localSource: MessageLocalSource
) : MessageDataSource {

  override fun observeMessages(): Observable<List<Message>> {
    return remoteSource.observeMessages()
  }

  fun observeMessageList(): Observable<List<Pair<Message, Status>>> {
    val remoteMessageListObservable = Observable.create(remoteSource::observeMessageList)
    val localMessageListObservable = Observable.create(localSource::observeMessageList)
    // zip calls mergeRemoteMessages once per pair of emissions (the nth local with the nth
    // remote), so the local inserts run inside that combiner each time.
    return Observable.zip(
      localMessageListObservable,
      remoteMessageListObservable,
      ::mergeRemoteMessages
    )
  }

  /**
   * Merging local and remote message list and sort order by sentTimestamp
   */
  private fun mergeRemoteMessages(
    localMessageList: List<Pair<Message, Status>>,
    remoteMessageList: List<Pair<Message, Status>>
  ): List<Pair<Message, Status>> {
    // A remote pair counts as new when no local pair has its id or the local copy's message text
    // is empty; other remote pairs are dropped in favour of the local copy.
    val newMessageList = remoteMessageList.filter { remoteMessage ->
      val localMessage =
        localMessageList.find { localMessage -> localMessage.first.id == remoteMessage.first.id }
      // Only merging message when the local message doesn't contain or its message is empty
      localMessage == null || localMessage.first.message.isEmpty()
    }
    // Local pairs are kept only when no new remote pair shares their id, so a replaced empty local
    // message appears once in the result.
    val deprecatedMessageList = localMessageList.filter { localMessage ->
      newMessageList.firstOrNull { it.first.id == localMessage.first.id } == null
    }
    val localNewMessageEntities = newMessageList.map { it.first }.map {
      val deepLink = it.deeplinkUrl
      val newDeepLink = if(!deepLink.isNullOrEmpty()){
        MessageDeepLinkParser.addMessageCenterMedium(deepLink)
      }else{
        null
      }
      // Only the stored copy carries the tagged deep link; newMessageList, and so the returned
      // list, keeps the original link.
      Message(it.id, it.subject, it.message, it.iconUrl, it.messageCenterName,
        newDeepLink, it.richMessageHtml, it.richMessageUrl, it.sentTimestamp, it.expiryTimestamp)
    }.map { it.toEntity() }
    val localNewStatusEntities = newMessageList.map { it.second }.map { StatusEntity(it.id, it.status) }
    localSource.insertLocalMessageList(localNewMessageEntities)
    localSource.insertLocalMessageStatusList(localNewStatusEntities)
    // Expired pairs are still stored above but left out here; for example, 25 unexpired pairs
    // yield the 20 with the largest sentTimestamp.
    return (newMessageList + deprecatedMessageList).filter{ !it.second.isExpired }
      .sortedByDescending { it.first.sentTimestamp }
      .take(20)
  }

  fun markNewMessagesUnread(messageList: List<Pair<Message, Status>>): Observable<List<Pair<Message, Status>>> {
    //Get New message only
    val newMessageList = messageList.filter { it.second.status == "new" }
      //Filter is not expired message
      .filter { !it.second.isExpired }
    newMessageList.forEach {
      // Status objects are changed in place, so the pairs in messageList also show "unread"; the
      // write below sends every pair's status, and only once subscribed.
      it.second.status = "unread"
    }
    return Observable.just(messageList)
      .map { list ->
        list.map { it.second }.map { StatusEntity(it.id, it.status) }.apply {
          localSource.updateLocalMessageStatusList(this)
        }
        messageList
      }
  }

  fun saveMessageItem(messageItem: Pair<Message, Status>): Observable<Pair<Message, Status>> {
    // Update read status in local db
    localSource.markRead(messageItem)
    // markRead above runs at call time, while this status write waits for a subscriber.
    return Observable.just(messageItem)
      .map {
        StatusEntity(it.second.id, it.second.status).run {
          localSource.updateLocalMessageStatus(this)
          messageItem
        }
      }
  }

  /**
   * @param save whether to store the detailed message in local storage
   * @return [Message] with detail message
   */
  override fun observeMessage(messageHeader: Message, save: Boolean): Observable<Message> {
    return remoteSource.observeMessage(messageHeader, save)
      .map {
        val richMessageHtml = it.richMessageHtml
        val modifiedHtml = if(richMessageHtml == null){
          null
        }else{
          var html: String = richMessageHtml
          // Matches a quoted acmeapp or acmemobile link, optionally with -uat; the lazy .+? stops
          // at the first closing quote, and substring below strips both quotes.
          val regex = "\"(acmeapp|acmemobile)(-uat)?://(.+?)\"".toRegex()
          regex.findAll(richMessageHtml).forEach { matchResult ->
            val link = matchResult.value
            try{
              val partialLink = link.substring(1, link.length-1)
              val newLink = MessageDeepLinkParser.addMessageCenterMedium(partialLink)
              html = html.replace(partialLink, newLink)
            }catch(e:Exception){
              e.printStackTrace()
            }
          }
          html
        }
        Message(it.id, it.subject, it.message, it.iconUrl,
          it.messageCenterName, it.deeplinkUrl, modifiedHtml,
          it.richMessageUrl, it.sentTimestamp, it.expiryTimestamp)
      }
      .map {
        // Saved after the rewrite, so the stored HTML holds the tagged links; the emitted value is
        // the Message, not the entity.
        if (save) {
          it.toEntity().run {
            this.apply {
              localSource.insertLocalMessage(this)
            }
          }
        }
        it
      }
  }

  fun markReadByMessageId(messageId: String): Observable<Pair<Message, Status>> {
    return localSource.markReadByMessageId(messageId)
      .map {
        val status = StatusEntity(it.second.id, it.second.status)
        localSource.updateLocalMessageStatus(status)
        it
      }
  }
}
