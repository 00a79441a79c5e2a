/*
 * Holds an action sheet button label and its tap action.
 */
package com.renrivio.common.dialog

class ActionSheetOption(
    val label : String,
    val action : () -> Unit
)
