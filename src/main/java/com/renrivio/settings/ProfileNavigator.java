/*
 * Joins the settings, notifications and wallet navigator callbacks and adds navigateBack, so one
 * implementation serves all four.
 */
package com.renrivio.settings;

import com.renrivio.message.compose.NotificationsNavigator;
import com.renrivio.settings.compose.SettingsNavigator;
import com.renrivio.wallet.WalletNavigator;

public abstract interface ProfileNavigator extends SettingsNavigator, NotificationsNavigator, WalletNavigator {
    
    public abstract void navigateBack();
}
