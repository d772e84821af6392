/*
 * Background work that finds a feed's new entries and posts one notification for each. It reads
 * the feed URL from its input data, gets the repository and notifier from Koin, and then takes one
 * of three paths: no cached feed, an up-to-date cache, or a fresh fetch compared with the cached
 * copy. It reports success whenever no exception escapes.
 */
package com.ralvalix.anouncements.feed.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.feed.repository.FeedRepository
import app.feed.notify.PostNotifier
import com.ralvalix.anouncements.feed.model.Entry
import org.koin.core.KoinComponent
import org.koin.core.inject

class UpdateFeedWorker(
        appContext: Context,
        workerParams: WorkerParameters
) : Worker(appContext, workerParams), KoinComponent {

    override fun doWork(): Result {
        // A missing "feedURL" input throws here, so the work fails.
        val feedUrl = inputData.getString("feedURL")!!

        val feedRepository: FeedRepository by inject()
        val newPostNotifier: PostNotifier by inject()

        val newEntries = when {
            //there is no feed now, it is 'new'
            !feedRepository.cache.hasFeed(feedUrl) -> feedRepository.fetchFeed(feedUrl).entries
            //stored feed is up to date, nothing is new
            feedRepository.isUpToDate(feedUrl) -> listOf<Entry>()
            //slower path, which goes through all posts
            else -> {
                val oldFeed = feedRepository.cache.load(feedUrl)
                val newFeed = feedRepository.fetchFeed(feedUrl)

                // Entries are matched only by id, so an edited post that keeps its id is not new.
                // Each fetched entry is checked against every cached one.
                newFeed.entries.filterNot { oldFeed.entries.any { oldPost -> oldPost.id == it.id } }
            }
        }

        newEntries.forEach { newPostNotifier.notifyNewPost(it) }

        return Result.success()
    }
}
