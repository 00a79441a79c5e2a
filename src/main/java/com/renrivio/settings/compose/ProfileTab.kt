/*
 * Parcelable set of profile tabs, each mapped to a fixed page index; Wallet can carry a membership
 * card to open with.
 */
package com.renrivio.settings.compose

import android.os.Parcelable
import com.renrivio.wallet.card.MembershipCard
import kotlinx.parcelize.Parcelize

sealed class ProfileTab : Parcelable {

    fun getTabIndex() = when (this) {
        Settings -> 0
        is Wallet -> 1
        Notifications -> 2
    }

    @Parcelize
    object Settings : ProfileTab()

    @Parcelize
    data class Wallet(val card: MembershipCard? = null) : ProfileTab()

    @Parcelize
    object Notifications : ProfileTab()
}
