/*
 * Provides a shared empty lambda for places that expect a do-nothing callback.
 */
package com.renrivio.home.compose.service.tab

internal val rsaLoveTileLambda = {}
