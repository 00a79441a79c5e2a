/*
 * Shows each fuel price as one page in a ViewPager, with the fuel type's name, the formatted
 * price, a lowercased last-updated time and, for discounted prices only, a struck-through price.
 * Each page is inflated fresh in instantiateItem, added to the container and returned as its own
 * key, and destroyItem removes that same view. POSITION_NONE in getItemPosition makes
 * notifyDataSetChanged rebuild all pages from the current `prices` list.
 */
package com.renrivio.poi.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.PagerAdapter
import com.renrivio.R
import com.renrivio.repo.fuel.model.FuelPrice
import java.text.SimpleDateFormat
import java.util.Locale

class FuelPricesAdapter(val mContext: Context) : PagerAdapter() {
    
    /**
     * Read by getCount and instantiateItem; changes appear only after the adapter is notified.
     */
    var prices: List<FuelPrice> = ArrayList()

    override fun getCount() = prices.size
    
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
    
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val price = prices[position]
        val viewGroup = LayoutInflater.from(container.context)
                .inflate(R.layout.list_item_fuel_price, container, false)
        
        val dateView = ViewBindings.findChildViewById<TextView>(viewGroup, R.id.date)
            ?: throw NullPointerException("Missing required view with ID: " + viewGroup.resources.getResourceName(R.id.date))
        val nameView = ViewBindings.findChildViewById<TextView>(viewGroup, R.id.name)
            ?: throw NullPointerException("Missing required view with ID: " + viewGroup.resources.getResourceName(R.id.name))
        val originalPriceView = ViewBindings.findChildViewById<TextView>(viewGroup, R.id.original_price)
            ?: throw NullPointerException("Missing required view with ID: " + viewGroup.resources.getResourceName(R.id.original_price))
        val priceView = ViewBindings.findChildViewById<TextView>(viewGroup, R.id.price)
            ?: throw NullPointerException("Missing required view with ID: " + viewGroup.resources.getResourceName(R.id.price))
        // Requires the layout's root to be a RelativeLayout; any other root throws
        // ClassCastException.
        val layout = viewGroup as RelativeLayout
        
        container.addView(layout)
        
        nameView.text = price.fuelType.typeName
        // Price text formatting is left to FuelPrice, which is given the adapter's context.
        priceView.text = price.formatPrice(mContext)
        
        // Time comes first and then the date in day/month/year order, so 2:05 PM gives "2:05PM, "
        // followed by the date.
        val hhmma = SimpleDateFormat("h:mma, dd/MM/yyyy", Locale.US).format(price.lastUpdated)
        // Lowercasing turns "2:05PM" into "2:05pm" before it goes into the last_update_date
        // string.
        dateView.text = mContext.getString(R.string.last_update_date, hhmma.lowercase())

        with (originalPriceView) {
            // With no discount the view is hidden but still takes its space, so the other views in
            // the RelativeLayout stay in place.
            if (price.discountedPrice == null) {
                visibility = View.INVISIBLE
            }
            else {
                text = price.formatStrikethroughPrice(mContext)
                visibility = View.VISIBLE
            }
        }

        return layout
    }
    
    /**
     * Reporting every page as stale makes ViewPager discard and recreate pages on each data
     * change.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
    
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
    
}
