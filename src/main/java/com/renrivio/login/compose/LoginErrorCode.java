/*
 * Enumerates login failure kinds, with Companion.fromCode turning a numeric code into one of them.
 */
package com.renrivio.login.compose;

public enum LoginErrorCode {
    MOBILE_MULTIPLE_RECORDS,
    MOBILE_NOT_FOUND,
    MOBILE_SMS_INCORRECT,
    MEMBER_INVALID,
    MEMBER_ACCOUNT_DELETED,
    DETAILS_INVALID,
    PROBLEM_VALIDATING;

    /**
     * Single shared Companion instance; fromCode is static, so it is reachable through this field
     * or the Companion class.
     */
    public static final com.renrivio.login.compose.LoginErrorCode.Companion Companion = new com.renrivio.login.compose.LoginErrorCode.Companion();

    public static final class Companion {
        /**
         * Compares for exact equality against five listed codes; any other int, including zero or
         * negative values, yields PROBLEM_VALIDATING, so the result is never null. Example:
         * fromCode(400102) returns MOBILE_NOT_FOUND, while fromCode(400105) falls to the default.
         */
        public static LoginErrorCode fromCode(final int n) {
            if (n == 409102) {
                return LoginErrorCode.MOBILE_MULTIPLE_RECORDS;
            }
            switch (n) {
                default: {
                    return LoginErrorCode.PROBLEM_VALIDATING;
                }
                case 400104: {
                    return LoginErrorCode.MOBILE_SMS_INCORRECT;
                }
                case 400103: {
                    return LoginErrorCode.MEMBER_ACCOUNT_DELETED;
                }
                case 400102: {
                    return LoginErrorCode.MOBILE_NOT_FOUND;
                }
                case 400101: {
                    return LoginErrorCode.MEMBER_INVALID;
                }
            }
        }
    }
}
