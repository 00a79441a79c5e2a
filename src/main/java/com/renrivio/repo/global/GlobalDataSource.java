package com.renrivio.repo.global;

/**
 * Each method's meaning comes from the implementation; only the signatures are fixed here.
 */
public interface GlobalDataSource {
    void onEvPanelShown();

    boolean isEnabled();

    int getCount();

    void setCount(int count);

    String getVersion();

    void setVersion(String version);

    boolean isEvPanelHidden();

    void start2();

    default void markMemberValidated() {
        start2();
    }

    void stop();

    boolean isExpired();

    void refresh();
    void acceptTerms();
    int getState();
    void setState(int state);
    long getTimestamp();
}
