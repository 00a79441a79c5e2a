/*
 * Shows a fixed list of string pairs in a RecyclerView, one key/value row per pair, with the first
 * value as the key and the second as the value. The list is set at construction and rows have no
 * click handling.
 */
package com.renrivio.poi.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrivio.R
import com.renrivio.common.viewholder.BaseViewHolder
import com.renrivio.databinding.ListItemKeyValueBinding

class ParkingOpeningHoursAdapter(mContext: Context, val items: List<Pair<String, String>>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated unattached and then bound, so RecyclerView adds the row to its parent itself.
        val itemView = inflater.inflate(R.layout.list_item_key_value, parent, false)
        val binding = ListItemKeyValueBinding.bind(itemView)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val item = items[position]
        holder.binding.key.text = item.first
        holder.binding.value.text = item.second
    }

    class ViewHolder(val binding: ListItemKeyValueBinding) :
        BaseViewHolder<Pair<String, String>>(binding.root)

}
