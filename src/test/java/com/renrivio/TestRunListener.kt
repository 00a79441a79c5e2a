/*
 * Run listener that, as the run starts, installs a JVM-wide uncaught-exception handler that prints
 * the thread name and stack trace to standard error and does nothing else.
 */
package com.renrivio

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Crashlytics ends the JVM on an exception in any thread unless a default handler is already set
 * when the app starts; in tests such an exception is printed instead, and the test that caused it
 * fails on what it then sees.
 */
class TestRunListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught in ${thread.name}")
            error.printStackTrace()
        }
    }
}
