/*
 * Turns each reactive call on a recommendation data source into a suspend result. Every method
 * follows one shape: switch to the IO dispatcher, await the source's reactive value, and wrap it
 * as DataState.Success. Any failure other than cancellation is converted through ExceptionEngine
 * into a network exception and returned as DataState.Error with that exception's message resource,
 * so callers receive a value instead of a thrown error. The methods share no state besides the
 * injected source and can be called in any order.
 */
package com.renrivio.domain.reco

import com.renrivio.basic.net.DataState
import com.renrivio.basic.net.ExceptionEngine
import com.renrivio.repo.reco.RecommendationDataSource
import com.renrivio.repo.reco.model.Recommendation
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx3.await

/**
 * The injected source is the only dependency and nothing is cached here, so each call invokes the
 * source again.
 */
class RecoDataMapper(private val dataSource: RecommendationDataSource) : RecoData {

    override suspend fun getRecommendation(): DataState<Recommendation> {
        // Running on Dispatchers.IO lets callers invoke this from the main thread, and await
        // suspends the coroutine instead of blocking it until the reactive value arrives.
        return withContext(Dispatchers.IO) {
            try {
                DataState.Success(dataSource.getLatestArticles().await())
            } catch (e: Exception) {
                // Cancellation is rethrown so that cancelling the calling coroutine actually stops
                // it; without this check the broad catch would turn a cancelled request into an
                // ordinary DataState.Error result.
                if (e is CancellationException) {
                    throw e
                }
                // The converted exception and its messageRes both go into the error, so the caller
                // can react to the failure type and still show a message resource.
                val netException = ExceptionEngine.toNetException(e)
                DataState.Error(netException, netException.messageRes)
            }
        }
    }

    /**
     * Reads from the source's getDriving call, with the same success and error mapping as above.
     */
    override suspend fun getRandomRecommendation(): DataState<Recommendation> {
        return withContext(Dispatchers.IO) {
            try {
                DataState.Success(dataSource.getDriving().await())
            } catch (e: Exception) {
                if (e is CancellationException) {
                    throw e
                }
                val netException = ExceptionEngine.toNetException(e)
                DataState.Error(netException, netException.messageRes)
            }
        }
    }

    /**
     * Backed by the source's getDining call.
     */
    override suspend fun getLatestRecommendation(): DataState<Recommendation> {
        return withContext(Dispatchers.IO) {
            try {
                DataState.Success(dataSource.getDining().await())
            } catch (e: Exception) {
                if (e is CancellationException) {
                    throw e
                }
                val netException = ExceptionEngine.toNetException(e)
                DataState.Error(netException, netException.messageRes)
            }
        }
    }

    /**
     * Backed by the source's getRoadTrip call.
     */
    override suspend fun getPopularRecommendation(): DataState<Recommendation> {
        return withContext(Dispatchers.IO) {
            try {
                DataState.Success(dataSource.getRoadTrip().await())
            } catch (e: Exception) {
                if (e is CancellationException) {
                    throw e
                }
                val netException = ExceptionEngine.toNetException(e)
                DataState.Error(netException, netException.messageRes)
            }
        }
    }

    /**
     * The nullable id goes to getBenefits unchanged, so a null id is neither rejected nor
     * defaulted here.
     */
    override suspend fun getRecommendationById(id: Int?): DataState<Recommendation> {
        return withContext(Dispatchers.IO) {
            try {
                DataState.Success(dataSource.getBenefits(id).await())
            } catch (e: Exception) {
                if (e is CancellationException) {
                    throw e
                }
                val netException = ExceptionEngine.toNetException(e)
                DataState.Error(netException, netException.messageRes)
            }
        }
    }

    /**
     * Backed by the source's getInCommunity call.
     */
    override suspend fun getFeaturedRecommendation(): DataState<Recommendation> {
        return withContext(Dispatchers.IO) {
            try {
                DataState.Success(dataSource.getInCommunity().await())
            } catch (e: Exception) {
                if (e is CancellationException) {
                    throw e
                }
                val netException = ExceptionEngine.toNetException(e)
                DataState.Error(netException, netException.messageRes)
            }
        }
    }

    /**
     * The nullable index is handed to getTravelOffers as is, null included.
     */
    override suspend fun getRecommendationByIndex(index: Int?): DataState<Recommendation> {
        return withContext(Dispatchers.IO) {
            try {
                DataState.Success(dataSource.getTravelOffers(index).await())
            } catch (e: Exception) {
                if (e is CancellationException) {
                    throw e
                }
                val netException = ExceptionEngine.toNetException(e)
                DataState.Error(netException, netException.messageRes)
            }
        }
    }

    /**
     * Backed by the source's getInspiration call.
     */
    override suspend fun getSavedRecommendation(): DataState<Recommendation> {
        return withContext(Dispatchers.IO) {
            try {
                DataState.Success(dataSource.getInspiration().await())
            } catch (e: Exception) {
                if (e is CancellationException) {
                    throw e
                }
                val netException = ExceptionEngine.toNetException(e)
                DataState.Error(netException, netException.messageRes)
            }
        }
    }

    /**
     * The nullable priority is passed straight to getMostPopular, so any handling of null is left
     * to the source.
     */
    override suspend fun getRecommendationByPriority(priority: Int?): DataState<Recommendation> {
        return withContext(Dispatchers.IO) {
            try {
                DataState.Success(dataSource.getMostPopular(priority).await())
            } catch (e: Exception) {
                if (e is CancellationException) {
                    throw e
                }
                val netException = ExceptionEngine.toNetException(e)
                DataState.Error(netException, netException.messageRes)
            }
        }
    }
}
