package com.renrivio.basic.common;

/**
 * A presenter gets its view through attachView, and release ends its use.
 */
public interface BaseContract$IPresenter<T extends BaseContract$IView> {
    void attachView(T view);
    void release();
}
