/*
 * Fetches food-and-drink venues, venue details, cuisine types and offer redemptions through
 * FoodAndDrinkApi. Most requests also carry the current member's contact id, and several carry a
 * timestamp. Where the API type differs from the model type, the result is converted with
 * Observable.map. The timestamp comes from formatCurrentDate, which formats the injected
 * DateTime's date in that DateTime's time zone. It uses one SimpleDateFormat that all instances
 * share through the companion object.
 */
package com.renrivio.repo.foodanddrink.remote

import com.renrivio.R
import com.renrivio.basic.net.ErrorCode
import com.renrivio.basic.net.NetException
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.FilterType
import com.renrivio.repo.common.model.SortType
import com.renrivio.repo.foodanddrink.FoodAndDrinkDataSource
import com.renrivio.repo.foodanddrink.model.Cuisine
import com.renrivio.repo.foodanddrink.model.FoodAndDrink
import com.renrivio.repo.foodanddrink.model.FoodAndDrinkDetails
import com.renrivio.repo.foodanddrink.model.FoodAndDrinkRedeem
import com.renrivio.repo.foodanddrink.model.FoodAndDrinkRedeemInfo
import com.renrivio.repo.foodanddrink.model.FoodAndDrinkRedeemRequestBody
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.util.DateTime
import com.renrivio.repo.util.DateTimeImpl
import io.reactivex.rxjava3.core.Observable
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale

class FoodAndDrinkRemoteSource(
    private val mApiClient: FoodAndDrinkApi,
    private val memberDataSource: MemberDataSource,
    dateTime: DateTimeImpl
) : FoodAndDrinkDataSource {

    private val dateTime: DateTime = dateTime

    override fun getFoodAndDrinkById(id: String, contactId: String?): Observable<FoodAndDrink> {
        // This is the logged-in member's contact id, or null when getMember returns null; it is
        // sent alongside the caller-supplied contactId.
        val values = memberDataSource.getMember()?.contactId
        // The timestamp is URL-encoded for the query, so a '+' in the offset becomes %2B and ':'
        // becomes %3A. redeemFoodAndDrink instead sends it unencoded inside a request body.
        val date = URLEncoder.encode(formatCurrentDate(), "UTF-8")
        return mApiClient.getFoodAndDrinkById(id, contactId, values, date)
            .map {
                it.toFoodAndDrink()
            }
    }

    override fun getFoodAndDrinkDetails(
        id: String,
        recordType: String?,
        ruleType: String?,
        tierCategoryId: String?
    ): Observable<FoodAndDrinkDetails> {
        val values = memberDataSource.getMember()?.contactId
        val date = URLEncoder.encode(formatCurrentDate(), "UTF-8")
        return mApiClient.getFoodAndDrinkDetails(
            id, recordType, ruleType, tierCategoryId, values, date
        )
    }

    override fun redeemFoodAndDrink(
        offerUuid: String, poiId: String
    ): Observable<FoodAndDrinkRedeem> {
        return mApiClient.redeemFoodAndDrink(
            FoodAndDrinkRedeemRequestBody(
                memberDataSource.getMember()?.contactId ?: "",
                offerUuid,
                poiId,
                formatCurrentDate()
            )
        ).map {
            FoodAndDrinkRedeem(it.uuid, it.code)
        }
    }

    override fun sendFoodAndRedeemInfo(foodAndDrinkRedeemInfo: FoodAndDrinkRedeemInfo): Observable<Any> {
        return mApiClient.sendFoodAndRedeemInfo(foodAndDrinkRedeemInfo)
    }

    override fun getFoodAndDrinks(
        coordinate: Coordinate,
        radius: Int,
        pinTarget: Coordinate,
        cuisine: Cuisine,
        filterType: FilterType,
        sortType: SortType
    ): Observable<List<FoodAndDrink>> {
        val contactId = memberDataSource.getMember()?.contactId
        return mApiClient.getFoodAndDrinks(
            coordinate.lat,
            coordinate.lng,
            radius,
            cuisine.asQuery(),
            contactId
        )
            .map {
                // An empty result is reported as a "no result" error
                if (it.pois.isEmpty()) {
                    // Throwing inside map ends the Observable through onError. Subscribers
                    // therefore receive this NetException, carrying NO_RESULT_ERROR and its
                    // message resource, instead of an empty list.
                    throw NetException("No food and drinks").apply {
                        errorCode = ErrorCode.NO_RESULT_ERROR
                        messageRes = R.string.error_no_result
                    }
                }
                it.pois.map(InnerFoodAndDrink::toFoodAndDrink)
            }
    }

    override fun getFoodAndDrinkCuisineTypes(): Observable<List<Cuisine>> {
        return mApiClient.getFoodAndDrinkCuisineTypes().map {it.cuisineTypes }
    }

    private fun formatCurrentDate(): String {
        // The formatter is shared, so its zone is reset from dateTime on every call before
        // formatting.
        requestDateFormat.timeZone = dateTime.getTimeZone()
        return requestDateFormat.format(this.dateTime.getDate())
    }

    companion object {
        /**
         * The pattern produces milliseconds and a zone offset written with a colon, such as +10:00
         * or Z for UTC. Locale.US keeps the digits and symbols ASCII whatever the device locale
         * is.
         */
        private val requestDateFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.US
        )
    }
}
