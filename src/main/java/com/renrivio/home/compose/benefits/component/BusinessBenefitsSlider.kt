/*
 * Shows business benefits in the shared Slider by turning each Benefit into a Content card, then
 * passes card clicks to the caller with the section label added in front.
 */
package com.renrivio.home.compose.benefits.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renrivio.home.compose.home.component.Slider
import com.renrivio.repo.business.model.Benefit
import com.renrivio.repo.reco.model.Content

@Composable
fun BusinessBenefitsSlider(
    modifier: Modifier = Modifier,
    benefits: List<Benefit>,
    section: String,
    onClick: (String, String, String, String?) -> Unit
) {
    // Benefits keep their order as Content cards, each with false as the last argument; a click
    // passes section first, then the card's title, page link and nullable tag.
    Slider(
        modifier = modifier,
        list = benefits.map { content ->
            Content(
                content.title,
                content.imageLink,
                content.pageLink,
                content.tagText,
                false
            )
        },
        onClickCard = { title: String, pageLink: String, tagText: String? ->
            onClick(section, title, pageLink, tagText)
        }
    )
}
