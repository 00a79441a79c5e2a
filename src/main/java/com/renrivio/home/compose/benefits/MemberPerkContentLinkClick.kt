/*
 * Forwards a link clicked inside perk content, paired with that content's title, to whichever link
 * callback the State holds at click time.
 */
package com.renrivio.home.compose.benefits

import androidx.compose.runtime.State

import com.renrivio.repo.business.model.PerkContent

internal class MemberPerkContentLinkClick(
    private val content: PerkContent,
    private val linkClickState: State<Function2<String, String, Unit>>,
) : Function1<String, Unit> {
    override operator fun invoke(it: String) {
        linkClickState.value.invoke(content.title, it)
    }
}
