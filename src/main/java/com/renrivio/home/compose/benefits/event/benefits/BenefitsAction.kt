/*
 * Declares the benefits screen's single navigation request, which opens search with a keyword. Its
 * equality and hashing depend on keyWord alone.
 */
package com.renrivio.home.compose.benefits.event.benefits

sealed class BenefitsAction {
    class GoToSearchPage(val keyWord: String): BenefitsAction() {
        // Manual implementation of equals, hashCode, and toString
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GoToSearchPage) return false

            if (keyWord != other.keyWord) return false

            return true
        }

        override fun hashCode(): Int {
            // Delegates to the string's hash, which stays consistent with equals comparing only
            // keyWord.
            return keyWord.hashCode()
        }

        override fun toString(): String {
            return "GoToSearchPage(keyWord=$keyWord)"
        }
    }
}
