/*
 * Base class for multi-step web flows in which subclasses mark certain URLs as special. Each URL
 * change reported by the fragment updates specialPage, switches the action bar title and
 * invalidates the menu. As a result, onPrepareOptionsMenu shows the close item only on special
 * pages, and back navigation is blocked there.
 */
package com.renrivio.web.activity

import android.view.Menu
import android.view.MenuItem
import com.renrivio.R
import com.renrivio.common.JobTrackerPageNavigator
import javax.inject.Inject

abstract class NrmaProcessWebViewActivity : NrmaWebViewActivity() {

    private var specialPage = false //true if in any of application processing page

    @Inject
    lateinit var trackerNavigator: JobTrackerPageNavigator

    /**
     * Returning true makes the base class turn off the fragment's options menu, so this activity's
     * menu is the one in use.
     */
    final override fun isFinishOnBack() = true

    final override fun isDynamicTitle() = false

    final override fun onUrlChanged(url: String) {
        specialPage = isSpecialUrl(url)
        supportActionBar?.run {
            title = if (specialPage) getSpecialTitle() else getPageTitle()
        }
        // Invalidating the menu runs onPrepareOptionsMenu again, which re-reads specialPage.
        invalidateOptionsMenu()
    }

    abstract fun isSpecialUrl(url: String): Boolean

    abstract fun getSpecialTitle(): String?  //when isSpecialUrl(...), this will replace pageTitle

    final override fun onBackPressed() {
        if (!specialPage)
            super.onBackPressed()
    }

    final override fun onCreateOptionsMenu(menu: Menu?) = true.also {
        menuInflater.inflate(R.menu.base_webview, menu)
    }

    final override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.menu_close)?.run {
            isVisible = specialPage
        }
        return super.onPrepareOptionsMenu(menu)
    }

    final override fun onOptionsItemSelected(item: MenuItem)  = when (item.itemId){
        android.R.id.home -> true.also{
            onBackPressed()
        }
        R.id.menu_close -> true.also {
            finish()
        }
        else -> super.onOptionsItemSelected(item)
    }
}
