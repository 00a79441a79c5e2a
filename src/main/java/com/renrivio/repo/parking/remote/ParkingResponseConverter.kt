/*
 * Converts a remote InnerParkingLocation into the ParkingLocation model. Plain fields are copied
 * directly, and the nested booking, redeem, header and terms objects are wrapped into their model
 * types, with null staying null. The untyped details list is a sequence of string maps tagged by
 * "type", and it is scanned three times. The first scan finds today's hours and capacity, the
 * second finds the opening-hours table, and the third groups pricing rows into sections and
 * subsections. A null or empty details list leaves every detail-derived field at its model
 * default.
 */
package com.renrivio.repo.parking.remote

import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.parking.model.BookingInfo
import com.renrivio.repo.parking.model.InfoHeader
import com.renrivio.repo.parking.model.ParkingLocation
import com.renrivio.repo.parking.model.ParkingPrice
import com.renrivio.repo.parking.model.ParkingRedeem
import com.renrivio.repo.parking.model.ParkingSubPrice
import com.renrivio.repo.parking.model.ParkingTerms

internal fun InnerParkingLocation.toParkingLocation(): ParkingLocation =
    ParkingLocation(id).also {
        it.name = name
        it.address = address
        it.coordinate = Coordinate(latitude, longitude)
        it.price = price
        it.hasOffer = hasOffer
        it.bookingInfo = bookingInfo?.let { info ->
            BookingInfo(info.actionUrl, info.actionName, info.provider)
        }
        details?.takeIf { it.isNotEmpty() }?.let { details ->
            val (openingHours, capacity) = with(details) {
                // The first textLine or splitColumn item supplies today's hours. A textLine value
                // counts only when it contains ": ", so "Mon: 9am" becomes ("Mon", "9am") with no capacity. A
                // splitColumn also yields its right-hand pair as capacity. With neither, a fixed
                // 24-hour label is used.
                firstNotNullOfOrNull { item ->
                    if (item["type"] == "textLine") item["value"]!!.split(": ")
                        .takeIf { it.size > 1 }?.let { Pair(it[0], it[1]) to null }
                    else if (item["type"] == "splitColumn")
                        Pair(item["leftKey"]!!, item["leftValue"]!!) to
                                Pair(item["rightKey"], item["rightValue"])
                    else null
                } ?: (Pair("Today's hours", "24 hours") to null)
            }
            it.todayHoursTitle = openingHours.first
            it.todayHoursDesc = openingHours.second
            it.capacityTitle = capacity?.first
            it.capacityDesc = capacity?.second

            // Rows are collected only after a title item whose value is "Opening hours". From that
            // title on, each keyValue item is appended. A second such title starts a fresh list.
            // When the title is missing, openingHours is null rather than an empty list.
            var _openingHours: ArrayList<Pair<String, String>>? = null
            for (item in details) {
                if (item["type"] == "title" && item["value"] == "Opening hours") {
                    _openingHours = ArrayList()
                } else if (_openingHours != null && item["type"] == "keyValue") {
                    _openingHours.add(Pair(item["key"]!!, item["value"]!!))
                }
            }
            it.openingHours = _openingHours

            // Groups pricing rows using two flags. Example: [title "Pricing", keyValue 1h→$5,
            // sectionTitle "Weekend", keyValue Day→$20, sectionSubtitle "Members", keyValue
            // Day→$15] gives two prices. The first is an untitled price holding 1h→$5. The second
            // is "Weekend", holding Day→$20 and a "Members" subprice with Day→$15.
            val prices = arrayListOf<ParkingPrice>()
            var priceItem: ParkingPrice? = null
            var isPriceSection = false
            var isSubPriceSection = false
            for (item in details) {
                // Any title other than "Pricing" ends the scan, so later items are never read. A
                // keyValue seen before a Pricing title or a sectionTitle is ignored, since both
                // flags start false.
                if (item["type"] == "title") {
                    if (item["value"] == "Pricing") {
                        isPriceSection = true
                        isSubPriceSection = false
                    } else break
                } else if (item["type"] == "sectionTitle") {
                    // A section is stored only when the next one begins or after the loop, so it
                    // can still collect rows until then.
                    priceItem?.let { prices.add(it) }
                    priceItem = ParkingPrice(item["value"])
                    isPriceSection = true
                    isSubPriceSection = false
                } else if (item["type"] == "sectionSubtitle") {
                    // A price item must already exist. A sectionSubtitle before any sectionTitle
                    // or priced keyValue makes the !! throw.
                    priceItem!!.subPrices.add(ParkingSubPrice(item["value"]!!))
                    isPriceSection = false
                    isSubPriceSection = true
                } else if (item["type"] == "keyValue") {
                    val pair = item["key"]!! to item["value"]!!
                    if (isPriceSection) {
                        if (priceItem == null) priceItem = ParkingPrice(null)
                        priceItem.prices.add(pair)
                    } else if (isSubPriceSection) {
                        // Subsection rows always go to the most recently added subsection.
                        priceItem!!.subPrices.last().prices.add(pair)
                    }
                }
            }
            // Flushes the last open section, which no following sectionTitle stored.
            priceItem?.let { prices.add(it) }
            it.parkingPrices = prices
        }
        // The distance is set only when hasShuttle is true, falling back to 0 when shuttleDetails
        // is null. Otherwise it keeps the model's default.
        if (hasShuttle)
            it.shuttleDistance = shuttleDetails?.distance ?: 0
        it.howToRedeem =
            howToRedeem?.let { htRedeem ->
                ParkingRedeem(
                    htRedeem.title,
                    htRedeem.description,
                    htRedeem.actionName
                ).also {
                    it.details = arrayListOf<ParkingRedeem.Details>().apply {
                        // An empty remote details list yields an empty, non-null details list on
                        // the redeem.
                        htRedeem.details.takeIf { it.isNotEmpty() }
                            ?.forEach {
                                add(
                                    ParkingRedeem.Details(
                                        it.title,
                                        it.description,
                                        ParkingRedeem.PromoCode(
                                            it.promoCode.name,
                                            it.promoCode.value
                                        )
                                    )
                                )
                            }
                    }
                }
            }
        it.infoHeader = infoHeader?.let {
            InfoHeader(it.title, it.description)
        }
        it.terms = terms?.let {
            ParkingTerms(it.title, it.description, it.actionName, it.actionUrl)
        }
    }
