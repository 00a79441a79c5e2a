/*
 * Lists the user interactions the all-benefits screen reports: tapping an article, a benefit
 * button or a see-more link. Each final subclass carries the strings of the tapped item and
 * implements equals, hashCode and toString by hand over all its fields. The field sets match those
 * of the corresponding navigation requests in AllBenefitsAction, so event values can be compared
 * and logged like data-class instances.
 */
package com.renrivio.home.compose.benefits.event.allbenefits

sealed class AllBenefitsEvent {
    class OnClickBenefitArticle(
        val section: String?,
        val title: String,
        val link: String,
        val tagText: String?,
    ) : AllBenefitsEvent() {
        // Manual implementation of equals, hashCode, and toString
        override fun equals(other: Any?): Boolean {
            // Identity is checked first, then the is test rejects null and any other event type
            // before the fields are compared one by one in declaration order.
            if (this === other) return true
            if (other !is OnClickBenefitArticle) return false

            if (section != other.section) return false
            if (title != other.title) return false
            if (link != other.link) return false
            if (tagText != other.tagText) return false

            return true
        }

        override fun hashCode(): Int {
            // The seed is null-safe, so a null section yields 0. Each later field is mixed in as
            // 31 times the running value plus its own hash, and a null tagText adds 0 in the last
            // step.
            var result = section?.hashCode() ?: 0
            result = 31 * result + title.hashCode()
            result = 31 * result + link.hashCode()
            result = 31 * result + (tagText?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "OnClickBenefitArticle(section=$section, title=$title, link=$link, tagText=$tagText)"
        }
    }

    class OnClickBenefitButton(
        val endPoint: String,
        val label: String,
    ) : AllBenefitsEvent() {
        // Manual implementation of equals, hashCode, and toString
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnClickBenefitButton) return false

            if (endPoint != other.endPoint) return false
            if (label != other.label) return false

            return true
        }

        override fun hashCode(): Int {
            // Fields are folded in declaration order, the same order in which equals checks them.
            var result = endPoint.hashCode()
            result = 31 * result + label.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnClickBenefitButton(endPoint=$endPoint, label=$label)"
        }
    }

    class OnClickSeeMoreArticle(
        val section: String,
        val headerTitle: String,
    ) : AllBenefitsEvent() {
        // Manual implementation of equals, hashCode, and toString
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnClickSeeMoreArticle) return false

            if (section != other.section) return false
            if (headerTitle != other.headerTitle) return false

            return true
        }

        override fun hashCode(): Int {
            var result = section.hashCode()
            result = 31 * result + headerTitle.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnClickSeeMoreArticle(section=$section, headerTitle=$headerTitle)"
        }
    }
}
