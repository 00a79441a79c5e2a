/*
 * Runs whichever footer callback the State holds at the moment of the click.
 */
package com.renrivio.home.compose.benefits

import androidx.compose.runtime.State

internal class MemberPerkFooterClick(
    private val onClickState: State<() -> Unit>,
) : Function0<Unit> {
    override operator fun invoke() {
        onClickState.value.invoke()
    }
}
