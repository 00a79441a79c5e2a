package com.renrivio.domain.reco;

import com.renrivio.basic.net.DataState;
import com.renrivio.repo.reco.model.Recommendation;

import kotlin.coroutines.Continuation;

/**
 * Suspending recommendation lookups, each wrapped in DataState.
 */
public interface RecoData {
    Object getFeaturedRecommendation(Continuation<? super DataState<Recommendation>> continuation);

    Object getLatestRecommendation(Continuation<? super DataState<Recommendation>> continuation);

    Object getPopularRecommendation(Continuation<? super DataState<Recommendation>> continuation);

    Object getRandomRecommendation(Continuation<? super DataState<Recommendation>> continuation);

    Object getRecommendation(Continuation<? super DataState<Recommendation>> continuation);

    /**
     * Boxed Integer parameters accept null, and this signature does not say what happens then.
     */
    Object getRecommendationById(Integer id, Continuation<? super DataState<Recommendation>> continuation);

    Object getRecommendationByIndex(Integer index, Continuation<? super DataState<Recommendation>> continuation);

    Object getRecommendationByPriority(Integer priority, Continuation<? super DataState<Recommendation>> continuation);

    Object getSavedRecommendation(Continuation<? super DataState<Recommendation>> continuation);
}
