/*
 * On every creation, prepares notifications and an hourly background check of the configured feed;
 * on a fresh start it also hosts the navigation graph with the feed URL.
 */
package com.ralvalix.anouncements

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.feed.notify.PostNotifier
import com.ralvalix.anouncements.feed.worker.UpdateFeedWorker
import java.util.concurrent.TimeUnit
import org.koin.core.KoinComponent
import org.koin.core.inject

/** Shows nav_graph, the feed of R.string.blog_rss_url first, or of the launch intent's `feedUrl` extra. */
class MainActivity : FragmentActivity(), KoinComponent {
    private val postNotifier: PostNotifier by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val feedUrl = getString(R.string.blog_rss_url)
        postNotifier.createChannel()
        val updateFeed = PeriodicWorkRequest.Builder(UpdateFeedWorker::class.java, 1, TimeUnit.HOURS)
            .setInputData(workDataOf("feedURL" to feedUrl))
            .build()
        // KEEP leaves an already scheduled check untouched on relaunch.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("updateFeed", ExistingPeriodicWorkPolicy.KEEP, updateFeed)
        // The fragment manager restores the nav host on recreation; adding one again would stack a
        // second.
        if (savedInstanceState != null) return

        val arguments = Bundle().apply {
            putString("feedUrl", feedUrl)
            // Extras go in after the default, so a feedUrl extra replaces it and every other extra
            // reaches the graph as an argument.
            intent.extras?.let { putAll(it) }
        }
        val navHost = NavHostFragment.create(R.navigation.nav_graph, arguments)
        // Making it the primary navigation fragment lets back presses pop the graph's stack.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, navHost)
            .setPrimaryNavigationFragment(navHost)
            .commit()
    }
}
