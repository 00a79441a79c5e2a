/*
 * Shows the POI categories in a three-column grid and sends a tapped category to the map
 * presenter, logging an analytics event for it. The category presenter is attached in onCreateView
 * and released in onDestroyView. It loads categories once the view is built and again each time
 * the fragment is unhidden. It reports the current choice back through showSelectedCategory, which
 * redraws only the old and new rows.
 */
package com.renrivio.poi.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrivio.R
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.basic.util.Utils
import com.renrivio.home.contract.MapContract
import com.renrivio.poi.adapter.CategoryAdapter
import com.renrivio.poi.contract.CategoryPickerContract
import com.renrivio.repo.common.model.PoiCategory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CategoryPickerFragment : Hilt_CategoryPickerFragment(), CategoryPickerContract.View {

    @Inject
    lateinit var mapPresenter: MapContract.Presenter

    @Inject
    lateinit var categoryPickerPresenter: CategoryPickerContract.Presenter

    private lateinit var adapter: CategoryAdapter
    /**
     * Lazy, so it is built on the first tap, while the fragment is attached and context is set.
     */
    private val analyticsUtils: AnalyticsUtils by lazy { AnalyticsUtils(context) }

    /**
     * Looked up on every access, so it can only be read while the fragment's view exists.
     */
    private val categoriesView: RecyclerView
        get() = view?.findViewById<View>(R.id.categories) as RecyclerView

    override fun showSelectedCategory(category: PoiCategory?) {
        val previousCategory = adapter.selectedCategory
        // Categories are compared with equals, so reporting the same category again changes
        // nothing.
        if (previousCategory != category) {
            adapter.notifyItemChanged(adapter.categories.indexOf(previousCategory))
            adapter.notifyItemChanged(adapter.categories.indexOf(category))
            // The two notifications only schedule a rebind on a later layout pass, so setting the
            // field afterwards still lets both rows bind with the new selection.
            adapter.selectedCategory = category
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Attaching before inflating means the presenter already has this view when loadCategories
        // runs in onViewCreated.
        categoryPickerPresenter.attachView(this)
        return inflater.inflate(R.layout.fragment_category_picker, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        categoryPickerPresenter.release()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Reloads each time the picker is shown again, so the list stays current while the
            // fragment is kept but hidden.
            categoryPickerPresenter.loadCategories()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taps on the picker's background stay here and don't reach the map behind it.
        view.setOnClickListener { }

        adapter = CategoryAdapter() { category ->
            mapPresenter.setCategory(category)
            analyticsUtils.logEvent("category_select_m") {
                putString("category", category.toString())
            }
        }
        val context = view.context
        // The three columns must match spanCount in GridSpacingItemDecoration, or the spacing
        // maths places items in the wrong columns.
        val layoutManager = GridLayoutManager(context, 3)
        val spacing = Utils.dpToPx(12, context)
        val itemDecoration = GridSpacingItemDecoration(spacing)
        categoriesView.addItemDecoration(itemDecoration)
        categoriesView.layoutManager = layoutManager
        categoriesView.adapter = adapter
        categoryPickerPresenter.loadCategories()
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    /**
     * Splits the gap between columns so every cell loses the same width, then adds a top gap to
     * every row but the first.
     */
    class GridSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        private val spanCount = 3

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view) // item position
            val column = position % spanCount // item column

            // With spacing 36, columns 0, 1 and 2 get left/right of 0/24, 12/12 and 24/0. Each
            // cell loses 24 and neighbours sit 36 apart.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
        }
    }
}
