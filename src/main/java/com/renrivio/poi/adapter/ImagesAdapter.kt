/*
 * Pages through images in a ViewPager, one ImageView per entry, loading each URL through
 * ImageUtils with placeholderRes as the fallback. A sentinel entry shows the placeholder directly,
 * and setImages inserts it when it receives no images.
 */
package com.renrivio.poi.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.viewpager.widget.PagerAdapter
import com.renrivio.R
import com.renrivio.basic.util.ImageUtils

class ImagesAdapter(@DrawableRes val placeholderRes: Int) : PagerAdapter() {

    /**
     * Changing this list directly skips the sentinel handling done by setImages.
     */
    val images = ArrayList<String>()

    override fun getCount() = images.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val url = images[position]
        val viewGroup = LayoutInflater.from(container.context).inflate(R.layout.list_item_image, container, false)
        val imageView = viewGroup as ImageView

        container.addView(viewGroup)

        // Must match the sentinel that setImages adds.
        if (url == "place-holder-image") {
            imageView.setImageResource(placeholderRes)
        }
        else {
            ImageUtils.load2View(imageView, url, placeholderRes)
        }

        return viewGroup
    }

    // With no images a single placeholder page is shown
    fun setImages(list: List<String>?) {
        images.clear()
        // Both a null list and an empty list end with a count of one.
        if (list.isNullOrEmpty()) images.add("place-holder-image")
        else images.addAll(list)
    }

    /**
     * Every page is rebuilt on notifyDataSetChanged, so a new list replaces all old pages.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

}
