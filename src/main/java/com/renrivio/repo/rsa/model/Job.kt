/*
 * Gson-mapped roadside job identified by its number: equals and hashCode use only number, and
 * equals also requires the exact same class. JobState maps numeric codes to display strings and
 * sorts its states into five groups, each state in exactly one group. The derived status flags
 * read those groups.
 */
package com.renrivio.repo.rsa.model

import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import com.renrivio.R
import com.renrivio.repo.member.model.Vehicle
import java.util.Date
import java.util.EnumSet

class Job(
    @SerializedName("number")
    val number: String
) {

    @SerializedName("createdTime")
    lateinit var createdTime: Date

    @SerializedName("contactName")
    var contactName: String? = null

    @SerializedName("contactPhone")
    var contactPhone: String? = null

    @SerializedName("jobState")
    lateinit var state: JobState

    @SerializedName("isInProgress")
    var isInProgress: Boolean = false

    @SerializedName("serviceType")
    lateinit var serviceType: ServiceType

    @SerializedName("address")
    lateinit var address: Address

    @SerializedName("vehicle")
    lateinit var vehicle: Vehicle

    @SerializedName("delay")
    var delay: Int = 0

    @SerializedName("estimatedTimeOfArrival")
    var eta: Int = 0

    @SerializedName("lastUpdatedTime")
    var lastUpdatedTime: Date? = null

    @SerializedName("provider")
    lateinit var provider: Provider

    @SerializedName("message")
    var message: String = ""

    enum class JobState(val code: Int, @StringRes val desc: Int) {
        PENDING(1, R.string.job_state_pending),
        ALLOCATED(2, R.string.job_state_allocated),
        SENT(3, R.string.job_state_sent),
        JOB_ACK(4, R.string.job_state_joback),
        ENROUTE(5, R.string.job_state_enroute),
        AT_SCENE(6, R.string.job_state_atscene),
        SENT_TO_CSP(7, R.string.job_state_senttocsp),
        HELD(8, R.string.job_state_held),
        QUERY(9, R.string.job_state_query),
        COMPLETE(10, R.string.job_state_complete),
        CANCELLED(11, R.string.job_state_cancelled);

        companion object {
            /**
             * Returns null for a code outside 1 to 11, so callers must handle an unknown state.
             */
            fun fromCode(code: Int): JobState? = values().find { state: JobState -> state.code == code }

            /**
             * The five groups cover all eleven states with no overlap: 4 dispatching, 1 enroute, 1
             * arriving, 3 on hold and 2 closed.
             */
            val GROUP_DISPATCHING = EnumSet.of(PENDING, ALLOCATED, SENT, JOB_ACK)
            val GROUP_ENROUTE = EnumSet.of(ENROUTE)
            val GROUP_ARRIVING = EnumSet.of(AT_SCENE)
            val GROUP_ON_HOLD = EnumSet.of(SENT_TO_CSP, HELD, QUERY)
            val GROUP_CLOSED = EnumSet.of(COMPLETE, CANCELLED)
        }
    }

    /**
     * True only for CAD jobs that are still dispatching or en route. ENROUTE on CAD gives true,
     * while the same state on the gateway gives false. Reading it before provider or state is set
     * throws.
     */
    val isInDispatch get() =
        (provider.source == RsaSource.CAD && (JobState.GROUP_DISPATCHING.contains(state) || JobState.GROUP_ENROUTE.contains(state)))

    /**
     * Covers ENROUTE and AT_SCENE regardless of source.
     */
    val isEnrouteOrArriving get() =
        JobState.GROUP_ENROUTE.contains(state) || JobState.GROUP_ARRIVING.contains(state)

    val isClosed get() =
        JobState.GROUP_CLOSED.contains(state)

    val isOnHold get() =
        JobState.GROUP_ON_HOLD.contains(state)

    override fun toString(): String {
        return "Job(number=$number)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass instead of using is makes a subclass instance unequal to a Job with
        // the same number.
        if (other?.javaClass != javaClass) return false

        other as Job

        if (number != other.number) return false

        return true
    }

    override fun hashCode(): Int {
        return number.hashCode()
    }

}
