/*
 * Holds an empty lambda; invoking it does nothing and returns Unit.
 */
package com.renrivio.home.compose.service.tab

internal val rsaTrackMyPatrolLambda = {}
