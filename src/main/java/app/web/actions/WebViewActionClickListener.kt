/*
 * Either opens a system share chooser for the current page or finishes the web view screen,
 * depending on the action code.
 */
package app.web.actions

import android.content.Intent
import android.view.View
import com.renrivio.web.activity.NrmaWebViewActivity

class
WebViewActionClickListener(private val activity : NrmaWebViewActivity, private val action : Int) : View.OnClickListener
{
    override fun onClick(view : View?)
    {
        // action 0 shares the page, anything else closes the screen
        when (action)
        {
            // Nothing happens while pageTitle is null; the title becomes the subject and the URL
            // the text.
            0            -> with(activity) { pageTitle?.also {
                // A null chooser title leaves the heading to the system.
                startActivity(
                    Intent.createChooser(Intent().apply {
                                            this.action = Intent.ACTION_SEND

                                            putExtra(Intent.EXTRA_TEXT, url)
                                            putExtra(Intent.EXTRA_SUBJECT, it)

                                            type  = "text/plain"
                                            // Assigning flags replaces any flags set earlier,
                                            // leaving only read-URI permission.
                                            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                                         }, null)) } }

            else         -> activity.finish()
        }
    }
}
