/*
 * Shows a list of recommended contents with a title and image per row, and forwards taps as
 * Content to onItemClick. Besides binding, it sets each row's left and right margins by position,
 * so the first and last items get the full outer margin while inner gaps use a smaller one.
 */
package com.renrivio.home.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrivio.R
import com.renrivio.basic.extensions.dimenPixelSize
import com.renrivio.basic.extensions.inflateLayout
import com.renrivio.basic.util.ImageUtils
import com.renrivio.common.viewholder.BaseViewHolder
import com.renrivio.repo.reco.model.Content

class RecommendationAdapter(
    private val context: Context,
    private val onItemClick: (Content) -> Unit
) : RecyclerView.Adapter<RecommendationAdapter.ContentViewHolder>() {
    val contents = ArrayList<Content>()
    /**
     * Both margins are resolved once from dimension resources at construction; smallMargin is the
     * right-hand gap after every row except the last.
     */
    private val smallMargin = context.dimenPixelSize(R.dimen.default_margin_0_75x)
    private val margin = context.dimenPixelSize(R.dimen.default_margin)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder =
        ContentViewHolder(
            context.inflateLayout(
                resId = R.layout.list_item_recommendation,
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

        holder.setOnClickListener(contents[position], onItemClick)

        // With three items, position 0 gets margin/smallMargin, position 1 gets 0/smallMargin and
        // position 2 gets 0/margin; a single item gets margin on both sides.
        val leftMargin: Int = if (position == 0) {
            margin
        } else {
            0
        }

        // Margins are reassigned on each bind because a recycled view still carries the margins of
        // its previous position.
        val rightMargin: Int = if (position == contents.size - 1) {
            margin
        } else {
            smallMargin
        }

        (itemView.layoutParams as RecyclerView.LayoutParams).setMargins(
            leftMargin, 0, rightMargin, 0
        )
    }

    override fun onViewRecycled(holder: ContentViewHolder) {
        super.onViewRecycled(holder)

        holder.disposeClickListener()
    }

    inner class ContentViewHolder(view: View) : BaseViewHolder<Content>(view)
}
