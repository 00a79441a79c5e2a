/*
 * Navigation callbacks for returning to the previous screen or showing a LoginState.Error.
 */
package com.renrivio.settings;

import com.renrivio.login.compose.LoginState;

public abstract interface AccountDeletionNavigator {
    public abstract void navigateBack();
    
    public abstract void showError(LoginState.Error error);
}
