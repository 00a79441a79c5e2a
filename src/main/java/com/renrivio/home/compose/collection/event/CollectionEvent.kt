/*
 * Click events from the collection screen.
 */
package com.renrivio.home.compose.collection.event

sealed class CollectionEvent {
    data class OnClickRecommendationCard(val title: String, val link: String, val tagText: String?) : CollectionEvent() {
        /**
         * Declared outside the constructor and always null, so the generated data class members
         * would ignore it, which is why the members below are written by hand.
         */
        val section: String? = null

        // section takes part in the generated members as well
        override fun toString(): String =
            "OnClickRecommendationCard(section=$section, title=$title, link=$link, tagText=$tagText)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnClickRecommendationCard) return false
            // Because section is null on both sides, in practice only title, link and tagText
            // decide equality.
            return section == other.section && title == other.title && link == other.link && tagText == other.tagText
        }

        override fun hashCode(): Int {
            // Starts from 0 because section is null, then folds in each field multiplied by 31,
            // with a null tagText counting as 0.
            var result = section?.hashCode() ?: 0
            result = 31 * result + title.hashCode()
            result = 31 * result + link.hashCode()
            result = 31 * result + (tagText?.hashCode() ?: 0)
            return result
        }
    }
}
