/*
 * Declares the URL-keyed feed store behind FeedRepository; getFeed asks hasFeed before it calls
 * load.
 */
package app.feed.dal

import com.ralvalix.anouncements.feed.model.Feed

/** The stored feeds, by the URL they were fetched from. */
interface FeedDAL {
    fun hasFeed(url: String): Boolean

    fun load(url: String): Feed

    /** Stores [feed] in place of what was stored for its URL. */
    fun save(feed: Feed)
}
