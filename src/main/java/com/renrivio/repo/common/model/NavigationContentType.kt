/*
 * A closed set of navigation targets (HTML content, web URL, deeplink URL), so a when over it can
 * be exhaustive.
 */
package com.renrivio.repo.common.model

sealed class NavigationContentType {

    data class RichMessage(val html: String) : NavigationContentType()

    data class WebUrl(val url: String) : NavigationContentType()

    data class DeeplinkUrl(val url: String) : NavigationContentType()
}
