/*
 * Checks when AppConfigRepository.fetchLatestAppVersion asks the backend and what it emits, with
 * the backend's upgrade answer chosen per test through the "backend.upgrade" system property.
 * JUnit makes a new test instance per test, so each test gets its own RepoGraph and repository.
 * check() blocks on the repository's result for the fixed CURRENT version and OS, and a null
 * result means nothing was emitted. The stored last-check date decides whether the backend is
 * asked at all, which is why one test seeds appConfigLocal directly. resetBackend clears the
 * property after every test so one test's answer cannot reach the next.
 */
package com.renrivio.repo.appconfig

import com.renrivio.repo.RepoGraph
import com.renrivio.repo.appconfig.model.AppVersion
import com.renrivio.repo.appconfig.model.ButtonStyle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.concurrent.TimeUnit

/** AppConfigRepository.fetchLatestAppVersion: when it asks the backend and when it emits. */
@RunWith(RobolectricTestRunner::class)
class AppUpgradeCheckTest {

    private val graph = RepoGraph()
    private val repo = graph.appConfigRepository

    /** The stand-in reads this property on every appVersion request. */
    private fun backendOffers(mode: String) = System.setProperty("backend.upgrade", mode)

    /**
     * The repository result is read here as AppVersion or null, so every assertion on an emission
     * goes through this helper.
     */
    private fun check(): AppVersion? = repo.fetchLatestAppVersion(CURRENT, OS).blockingGet()

    @After
    fun resetBackend() {
        // System properties live for the whole JVM, so without this the last mode set would stay
        // in force for later tests.
        System.clearProperty("backend.upgrade")
    }

    @Test
    fun noUpgradeIsSilentAndAForcedOneIsEmittedOnEveryCheck() {
        backendOffers("none")
        // With no upgrade on offer the check emits nothing.
        assertNull(check())

        backendOffers("forced")
        val forced = check()!!
        // A forced upgrade is emitted on the first check and again on the next one below.
        assertTrue(forced.isForceUpgrade)
        assertEquals("9.0.0", forced.version)
        // A stored forced upgrade is asked about again at once, however recent the last check.
        assertEquals("9.0.0", check()?.version)
    }

    @Test
    fun optionalUpgradeIsEmittedOnceAndARecentCheckSkipsTheBackend() {
        backendOffers("optional")
        val offer = check()!!
        // The optional offer is emitted once, on the first check after its answer is set.
        assertEquals(false, offer.isForceUpgrade)
        // MainPresenter's dialog takes one button of each style.
        assertEquals(listOf(ButtonStyle.POSITIVE, ButtonStyle.NEGATIVE), offer.buttons.map { it.style })

        // Within the week the backend is not asked, so even a forced upgrade there goes unseen.
        backendOffers("forced")
        assertNull(check())
    }

    @Test
    fun aWeekOldCheckAsksAgainAndTheSameVersionIsNotEmittedTwice() {
        // Eight days is past the one-week window, so the seeded record counts as stale and the
        // next check asks the backend.
        val eightDaysAgo = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8))
        graph.appConfigLocal.saveAppVersion(AppVersion("t", "b", listOf(), "9.0.0", false, eightDaysAgo), CURRENT, OS)
        backendOffers("optional")

        // The backend offers the same 9.0.0 that is already stored, so the check runs but emits
        // nothing.
        assertNull(check())
        // The check was made and stored, so the next one waits another week.
        val stored = graph.appConfigLocal.fetchLatestAppVersion(CURRENT, OS).blockingGet()!!
        assertTrue(stored.lastChecked!!.after(eightDaysAgo))
    }

    private companion object {
        const val CURRENT = "8.3.0"
        const val OS = "35"
    }
}
