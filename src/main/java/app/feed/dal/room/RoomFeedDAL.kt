/*
 * Maps a Feed to one FeedEntity row plus its EntryEntity rows and back, turning Dates into epoch
 * milliseconds and again into Dates.
 */
package app.feed.dal.room

import app.feed.dal.FeedDAL
import com.ralvalix.anouncements.feed.data.database.room.EntryEntity
import com.ralvalix.anouncements.feed.data.database.room.FeedDatabase
import com.ralvalix.anouncements.feed.data.database.room.FeedEntity
import com.ralvalix.anouncements.feed.model.Entry
import com.ralvalix.anouncements.feed.model.Feed
import java.util.Date

class RoomFeedDAL(private val database: FeedDatabase) : FeedDAL {
    override fun hasFeed(url: String) = database.feedDao().findByUrl(url) != null

    override fun load(url: String): Feed {
        // Throws NullPointerException when no feed is stored for url, so hasFeed must be checked
        // first.
        val feed = database.feedDao().findByUrl(url)!!
        val entries = database.entryDao().findByFeedId(feed.id).map {
            Entry(it.id, Date(it.publishedDate), Date(it.updatedDate), it.authorName, it.url, it.title, it.content)
        }
        return Feed(feed.id, url, Date(feed.lastUpdated), entries)
    }

    override fun save(feed: Feed) = database.runInTransaction {
        // Deleting first, by URL, reaches the old entries through the stored feed row before
        // insert replaces it, even when the new id differs.
        database.entryDao().deleteByFeedUrl(feed.url)
        database.feedDao().insert(FeedEntity(feed.id, feed.url, feed.updated.time))
        database.entryDao().insertAll(feed.entries.map {
            EntryEntity(it.id, feed.id, it.publishedDate.time, it.updatedDate.time, it.authorName, it.url, it.title, it.content)
        })
    }
}
