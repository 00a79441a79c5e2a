/*
 * Binds parallel arrays of titles and links to key-value rows in a RecyclerView, and gives the
 * divider decoration zero left and right margins. The row count is the length of the shorter
 * array, so extra entries in the longer one never appear.
 */
package com.renrivio.settings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrivio.R
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

/**
 * One row per settings item, paired by index with its link. A tap hands (title, link) to
 * onItemClick. A badge count above zero shows on the first row.
 */
class SettingsAdapter(
    private val context: Context,
    private val items: Array<String>,
    private val links: Array<String>,
    private val onItemClick: (Pair<String, String>) -> Unit
) : RecyclerView.Adapter<SettingsAdapter.ViewHolder>(), HorizontalDividerItemDecoration.MarginProvider {

    /**
     * This value is read only while a row binds, so after changing it the caller must notify the
     * adapter before row 0 shows the new count.
     */
    var badgeCount = 0

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.key)
        val badge: TextView = itemView.findViewById(R.id.value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_key_value, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = items[position]
        // The badge text is set on every bind, even to an empty string, so a recycled holder never
        // keeps another row's count. For example, with badgeCount 3, row 0 shows "3" and every
        // other row shows nothing.
        holder.badge.text = if (position == 0 && badgeCount > 0) badgeCount.toString() else ""
        // With items [A, B] and links [a], getItemCount is 1, so the only row is row 0 and tapping
        // it sends (A, a).
        holder.itemView.setOnClickListener { onItemClick(items[position] to links[position]) }
    }

    override fun getItemCount(): Int = minOf(items.size, links.size)

    override fun dividerLeftMargin(position: Int, parent: RecyclerView): Int = 0

    override fun dividerRightMargin(position: Int, parent: RecyclerView): Int = 0
}
