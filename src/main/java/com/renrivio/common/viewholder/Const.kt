/*
 * Shared timing constant for list item view holders.
 */
package com.renrivio.common.viewholder

object Const {
    /**
     * Window in milliseconds in which only the first click of a list item counts.
     */
    const val DEFAULT_DEBOUNCE_TIME = 500L
}
