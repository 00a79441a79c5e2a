package com.renrivio.login

import android.os.Bundle
import androidx.activity.compose.setContent
import com.renrivio.basic.common.BaseActivity
import com.renrivio.theme.NrmaAppTheme

class FindMemberActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows FindMemberNumberScreen in Compose, inside NrmaAppTheme so the app theme applies.
        setContent {
            NrmaAppTheme {
                FindMemberNumberScreen()
            }
        }
    }
}
