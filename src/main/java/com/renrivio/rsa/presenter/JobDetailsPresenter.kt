/*
 * Drives a job details view from the job handed to setJob, mapping its status flags to view calls
 * and handling a provider update when a phone number is tapped. setJob must run before onRefresh
 * or onProviderPhoneClicked, which read the stored job. Only the latest update request is kept,
 * and release drops the view and disposes that request.
 */
package com.renrivio.rsa.presenter

import com.renrivio.basic.common.BaseContract
import com.renrivio.basic.net.CompletableResumeFunc
import com.renrivio.basic.net.NetCompletableObserver
import com.renrivio.basic.net.NetException
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.repo.rsa.RsaDataSource
import com.renrivio.repo.rsa.model.Job
import com.renrivio.rsa.contract.JobDetailsContract
import com.renrivio.rsa.util.PhoneNumUtils

import io.reactivex.rxjava3.disposables.Disposable

class JobDetailsPresenter(
    private val mRsaRepo: RsaDataSource,
    private val mScheduler: BaseSchedulerProvider
) : JobDetailsContract.Presenter {
    private lateinit var mCurrentJob: Job
    private var view: JobDetailsContract.View? = null
    private var disposable: Disposable? = null

    override fun attachView(view: JobDetailsContract.View) {
        this.view = view
    }

    /**
     * The two flag checks are independent, so each call makes three view calls: one from each
     * branch, then the status.
     */
    override fun setJob(job: Job) {
        mCurrentJob = job
        if (job.isInDispatch) {
            view?.showRefreshing()
        } else {
            view?.showCancelDialog()
        }
        if (job.isClosed || job.isOnHold) {
            view?.showNoJobFound()
        } else {
            view?.showJobCancelled()
        }
        view?.showJobStatus(job)
    }

    override fun onCancelJob() {
        view?.hideProgress()
    }

    override fun onCallProvider() {
        view?.showDetails()
    }

    override fun onRefresh() {
        view?.showJob(mCurrentJob)
        view?.showPhone(mCurrentJob.number)
    }

    override fun onProviderPhoneClicked(phone: String) {
        // Sends the job's provider and number. Success shows the tapped phone, and failure picks
        // another number to show.
        mRsaRepo.updateProvider(mCurrentJob.provider, mCurrentJob.number)
            .onErrorResumeNext(CompletableResumeFunc())
            .subscribeOn(mScheduler.ioScheduler())
            .observeOn(mScheduler.uiScheduler())
            .subscribe(object : NetCompletableObserver(view) {
                override fun handleComplete() {
                    view?.showProviderName(phone)
                }

                override fun handleError(exception: NetException) {
                    view?.showError(exception)

                    // Prefer a number from the error, then the provider's, then the default line
                    var phoneToCall = PhoneNumUtils.extractPhoneNumber(exception.message)
                    if (phoneToCall == null) {
                        // A blank contact becomes null through takeIf, so it falls through to the
                        // fixed number below.
                        phoneToCall = mCurrentJob.provider.contactNumber.takeIf(String::isNotBlank)
                    }
                    if (phoneToCall == null) {
                        phoneToCall = "10 20 30"
                    }
                    view?.showEta(phoneToCall)
                }

                override fun bindDisposable(d: Disposable) {
                    // Disposing the previous request means a quick second tap cancels the first
                    // update.
                    disposable?.dispose()
                    disposable = d
                }
            })
    }

    override fun release() {
        this.view = null
        disposable?.dispose()
    }
}
