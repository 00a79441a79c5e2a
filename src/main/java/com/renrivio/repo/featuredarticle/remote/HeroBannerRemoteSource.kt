/*
 * Fetches a banner response through the API client and turns it into a HeroBannerArticle inside
 * the returned Single. Heading, view-all link and text, and offer label are copied across
 * unchanged.
 */
package com.renrivio.repo.featuredarticle.remote

import com.renrivio.repo.common.model.NavigationContentType
import com.renrivio.repo.featuredarticle.HeroBannerDataSource
import com.renrivio.repo.featuredarticle.model.ArticleContent
import com.renrivio.repo.featuredarticle.model.HeroBannerArticle
import io.reactivex.rxjava3.core.Single

class HeroBannerRemoteSource(private val mApiClient: HeroBannerApi) : HeroBannerDataSource {

    override fun getHeroBannerArticle(id: String): Single<HeroBannerArticle> {
        // The mapping runs only on a successful emission, and an API error passes through the
        // Single unmapped.
        return mApiClient.getHeroBannerArticle(id)
            .map { response ->
                val content = response.list.firstOrNull()
                // Only the first list entry becomes content, so an empty list gives null content.
                // The id argument is not copied, which leaves id null.
                HeroBannerArticle(
                    id = null,
                    heading = response.heading,
                    viewAllLink = response.viewAllLink,
                    viewAllText = response.viewAllText,
                    offerLabel = response.offerLabel,

                    // Map the first item in the list to the ArticleContent object
                    content = content?.let {
                        // The page link is wrapped as a WebUrl content type. The title may stay
                        // null, while the other fields are non-null strings.
                        ArticleContent(
                            title = it.title,
                            imageLink = it.imageLink,
                            contentType = NavigationContentType.WebUrl(it.pageLink),
                            tagText = it.tagText
                        )
                    }

                )
            }
    }
}
