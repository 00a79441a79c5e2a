/*
 * Turns a view-all request for one article section into a single navigation action on the view
 * model's action stream; onEvent runs it in a coroutine launched with the shared exception
 * handler, which receives the unknown-tag exception.
 */
package com.renrivio.home.compose.home

import com.renrivio.home.compose.home.event.HomeScreenAction

/**
 * Dispatches on the section tag to the matching navigation action.
 * An unknown tag throws [IllegalArgumentException].
 */
@Suppress("TooGenericExceptionThrown")
internal suspend fun launchArticleSection(
    requestedSectionTag: String,
    viewModel: HomeViewModel,
    sectionHeader: String,
    title: String?,
    link: String?,
) {
    when (requestedSectionTag) {
        "featured_benefits" -> {
            // Only this branch forwards the raw tag itself as well as the header.
            viewModel.mutableActions.emit(
                HomeScreenAction.NavigateToCollectionPage(requestedSectionTag, sectionHeader),
            )
        }

        "inspired_article" -> {
            // A missing title or link is sent as an empty string.
            viewModel.mutableActions.emit(
                HomeScreenAction.NavigateToSeeMoreArticle(
                    sectionHeader,
                    title ?: "",
                    link ?: "",
                ),
            )
        }

        "latest_article" -> {
            viewModel.mutableActions.emit(
                HomeScreenAction.NavigateToArticlePage(section = sectionHeader),
            )
        }

        else -> {
            throw IllegalArgumentException(
                "Unsupported article section type $requestedSectionTag",
            )
        }
    }
}
