/*
 * Shows a list of strings in a RecyclerView, one row per string, with each string put through the
 * facilities_info string resource before display. The caller fills the list with setItems.
 * setItems calls no notify method, so the RecyclerView shows the new rows only once the caller
 * notifies the adapter or the list is laid out again.
 */
package com.renrivio.poi.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrivio.R
import com.renrivio.databinding.ListItemBulletFormatBinding

 class BulletListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal val items = ArrayList<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ListItemBulletFormatBinding.inflate(inflater, parent, false)
        return BulletItemViewHolder(binding)
    }

    /**
     * Empties the list before adding, so each call replaces the rows and does not append; an empty
     * value leaves zero rows.
     */
    fun setItems(value: List<String>) {
        items.clear()
        items.addAll(value)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bulletHolder = holder as BulletItemViewHolder
        val item = items[position]
        // The item fills the format argument of facilities_info, so the resource supplies any
        // surrounding text such as a bullet.
        bulletHolder.binding.text.text = bulletHolder.itemView.context
                .getString(R.string.facilities_info, item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class BulletItemViewHolder(val binding: ListItemBulletFormatBinding)
        : RecyclerView.ViewHolder(binding.root)
}
