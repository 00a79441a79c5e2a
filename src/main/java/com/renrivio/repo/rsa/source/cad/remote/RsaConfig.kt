package com.renrivio.repo.rsa.source.cad.remote

/**
 * Config for calling RSA API.
 */
data class RsaConfig(
    val apiEndpoint: String,
    val apiKey: String,
    val clientId: String,
)
