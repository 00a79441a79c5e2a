package com.renrivio.guide.contract;

import com.renrivio.basic.common.BaseContract$IView;

public interface PreLoginContract$View extends BaseContract$IView {
    public void showError(String error);

    /**
     * Takes a separate title and body, unlike showError's single string.
     */
    public void showDialog(String title, String content);
}
