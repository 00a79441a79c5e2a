package com.renrivio.repo.global;

/**
 * Each method's meaning comes from the implementation; only the signatures are fixed here.
 */
public interface GlobalDataSource {
    void save();

    boolean isEnabled();

    int getCount();

    void setCount(int count);

    String getVersion();

    boolean isReady();

    void start2();

    void stop();

    boolean isExpired();

    void refresh();
    void reset();
    int getState();
    void setState(int state);
    long getTimestamp();
}
