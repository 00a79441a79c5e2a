/*
 * Loads the featured article for the current member and hands it to the attached view.
 * onArticleSelected queries the article repository with the member's contact id, runs the request
 * on the IO scheduler and delivers on the UI scheduler. attachView must come first for a result to
 * reach a view, and release drops both the pending request and the view.
 */
package com.renrivio.home.presenter

import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.NetSingleObserver
import com.renrivio.basic.net.SingleResumeFunc
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.home.contract.FeaturedArticleContract
import com.renrivio.repo.featuredarticle.FeaturedArticleDataSource
import com.renrivio.repo.featuredarticle.model.FeaturedArticle
import com.renrivio.repo.member.MemberDataSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class FeaturedArticlePresenter(private val mMemberRepo: MemberDataSource,
                               private val mArticleRepo: FeaturedArticleDataSource,
                               private val mScheduler: BaseSchedulerProvider) : FeaturedArticleContract.Presenter {
    private val disposables = CompositeDisposable()
    private var view: FeaturedArticleContract.View? = null

    override fun onArticleSelected() {
        // The id is null when no member is stored, and that null is passed on unchanged to the
        // repository.
        val memberId = mMemberRepo.member()?.contactId
        mArticleRepo.getFeaturedArticle(memberId)
            .onErrorResumeNext(SingleResumeFunc())
            .subscribeOn(mScheduler.ioScheduler())
            .observeOn(mScheduler.uiScheduler())
            .subscribe(object: NetSingleObserver<FeaturedArticle>(view) {
                override fun handleError(error: NetException) {}
                override fun handleSuccess(featuredArticle: FeaturedArticle) {
                    // An article whose list is empty produces no view call at all.
                    if (featuredArticle.list.isNotEmpty()) {
                        this@FeaturedArticlePresenter.view?.showArticle(featuredArticle)
                    }
                }
                override fun bindDisposable(d: Disposable) {
                    // Clearing first disposes any earlier request tracked here, so a repeated
                    // selection keeps only the newest one alive.
                    disposables.clear()
                    disposables.add(d)
                }

            })
    }

    override fun release() {
        disposables.clear()
        // With the view nulled, any result that still arrives hits the null-safe call above and is
        // dropped.
        view = null
    }

    override fun attachView(view: FeaturedArticleContract.View) {
        this.view = view
    }

}
