/*
 * Builds the car services tile grid: a row of three tappable tiles for new battery, finance and
 * insurance, then a heading, then a row of two tiles for fuel and parking. Each tile is a
 * BoxItemContainer with an icon, a label from string resources and one of the caller's click
 * callbacks. The composable keeps no state and leaves all navigation to the caller. Every size
 * goes through the scale helpers rather than raw dp values.
 */
package com.renrivio.home.compose.service.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.renrivio.R
import com.renrivio.home.compose.common.ItemContainer.BoxItemContainer
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleHeightSp
import com.renrivio.theme.util.scaleWidthDp

/**
 * Each callback is passed straight to one tile's onClick, so a tap runs it directly with no extra
 * logic in between.
 */
@Composable
fun CarPageTitleButtons(
    onClickNewBattery: () -> Unit,
    onClickFinance: () -> Unit,
    onClickInsurance: () -> Unit,
    onClickFuel: () -> Unit,
    // Not used: no EV charger tile is shown.
    onClickEvCharger: () -> Unit,
    onClickParking: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // Each tile has weight 1f and the spacers have fixed widths. The row first gives the two
        // spacers their width, then splits what is left equally, so each of the three tiles gets
        // one third of the remaining space.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The order of these blocks sets the left-to-right order on screen, so moving a block
            // moves its tile.
            BoxItemContainer(
                modifier = Modifier.weight(1f),
                onClick = onClickNewBattery,
                image = painterResource(id = R.drawable.ic_new_battery),
                imageModifier = Modifier.size(width = scaleWidthDp(30), height = scaleHeightDp(30)),
                label = stringResource(id = R.string.services_new_battery)
            )
            Spacer(modifier = Modifier.width(scaleWidthDp(12)))

            BoxItemContainer(
                modifier = Modifier.weight(1f),
                onClick = onClickFinance,
                image = painterResource(id = R.drawable.ic_car_finance),
                imageModifier = Modifier.size(width = scaleWidthDp(30), height = scaleHeightDp(30)),
                label = stringResource(id = R.string.services_car_finance)
            )
            Spacer(modifier = Modifier.width(scaleWidthDp(12)))

            BoxItemContainer(
                modifier = Modifier.weight(1f),
                onClick = onClickInsurance,
                image = painterResource(id = R.drawable.ic_insurance),
                imageModifier = Modifier.size(width = scaleWidthDp(30), height = scaleHeightDp(30)),
                label = stringResource(id = R.string.services_insurance)
            )
        }

        // The heading sits between the two rows. Its top and bottom padding set the gaps above and
        // below it, because the rows themselves have no padding.
        Text(
            text = stringResource(R.string.services_help_find),
            modifier = Modifier.padding(top = scaleHeightDp(24), bottom = scaleHeightDp(8)),
            lineHeight = scaleHeightSp(20),
            style = typography.h6
        )

        // This row has only two weighted tiles and one spacer, so each tile takes half of the
        // leftover width. These tiles are therefore wider than the ones in the first row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            BoxItemContainer(
                modifier = Modifier.weight(1f),
                onClick = onClickFuel,
                image = painterResource(id = R.drawable.ic_fuel),
                imageModifier = Modifier.size(width = scaleWidthDp(30), height = scaleHeightDp(30)),
                label = stringResource(id = R.string.services_fuel)
            )

            // This uses the same scaled gap as the spacers in the first row.
            Spacer(modifier = Modifier.width(scaleWidthDp(12)))

            BoxItemContainer(
                modifier = Modifier.weight(1f),
                onClick = onClickParking,
                image = painterResource(id = R.drawable.ic_parking_sign),
                imageModifier = Modifier.size(width = scaleWidthDp(30), height = scaleHeightDp(30)),
                label = stringResource(id = R.string.services_parking)
            )
        }
    }
}
