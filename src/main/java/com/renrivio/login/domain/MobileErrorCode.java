/*
 * Enumerates mobile error codes; its single constant is MOBILE_DOES_NOT_MATCH_ERROR.
 */
package com.renrivio.login.domain;

public enum MobileErrorCode {
    MOBILE_DOES_NOT_MATCH_ERROR
}
