/*
 * Declares the settings screen. The presenter loads settings, opens links through a
 * CustomTabActivityHelper and a package name, follows start, resume and stop, and has both
 * onLogoutClicked and logout. The view answers with titles, message-and-URL pairs, dialogs,
 * messages, content, empty, error or progress states, or by finishing or opening the job tracker.
 * isNetworkAvailable is the only query the presenter can make of the view.
 */
package com.renrivio.settings.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.common.util.CustomTabActivityHelper;

public interface SettingsContract {
    /**
     * Display side of the settings contract; content, empty, error and progress are separate view
     * states.
     */
    interface View extends BaseContract.IView {

    	void setTitleRes(int titleRes);

    	void showContent();

    	void showEmpty();

    	void showError();

    	void showProgress();

    	void hideProgress();

    	boolean isNetworkAvailable();

    	void showTitle(String title);

    	void showPair(String message, String url);

    	void showDialog(String title, String message);

    	void showMessage(String message);

    	void finishView();

    	void navigateToJobTracker(boolean displayJobTracker);
    }

    /**
     * Presenter bound to View through the base contract's generic type.
     */
    interface Presenter extends BaseContract.IPresenter<View> {

    	void loadSettings();

    	void openLink(String title, String urlLink, CustomTabActivityHelper customTabHelper, String packageName);

    	void onStart();

    	void onResume();

    	void onStop();

    	void onLogoutClicked();

    	void logout();
    }
}
