/*
 * Maps pager positions to fragments. Positions below slidePages.size each get a new
 * SlidePageFragment whose arguments carry that page's info under page_info. The last position
 * builds a PreLoginFragment and records it in preLoginFragmentRef.
 */
package com.renrivio.guide.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.renrivio.guide.fragment.PreLoginFragment
import com.renrivio.guide.fragment.SlidePageFragment
import com.renrivio.guide.model.SlidePageInfoKt.slidePages
import java.lang.ref.WeakReference

/**
 * A pager adapter showing one [SlidePageFragment] per slide page, followed by
 * a final [PreLoginFragment].
 */
class ScreenSlidePagerAdapter(manager: FragmentManager) :
    FragmentStatePagerAdapter(manager) {

    /**
     * Weak, so the adapter does not keep the fragment alive after the pager destroys it. It is
     * null until the last page is first created and is replaced each time that page is rebuilt.
     */
    var preLoginFragmentRef: WeakReference<PreLoginFragment>? = null

    override fun getCount(): Int = PAGE_COUNT

    override fun getItem(position: Int): Fragment {
        return if (position == PAGE_COUNT - 1) {
            val fragment = PreLoginFragment.newInstance(position)
            preLoginFragmentRef = WeakReference(fragment)
            fragment
        } else {
            val info = slidePages[position]
            val args = Bundle().apply {
                putParcelable("page_info", info)
            }
            SlidePageFragment().apply {
                arguments = args
            }
        }
    }

    companion object {
        /**
         * Read once when the companion is initialized; with 3 slide pages this gives 4, so
         * position 3 is the PreLoginFragment and positions 0 to 2 index slidePages.
         */
        private val PAGE_COUNT = slidePages.size + 1
    }
}
