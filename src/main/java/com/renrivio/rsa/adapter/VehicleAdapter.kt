/*
 * Lists subscriptions as checkable rows and marks the one whose vehicle equals selectedVehicle.
 * Each bound row gets a click listener that passes a subscription and vehicle pair to onSelect.
 * The listener is removed again when the row is recycled. The caller changes subscriptions or
 * selectedVehicle directly and must then notify the adapter to rebind.
 */
package com.renrivio.rsa.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrivio.R
import com.renrivio.common.viewholder.BaseViewHolder
import com.renrivio.databinding.ListItemRsaVehicleBinding
import com.renrivio.repo.member.model.Subscription
import com.renrivio.repo.member.model.Vehicle

class VehicleAdapter(
    context: Context,
    private val onSelect: (Pair<Subscription, Vehicle?>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val subscriptions = ArrayList<Subscription>()

    /**
     * Only read during bind, so changing it has no visible effect until the rows are rebound.
     */
    var selectedVehicle: Vehicle? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ListItemRsaVehicleBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return subscriptions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = (holder as ViewHolder)

        val subscription = subscriptions[position]

        // The second half is the selectedVehicle from bind time, not this row's own vehicle.
        val pair = subscription to selectedVehicle

        // Uses equals, so a subscription with no vehicle shows as checked while selectedVehicle is
        // null.
        val checked = subscription.vehicle == selectedVehicle
        vh.binding.isvehicleSelected.isChecked = checked

        vh.binding.value.text = vh.itemView.context.getString(
            R.string.vehicle_summary,
            subscription.vehicle?.model, subscription.vehicle?.make
        )
        vh.binding.value.isSelected = checked

        vh.binding.value1.text = subscription.vehicle?.regoNumber

        vh.binding.value2.text = subscription.productName

        vh.setOnClickListener(pair, onSelect)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder as ViewHolder)

        // Removes the listener bound to this holder, so a reused holder does not keep the earlier
        // row's pair.
        holder.disposeClickListener()
    }

    class ViewHolder(val binding: ListItemRsaVehicleBinding) :
        BaseViewHolder<Pair<Subscription, Vehicle?>>(binding.root)
}
