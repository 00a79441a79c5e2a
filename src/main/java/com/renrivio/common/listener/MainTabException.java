/*
 * Checked exception whose getMessage always returns one fixed text, stating that main-tab
 * top-level screens should implement MainTabClickListener.
 */
package com.renrivio.common.listener;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class MainTabException extends Exception {
    @Override
    public final String getMessage() {
        return "Main tab top-level screens should implement MainTabClickListener";
    }
}
