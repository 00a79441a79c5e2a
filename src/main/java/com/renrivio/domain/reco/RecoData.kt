/*
 * Declares the ways to fetch a single Recommendation. Some go by a named selection and three by a
 * nullable Int key, and each is a suspending call that returns DataState.
 */
package com.renrivio.domain.reco

import com.renrivio.basic.net.DataState
import com.renrivio.repo.reco.model.Recommendation

/**
 * Suspending recommendation lookups, each wrapped in DataState.
 */
interface RecoData {
    suspend fun getFeaturedRecommendation(): DataState<Recommendation>

    suspend fun getLatestRecommendation(): DataState<Recommendation>

    suspend fun getPopularRecommendation(): DataState<Recommendation>

    suspend fun getRandomRecommendation(): DataState<Recommendation>

    suspend fun getRecommendation(): DataState<Recommendation>

    /**
     * Boxed Integer parameters accept null, and this signature does not say what happens then.
     */
    suspend fun getRecommendationById(id: Int?): DataState<Recommendation>

    /**
     * Index and priority take the same nullable-Int form as getRecommendationById.
     */
    suspend fun getRecommendationByIndex(index: Int?): DataState<Recommendation>

    suspend fun getRecommendationByPriority(priority: Int?): DataState<Recommendation>

    suspend fun getSavedRecommendation(): DataState<Recommendation>
}
