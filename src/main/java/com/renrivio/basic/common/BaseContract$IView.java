package com.renrivio.basic.common;

import androidx.lifecycle.LifecycleOwner;

/**
 * Views are lifecycle owners, so presenters can follow their lifecycle.
 */
public interface BaseContract$IView extends LifecycleOwner {
    void showLoading();
    void hideLoading();
}
