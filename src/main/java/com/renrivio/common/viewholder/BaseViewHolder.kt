/*
 * Gives RecyclerView holders a throttled click subscription that passes the item id to a listener,
 * kept in itemView's tag so disposeClickListener can end it.
 */
package com.renrivio.common.viewholder

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

abstract class BaseViewHolder<T>(view: View): RecyclerView.ViewHolder(view) {
    /**
     * Clicks within Const.DEFAULT_DEBOUNCE_TIME ms after a passed click are dropped. Each call
     * replaces itemView.tag, so only the latest subscription can be disposed.
     */
    fun setOnClickListener(id: T, itemClickListener: (T) -> Unit, view: View = itemView) {
        @SuppressLint("CheckResult")
        val disposable: Disposable = view.clicks()
            .throttleFirst(Const.DEFAULT_DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
            .subscribe {
                itemClickListener(id)
            }
        // Kept on the view so it can be disposed later
        itemView.tag = disposable
    }

    open fun disposeClickListener() {
        val tag = itemView.tag

        if (tag is Disposable) {
            tag.dispose()
        }
    }
}
