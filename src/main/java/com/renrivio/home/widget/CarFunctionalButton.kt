/*
 * Holds the label, image URL and click action for one grid button.
 */
package com.renrivio.home.widget

data class CarFunctionalButton(
    val title: String,
    val imageLink: String,
    val onClick: () -> Unit
)
