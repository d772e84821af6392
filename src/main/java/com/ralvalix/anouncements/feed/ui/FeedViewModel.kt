/*
 * Loads on a plain background thread and reports through LiveData; loadingLiveData is set
 * directly, so refresh must run on the main thread, and it goes false only after the result is
 * posted.
 */
package com.ralvalix.anouncements.feed.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.feed.repository.FeedRepository
import com.ralvalix.anouncements.feed.model.Feed
import kotlin.concurrent.thread

/** Loads the feed at the `feedUrl` argument once when made, and again on [refresh]. */
class FeedViewModel(stateHandle: SavedStateHandle, private val repository: FeedRepository) : ViewModel() {
    private val feedUrl = stateHandle.get<String>("feedUrl")!!

    /** The feed, or null and the exception that stopped its load. */
    val feedLiveData = MutableLiveData<Pair<Feed?, Exception?>>()
    val loadingLiveData = MutableLiveData<Boolean>()

    init {
        refresh()
    }

    fun refresh() {
        loadingLiveData.value = true
        thread {
            // Any Exception becomes (null, e) for the screen to show; overlapping refreshes run on
            // parallel threads and may post in either order.
            feedLiveData.postValue(try {
                Pair(repository.getFeed(feedUrl), null)
            } catch (e: Exception) {
                Pair(null, e)
            })
            loadingLiveData.postValue(false)
        }
    }
}
