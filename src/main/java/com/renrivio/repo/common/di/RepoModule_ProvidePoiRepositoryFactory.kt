/*
 * Builds a complete PoiRepository on each get() call. It resolves its injected providers, then
 * wires five category repositories underneath: parking, fuel, accommodation, attraction, and food
 * and drink. Every category follows the same path. A Retrofit API proxy comes from the environment
 * selector and is wrapped in a remote source. That source goes to its repository along with a
 * sorter, and for some categories a disk-backed local source or a filter. The factory keeps no
 * instance between calls, so each call returns a new graph with fresh API proxies and disk cache
 * helpers.
 */
package com.renrivio.repo.common.di

import android.content.Context

import com.renrivio.repo.accommodation.AccomRepository
import com.renrivio.repo.accommodation.AccomSorter
import com.renrivio.repo.accommodation.remote.AccomApi
import com.renrivio.repo.accommodation.remote.AccomRemoteSource
import com.renrivio.repo.attraction.AttractionRepository
import com.renrivio.repo.attraction.AttractionSorter
import com.renrivio.repo.attraction.remote.AttractionApi
import com.renrivio.repo.attraction.remote.AttractionRemoteSource
import com.renrivio.repo.common.api.GatewayEnvSelector
import com.renrivio.repo.foodanddrink.FoodAndDrinkFilter
import com.renrivio.repo.foodanddrink.FoodAndDrinkRepository
import com.renrivio.repo.foodanddrink.FoodAndDrinkSorter
import com.renrivio.repo.foodanddrink.remote.FoodAndDrinkApi
import com.renrivio.repo.foodanddrink.remote.FoodAndDrinkRemoteSource
import com.renrivio.repo.fuel.FuelRepository
import com.renrivio.repo.fuel.FuelSorter
import com.renrivio.repo.fuel.local.FuelLocalSource
import com.renrivio.repo.fuel.remote.FuelApi
import com.renrivio.repo.fuel.remote.FuelRemoteSource
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.offer.OfferDataSource
import com.renrivio.repo.parking.ParkingRepository
import com.renrivio.repo.parking.ParkingSorter
import com.renrivio.repo.parking.local.ParkingLocalSource
import com.renrivio.repo.parking.remote.ParkingApi
import com.renrivio.repo.parking.remote.ParkingRemoteSource
import com.renrivio.repo.poi.PoiConfigDataSource
import com.renrivio.repo.poi.PoiRepository
import com.renrivio.repo.util.DiskCacheUtils

import javax.inject.Provider

/**
 * Holds the module and one Provider per input, and resolves the providers only inside get(), not
 * at construction.
 */
class RepoModule_ProvidePoiRepositoryFactory(
  val repoModule: RepoModule,
  val contextProvider: Provider<Context>,
  val envSelectorProvider: Provider<GatewayEnvSelector>,
  val offerDataSourceProvider: Provider<OfferDataSource>,
  val memberDataSourceProvider: Provider<MemberDataSource>,
  val poiConfigDataSourceProvider: Provider<PoiConfigDataSource>,
) :
  Provider<PoiRepository> {
  /**
   * Resolves all five providers up front, including memberDataSource. Only the fuel repository
   * receives that instance.
   */
  public override fun `get`(): PoiRepository {
    val context = contextProvider.get()
    val envSelector = envSelectorProvider.get()
    val offerDataSource = offerDataSourceProvider.get()
    val memberDataSource = memberDataSourceProvider.get()
    val poiConfigDataSource = poiConfigDataSourceProvider.get()

    val parkingApi = envSelector.getRetrofit().create(ParkingApi::class.java)
    val parkingRemoteSource = ParkingRemoteSource(parkingApi)
    // Only parking and fuel get a disk-backed local source, each with its own cache name
    // ("parking" or "fuel"). Accommodation, attraction, and food and drink rely on their remote
    // source alone.
    val parkingLocalSource = ParkingLocalSource(DiskCacheUtils(context, "parking"))
    // The sorters and the food and drink filter are used as object values rather than constructed,
    // so the same instance is shared across calls.
    val parkingSorter = ParkingSorter
    val parkingRepository = ParkingRepository(parkingRemoteSource, parkingLocalSource, parkingSorter)

    val fuelApi = envSelector.getRetrofit().create(FuelApi::class.java)
    val fuelRemoteSource = FuelRemoteSource(fuelApi)
    val fuelLocalSource = FuelLocalSource(DiskCacheUtils(context, "fuel"))
    val fuelSorter = FuelSorter
    // Fuel is the only category that also takes the offer and member data sources.
    val fuelRepository = FuelRepository(fuelRemoteSource, fuelLocalSource, offerDataSource,
        memberDataSource, fuelSorter)

    val accomApi = envSelector.getRetrofit().create(AccomApi::class.java)
    val accomRemoteSource = AccomRemoteSource(accomApi)
    val accomSorter = AccomSorter
    val accomRepository = AccomRepository(accomRemoteSource, accomSorter)

    val attractionApi = envSelector.getRetrofit().create(AttractionApi::class.java)
    val attractionRemoteSource = AttractionRemoteSource(attractionApi)
    val attractionSorter = AttractionSorter
    val attractionRepository = AttractionRepository(attractionRemoteSource, attractionSorter)

    val foodAndDrinkApi = envSelector.getRetrofit().create(FoodAndDrinkApi::class.java)
    val foodAndDrinkRemoteSource = FoodAndDrinkRemoteSource(foodAndDrinkApi)
    val foodAndDrinkSorter = FoodAndDrinkSorter
    val foodAndDrinkFilter = FoodAndDrinkFilter
    val foodAndDrinkRepository = FoodAndDrinkRepository(foodAndDrinkRemoteSource,
        foodAndDrinkSorter, foodAndDrinkFilter)

    // The POI repository gets a member source built by the module, not the provided one
    val poiMemberDataSource = repoModule.provideMemberDataSource(context, envSelector)
    // Arguments follow the PoiRepository constructor order: the five category repositories, then
    // the member source, then the POI config source.
    return PoiRepository(parkingRepository, fuelRepository, accomRepository, attractionRepository,
        foodAndDrinkRepository, poiMemberDataSource, poiConfigDataSource)
  }
}
