package com.renrivio.settings.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;
import com.renrivio.common.util.CustomTabActivityHelper;

/**
 * Presenter bound to SettingsContract$View through the base contract's generic type.
 */
public interface SettingsContract$Presenter extends BaseContract$IPresenter<SettingsContract$View> {

	void loadSettings();

	void openLink(String title, String urlLink, CustomTabActivityHelper customTabHelper, String packageName);

	void onStart();

	void onResume();

	void onStop();
}
