package com.renrivio.home.presenter

import com.renrivio.basic.common.BaseContract.IView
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

    /**
     * Member id is null when no member is stored and is passed to the repository unchanged.
     */
    override fun onArticleSelected() {
        val memberId = mMemberRepo.member()?.id
        mArticleRepo.getFeaturedArticle(memberId)
            .m(SingleResumeFunc())
            .q(mScheduler.ioScheduler())
            .l(mScheduler.uiScheduler())
            .d(object: NetSingleObserver<FeaturedArticle>(view) {
                // Failures are ignored, so the current view keeps whatever it already shows.
                override fun onError(error: NetException) {}
                override fun onSuccess(featuredArticle: FeaturedArticle) {
                    // An article with an empty list is never shown.
                    if (featuredArticle.list.isNotEmpty()) {
                        // Safe-call because detach may have cleared the view before the result
                        // arrives.
                        view?.showArticle(featuredArticle)
                    }
                }
                override fun onSubscribe(d: Disposable) {
                    disposables.d()
                    disposables.b(d)
                }

            })
    }

    override fun detach() {
        disposables.d()
        view = null
    }

    override fun attachView(view: IView) {
        // Throws ClassCastException for any view that is not a FeaturedArticleContract.View.
        this.view = view as FeaturedArticleContract.View
    }

}
