/*
 * Lists the redeem details given at construction, one row each, showing title, description and
 * promo-code value. The description is copied into a SpannableStringBuilder, and the text between
 * the first left and first right curly single quotes is colored dark blue. The list is fixed, and
 * rows have no click handling.
 */
package com.renrivio.poi.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renrivio.R
import com.renrivio.common.viewholder.BaseViewHolder
import com.renrivio.databinding.ListItemRedeemDetailsBinding
import com.renrivio.repo.parking.model.ParkingRedeem

class RedeemAdapter(private val details: List<ParkingRedeem.Details>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ViewHolder.
        with(holder as ViewHolder) {
            val detail = details[position]
            // indexOf gives -1 when a quote is absent, and only the first occurrence of each quote
            // counts.
            val startIndex = detail.description.indexOf("‘")
            val endIndex = detail.description.indexOf("’")

            with(SpannableStringBuilder(detail.description)) {
                // Highlight the quoted part only when both quotes are present
                if (startIndex >= 0 && endIndex > startIndex) {
                    // Example: for "Use ‘ABC’ now", startIndex is 4 and endIndex is 8, so the span
                    // covers 5 to 8 and colors just ABC, leaving the quotes uncolored.
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(holder.itemView.context, R.color.darkBlue)),
                        startIndex + 1,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                binding.title.text = detail.title
                // this is the builder, so the points view shows the styled description.
                binding.points.text = this
                // A null promoCode sets null text, which a TextView shows as empty.
                binding.value.text = detail.promoCode?.value
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(ListItemRedeemDetailsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return details.size
    }

    class ViewHolder(
        val binding: ListItemRedeemDetailsBinding
    ) : BaseViewHolder<ParkingRedeem.Details>(binding.root)
}
