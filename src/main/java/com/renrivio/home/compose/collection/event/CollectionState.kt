/*
 * Collection screen state: the recommendation article, null until one is loaded.
 */
package com.renrivio.home.compose.collection.event

import com.renrivio.repo.reco.model.Recommendation

data class CollectionState(val dataArticle: Recommendation? = null)
