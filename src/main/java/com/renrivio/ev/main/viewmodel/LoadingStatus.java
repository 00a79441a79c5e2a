/*
 * Loading states: idle, two in-progress steps, and an API failure.
 */
package com.renrivio.ev.main.viewmodel;

public enum LoadingStatus {
    IDLE,
    LOADING_EV_CHARGING,
    SETTING_UP_ACCOUNT,
    API_ERROR
}
