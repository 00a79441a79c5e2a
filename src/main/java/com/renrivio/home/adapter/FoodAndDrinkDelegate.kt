/*
 * Renders food and drink rows and, for items with offers, looks up their redeem status in the
 * background. Binding first restores the redeemed marker from the redeemStatuses cache, keyed by
 * item id, and then loads the image and texts. When the item has offers or an offer flag, binding
 * subscribes to dataSource.getFoodAndDrinkById on the io scheduler and receives the result on the
 * ui scheduler. The result updates both the cache and the marker. The subscription is kept on the
 * holder, so that disposeClickListener can dispose it.
 */
package com.renrivio.home.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.compose.runtime.internal.StabilityInferred

import com.renrivio.R
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.basic.util.SchedulerProvider
import com.renrivio.basic.util.ImageUtils
import com.renrivio.common.viewholder.BaseViewHolder
import com.renrivio.databinding.ListItemFoodAndDrinkBinding
import com.renrivio.repo.common.model.GeoPoint
import com.renrivio.repo.foodanddrink.model.FoodAndDrink
import com.renrivio.repo.poi.PoiDataSource

import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import io.reactivex.rxjava3.internal.observers.LambdaObserver

@StabilityInferred(parameters = 0)
class FoodAndDrinkDelegate(val dataSource: PoiDataSource) : PoiAdapterDelegate() {

    /**
     * Built here rather than passed in. It supplies the io scheduler for the lookup and the ui
     * scheduler for its result.
     */
    val schedulerProvider: BaseSchedulerProvider = SchedulerProvider()

    // Redeem status per food and drink id, used to restore the indicator on rebind
    val redeemStatuses = hashMapOf<String, Boolean>()

    override fun getItemViewType(position: Int): Int = 1547728452

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<GeoPoint> {
        val binding =
            ListItemFoodAndDrinkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FoodAndDrinkViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<GeoPoint>, position: Int) {
        val data = geoPoints[position] as FoodAndDrink

        (holder as FoodAndDrinkViewHolder).binding.apply {

            // Ids that have never been looked up default to false, so their marker stays INVISIBLE
            // until a lookup result arrives.
            val isRedeemable = redeemStatuses[data.id] ?: false
            redeemedStatus.visibility = if (isRedeemable) View.VISIBLE else View.INVISIBLE

            ImageUtils.load2View(
                item.image,
                data.image,
                placeHolder = R.drawable.ic_placeholder_food_and_drink
            )
            distance.text = data.buildDisplayText(holder.itemView.context)
            title.text = data.name

            // Rows with an empty offer list and no offer flag skip the lookup entirely. They show
            // only the image, which CENTER_INSIDE keeps from being scaled up.
            if (data.offers.isEmpty() && !data.hasOffer) {
                Log.e("ImageURL Not", "ImageURL not ")
                item.image.scaleType = ImageView.ScaleType.CENTER_INSIDE
                item.text.visibility = View.GONE
            }
            else {
                item.image.scaleType = ImageView.ScaleType.FIT_XY
                item.text.visibility = View.VISIBLE
                // Shows the first offer's title, and falls back to the reward string when the list
                // is empty but hasOffer is true.
                item.text.text = data.offers.firstOrNull()?.title ?: holder.itemView.context.getString(R.string.reward)

                val observer = dataSource.getFoodAndDrinkById(data.id, data.merchantId)
                    .observeOn(schedulerProvider.uiScheduler())
                    .subscribeOn(schedulerProvider.ioScheduler())
                    .subscribe({ fad ->

                        if (fad.offers.isEmpty()) {
                            redeemStatuses[fad.id] = false
                            redeemedStatus.visibility = View.INVISIBLE
                        } else {
                            // The value is true only when no offer is still redeemable. For
                            // example, two offers that are both not redeemable give true and show
                            // the marker, while a single redeemable offer gives false and hides
                            // it.
                            val isValid = fad.offers.none { it.isRedeemable }
                            redeemStatuses[fad.id] = isValid
                            redeemedStatus.visibility = if (isValid) View.VISIBLE else View.INVISIBLE
                        }
                    }, { error ->
                        Log.e("FoodAndDrinkDelegate", "Redeem status lookup failed", error)
                    })

                (holder as FoodAndDrinkViewHolder).observer = observer as LambdaObserver<FoodAndDrink>
            }
        }
    }

    inner class FoodAndDrinkViewHolder(
        val binding: ListItemFoodAndDrinkBinding
    ) :
        BaseViewHolder<GeoPoint>(binding.root) {

        /**
         * Holds this row's latest redeem lookup so that disposeClickListener can dispose it.
         */
        var observer: LambdaObserver<FoodAndDrink>? = null

        override fun disposeClickListener() {
            super.disposeClickListener()

            observer?.let { DisposableHelper.dispose(it) }
        }
    }
}
