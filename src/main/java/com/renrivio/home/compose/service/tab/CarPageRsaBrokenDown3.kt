/*
 * Declares a lambda that takes no arguments and returns Unit.
 */
package com.renrivio.home.compose.service.tab

internal val LoveRsaWhyLambda = {}
