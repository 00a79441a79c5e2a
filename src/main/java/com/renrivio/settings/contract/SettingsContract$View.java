package com.renrivio.settings.contract;

import com.renrivio.basic.common.BaseContract$IView;

/**
 * Display side of the settings contract; content, empty, error and progress are separate view
 * states.
 */
public interface SettingsContract$View extends BaseContract$IView {

	void setTitleRes(int titleRes);

	void showContent();

	void showEmpty();

	void showError();

	void showProgress();

	void hideProgress();

	boolean isLoading();

	void showTitle(String title);

	void showPair(String message, String url);

	void showDialog(String title, String message);

	void showMessage(String message);

	void finishView();
}
