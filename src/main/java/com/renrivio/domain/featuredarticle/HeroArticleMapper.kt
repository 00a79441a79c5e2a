/*
 * Builds the hero banner article from the newest unexpired message, and falls back to the hero
 * banner data source when that path throws. Each list of messages from the Rx message stream,
 * adapted to a Flow, is reduced to one message. That message is refetched if it has no deep link,
 * then mapped to banner content whose navigation target comes from resolveContentType.
 */
package com.renrivio.domain.featuredarticle

import android.net.Uri
import com.renrivio.common.util.SchemeValidator
import com.renrivio.deeplink.dispatcher.decodeDestination
import com.renrivio.repo.common.model.NavigationContentType
import com.renrivio.repo.featuredarticle.HeroBannerDataSource
import com.renrivio.repo.featuredarticle.model.ArticleContent
import com.renrivio.repo.featuredarticle.model.HeroBannerArticle
import com.renrivio.repo.message.MessageDataSource
import com.renrivio.repo.message.MessageRepository
import com.renrivio.repo.message.model.Message
import java.net.MalformedURLException
import java.net.URL
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitFirst

class HeroArticleMapper(
    private val heroBannerDataSource: HeroBannerDataSource,
    messageRepository: MessageRepository,
    private val schemeValidator: SchemeValidator
) : HeroArticleData {
    /**
     * The repository is kept only as its MessageDataSource type, so the mapper uses just the
     * observe calls.
     */
    private val messageDataSource: MessageDataSource = messageRepository

    override fun getHeroArticle(contactId: String): Flow<HeroBannerArticle> {
        // Messages with no expiry count as unexpired; if none remain, maxBy throws
        // NoSuchElementException, which reaches the catch below.
        return messageDataSource.observeMessages()
            .asFlow()
            .map { messageLst ->
                val message = messageLst.filter { it.expiryTimestamp?.after(Date()) ?: true }
                    .maxBy { it.sentTimestamp }
                // when rich message is new, it does not have deeplink or url. Need to fetch rich message from server
                if (message.deeplinkUrl == null) {
                    // Suspends until the server copy emits once and uses that first value in place
                    // of the local message.
                    messageDataSource.observeMessage(message, false).awaitFirst()
                } else {
                    message
                }
            }
            .map {
                // Computed before building content so the title and image come from the same,
                // possibly refetched, message.
                val contentType = resolveContentType(it)

                val articleContent = ArticleContent(
                    title = it.message,
                    imageLink = it.iconUrl ?: "",
                    contentType,
                    tagText = ""
                )

                HeroBannerArticle(
                    id = it.id,
                    heading = it.subject,
                    viewAllLink = null,
                    viewAllText = null,
                    offerLabel = null,
                    content = articleContent
                )
            }.catch {
                // Any upstream failure, including an empty message list, emits the one fallback
                // article, after which the flow completes.
                emit(heroBannerDataSource.getHeroBannerArticle(contactId).await())
            }
    }

    /**
     * Checks in order: no deep link, then a non-app scheme, then a path ending in webview, and
     * otherwise treats the link as an app deep link.
     */
    private fun resolveContentType(message: Message): NavigationContentType {
        val deeplinkUrl = message.deeplinkUrl
        return if (deeplinkUrl == null) {
            // Rich message
            val richMessageHtml = message.richMessageHtml
            if (richMessageHtml != null) {
                NavigationContentType.RichMessage(richMessageHtml)
            } else {
                // message should have either deep link or rich message html. Handling edge case here
                NavigationContentType.WebUrl("")
            }
        } else if (!schemeValidator.isValid(deeplinkUrl)) {
            // Not an app scheme, open as a web url
            NavigationContentType.WebUrl(deeplinkUrl)
        } else {
            try {
                val uri = Uri.parse(deeplinkUrl)
                val lastSegment = uri.lastPathSegment?.lowercase()
                if ("webview" == lastSegment) {
                    NavigationContentType.WebUrl(
                        URL(uri.decodeDestination()).toString()
                    )
                } else {
                    // Deep link
                    NavigationContentType.DeeplinkUrl(deeplinkUrl)
                }
            } catch (e: MalformedURLException) {
                // Reached when the decoded destination cannot form a URL, so the raw link is kept
                // as a deep link.
                NavigationContentType.DeeplinkUrl(deeplinkUrl)
            }
        }
    }
}
