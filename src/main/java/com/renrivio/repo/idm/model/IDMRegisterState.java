/*
 * Enumerates the four outcomes of an IDM register-state check, ERROR included.
 */
package com.renrivio.repo.idm.model;

public enum IDMRegisterState {
    LOGIN,
    REGISTER,
    RESEND_EMAIL,
    ERROR
}
