/*
 * Relays a broadcast into an activity start, copying its data and all of its extras.
 */
package com.renrivio.message

import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint

/**
 * Told by the push SDK that a link in a rich message was tapped: hands the tap (its link and the
 * message's engagement id) to MessageHandlerActivity, which marks the message read and opens the
 * link.
 */
@AndroidEntryPoint
class MessageRichClickBroadcastReceiver : Hilt_MessageRichClickBroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // NEW_TASK is needed because a receiver's context is not an activity. putExtras carries
        // every extra, including the engagement id that handleMessage reads.
        context.startActivity(
            Intent(context, MessageHandlerActivity::class.java)
                .setData(intent.data)
                .putExtras(intent)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
