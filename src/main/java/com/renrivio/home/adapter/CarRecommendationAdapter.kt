/*
 * Shows a list of recommended contents, each row with a title and an image, and reports a tapped
 * row's Content through onItemClick. Callers fill the public contents list directly and must
 * notify the adapter themselves; binding reads that list by position.
 */
package com.renrivio.home.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrivio.R
import com.renrivio.basic.extensions.inflateLayout
import com.renrivio.basic.util.ImageUtils
import com.renrivio.common.viewholder.BaseViewHolder
import com.renrivio.repo.reco.model.Content

class CarRecommendationAdapter(
    private val context: Context,
    private val onItemClick: (Content) -> Unit
) : RecyclerView.Adapter<CarRecommendationAdapter.ContentViewHolder>() {
    val contents = ArrayList<Content>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder =
        ContentViewHolder(
            context.inflateLayout(
                resId = R.layout.list_item_car_recommendation,
                parent = parent
            )
        )

    override fun getItemCount(): Int = contents.size

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) = with(holder) {
        val content = contents[position]
        with(holder.itemView) {
            findViewById<TextView>(R.id.title).text = content.title
            ImageUtils.load2View(
                findViewById<ImageView>(R.id.image),
                content.imageLink,
                R.color.lightGrey
            )
        }

        // The listener is set on every bind so a reused holder reports its new item, not the one
        // it showed before.
        holder.setOnClickListener(contents[position], onItemClick)
    }

    override fun onViewRecycled(holder: ContentViewHolder) {
        super.onViewRecycled(holder)

        // Paired with setOnClickListener in onBindViewHolder: clears the holder's click binding
        // when it leaves the screen, before it is bound to another item.
        holder.disposeClickListener()
    }

    inner class ContentViewHolder(view: View) : BaseViewHolder<Content>(view)
}
