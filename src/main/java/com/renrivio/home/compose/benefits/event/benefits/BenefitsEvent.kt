/*
 * Enumerates the benefits screen's search interactions: submitting a keyword, clearing the text,
 * and opening or closing the search bar.
 */
package com.renrivio.home.compose.benefits.event.benefits

sealed class BenefitsEvent {
    class OnClickSearchBtn(val keyWord: String): BenefitsEvent() {
        // Manual implementation of equals, hashCode, and toString
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnClickSearchBtn) return false

            if (keyWord != other.keyWord) return false

            return true
        }

        override fun hashCode(): Int {
            return keyWord.hashCode()
        }

        override fun toString(): String {
            return "OnClickSearchBtn(keyWord=$keyWord)"
        }
    }
    /**
     * Events without a payload are singleton objects, so identity equality is enough and they need
     * no equals override.
     */
    object OnClickClearText: BenefitsEvent()
    object OnClickSearchIcon: BenefitsEvent()
    object OnClickCloseSearch: BenefitsEvent()
}
