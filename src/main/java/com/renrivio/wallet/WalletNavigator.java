/*
 * Single-method callback that triggers a navigation action, taking no arguments and returning
 * nothing.
 */
package com.renrivio.wallet;

public interface WalletNavigator {
    void navigate();
}
