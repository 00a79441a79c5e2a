/*
 * Callback for a main tab click; it takes no arguments and returns nothing.
 */
package com.renrivio.common.listener;

public interface MainTabClickListener {
    void onMainTabClicked();
}
