/*
 * Completes one job-cleanup step. Kind 0 removes the job from the CadRepository local source and
 * completes at once. Any other kind stores the job number as the current member's assistance
 * status, completing immediately when no member number exists.
 */
package app.rsa.job

import com.renrivio.repo.rsa.RsaDataSource
import com.renrivio.repo.rsa.source.cad.CadRepository
import com.renrivio.repo.rsa.source.nat.NatRepository
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.internal.observers.EmptyCompletableObserver

class JobCompletableSource(private val dataSource: RsaDataSource, private val jobNumber: String, private val kind: Int) :
    CompletableSource {

    override fun subscribe(observer: CompletableObserver) {
        when (kind) {
            0 -> (dataSource as CadRepository).let { repository ->
                repository.localSource.removeJob(jobNumber)
                observer.onComplete()
            }
            else -> (dataSource as NatRepository).let { repository ->
                val mNumber: String? = repository.memberDataSource.getMember()?.number
                if (mNumber == null) {
                    observer.onComplete()
                } else {
                    // doFinally completes the observer once storing ends, whether it succeeds or
                    // fails.
                    repository.localStore.storeAssistanceStatus(mNumber, jobNumber)
                        .doFinally(observer::onComplete)
                        .subscribe(EmptyCompletableObserver())
                }
            }
        }
    }
}
