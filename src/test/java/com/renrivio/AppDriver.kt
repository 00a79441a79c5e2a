/*
 * Test harness that runs the app's activities under Robolectric as a person would use them. The
 * driver keeps every activity controller it built in start order; settle moves the main looper on
 * in 50 ms steps, lays out every root and builds whatever activity the app asked for, so the
 * newest unfinished one becomes top. texts and tap walk the same roots, the showing dialog before
 * the activity, through both plain view trees and Compose semantics. Construction resets state
 * that outlives a single test in the JVM, so each test needs a new driver.
 */
package com.renrivio

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.graphics.RecordingCanvas
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendStandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/**
 * Drives the app as a user does: starts an activity, lets the main looper and the app's
 * background work run, follows the activities it starts, reads the texts on the screen and taps.
 */
class AppDriver {
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    init {
        // As on a device: the window manager shows the app's windows, and frames come as time passes.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true")
        // With the Choreographer paused, frames fire only as the looper clock is moved forward,
        // one every 16 ms, so each 50 ms step of settle delivers about three frames.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // The main thread's Choreographer outlives each test, its looper's queue does not: a frame
        // an earlier test left scheduled never comes, and no later frame would be asked for.
        ReflectionHelpers.setField(Choreographer.getInstance(), "mFrameScheduled", false)
        // Canvases an earlier test drew with wait in a pool, naming native canvases that went with it.
        val canvases = ReflectionHelpers.getStaticField<Any>(RecordingCanvas::class.java, "sPool")
        // acquire returns null once the pool is empty, so the empty loop drains it and later
        // drawing gets new canvases.
        while (ReflectionHelpers.callInstanceMethod<Any?>(canvases, "acquire") != null) Unit
        repostUiWork()
        BackendStandIn.ensureStarted()
        Router.attach(RuntimeEnvironment.getApplication())
    }

    /**
     * Compose's main-thread dispatcher outlives each test too: work it had posted went with the
     * looper's queue, and it would wait for it for ever (no recomposition after a tap). Post it again.
     */
    private fun repostUiWork() {
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        val callback = field("dispatchCallback").get(main)
        // Each flag says a dispatch was asked for whose runnable or frame callback went with the
        // old queue; posting the same callback again on the handler or the Choreographer lets it
        // run.
        if (field("scheduledTrampolineDispatch").getBoolean(main)) (field("handler").get(main) as Handler).post(callback as Runnable)
        if (field("scheduledFrameDispatch").getBoolean(main)) main.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
    }

    /**
     * Throws NoSuchElementException when no activity was started or every one is finishing.
     */
    val top: Activity get() = controllers.last { !it.get().isFinishing }.get()

    /** Every intent the app started, those for other apps (browser, dialler, share) included. */
    val started = mutableListOf<Intent>()

    /** The showing dialog's window first (it lies over the activity), then the top activity's. */
    private val roots: List<View>
        get() = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView,
            controllers.lastOrNull { !it.get().isFinishing }?.get()?.window?.decorView)

    fun start(intent: Intent): AppDriver {
        // The intent must name its class: with no component the !! throws before anything starts.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // setup() takes the activity through create, start and resume and makes it visible; settle
        // then lets its first posted work run.
        controllers += Robolectric.buildActivity(cls, intent).setup()
        return settle()
    }

    /**
     * Runs the main looper for a while, its clock moving on with the time that passes, so network
     * answers, posted work and animation frames arrive; follows new activities.
     */
    fun settle(millis: Long = 1500): AppDriver {
        // The budget is wall-clock time: each round moves the looper clock 50 ms and then sleeps
        // 50 ms so background threads can answer, so settle(1500) runs at most 30 rounds and the
        // looper clock moves at most 1.5 s.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            roots.forEach(::layOut)
            // nextStartedActivity takes one recorded intent per round off Robolectric's queue;
            // each one goes into started as sent, and only those resolved to a class are built
            // below.
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { started += it }?.let(::resolved)
            if (next?.component != null) {
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                // The new controller goes last, so it becomes top unless it finishes.
                controllers += Robolectric.buildActivity(cls, next).setup()
            }
            Thread.sleep(50)
        }
        return this
    }

    /** Compose measures and lays out while drawing, which this host never does: lay out as the Compose test rule does, so lazy lists compose their rows. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun layOut(view: View) {
        if (view is ViewRootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) for (i in 0 until view.childCount) layOut(view.getChildAt(i))
    }

    /** An implicit intent gets the app's activity that the system would pick for it (none: left as it is). */
    private fun resolved(intent: Intent): Intent {
        if (intent.component != null) return intent
        val app = RuntimeEnvironment.getApplication()
        // An implicit intent that only another app handles keeps no component, so settle records
        // it without starting anything.
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo?.takeIf { it.packageName == app.packageName } ?: return intent
        // The class goes on a copy, so the intent kept in started stays as the app sent it.
        return Intent(intent).setClassName(info.packageName, info.name)
    }

    /** The texts a user sees on the top activity, views and Compose alike, in screen order. */
    fun texts(): List<String> = mutableListOf<String>().also { out -> roots.forEach { collect(it, out) } }

    private fun collect(view: View, out: MutableList<String>) {
        // A hidden view hides its whole subtree, so nothing under it is collected.
        if (view.visibility != View.VISIBLE) return
        if (view is ViewRootForTest) {
            // The unmerged semantics tree gives each text node its own string; the view is still
            // walked as a ViewGroup below.
            collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
        } else if (view is TextView && view.text.isNotBlank()) {
            out += view.text.toString()
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        // Text holds a list of strings per node; blank ones are dropped, as blank TextViews are.
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.isNotBlank()) out += it.text }
        node.children.forEach { collect(it, out) }
    }

    /** Taps the first view or Compose node that shows [text] (or its clickable parent). */
    fun tap(text: String): AppDriver {
        // The dialog root is tried first, so a text shown both in a dialog and behind it taps the
        // dialog; if no root has it, check fails with the top activity's name and every visible
        // text.
        check(roots.any { tapIn(it, text) }) { "Nothing shows \"$text\" on ${top.javaClass.simpleName}: ${texts()}" }
        return settle()
    }

    private fun tapIn(view: View, text: String): Boolean {
        if (view.visibility != View.VISIBLE) return false
        if (view is ViewRootForTest && tapIn(view.semanticsOwner.unmergedRootSemanticsNode, text)) return true
        if (view is TextView && view.text.toString() == text) {
            var target: View? = view
            // Walks up to the nearest clickable ancestor, stopping at the root; with none, the
            // TextView itself is clicked.
            while (target != null && !target.isClickable) target = target.parent as? View
            (target ?: view).performClick()
            return true
        }
        // Depth-first in child order; the first match ends the search.
        if (view is ViewGroup) for (i in 0 until view.childCount) if (tapIn(view.getChildAt(i), text)) return true
        return false
    }

    private fun tapIn(node: SemanticsNode, text: String): Boolean {
        val shows = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        if (shows) {
            var target: SemanticsNode? = node
            while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
            // A matching node with no clickable ancestor returns false, so the search goes on with
            // its siblings and not its children; the click action's own result is ignored.
            target?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: return false
            return true
        }
        return node.children.any { tapIn(it, text) }
    }
}

/**
 * ARouter keeps its state in statics, set up by the first Application of the test JVM; Robolectric
 * makes a new Application per test. This points ARouter at the current one again: the context it
 * starts activities from, and the providers and interceptors built from that context.
 */
object Router {
    fun attach(app: android.app.Application) {
        val router = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
        val context = router.getDeclaredField("mContext").apply { isAccessible = true }
        // Nothing to do when ARouter already holds this Application.
        if (context.get(null) === app) return
        // The cached providers and interceptors were built from the old context; clearing them
        // makes afterInit build them again.
        val warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse")
        (warehouse.getDeclaredField("providers").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        (warehouse.getDeclaredField("interceptors").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        // Both classes keep their own static context, and both must point at the new Application.
        for (cls in listOf(router, com.alibaba.android.arouter.core.LogisticsCenter::class.java)) {
            cls.getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
        }
        router.getDeclaredMethod("afterInit").apply { isAccessible = true }.invoke(null)
        Thread.sleep(300) // the interceptor service loads its interceptors on ARouter's executor
    }
}
