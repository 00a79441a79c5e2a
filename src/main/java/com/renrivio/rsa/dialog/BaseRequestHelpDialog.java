/*
 * Declares the shared abstract dialog base for help-request dialogs, built on BaseDialogFragment.
 */
package com.renrivio.rsa.dialog;

import androidx.compose.runtime.internal.StabilityInferred;

import com.renrivio.basic.common.BaseDialogFragment;

/**
 * Base class for request help dialogs
 */
@StabilityInferred(parameters = 0)
public abstract class BaseRequestHelpDialog extends BaseDialogFragment {
    
    public interface RequestHelpDialogListener {
        /**
         * Callback contract: a help type is requested, or the dialog is dismissed.
         */
        void onHelpRequested(String helpType);
        void onDismissed();
    }
}
