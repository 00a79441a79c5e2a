/*
 * Fills an analytics bundle's title with the article description text shown when the block runs.
 */
package com.renrivio.home.fragment

import android.os.Bundle

/**
 * Log Title Block
 */
internal class LogTitleBlock(private val fragment: FeaturedArticleFragment) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        with(fragment) {
            bundle.putString("title", mArticleDesc.text.toString())
        }
    }
}
