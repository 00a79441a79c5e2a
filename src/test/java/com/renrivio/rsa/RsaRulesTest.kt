/*
 * Tests the roadside assistance presenters and the national gateway repository against
 * java.lang.reflect.Proxy implementations of their interfaces, which record or script each call.
 * The Proxy view turns every presenter call into a "name(args)" string, so a test compares ordered
 * call lists. Trampoline schedulers run the Rx chains on the calling thread, so results are in
 * place once the presenter call returns. The gateway Proxy builds each reply as a statusCode/body
 * JSON object and converts it with Gson into whatever the called NatApi method's Single carries.
 */
package com.renrivio.rsa

import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.repo.appconfig.AppConfigDataSource
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.member.model.Vehicle
import com.renrivio.repo.rsa.RsaDataSource
import com.renrivio.repo.rsa.model.Job
import com.renrivio.rsa.contract.TrackPatrolContract
import com.renrivio.rsa.presenter.NewRequestPresenter
import com.renrivio.rsa.presenter.NewVehiclePresenter
import com.renrivio.rsa.presenter.TrackPatrolPresenter
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonObject
import com.renrivio.basic.util.JsonUtils
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.member.model.Member
import com.renrivio.repo.places.remote.PlacesApi
import com.renrivio.repo.places.remote.PlacesRemoteSource
import com.renrivio.repo.rsa.model.Address
import com.renrivio.repo.rsa.model.Provider
import com.renrivio.repo.rsa.model.RsaSource
import com.renrivio.repo.rsa.model.ServiceRequest
import com.renrivio.repo.rsa.model.ServiceType
import com.renrivio.repo.rsa.source.nat.NatRepository
import com.renrivio.repo.rsa.source.nat.local.NatLocalSource
import com.renrivio.repo.rsa.source.nat.remote.NatApi
import com.renrivio.repo.rsa.source.nat.remote.NatRemoteSource
import com.renrivio.repo.util.DiskCacheUtils
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.net.ConnectException
import java.util.Date

/** RSA rules: job states and the ETA text Track patrol shows, triage answers, the new request's config retry, and the new-vehicle form's validation. */
@RunWith(RobolectricTestRunner::class) // the national gateway's job store needs a context
class RsaRulesTest {

    /**
     * createdTime is set minutesAgo minutes before now, in milliseconds: minutesAgo = 25 moves it
     * back 1,500,000 ms, which the dispatching countdown then subtracts from the ETA.
     */
    private fun job(state: Job.JobState, eta: Int, delay: Int = 0, minutesAgo: Long = 0) = Job("1").apply {
        this.state = state
        this.eta = eta
        this.delay = delay
        createdTime = Date(System.currentTimeMillis() - minutesAgo * 60_000)
    }

    /** The view calls the presenter makes for [job], as "method(args)". */
    private fun etaCalls(vararg jobs: Job): List<String> {
        // Shared across every job passed in, so the list shows what one presenter says over
        // several refreshes.
        val calls = mutableListOf<String>()
        // Job arguments are dropped so the text does not depend on Job's toString. A method with
        // no arguments records only its name; one whose only argument is a Job records "name()".
        // Boolean methods return false because a null result cannot be unboxed to a primitive
        // boolean.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TrackPatrolContract.View::class.java)) { _, m, args ->
            calls += m.name + (args?.filterNot { it is Job }?.joinToString(",", "(", ")") ?: "")
            if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        } as TrackPatrolContract.View
        // Trampoline runs each scheduled task on the current thread, so every view call is in the
        // list before refreshRequestEta returns.
        val schedulers = object : BaseSchedulerProvider {
            override fun ioScheduler() = Schedulers.trampoline()
            override fun uiScheduler() = Schedulers.trampoline()
        }
        // Every method of these data sources returns null; a call whose return type is primitive
        // would fail while unboxing.
        val unused = { type: Class<*> -> Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ -> null } }
        val presenter = TrackPatrolPresenter(schedulers, unused(MemberDataSource::class.java) as MemberDataSource, unused(RsaDataSource::class.java) as RsaDataSource)
        // The view is attached before any refresh so the presenter has somewhere to send its
        // calls.
        presenter.attachView(view)
        // Jobs are refreshed in order on one presenter, so suppression of a repeated message spans
        // jobs.
        jobs.forEach(presenter::refreshRequestEta)
        return calls
    }

    @Test
    fun etaTextAndDelayMessagesByJobState() {
        // Dispatching counts down from the first ETA (or the delay) since creation; enroute shows the ETA as it is.
        assertEquals(listOf("showJobStatus(15)"), etaCalls(job(Job.JobState.PENDING, eta = 40, minutesAgo = 25)))
        // The 150-minute delay replaces the ETA of 10 as the start of the countdown: 150 − 100 =
        // 50, followed by showUnavailable.
        assertEquals(listOf("showJobStatus(50)", "showUnavailable"), etaCalls(job(Job.JobState.ALLOCATED, eta = 10, delay = 150, minutesAgo = 100)))
        // An overdue countdown shows 0 and asks for a retry; enroute at 0 is a slight delay, over 30 minutes a technician is assigned.
        assertEquals(listOf("showJobStatus(0)", "showRetryButton"), etaCalls(job(Job.JobState.PENDING, eta = 40, minutesAgo = 50)))
        // An enroute ETA of 0 is followed by showPatrolMarker.
        assertEquals(listOf("showJobStatus(0)", "showPatrolMarker"), etaCalls(job(Job.JobState.ENROUTE, eta = 0)))
        // 45 is over 30, so showWaiting follows the status.
        assertEquals(listOf("showJobStatus(45)", "showWaiting"), etaCalls(job(Job.JobState.ENROUTE, eta = 45)))
        // At scene only the status with the ETA is shown, with no follow-up message.
        assertEquals(listOf("showJobStatus(12)"), etaCalls(job(Job.JobState.AT_SCENE, eta = 12)))
        // The same message twice in a row is shown once.
        assertEquals(listOf("showJobStatus(45)", "showWaiting", "showJobStatus(44)"),
            etaCalls(job(Job.JobState.ENROUTE, eta = 45), job(Job.JobState.ENROUTE, eta = 44)))
        // Job state groups.
        assertEquals(listOf(true, false, false), job(Job.JobState.JOB_ACK, 0).let { listOf(Job.JobState.GROUP_DISPATCHING.contains(it.state), it.isClosed, it.isOnHold) })
        assertEquals(listOf(true, true), listOf(job(Job.JobState.CANCELLED, 0).isClosed, job(Job.JobState.HELD, 0).isOnHold))
        // fromCode maps the numeric state code 5 to ENROUTE; code 12 has no state and gives null
        // rather than an exception.
        assertEquals(Job.JobState.ENROUTE, Job.JobState.fromCode(5))
        assertNull(Job.JobState.fromCode(12))
    }

    @Test
    fun newRequestConfigRetryGivesUpWhileOffline() {
        // Counts subscriptions, because Single.defer runs its block once for each subscription,
        // including each retry.
        var requests = 0
        // Only showCovidRiskButton is scripted. It fails with ConnectException until more than 100
        // subscriptions, so in this test it never succeeds.
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppConfigDataSource::class.java)) { _, m, _ ->
            if (m.name == "showCovidRiskButton") Single.defer { if (++requests > 100) Single.just(false) else Single.error(ConnectException()) } else null
        } as AppConfigDataSource
        val schedulers = object : BaseSchedulerProvider {
            override fun ioScheduler() = Schedulers.trampoline()
            override fun uiScheduler() = Schedulers.trampoline()
        }
        // onRetry is called on a new presenter with no view attached; every RsaDataSource method
        // returns null.
        NewRequestPresenter(config, Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RsaDataSource::class.java)) { _, _, _ -> null } as RsaDataSource, schedulers).onRetry()
        // The request is tried a few times, not again and again while it keeps failing.
        assertEquals(4, requests)
    }

    @Test
    fun newVehicleNeedsRegoAndAllFiveSelections() {
        // A vehicle appears only when the rego and all five selections are set.
        val form = NewVehiclePresenter()
        form.onRegoRetrieve("ABC12D")
        form.onRegoStateSelected(Vehicle.RegoState("NSW", "New South Wales"))
        form.onMakeSelected(Vehicle.Make("TOYOTA", "TOYOTA"))
        form.onModelSelected(Vehicle.Model("COROLLA", "COROLLA"))
        form.onYearSelected(Vehicle.Year("2019", "2019"))
        // Rego, state, make, model and year are set but colour is missing, so there is still no
        // vehicle.
        assertNull(form.newVehicle)
        form.onColourSelected(Vehicle.Colour("WHITE", "White"))
        val vehicle = form.newVehicle
        assertNotNull(vehicle)
        // Each field holds the selection's code, not its display name: the colour is "WHITE", not
        // "White".
        assertEquals(listOf("ABC12D", "NSW", "TOYOTA", "COROLLA", "2019", "WHITE"),
            listOf(vehicle!!.regoNumber, vehicle.regoState, vehicle.make, vehicle.model, vehicle.year, vehicle.color))
        // Another make drops model, year and colour; the same make keeps them.
        form.onMakeSelected(Vehicle.Make("TOYOTA", "TOYOTA"))
        assertNotNull(form.newVehicle)
        form.onMakeSelected(Vehicle.Make("MAZDA", "MAZDA"))
        assertNull(form.newVehicle)
        // A blank rego is no vehicle.
        form.onModelSelected(Vehicle.Model("CX-5", "CX-5")); form.onYearSelected(Vehicle.Year("2021", "2021")); form.onColourSelected(Vehicle.Colour("BLUE", "Blue"))
        assertNotNull(form.newVehicle)
        // A rego of only spaces counts as blank.
        form.onRegoRetrieve("  ")
        assertNull(form.newVehicle)
    }

    @Test
    fun nationalGatewayTriageAnswers() {
        val triage = """{"safeLocation": {"id": "SAFE", "question": "Are you in a safe location?", "answers": [{"id": "SAFE_YES", "answer": "Yes"}]},
            "breakDownReason": {"id": "REASON", "question": "What is the problem?", "answers": [{"id": "NO_START", "answer": "Won't start"}, {"id": "FLAT_TYRE", "answer": "Flat tyre"}]}}"""
        // Collects the JSON of each createRequest argument, to check what reaches the gateway.
        val sent = mutableListOf<String>()
        // Mutable so the last check can turn the triage reply into a 404.
        var triageStatus = 200
        // The gateway: triage questions, and a create request that is recorded and refused.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NatApi::class.java)) { _, m, args ->
            if (m.name == "createRequest") sent += JsonUtils.toJson(args[0])
            // Triage gets triageStatus and the triage JSON; every other call, createRequest
            // included, gets 409 with "already active".
            val (status, body) = if (m.name == "getTriageQuestions") triageStatus to triage else 409 to "already active"
            // The reply's body is a JSON string. Gson converts the object into the first type
            // argument of the method's generic return type, for example X from Single<X>.
            Single.just(JsonUtils.gson.fromJson<Any>(JsonObject().apply { addProperty("statusCode", status); addProperty("body", body) },
                (m.genericReturnType as ParameterizedType).actualTypeArguments[0]))
        } as NatApi
        // Returns the member for getMember; the !! fails the test if the JSON does not parse.
        val member = JsonUtils.fromJson(Member::class.java, """{"contactId": "C1", "number": "12345678", "firstName": "Alex", "lastName": "Nguyen"}""")!!
        val members = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MemberDataSource::class.java)) { _, m, _ -> if (m.name == "getMember") member else null } as MemberDataSource
        val remote = NatRemoteSource(api)
        // The disk cache needs the Robolectric application context. The places API returns null
        // from every method.
        val nat = NatRepository(remote, NatLocalSource(DiskCacheUtils(RuntimeEnvironment.getApplication(), "nat-rules"), members),
            PlacesRemoteSource(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlacesApi::class.java)) { _, _, _ -> null } as PlacesApi), members)

        // The breakdown reasons are the service types (answer id as code, its text as name); the safe-location question stands alone.
        val types = remote.getServiceTypes("RACV").blockingGet()
        // Service types keep the order of the answers array.
        assertEquals(listOf("NO_START" to "Won't start", "FLAT_TYRE" to "Flat tyre"), types.map { it.code to it.name })
        // breakDownReason is not among the returned questions.
        assertEquals(listOf("SAFE"), remote.getTriageQuestions("RACV").blockingGet().map { it.id })
        // The picked service type goes to the gateway as the only breakdown-reason answer.
        val request = ServiceRequest(ServiceType.Option.ROAD_ASSIST).apply {
            provider = Provider("RACV", "RACV", "Royal Automobile Club of Victoria", "13 11 11", RsaSource.NATIONAL_GATEWAY)
            address = Address("U1").apply { coordinate = Coordinate(-37.81, 144.96) }
            memberNumber = "12345678"; contactPhone = "0412345678"; subscriptionNumber = "50012345"
            vehicle = Vehicle("ABC12D").apply { regoState = "NSW"; make = "Toyota"; model = "Corolla"; year = "2019"; color = "White" }
            // types[1] is FLAT_TYRE.
            serviceType = types[1]
        }
        // The 409 body becomes the message of the error that addJob emits.
        assertEquals("already active", runCatching { nat.addJob(request).blockingGet() }.exceptionOrNull()?.message)
        // Exactly one create call: the refused request is not sent again.
        assertEquals(1, sent.size)
        // The failure message prints the whole request JSON; NO_START, though offered, must not
        // appear.
        assertTrue(sent[0], sent[0].contains(""""triageAnswers":{"breakDownReason":["FLAT_TYRE"]}"""))
        // A triage answer other than 200 gives no service types.
        triageStatus = 404
        // With status 404 the triage body is never turned into service types, and the Single
        // fails.
        assertTrue(runCatching { remote.getServiceTypes("RACV").blockingGet() }.isFailure)
    }
}
