/*
 * Inflates fragment_please_wait without attaching it to the container and adds no state, arguments
 * or listeners of its own.
 */
package com.renrivio.rsa.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renrivio.R
import com.renrivio.basic.common.BaseFragment

class PleaseWaitFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_please_wait, container, false)
    }
}
