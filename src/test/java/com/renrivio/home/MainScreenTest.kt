/*
 * Starts MainActivity signed in and checks each tab's actions plus the terms, rate-us,
 * revalidation and back rules, against a backend started once per class. Helpers walk both Compose
 * semantics trees and plain TextViews across the activity window and every showing dialog, so
 * texts and taps reach both kinds of screen. press invokes a node's click action, and idle runs
 * the main looper without following started activities, so each tap's intent is read with sent()
 * and compared by target class name. laidOut measures the screen at 480 by 800 so that lazy lists
 * and scroll ranges exist before assertions run.
 */
package com.renrivio.home

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.renrivio.AppDriver
import com.renrivio.NrmaApp
import com.renrivio.deeplink.DeepLinkRouter
import com.renrivio.guide.SplashActivity
import com.renrivio.guide.startBackend
import com.renrivio.guide.until
import com.renrivio.home.compose.home.HomeViewModel
import com.renrivio.home.compose.home.event.HomeScreenEvent
import com.renrivio.home.fragment.PerkDetailsActivity
import com.renrivio.home.fragment.MapFragment
import com.renrivio.poi.markers
import com.renrivio.repo.fuel.model.FuelStation
import com.renrivio.repo.global.GlobalDataSource
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.member.model.Vehicle
import com.renrivio.repo.rsa.model.ServiceRequest
import com.renrivio.repo.rsa.model.ServiceType
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.xmlpull.v1.XmlPullParser

/** The main screen and its tabs, signed in, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private val app get() = RuntimeEnvironment.getApplication() as NrmaApp
    /**
     * The order matches the main_tab index, from 0 for home to 4 for community. shownTab,
     * mainTabExtraSelectsEachTab and the deep-link rule all index into this list.
     */
    private val tags = listOf("home", "services", "map", "benefits", "community")

    /** Signs in as the app does after the SMS step: mobile, code, then the CMS cookies. */
    private fun signIn() {
        // Animations off, as in a device's developer settings: the shimmer of a loading image
        // repeats for ever, and the main looper would never be idle.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val members = app.memberDataSource
        members.validateMobile("0412345678").blockingAwait()
        val member = members.validateSms("0412345678", "123456").blockingGet()
        // getCmsCookies takes the member that validateSms returns, so these three calls must run
        // in this order.
        members.getCmsCookies(member).blockingGet()
    }

    companion object {
        /** Trust in the stand-in must stand before the Application builds its HTTP client. */
        @JvmStatic @BeforeClass fun backend() = startBackend()
    }

    private fun startMain(tab: Int? = null): AppDriver {
        signIn()
        val intent = Intent(app, MainActivity::class.java)
        // With the extra, index i must show tags[i]. Without it, the activity picks its own
        // starting tab.
        if (tab != null) intent.putExtra("main_tab", tab)
        return AppDriver().start(intent).settle(3000)
    }

    private fun shownTab(driver: AppDriver): String {
        val fm = (driver.top as MainActivity).supportFragmentManager
        // single makes the test fail when no tab, or more than one tab, is visible.
        return tags.single { fm.findFragmentByTag(it)?.isVisible == true }
    }

    @Test
    fun mainTabExtraSelectsEachTab() {
        // Tab 2 (map) is covered by the map jobs' MapTabTest.
        for (i in listOf(0, 1, 3, 4)) {
            val driver = startMain(i)
            assertEquals(tags[i], shownTab(driver))
            // Only Home is checked for the member's greeting and member number.
            if (i == 0) assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Hi Alex", "12345678")))
        }
    }

    // ---- helpers: dialogs, taps that don't follow, the intents the app sends ----

    private val globals: GlobalDataSource get() = app.mGlobalRepo

    /** The top activity's window and every dialog it shows. */
    private fun AppDriver.windows(): List<View> =
        listOf(top.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    /**
     * Collects every semantics node under visible views, depth-first, into the shared out list. An
     * invisible view hides its whole subtree. A Compose root contributes its unmerged tree, so a
     * text nested in a button stays its own node.
     */
    private fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        if (view.visibility != View.VISIBLE) return out
        if (view is ViewRootForTest) {
            fun add(n: SemanticsNode) { out += n; n.children.forEach(::add) }
            add(view.semanticsOwner.unmergedRootSemanticsNode)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }

    /**
     * Gathers the non-blank text of every visible TextView, skipping invisible subtrees. This
     * covers dialogs and views that are not drawn by Compose.
     */
    private fun textViews(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) textViews(view.getChildAt(i), out)
        return out
    }

    /** Texts on the screen and in its dialogs. */
    private fun AppDriver.allTexts(): List<String> = windows().flatMap { w ->
        nodes(w).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } + textViews(w)
    }

    /** Taps the [nth] Compose node showing [text] (screen or dialog); new activities are left unstarted. */
    private fun AppDriver.press(text: String, nth: Int = 0, long: Boolean = false): AppDriver {
        // Nodes are gathered across all windows in tree order and filtered to those whose Text
        // list holds exactly this text. nth picks among the matches, so press("View all", 1) is
        // the second View all. When nothing matches, the error lists every text on screen.
        val action = if (long) SemanticsActions.OnLongClick else SemanticsActions.OnClick
        var node: SemanticsNode? = windows().flatMap { nodes(it) }
            .filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            .getOrNull(nth) ?: error("Nothing shows \"$text\": ${allTexts()}")
        // The text usually sits in a child of the clickable node, so the search climbs parents
        // until one offers the action. The !! fails the test when no ancestor does.
        while (node != null && node.config.getOrNull(action) == null) node = node.parent
        node!!.config[action].action!!.invoke()
        // idle is used rather than settle, so started activities stay queued for sent() instead of
        // being opened.
        return idle()
    }

    /** Runs the main looper without following new activities. */
    private fun AppDriver.idle(millis: Long = 1500): AppDriver {
        val end = System.currentTimeMillis() + millis
        // Each step advances 50 ms of looper time and then sleeps 50 ms of real time, so
        // background work can post back. The default 1500 ms gives at most about 15 steps.
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(50) }
        return this
    }

    /** The next activity the app asked for, not started. */
    private fun sent(): Intent = shadowOf(app).nextStartedActivity ?: error("no activity started")

    /**
     * Gives the target's simple class name: com.renrivio.home.MainActivity becomes MainActivity.
     * It is null when the intent names no component, as with a dial intent.
     */
    private fun Intent.target() = component?.className?.substringAfterLast('.')

    /** Lays the screen out at phone size, so lazy lists and scroll ranges are measured. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun AppDriver.laidOut(): AppDriver {
        val decor = top.window.decorView
        // EXACTLY specs fix the root at 480 by 800 pixels, whatever size the content asks for.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 480, 800)
        // Compose measures changed content when it draws, and nothing draws here.
        fun compose(v: View) { if (v is ViewRootForTest) v.measureAndLayoutForTest(); if (v is ViewGroup) for (i in 0 until v.childCount) compose(v.getChildAt(i)) }
        // This runs twice with idling in between, so content changed by the first pass is measured
        // by the second.
        repeat(2) { compose(decor); idle(300) }
        return this
    }

    private fun startSignedIn(tab: Int? = null, termsAccepted: Boolean = true): AppDriver {
        signIn()
        // Accepting terms first keeps the terms modal off the screen. homeTabActions passes false
        // so that it can test that modal.
        if (termsAccepted) globals.acceptTerms()
        return AppDriver().start(Intent(app, MainActivity::class.java).apply { if (tab != null) putExtra("main_tab", tab) }).settle(3000)
    }

    /** The intent of the launcher shortcut with [action], as the manifest registers it on the launcher activity. */
    private fun shortcutIntent(action: String): Intent {
        // Reads the android.app.shortcuts resource id from SplashActivity's meta-data, then scans
        // that XML for the intent element whose android:action matches. The returned intent is
        // built from that element's targetPackage and targetClass.
        val info = app.packageManager.getActivityInfo(ComponentName(app, SplashActivity::class.java), PackageManager.GET_META_DATA)
        val xml = app.resources.getXml(info.metaData.getInt("android.app.shortcuts"))
        val ns = "http://schemas.android.com/apk/res/android"
        while (xml.next() != XmlPullParser.END_DOCUMENT) {
            if (xml.eventType == XmlPullParser.START_TAG && xml.name == "intent" && xml.getAttributeValue(ns, "action") == action) {
                return Intent(action).setClassName(xml.getAttributeValue(ns, "targetPackage"), xml.getAttributeValue(ns, "targetClass"))
            }
        }
        // The end of the document was reached without a matching intent element.
        error("no shortcut $action")
    }

    // ---- one test a job ----

    /** Bottom tabs, re-tap scrolls Home up, back to Home. */
    @Test
    fun bottomTabsReTapAndBack() {
        val driver = startSignedIn()
        driver.tap("Services")
        assertEquals("services", shownTab(driver))
        driver.tap("Community")
        assertEquals("community", shownTab(driver))
        driver.tap("Home").laidOut()
        assertEquals("home", shownTab(driver))
        // This takes the first node with a vertical scroll range, whose value is the current
        // scroll offset. It is read again at each check, after the taps and layouts.
        val scroll = { nodes(driver.top.window.decorView).first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null } }
        // Scrolling down 400 must leave a positive offset. A second tap on the already selected
        // Home tab must bring it back to 0.
        scroll().config[SemanticsActions.ScrollBy].action!!.invoke(0f, 400f)
        driver.idle(300)
        assertTrue(scroll().config[SemanticsProperties.VerticalScrollAxisRange].value() > 0f)
        driver.tap("Home").laidOut()
        assertEquals(0f, scroll().config[SemanticsProperties.VerticalScrollAxisRange].value())
        driver.tap("Benefits")
        // Back from Benefits returns to Home rather than leaving the activity.
        driver.top.onBackPressed()
        driver.settle()
        assertEquals("home", shownTab(driver))
    }

    /** Home's member header, cards, near-me, carousels, get-involved, offer modal, terms and shortcuts. */
    @Test
    fun homeTabActions() {
        // Terms: disagree signs out to Splash.
        var driver = startSignedIn(termsAccepted = false)
        // The terms modal shows because terms were left unaccepted. Disagreeing clears the member
        // and asks for SplashActivity.
        driver.press("I don't agree")
        assertEquals("SplashActivity", sent().target())
        assertNull(app.memberDataSource.member)
        ShadowDialog.getShownDialogs().forEach { it.dismiss() } // that Main is gone with its modal
        driver = startSignedIn(termsAccepted = false)
        driver.press("I agree")
        assertFalse(driver.allTexts().toString(), driver.allTexts().contains("Terms and conditions"))
        // A long press copies the member number to the clipboard.
        driver.press("12345678", long = true)
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("12345678", clip.getItemAt(0).text.toString())
        driver.press("Wallet")
        assertEquals("ProfileActivity", sent().target())
        driver.press("Request roadside assistance")
        assertEquals("NewRequestActivity", sent().target())
        driver.press("Cheaper fuel near you")
        // Either target passes: the fuel link may go through the deep-link activity or straight to
        // the web view.
        assertTrue(sent().target() in listOf("DeepLinkActivity", "DefaultWebActivity"))
        driver.press("Learn more")
        assertTrue(driver.allTexts().contains("Your offer"))
        // The offer modal is dismissed so that the next presses reach the home screen underneath
        // it.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        // The three View all links, counted in screen order, open the web, collection and articles
        // pages. The second must carry a collection_section extra.
        driver.press("View all", 0)
        assertEquals("DefaultWebActivity", sent().target())
        driver.press("View all", 1)
        sent().let { assertEquals("CollectionPageActivity", it.target()); assertNotNull(it.extras!!.get("collection_section")) }
        driver.press("View all", 2)
        assertEquals("ArticlesActivity", sent().target())
        driver.press("Ten drives to take this summer")
        assertEquals("DefaultWebActivity", sent().target())
        driver.press("Fuel savings")
        assertEquals("https://myclub.example/benefits/fuel", sent().getStringExtra("url"))
        driver.press("Get involved")
        assertEquals("community", shownTab(driver))
        assertTrue(driver.allTexts().toString(), driver.allTexts().contains("Volunteer your time"))
        driver.tap("Home")
        // Fuel switches to the map tab. After the markers load, every marker must be tagged with a
        // FuelStation.
        driver.press("Fuel")
        assertEquals("map", shownTab(driver))
        driver.settle(3000)
        assertTrue(driver.markers().isNotEmpty() && driver.markers().all { it.tag is FuelStation })
        // App shortcut: the launcher's browse-benefits shortcut opens the Benefits tab through Splash.
        app.mGlobalRepo.refresh() // past the onboarding, as the sign-in from it leaves a member
        // Starting a new driver with the shortcut intent goes through Splash, so the wait is for
        // MainActivity before the tab is checked.
        val shortcut = AppDriver().start(shortcutIntent("app.shortcuts.browse_benefits")).until { top is MainActivity }.settle(3000)
        assertEquals("benefits", shownTab(shortcut))
    }

    /** Services' request, battery, EV, help-me-find and partner links; the non-member dialog. */
    @Test
    fun servicesTabActions() {
        val driver = startSignedIn(1)
        driver.press("Request assistance")
        assertEquals("NewRequestActivity", sent().target())
        driver.press("New battery")
        assertTrue(driver.allTexts().contains("When do you need a new battery?"))
        driver.press("Book now")
        assertEquals("NewRequestActivity", sent().target())
        // Services sends EV charging to the validation screen, which EvValidationTest covers.
        driver.press("Charge your electric vehicle")
        assertEquals("EvValidationActivity", sent().target())
        driver.press("Car hire with SIXT")
        val sixt = sent()
        assertTrue(sixt.target(), sixt.target() == "DefaultWebActivity" || sixt.target() == "DeepLinkActivity")
        driver.press("Fuel")
        assertEquals("map", shownTab(driver))
        // A member without roadside assistance gets the non-member dialog, whose call dials.
        app.memberDataSource.clearMember()
        app.memberDataSource.validateMember("3456", "2026").blockingGet()
        // The new member gets a fresh MainActivity on Services, so the dialog is tied to that
        // member.
        val other = AppDriver().start(Intent(app, MainActivity::class.java).putExtra("main_tab", 1)).settle(3000)
        other.press("Request assistance")
        assertTrue(other.allTexts().contains("OK"))
        other.press("OK")
        other.press("Get roadside assistance")
        other.press("Yes, add it")
        assertEquals(Intent.ACTION_DIAL, sent().action)
        // A member with neither roadside assistance nor NCO: the upgrade call dials the member hotline, the battery booking call its line.
        app.memberDataSource.clearMember()
        app.memberDataSource.validateMember("5678", "2060").blockingGet()
        val non = AppDriver().start(Intent(app, MainActivity::class.java).putExtra("main_tab", 1)).settle(3000)
        // press returns the driver, so each dialog button in the chain is pressed on the screen
        // the previous press opened.
        non.press("Request assistance").press("Call to upgrade")
        sent().let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:0491 570 110", it.dataString) }
        non.press("New battery").press("Book now").press("Call")
        sent().let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:0491 570 156", it.dataString) }
    }

    /** The EV panel shows for a member whose source channel is EV, and only the first time. */
    @Test
    fun evPanelShowsOnceForAnEvMember() {
        signIn()
        app.memberDataSource.clearMember()
        // The signed-in member is cleared and replaced by member 4567 before terms are accepted
        // and Main starts.
        app.memberDataSource.validateMember("4567", "2040").blockingGet()
        globals.acceptTerms()
        val driver = AppDriver().start(Intent(app, MainActivity::class.java)).settle(3000)
        driver.press("Start charging")
        assertEquals("EvValidationActivity", sent().target())
        // After one tap the panel is gone. A fresh MainActivity must not show it again either, so
        // the once-only choice is stored, not held on the screen.
        assertFalse(driver.allTexts().toString(), driver.allTexts().contains("Start charging"))
        val again = AppDriver().start(Intent(app, MainActivity::class.java)).settle(3000)
        assertTrue(again.allTexts().toString(), again.allTexts().contains("Hi Jordan") && !again.allTexts().contains("Start charging"))
    }

    /** A member with an active job gets the Services tab's Track your patrol card → Track patrol. */
    @Test
    fun servicesTrackPatrolCardForAnActiveJob() {
        signIn()
        app.memberDataSource.clearMember()
        val member = app.memberDataSource.validateMember("66600001", "2000").blockingGet()
        // The RSA data source is taken from the Hilt singleton component, so the job is added to
        // the same source the app reads.
        val rsa = (app.generatedComponent() as com.renrivio.DaggerNrmaApp_HiltComponents_SingletonC.SingletonCImpl).rsaDataSourceProvider.get()
        val (provider, address) = rsa.getProviderWithAddress(Coordinate(-33.8731, 151.2062)).blockingGet()!!
        rsa.addJob(ServiceRequest(ServiceType.Option.ROAD_ASSIST).apply {
            this.provider = provider
            this.address = address
            // The member's number, postcode and first subscription tie the job to the signed-in
            // member.
            memberNumber = member.number
            postcode = member.postcode
            contactName = "Test Member"
            contactPhone = "0412345678"
            serviceType = ServiceType("FLT", "Flat tyre")
            vehicle = Vehicle("PAT01")
            subscriptionNumber = member.subscriptions[0].number
        }).blockingGet()
        val driver = AppDriver().start(Intent(app, MainActivity::class.java).putExtra("main_tab", 1)).settle(3000)
        // Coming to the foreground with an active job, the app may open Track patrol by itself: back to Services.
        driver.until { (top as? com.renrivio.rsa.TrackPatrolActivity)?.finish(); top is MainActivity && "Track your patrol" in texts() }
        driver.press("Track your patrol")
        assertEquals("TrackPatrolActivity", sent().target())
    }

    /** Benefits: my perks → perk details with its perk; partner offers → collection page. */
    @Test
    @Config(shadows = [ColorSpaceBitmapShadow::class]) // the search field's clear icon is drawn into a bitmap
    fun benefitsTabActions() {
        val driver = startSignedIn(3)
        driver.press("View all", 0)
        sent().let { assertEquals("CollectionPageActivity", it.target()) }
        driver.press("My perks")
        // The perks list is laid out, so items below the first screenful exist before one is
        // pressed.
        driver.laidOut()
        driver.press("10% off holiday park stays")
        val perk = sent()
        assertEquals("PerkDetailsActivity", perk.target())
        assertEquals("PK-TRAVEL-1", perk.getStringExtra("perk_id"))
        // Starting the sent intent opens the details page for the perk id it carries.
        val details = AppDriver().start(perk).settle(3000)
        assertTrue(details.top is PerkDetailsActivity)
        assertTrue(details.allTexts().toString(), details.allTexts().contains("Cabins, powered sites and glamping, all year round."))
        // Search: the header's search icon, a keyword, then Search → /app/web with the search URL.
        nodes(driver.top.window.decorView).first {
            // The search icon is found as the first clickable node whose content description is a
            // single empty string.
            it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") && it.config.getOrNull(SemanticsActions.OnClick) != null
        }.config[SemanticsActions.OnClick].action!!.invoke()
        driver.idle()
        driver.windows().flatMap { nodes(it) }.first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString("holiday"))
        // With nth 1, the second node showing Search is pressed. The expected URL is the
        // search_url string formatted with the keyword.
        driver.idle().press("Search", 1)
        sent().let { assertEquals("DefaultWebActivity", it.target()); assertEquals(app.getString(com.renrivio.R.string.search_url, "holiday"), it.getStringExtra("url")) }
    }

    /** Community pages, links → /app/web, CommunityTabSelectEvent switches the page. */
    @Test
    fun communityTabActions() {
        val driver = startSignedIn(4).laidOut()
        assertTrue(driver.allTexts().toString(), driver.allTexts().contains("Volunteers wanted for community road-safety days"))
        driver.press("Volunteers wanted for community road-safety days")
        sent().let { assertEquals("DefaultWebActivity", it.target()); assertEquals("https://myclub.example/articles/road-safety-volunteers", it.getStringExtra("url")) }
        // Posting on the default EventBus switches the Community page to index 1 without any tap.
        org.greenrobot.eventbus.EventBus.getDefault().post(com.renrivio.basic.event.CommunityTabSelectEvent(1))
        driver.idle().laidOut()
        assertTrue(driver.allTexts().toString(), driver.allTexts().contains("Volunteer your time"))
        driver.press("Volunteer your time")
        sent().let { assertEquals("DefaultWebActivity", it.target()); assertEquals("https://myclub.example/community/volunteer", it.getStringExtra("url")) }
    }

    /** Articles' four tabs list the stand-in's articles; an article → /app/web. */
    @Test
    fun articlesTabs() {
        signIn()
        val driver = AppDriver().start(Intent(app, ArticlesActivity::class.java)).settle(3000).laidOut()
        val listed = mapOf(
            "Travel" to "Ten drives to take this summer",
            "Electric vehicles" to "Members save 20% at harbourside restaurants",
            "Driving" to "New speed cameras on the M4: what changes",
            "Community" to "Ten drives to take this summer",
        )
        // Each tab must list its title. Community lists the same travel article as Travel.
        for ((tab, title) in listed) {
            driver.press(tab).laidOut()
            assertTrue("$tab: ${driver.allTexts()}", driver.allTexts().contains(title))
        }
        driver.press("Travel").laidOut()
        driver.press("Ten drives to take this summer")
        sent().let { assertEquals("DefaultWebActivity", it.target()); assertEquals("https://myclub.example/articles/ten-summer-drives", it.getStringExtra("url")) }
    }

    // ---- rules ----

    /** The deep-link tab routes and the bottom navigation agree on each tab's index. */
    @Test
    fun tabRoutesMatchTheBottomNavigation() {
        // Each route's first value is a tab index, so tags at that index must equal the route's
        // name.
        for ((name, route) in DeepLinkRouter.tabRoutes) assertEquals(name, tags[route.first])
    }

    /** The rate-us prompt shows on the 5th launch only; the counter is read and written under one key. */
    @Test
    fun rateUsOnTheFifthLaunchOnly() {
        signIn()
        globals.acceptTerms()
        // Each launch brings the app's process to the foreground (process ON_START), as the system does.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // The process starts at CREATED, so each later move to RESUMED counts as one start in the
        // foreground.
        process.currentState = Lifecycle.State.CREATED
        val driver = AppDriver().start(Intent(app, MainActivity::class.java)).settle(500)
        // There are six foregrounds. Earlier dialogs are dismissed before each one, so only a
        // newly shown prompt is seen, and only launch 5 may show it.
        val shownAt = (1..6).filter {
            ShadowDialog.getShownDialogs().forEach { it.dismiss() }
            process.currentState = Lifecycle.State.RESUMED
            driver.settle(300)
            process.currentState = Lifecycle.State.CREATED
            driver.windows().any { textViews(it).contains("Enjoying the app? Please rate us in the Play Store.") }
        }
        assertEquals(listOf(5), shownAt)
        // The counter reaches 6, so every foreground was counted, including the one after the
        // prompt.
        assertEquals(6, globals.launchCount)
    }

    /** Daily revalidation: 400103 and 400101 sign out to Splash; a member validated today is not checked again. */
    @Test
    fun dailyRevalidationDecision() {
        fun breakPostcode() {
            val prefs = app.getSharedPreferences("member", Context.MODE_PRIVATE)
            // Rewrites the quoted "2000" in the stored member JSON to "2999", so the stored member
            // no longer matches the backend.
            prefs.edit().putString("member", prefs.getString("member", "")!!.replace("\"2000\"", "\"2999\"")).commit()
        }
        signIn()
        breakPostcode()
        // Marking the member validated today skips the check, so the changed postcode goes
        // unnoticed on this start.
        globals.markMemberValidated()
        AppDriver().start(Intent(app, MainActivity::class.java)).settle(2000)
        assertNotNull("validated today: not checked again", app.memberDataSource.member)

        globals.lastOpenedWallet = 0
        // Clearing lastOpenedWallet and revalidate_time forces the check on the next start. That
        // start signs out to Splash with is_force_logout set.
        app.getSharedPreferences("global", Context.MODE_PRIVATE).edit().remove("revalidate_time").commit()
        val invalid = AppDriver().start(Intent(app, MainActivity::class.java)).settle(2000)
        assertNull(app.memberDataSource.member)
        assertTrue(invalid.top is SplashActivity)
        assertTrue(invalid.top.intent.getBooleanExtra("is_force_logout", false))

        val deleted = app.memberDataSource.validateMember("55500001", "2600").blockingGet()
        // A member whose account is deleted fails the check too. This time Splash receives a
        // login_error extra instead.
        app.memberDataSource.deleteAccount(deleted.contactId).blockingGet()
        val gone = AppDriver().start(Intent(app, MainActivity::class.java)).settle(2000)
        assertNull(app.memberDataSource.member)
        assertNotNull((gone.top as SplashActivity).intent.extras!!.get("login_error"))
    }

    /** A personalised offer shows on Home; a standard one doesn't. */
    @Test
    fun onlyPersonalisedOffersShow() {
        // The default member sees Personalised offers. Member 3456 sees only Explore offers.
        assertTrue(startSignedIn().allTexts().contains("Personalised offers"))
        app.memberDataSource.clearMember()
        app.memberDataSource.validateMember("3456", "2026").blockingGet()
        val blue = AppDriver().start(Intent(app, MainActivity::class.java)).settle(3000)
        assertTrue(blue.allTexts().toString(), blue.allTexts().contains("Explore offers") && !blue.allTexts().contains("Personalised offers"))
    }

    /** Carousel selection: each section's "view all" opens its own page; an unknown section opens nothing, Home stays. */
    @Test
    fun carouselViewAllBySection() {
        val driver = startSignedIn()
        val home = (driver.top as MainActivity).supportFragmentManager.findFragmentByTag("home")!!
        val model = ViewModelProvider(home)[HomeViewModel::class.java]
        // Each section tag is sent straight to the Home view model. travel is not one of the known
        // sections, so it opens nothing.
        val opened = listOf("inspired_article", "featured_benefits", "latest_article", "travel").map { tag ->
            model.onEvent(HomeScreenEvent.OnClickViewAllArticle("Header", "Title", "https://myclub.example/articles", tag))
            driver.idle()
            // nextStartedActivity is null when nothing was sent, which records the null expected
            // for travel instead of failing as sent() would.
            shadowOf(app).nextStartedActivity?.target()
        }
        assertEquals(listOf("DefaultWebActivity", "CollectionPageActivity", "ArticlesActivity", null), opened)
        assertEquals("home", shownTab(driver))
    }

    @Test
    fun backGoesHomeThenToTheBackground() {
        val driver = startMain(3)
        // The first back from Benefits returns to Home. A second back leaves MainActivity on top
        // and still on Home.
        driver.top.onBackPressed()
        driver.settle()
        assertEquals("home", shownTab(driver))
        driver.top.onBackPressed()
        driver.settle()
        assertTrue(driver.top is MainActivity)
        assertEquals("home", shownTab(driver))
    }
}
