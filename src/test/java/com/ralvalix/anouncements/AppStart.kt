/*
 * Asserts nothing: it launches the app, on the feed address from the feedUrl system property when
 * one is set, and prints the row titles and any toast for a person to read.
 */
package com.ralvalix.anouncements

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The app's start under Robolectric (see README.md): launches it and prints what the feed screen
 * shows. -DfeedUrl=... gives the feed screen another feed address.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val titles = awaitFeed(launch(System.getProperty("feedUrl")))
        titles.forEach { println(it) }
        ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }
    }
}
