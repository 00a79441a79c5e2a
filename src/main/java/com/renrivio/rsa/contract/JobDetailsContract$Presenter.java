package com.renrivio.rsa.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;
import com.renrivio.repo.rsa.model.Job;

/**
 * Drives JobDetailsContract$View; only setJob takes a Job, and the other callbacks take none.
 */
public interface JobDetailsContract$Presenter extends BaseContract$IPresenter<JobDetailsContract$View> {

    void setJob(Job job);

    void onCancelJob();

    void onCallProvider();

    void onProviderPhoneClicked(final String phone);

    void onRefresh();
}
