/*
 * Wraps the repository lookup of a job and its provider's coordinate, so the query is built only
 * when get is called.
 */
package app.rsa.jobs

import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.rsa.model.Job
import com.renrivio.rsa.presenter.TrackPatrolPresenter
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Supplier

class
JobWithProviderSupplier(private val presenter : TrackPatrolPresenter, private val job : Job) : Supplier<Maybe<Pair<Job, Coordinate>>>
{
    // An empty lookup yields the original job paired with a default Coordinate instead of
    // completing empty.
    override fun get() : Maybe<Pair<Job, Coordinate>> =
        presenter.mRsaRepo.getJobWithProvider(job.number,
                                              job.provider.id).defaultIfEmpty(job to Coordinate()).toMaybe()
}
