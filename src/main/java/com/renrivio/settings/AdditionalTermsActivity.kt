/*
 * Shows a static terms page. The toolbar title comes from the ARouter title extra, and the body is
 * HTML read from a raw resource and rendered into a TextView. If reading fails, the activity
 * finishes and the text is set to null. Whenever the app comes back to the foreground, the patrol
 * tracker page may be shown.
 */
package com.renrivio.settings

import android.os.Bundle
import android.text.Html
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.R
import com.renrivio.common.JobTrackerPageNavigator
import dagger.hilt.android.AndroidEntryPoint
import java.io.BufferedInputStream
import java.nio.charset.Charset
import javax.inject.Inject

@AndroidEntryPoint
class AdditionalTermsActivity : Hilt_AdditionalTermsActivity() {
    @Autowired(name = "title")
    lateinit var mTitle: String

    @Inject
    lateinit var trackerNavigator: JobTrackerPageNavigator

    /**
     * The views are resolved lazily on first access, so they must not be touched before
     * setContentView; !! throws if the layout lacks the id.
     */
    private val mToolbar: Toolbar by lazy { findViewById(R.id.toolbar)!! }
    private val mContentView: TextView by lazy { findViewById(R.id.content)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_additional_terms)
        // inject fills mTitle from the title extra and must run before the toolbar reads it, or
        // the lateinit access throws.
        ARouter.getInstance().inject(this)

        mToolbar.setNavigationIcon(R.drawable.ic_navigation)
        mToolbar.title = mTitle
        mToolbar.setNavigationOnClickListener { finish() }

        // The whole raw resource is read into one buffer sized by available(), then decoded with
        // the platform default charset.
        val html = try {
            val inputStream = BufferedInputStream(resources.openRawResource(R.raw.additional))
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            String(buffer, charset = Charset.defaultCharset())
        } catch (e: Exception) {
            finish()
            null
        }

        val spanned = if (html != null) Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) else null

        mContentView.setText(spanned)
    }

    /**
     * Only the switch into the foreground triggers the tracker check; going to the background does
     * nothing.
     */
    override fun onForegroundChanged(isForeground: Boolean) {
        if (isForeground) {
            trackerNavigator.showTrackMyPatrolPageIfNeeded()
        }
    }
}
