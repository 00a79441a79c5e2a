/*
 * Shows the find-member-card screen: onCreate inflates the layout, titles the toolbar and makes
 * its navigation icon close the screen, while the help button opens another activity.
 */
package com.renrivio.user

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.renrivio.R
import com.renrivio.basic.common.BaseActivity
import com.renrivio.common.JobTrackerPageNavigator

class FindMemberActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    lateinit var trackerNavigator: JobTrackerPageNavigator

    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar)!! }
    private val needHelpButton: Button by lazy { findViewById<Button>(R.id.need_help)!! }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_member)

        toolbar.setTitle(R.string.title_find_member_card)
        toolbar.setNavigationIcon(R.drawable.ic_navigation)
        toolbar.setNavigationOnClickListener { finish() }

        needHelpButton.setOnClickListener {
            // The class name is fully qualified because this activity has the same simple name;
            // the intent opens the one in the login package, not this screen.
            startActivity(Intent(this, com.renrivio.login.FindMemberActivity::class.java))
        }
    }

    /**
     * When called with true, trackerNavigator must already be assigned, because reading an
     * unassigned lateinit field throws.
     */
    fun setTrackingEnabled(enabled: Boolean) {
        if (enabled) {
            trackerNavigator.showTrackMyPatrolPageIfNeeded()
        }
    }
}
