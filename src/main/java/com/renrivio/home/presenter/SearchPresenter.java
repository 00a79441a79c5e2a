package com.renrivio.home.presenter;

import androidx.compose.runtime.internal.StabilityInferred;

import com.renrivio.basic.common.BaseContract$IPresenter;
import com.renrivio.basic.common.BaseContract$IView;

/**
 * Adds no members and is typed against the base IView, not a search view.
 */
@StabilityInferred(parameters = 0)
public final class SearchPresenter implements BaseContract$IPresenter<BaseContract$IView> {
}
