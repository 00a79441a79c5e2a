/*
 * Callbacks for logging out, dismissing settings and opening pages, given either an IdmWebPage
 * value or a URL with an optional label or title.
 */
package com.renrivio.settings.compose;

import com.renrivio.settings.viewmodel.SettingsState;

public abstract interface SettingsNavigator {
    public abstract void onLogout();
    
    public abstract void openIdmWebPage(SettingsState.IdmWebPage page);
    
    public abstract void openLinkWithLabel(java.lang.String url, java.lang.String label);
    
    public abstract void openSupportPage(java.lang.String url);
    
    /**
     * Takes the title first, whereas openLinkWithLabel takes the URL first, so keep the argument
     * order straight.
     */
    public abstract void openTitledUrl(java.lang.String title, java.lang.String url);

    public abstract void settingsDismissed();
}
