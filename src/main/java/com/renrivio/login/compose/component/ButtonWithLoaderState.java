/*
 * Lists the three states a button with a loader can be in.
 */
package com.renrivio.login.compose.component;

public enum ButtonWithLoaderState {
    DISABLED,
    ENABLED,
    PROCESSING
}
