/*
 * Error kinds for EV validation: generic, email, mobile, sign-in, account existence, create and
 * update failures.
 */
package com.renrivio.ev.validation.domain;

public enum EvErrorCode {
    EV_GENERIC_ERROR,
    EV_EMAIL_ERROR,
    EV_MOBILE_ERROR,
    EV_MOBILE_NOT_SIGNED_IN,
    EV_ACCOUNT_DOESNT_EXIST,
    EV_CREATE_ACCOUNT_FAILED,
    EV_UPDATE_ACCOUNT_FAILED
}
