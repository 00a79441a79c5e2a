/*
 * Pairs the job-details screen with its presenter: the presenter is handed one Job through setJob
 * and reacts to refresh, cancel and call requests, while the view shows the job, its provider,
 * ETA, phone and status, plus progress, error, not-found and cancelled states.
 */
package com.renrivio.rsa.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.basic.net.NetException;
import com.renrivio.repo.rsa.model.Job;

public interface JobDetailsContract {
    /**
     * Screen callbacks for one job.
     */
    interface View extends BaseContract.IView {

        void showJob(Job job);

        void hideProgress();

        void showRefreshing();

        /**
         * Receives the NetException itself rather than a message, so the view chooses how to word the
         * error.
         */
        void showError(final NetException e);

        void showProviderName(final String name);

        /**
         * The ETA arrives as display text, not as a number of minutes.
         */
        void showEta(final  String etaText);

        void showDetails();

        void showPhone(final String phoneStr);

        void showCancelDialog();

        /**
         * Takes the whole Job, as showJob does, rather than a status value.
         */
        void showJobStatus(final Job job);

        void showNoJobFound();

        void showJobCancelled();
    }

    /**
     * Drives View; only setJob takes a Job, and the other callbacks take none.
     */
    interface Presenter extends BaseContract.IPresenter<View> {

        void setJob(Job job);

        void onCancelJob();

        void onCallProvider();

        /**
         * Unlike onCallProvider, this callback receives the phone number text.
         */
        void onProviderPhoneClicked(final String phone);

        void onRefresh();
    }
}
