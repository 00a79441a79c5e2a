/*
 * Opens the profile route on its Wallet tab and reads the wallet's view models straight from the
 * activity, so state is checked alongside the shown texts. The first test checks the membership
 * card, switches to the fuel discount card, and shows that the choice survives closing and
 * reopening the wallet with no card requested. The second test checks that a shown card sets full,
 * manual brightness and that moving to the Settings tab brings back the earlier values. The saved
 * brightness lives in ScreenBrightnessTool across tests, and the second test resets it.
 */
package com.renrivio.wallet

import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.AppDriver
import com.renrivio.NrmaApp
import com.renrivio.guide.startBackend
import com.renrivio.settings.compose.ProfileTab
import com.renrivio.wallet.card.MembershipCard
import com.renrivio.wallet.viewmodel.AmpolDiscountViewModel
import com.renrivio.wallet.viewmodel.MembershipCardViewModel
import com.renrivio.wallet.viewmodel.ProfileViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The wallet tab's cards, signed in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() = startBackend()
    }

    private val app get() = RuntimeEnvironment.getApplication() as NrmaApp

    /**
     * Wallet(null) asks for no particular card. The top activity is returned as a
     * ComponentActivity so its view models can be reached.
     */
    private fun openWallet(driver: AppDriver): ComponentActivity {
        ARouter.getInstance().build("/app/profile").withParcelable("header_tab", ProfileTab.Wallet(null)).navigation()
        return driver.settle(3000).top as ComponentActivity
    }

    @Test
    fun cardsShowBarcodeArtworkQrAndOfferAndTheSwapIsKept() {
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        app.memberDataSource.validateMember("12345678", "2000").blockingGet()
        val driver = AppDriver()
        var profile = openWallet(driver)
        // ViewModelProvider scoped to the activity returns the same instances the screen uses.
        val card = ViewModelProvider(profile)[MembershipCardViewModel::class.java].uiState.value
        assertTrue(card.barcode!!.content.isNotEmpty())
        assertEquals("https://myclub.example/img/membership-card-artwork.png", card.artworkUrl)
        // The barcode must be present with content, and its formatted form must appear among the
        // texts.
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Membership card", "12345678", "Barcode number", card.formattedBarcode)))

        driver.tap("Fuel discount").settle(2000)
        // ProfileViewModel records the tapped card as activeCard.
        assertEquals(MembershipCard.FUEL_DISCOUNT, ViewModelProvider(profile)[ProfileViewModel::class.java].state.value.activeCard)
        val fuel = ViewModelProvider(profile)[AmpolDiscountViewModel::class.java].uiState.value
        assertTrue(fuel.qrCode.toString(), fuel.qrCode != null)
        assertEquals("Save 8c/L this month", fuel.personalisedOffer!!.title)
        assertTrue(driver.texts().toString(), "Save 8c/L this month" in driver.texts())

        // The wallet opened again, with no card asked for, shows the card chosen last.
        profile.finish()
        profile = openWallet(driver)
        assertEquals(MembershipCard.FUEL_DISCOUNT, ViewModelProvider(profile)[ProfileViewModel::class.java].state.value.activeCard)
    }

    @Test
    fun aShownCardRaisesBrightnessAndLeavingRestoresIt() {
        // A fresh process has no brightness saved: drop what screens of earlier tests in this JVM kept.
        com.renrivio.common.util.ScreenBrightnessTool.savedBrightness = null
        // Writing system settings requires this permission, so the test checks it before the
        // writes.
        assertTrue(Settings.System.canWrite(app))
        // These are the known starting values, 100 and automatic, that the restore is checked
        // against.
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 100)
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
        app.memberDataSource.validateMember("12345678", "2000").blockingGet()
        val driver = AppDriver()
        openWallet(driver)
        // 255 and manual mode are the values set while a card is shown.
        assertEquals(255, Settings.System.getInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS))
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE))

        // Leaving the card for the Settings tab puts the user's brightness and mode back.
        driver.tap("Settings").settle(1000)
        assertEquals(100, Settings.System.getInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS))
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE))
    }
}
