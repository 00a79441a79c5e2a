/*
 * Converts the Gson response into the app model. The three block fields are copied directly, and
 * each InnerContent becomes one Content in the same position, so an empty list gives an empty
 * list.
 */
package com.renrivio.repo.reco.remote

import com.renrivio.repo.reco.model.Content
import com.renrivio.repo.reco.model.Recommendation

fun RecoResponse.toRecommendation() : Recommendation {
    return Recommendation(
        heading = this.heading,
        viewAllLink = this.viewAllLink,
        viewAllText = this.viewAllText,
        list = this.list.map { innerContent ->
            Content(
                title = innerContent.title,
                imageLink = innerContent.imageLink,
                pageLink = innerContent.pageLink,
                isHeroTile = innerContent.isHeroTile,
                tagText = innerContent.tagText
            )
        }
    )
}
