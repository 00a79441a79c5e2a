/*
 * Defines the fixed set of navigation requests the all-benefits screen can emit. Each request is a
 * final class that carries the strings its destination needs. Every subclass gives itself value
 * semantics by hand: equals compares each field, hashCode folds the same fields with a factor of
 * 31, and toString prints them. As a result, two requests with equal fields compare equal and hash
 * alike, as data-class instances would.
 */
package com.renrivio.home.compose.benefits.event.allbenefits

sealed class AllBenefitsAction {
    class NavigateToSeeMoreArticle(
        val section: String,
        val headerTitle: String,
    ) : AllBenefitsAction() {
        // Manual implementation of equals, hashCode, and toString
        override fun equals(other: Any?): Boolean {
            // A same-reference check returns true at once. The is check then rejects null and
            // every other subclass, and since the subclasses are final, an article request never
            // equals a button request that holds the same strings.
            if (this === other) return true
            if (other !is NavigateToSeeMoreArticle) return false

            if (section != other.section) return false
            if (headerTitle != other.headerTitle) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash uses the same fields that equals checks, so equal objects always hash
            // equally; Int overflow simply wraps around.
            var result = section.hashCode()
            result = 31 * result + headerTitle.hashCode()
            return result
        }

        override fun toString(): String {
            return "NavigateToSeeMoreArticle(section=$section, headerTitle=$headerTitle)"
        }
    }

    class NavigateToRecommendationArticle(
        val section: String?,
        val title: String,
        val link: String,
        val tagText: String?,
    ) : AllBenefitsAction() {
        // Manual implementation of equals, hashCode, and toString
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavigateToRecommendationArticle) return false

            // The nullable fields are compared with ==, so two nulls count as equal and a null
            // never equals a string.
            if (section != other.section) return false
            if (title != other.title) return false
            if (link != other.link) return false
            if (tagText != other.tagText) return false

            return true
        }

        override fun hashCode(): Int {
            // A null section or tagText adds 0 to the hash. For example, with a null section the
            // seed is 0, so after the title step the result is just title.hashCode().
            var result = section?.hashCode() ?: 0
            result = 31 * result + title.hashCode()
            result = 31 * result + link.hashCode()
            result = 31 * result + (tagText?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "NavigateToRecommendationArticle(section=$section, title=$title, link=$link, tagText=$tagText)"
        }
    }

    class NavigateToExploreBenefits(
        val endPoint: String,
        val label: String,
    ) : AllBenefitsAction() {
        // Manual implementation of equals, hashCode, and toString
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavigateToExploreBenefits) return false

            if (endPoint != other.endPoint) return false
            if (label != other.label) return false

            return true
        }

        override fun hashCode(): Int {
            var result = endPoint.hashCode()
            result = 31 * result + label.hashCode()
            return result
        }

        override fun toString(): String {
            return "NavigateToExploreBenefits(endPoint=$endPoint, label=$label)"
        }
    }
}
