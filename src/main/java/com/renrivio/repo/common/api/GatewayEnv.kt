/*
 * Declared from DEV to PROD, so the ordinals run 0 to 3.
 */
package com.renrivio.repo.common.api

/**
 * The gateway environments; each has its own endpoint and API key strings.
 */
enum class GatewayEnv {
    DEV,
    UAT,
    PREPROD,
    PROD
}
