/*
 * Contract for a view and its presenter: the view shows or hides loading and exposes its
 * lifecycle, and each presenter is typed to the view it drives.
 */
package com.renrivio.basic.common;

import androidx.lifecycle.LifecycleOwner;

public interface BaseContract {
    /**
     * Views are lifecycle owners, so presenters can follow their lifecycle.
     */
    interface IView extends LifecycleOwner {
        void showLoading();
        void hideLoading();
    }

    /**
     * A presenter gets its view through attachView, and release ends its use.
     */
    interface IPresenter<T extends IView> {
        void attachView(T view);
        void release();
    }
}
