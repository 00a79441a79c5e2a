/*
 * Draws a titled section holding a two-by-two grid of tappable logo tiles, one for each of four
 * resort entries. Each tile shows a drawable and a label. A tap sends one
 * ServiceScreenEvent.OnHandleUrl through onEvent, carrying the section title, that tile's label
 * text, a URL read from string resources, and false. The composable keeps no state of its own, so
 * all handling of a tap belongs to whoever supplies onEvent.
 */
package com.renrivio.home.compose.service.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renrivio.R
import com.renrivio.home.compose.common.ItemContainer.BoxItemContainer
import com.renrivio.home.compose.service.event.ServiceScreenEvent
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightSp

/**
 * The section argument is shown as the heading, and the same string is also the first value of
 * every event sent from this tile.
 */
@Composable
internal fun ResortAndLodgeTile(
    onEvent: (ServiceScreenEvent) -> Unit,
    section: String,
) {
    // The context is read here, during composition, because the onClick lambdas run later, outside
    // composition, where stringResource cannot be called; they use context.getString instead.
    val context = LocalContext.current

    Column(
        modifier = Modifier.padding(start = 24.dp, top = 32.dp, end = 24.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = section,
            modifier = Modifier.padding(bottom = 8.dp),
            lineHeight = 20.scaleHeightSp(),
            style = typography.h6,
        )
        // Each tile gets weight(1f), so the two tiles share the row width equally once the 12dp
        // spacer is taken out. For example, a 360dp-wide screen minus the 48dp of side padding
        // leaves 312dp, and minus the spacer that is 300dp, so each tile is 150dp wide.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label comes from the same string resource that the click handler reads through
            // context. This keeps the name sent in the event the same as the text on the tile.
            BoxItemContainer(
                modifier = Modifier.height(88.dp).weight(1f),
                onClick = {
                    onEvent.invoke(
                        ServiceScreenEvent.OnHandleUrl(
                            section,
                            context.getString(R.string.services_resort_hotel),
                            context.getString(R.string.cradle_hotel_url),
                            false,
                        ),
                    )
                },
                image = painterResource(R.drawable.cradle_mountain_hotel_logo),
                imageModifier = Modifier.fillMaxSize().weight(1f),
                label = stringResource(R.string.services_resort_hotel),
            )
            // Sets the horizontal gap between the two tiles in a row.
            Spacer(modifier = Modifier.width(12.dp))
            BoxItemContainer(
                modifier = Modifier.height(88.dp).weight(1f),
                onClick = {
                    onEvent.invoke(
                        ServiceScreenEvent.OnHandleUrl(
                            section,
                            context.getString(R.string.services_resort_lodge),
                            context.getString(R.string.freycinet_lodge_url),
                            false,
                        ),
                    )
                },
                image = painterResource(R.drawable.freycinent_logo),
                imageModifier = Modifier.fillMaxSize().weight(1f),
                label = stringResource(R.string.services_resort_lodge),
            )
        }
        // The vertical gap between the two rows is 8dp, which is smaller than the 12dp gap between
        // tiles in the same row.
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The second row repeats the first row's layout. Only the label, the URL resource and
            // the drawable change.
            BoxItemContainer(
                modifier = Modifier.height(88.dp).weight(1f),
                onClick = {
                    onEvent.invoke(
                        ServiceScreenEvent.OnHandleUrl(
                            section,
                            context.getString(R.string.services_resort_village),
                            context.getString(R.string.strahan_village_url),
                            false,
                        ),
                    )
                },
                image = painterResource(R.drawable.strahan_village_logo),
                imageModifier = Modifier.fillMaxSize().weight(1f),
                label = stringResource(R.string.services_resort_village),
            )
            Spacer(modifier = Modifier.width(12.dp))
            // The last tile follows the same pattern. Its event also passes false as the fourth
            // value, like every other tile in this section.
            BoxItemContainer(
                modifier = Modifier.height(88.dp).weight(1f),
                onClick = {
                    onEvent.invoke(
                        ServiceScreenEvent.OnHandleUrl(
                            section,
                            context.getString(R.string.services_resort_point),
                            context.getString(R.string.pumphouse_point_url),
                            false,
                        ),
                    )
                },
                image = painterResource(R.drawable.pumphouse_logo),
                imageModifier = Modifier.fillMaxSize().weight(1f),
                label = stringResource(R.string.services_resort_point),
            )
        }
    }
}
