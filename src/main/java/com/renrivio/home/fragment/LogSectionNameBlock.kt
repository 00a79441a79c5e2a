/*
 * Fills an analytics bundle's section_name with the fragment's heading text, read when the block
 * runs.
 */
package com.renrivio.home.fragment

import android.os.Bundle

/**
 * Log Section Name Block
 */
internal class LogSectionNameBlock(private val fragment: FeaturedArticleFragment) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        with(fragment) {
            bundle.putString("section_name", mHeadView.text.toString())
        }
    }
}
