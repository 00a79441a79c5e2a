/*
 * Holds one benefit tile as the app uses it, with no JSON bindings of its own.
 */
package com.renrivio.repo.business.model

data class Benefit(
    val title: String,
    val subTitle: String,
    val imageLink: String,
    val pageLink: String,
    val tagText: String
)
