/*
 * Declares app-wide state operations: launch count, app version, terms acceptance, EV panel
 * visibility, last opened wallet and a stored revalidation time.
 */
package com.renrivio.repo.global;

public interface GlobalDataSource {
    void onEvPanelShown();

    boolean isEnabled();

    int getLastOpenedWallet();

    void setLaunchCount(int count);

    String getVersion();

    void setVersion(String version);

    boolean isEvPanelHidden();

    void saveRevalidateTime();

    /**
     * Only delegates to saveRevalidateTime, so implementations need not override it.
     */
    default void markMemberValidated() {
        saveRevalidateTime();
    }

    void stop();

    boolean hasAcceptedTerms();

    void refresh();
    void acceptTerms();
    int getLaunchCount();
    void setLastOpenedWallet(int state);
    long getRevalidateTime();
}
