package com.renrivio.message

import android.content.Context
import android.content.Intent
import com.evdenor.manager.EvdeNorManager
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.repo.message.MessageRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Told by the push SDK that a link in a rich message was tapped: marks the message read and opens
 * the link through the app's own link handler (DeepLinkActivity) when it handles it.
 */
@AndroidEntryPoint
class MessageRichClickBroadcastReceiver : Hilt_MessageRichClickBroadcastReceiver() {

    @Inject
    lateinit var messageRepo: MessageRepository

    @Inject
    lateinit var scheduler: BaseSchedulerProvider

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        intent.getStringExtra(EvdeNorManager.EVDENOR_ENGAGEMENTID_KEY)?.let { messageId ->
            val pendingResult = goAsync()
            messageRepo.markReadByMessageId(messageId)
                .subscribeOn(scheduler.ioScheduler())
                .observeOn(scheduler.ioScheduler())
                .doFinally { pendingResult.finish() }
                .subscribe({}, { println(it) })
        }
        intent.data?.let { link ->
            val open = Intent(Intent.ACTION_VIEW, link)
                .setPackage(context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (open.resolveActivity(context.packageManager) != null) {
                context.startActivity(open)
            }
        }
    }
}
