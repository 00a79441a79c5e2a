/*
 * Renders one section's perks as a vertical list of cards that starts collapsed to at most three
 * and, when more than three exist, adds an underlined toggle that expands to the full list or
 * collapses back. PerksListTile owns the expansion state and hands each visible perk to PerksTile,
 * which draws a bordered, clickable card with the perk image, title, subtitle and an arrow icon.
 * Each card tap goes back through onClickItem along with the section name passed down from the
 * list, so the caller knows which section the perk came from.
 */
package com.renrivio.home.compose.benefits.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renrivio.R
import com.renrivio.common.imageholder.WebImageHolder
import com.renrivio.login.compose.component.ClickableUnderlinedText
import com.renrivio.repo.business.model.BusinessUnitPerk
import com.renrivio.theme.bodySmallLight
import com.renrivio.theme.captionMedium
import com.renrivio.theme.themeColor20
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleHeightSp
import com.renrivio.theme.util.scaleWidthDp
import kotlin.math.min

@Composable
fun PerksListTile(
    modifier: Modifier = Modifier,
    businessUnitPerks: List<BusinessUnitPerk>,
    sectionName: String,
    onClickItem: (sectionName: String, BusinessUnitPerk) -> Unit,
) {
    // This is the cap on collapsed rows: 5 perks give 3, 2 perks give 2, and an empty list gives
    // 0, so the subList below never runs past the list size.
    val showPerksCount = min(3, businessUnitPerks.count())
    // The state is keyed on the list so a new list resets the visible count to the collapsed cap.
    // Without the key, an expanded count left over from a longer earlier list could exceed the new
    // list's size and make subList throw.
    var showPerks by remember(businessUnitPerks) { mutableStateOf(showPerksCount) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This shows the first showPerks items in their list order.
        businessUnitPerks.subList(0, showPerks).forEach { perk ->
            PerksTile(sectionName, perk, onClickItem)
        }
        // The toggle only appears when something is hidden; with exactly three perks, all of them
        // are already shown.
        if (businessUnitPerks.count() > 3) {
            // This state is keyed on the same list as showPerks, so the label resets to its
            // collapsed text whenever the visible count resets.
            var isShowMore by remember(businessUnitPerks) { mutableStateOf(false) }
            ClickableUnderlinedText(
                modifier = Modifier
                    .width(IntrinsicSize.Max)
                    .padding(
                        start = 24.scaleWidthDp,
                        top = 16.scaleHeightDp,
                        end = 12.scaleWidthDp,
                    ),
                label = if (isShowMore) {
                    stringResource(R.string.see_less)
                } else {
                    // The label gets the number of hidden perks: with 7 perks it is 7 - 3 = 4.
                    stringResource(
                        R.string.see_more,
                        businessUnitPerks.size - showPerksCount,
                    )
                },
                style = typography.captionMedium,
            ) {
                // The flag is flipped first and showPerks is then derived from its new value,
                // which keeps the label and the visible count in step.
                isShowMore = !isShowMore
                showPerks = if (isShowMore) {
                    businessUnitPerks.count()
                } else {
                    showPerksCount
                }
            }
        }
    }
}

@Composable
fun PerksTile(
    sectionName: String,
    perk: BusinessUnitPerk,
    onClickItem: (sectionName: String, BusinessUnitPerk) -> Unit,
) {
    // Each card gets horizontal padding here, and the Spacer at the end of this column adds the
    // vertical gap below it.
    Column(
        modifier = Modifier.padding(
            start = 20.scaleWidthDp,
            end = 20.scaleWidthDp,
        ),
        verticalArrangement = Arrangement.Top,
    ) {
        val shape = RoundedCornerShape(10.dp)
        val border = BorderStroke(1.dp, themeColor20)
        Card(
            modifier = Modifier.clickable {
                onClickItem.invoke(sectionName, perk)
            },
            shape = shape,
            border = border,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(all = 10.scaleHeightDp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // The image box is a fixed 42 dp, while the paddings around it are scaled.
                WebImageHolder(
                    perk.imageLink,
                    Modifier
                        .size(42.dp)
                        .padding(horizontal = 4.scaleHeightDp),
                    scale = ContentScale.Fit,
                )
                // weight(1f) gives the text column the leftover width between the image and the
                // arrow, so long text wraps and ellipsizes instead of pushing the arrow off the
                // card.
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                ) {
                    // The title is capped at two lines and the subtitle at three, and each ends
                    // with an ellipsis when cut.
                    Text(
                        text = perk.title,
                        modifier = Modifier
                            .padding(horizontal = 6.scaleWidthDp)
                            .padding(bottom = 4.scaleHeightDp),
                        style = typography.h6,
                        lineHeight = 16.scaleHeightSp,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Left,
                    )
                    Text(
                        text = perk.subtitle,
                        modifier = Modifier.padding(horizontal = 6.scaleWidthDp),
                        style = typography.bodySmallLight,
                        lineHeight = 18.scaleHeightSp,
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Left,
                    )
                }
                // The arrow is centred vertically on its own, while the other children of the row
                // stay top-aligned.
                Image(
                    painter = painterResource(id = R.drawable.ic_black_arrow_right),
                    contentDescription = perk.title,
                    modifier = Modifier
                        .size(24.scaleHeightDp)
                        .align(Alignment.CenterVertically),
                )
            }
        }
        // The gap follows every card, including the last, so the list also ends with this spacing.
        Spacer(modifier = Modifier.height(10.scaleHeightDp))
    }
}
