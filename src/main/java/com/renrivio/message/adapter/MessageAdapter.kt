/*
 * Binds a list of message and status pairs to RecyclerView rows, inflating one message_list_item
 * per entry. onBindViewHolder fills the text, the expiry label, the time span and the icon from
 * the Message, then lets the Status choose the background colour and alpha through
 * MessageItemThemePicker. A click listener is attached only to rows that are not expired.
 * onViewRecycled disposes that listener, so a reused holder does not keep the handler of the item
 * it showed before.
 */
package com.renrivio.message.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renrivio.R
import com.renrivio.basic.extensions.formatDate
import com.renrivio.basic.extensions.inflateLayout
import com.renrivio.basic.extensions.timeSpanStringRepresentation
import com.renrivio.basic.util.ImageUtils
import com.renrivio.common.viewholder.BaseViewHolder
import com.renrivio.repo.message.model.Message
import com.renrivio.repo.message.model.Status

internal class MessageAdapter(private val itemClickListener: (Pair<Message, Status>) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers replace this list as a whole; getItemCount and onBindViewHolder both read it, so
     * position always indexes into whichever list is current.
     */
    internal var messages = emptyList<Pair<Message, Status>>()

    override fun getItemCount() = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.context.inflateLayout(R.layout.message_list_item, parent)
        return MessageViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (message, status) = messages[position]
        with((holder as MessageViewHolder).itemView) {
            val message_content = findViewById<TextView>(R.id.message_content)
            val message_title = findViewById<TextView>(R.id.message_title)
            val message_day = findViewById<TextView>(R.id.message_day)
            val message_time = findViewById<TextView>(R.id.message_time)
            val message_icon = findViewById<ImageView>(R.id.message_icon)
            val message_background = findViewById<View>(R.id.message_background)

            message_content.text = message.message
            message_title.text = message.subject

            // Rows are recycled, so the null branch has to set GONE; otherwise a row reused from
            // an item with an expiry would still show that item's label.
            message.expiryTimestamp?.let {
                message_day.text = "Exp ${it.formatDate()}"
                message_day.visibility = View.VISIBLE
            } ?: run {
                message_day.visibility = View.GONE
            }
            message_time.text = message.sentTimestamp.timeSpanStringRepresentation()

            ImageUtils.load2View(message_icon, message.iconUrl, R.drawable.ic_photo_placeholder)
            // The three checks run in order and later ones win, so an item that is both expired
            // and unread ends with the lightGrey1 background at alpha 1, not white at 0.6.
            MessageItemThemePicker.instance.apply {
                if (status.isExpired) {
                    message_background.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                    applyThemeAlpha(this@with, 0.6f)
                }

                if (status.status == "read" && !status.isExpired) {
                    message_background.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                    applyThemeAlpha(this@with, 1f)
                }

                if (status.isUnread) {
                    message_background.setBackgroundColor(ContextCompat.getColor(context, R.color.lightGrey1))
                    applyThemeAlpha(this@with, 1f)
                }
            }
        }
        // Only a non-expired row gets itemClickListener together with its own pair; an expired row
        // relies on onViewRecycled having disposed any earlier listener.
        messages[position].let { item ->
            if (!item.second.isExpired) holder.setOnClickListener(item, itemClickListener)
        }
    }

    class MessageViewHolder(view: View) : BaseViewHolder<Pair<Message, Status>>(view)

    /**
     * Drops the click listener bound for the previous item before the holder goes back to the
     * pool; the cast assumes every holder was made by onCreateViewHolder.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val messageViewHolder = holder as MessageViewHolder
        super.onViewRecycled(messageViewHolder)
        messageViewHolder.disposeClickListener()
    }
}
