/*
 * Shows a fixed list of three cancellation reasons as radio buttons that behave as one group. Each
 * holder is added to a shared set when it is created. Binding fills in a row's reason text and
 * registers bindItem as that row's click action. bindItem then walks the whole set, so a click in
 * one row can uncheck the others. The dialog later reads the checked reason from the same set, and
 * recycling a holder releases its click listener.
 */
package com.renrivio.rsa.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.renrivio.R
import com.renrivio.common.viewholder.BaseViewHolder
import com.renrivio.databinding.ListItemJobCancelReasonBinding

internal class JobCancelReasonsAdapter(private val context: Context) :
    RecyclerView.Adapter<ViewHolder>() {

    private val reasonResIds = arrayOf(
        R.string.job_cancel_reason_wait_too_long,
        R.string.job_cancel_reason_problem_fixed,
        R.string.job_cancel_reason_other
    )

    /**
     * Holders are added here and never removed, so the set covers every holder this adapter made,
     * including rows not currently on screen.
     */
    val viewHolders = mutableSetOf<JobCancelReasonView>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = ListItemJobCancelReasonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).let(::JobCancelReasonView)

        viewHolders.add(itemView)

        return itemView
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder as JobCancelReasonView) {
            // The position stays in range because getItemCount reports this array's size, so
            // positions 0 to 2 map to the three reasons in array order.
            context.getString(reasonResIds[position]).also {

                binding.reasonRadio.text = it
                setOnClickListener(it, ::bindItem)
            }
        }
    }

    // Checks only the radio button whose text matches the selected reason
    private fun bindItem(reason: String) {
        viewHolders.forEach {
            it.binding.reasonRadio.isChecked = it.binding.reasonRadio.text.toString() == reason
        }
    }

    override fun getItemCount(): Int = reasonResIds.size

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder as JobCancelReasonView)

        // Releases the listener registered in onBindViewHolder before the holder is rebound to
        // another position.
        holder.disposeClickListener()
    }

    class JobCancelReasonView(val binding: ListItemJobCancelReasonBinding) : BaseViewHolder<String>(binding.root)
}
