/*
 * Runs briefly: onCreate passes the launching intent to handleMessage and finishes at once.
 * handleMessage starts a mark-read call keyed by the intent's engagement id extra. It then picks
 * the next screen from the intent's data link.
 */
package com.renrivio.message

import android.content.Intent
import android.os.Bundle
import com.evdenor.manager.EvdeNorManager
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.repo.message.MessageRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Opened from a tapped push message: marks the message read, then hands its link to the app's own
 * link handler (DeepLinkActivity), or opens the app when the message has no link it handles, and
 * closes.
 */
@AndroidEntryPoint
class MessageHandlerActivity : Hilt_MessageHandlerActivity() {

    @Inject
    lateinit var messageRepository: MessageRepository

    @Inject
    lateinit var schedulerProvider: BaseSchedulerProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleMessage(intent)
        // finish does not wait for the mark-read call, which carries on on the io scheduler after
        // this screen closes.
        finish()
    }

    private fun handleMessage(intent: Intent) {
        // Marked in the background; a failure is only printed and never stops the navigation.
        intent.getStringExtra(EvdeNorManager.EVDENOR_ENGAGEMENTID_KEY)?.let { messageId ->
            messageRepository.markReadByMessageId(messageId)
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.ioScheduler())
                .subscribe({}, { println(it) })
        }

        // Example: a link that some activity in this package resolves opens there. A link none
        // resolves, or no link at all, falls back to the package's launch intent. If that is null
        // too, nothing starts.
        val next = intent.data
            ?.let { link -> Intent(Intent.ACTION_VIEW, link).setPackage(packageName) }
            ?.takeIf { it.resolveActivity(packageManager) != null }
            ?: packageManager.getLaunchIntentForPackage(packageName)
        next?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(it)
        }
    }
}
