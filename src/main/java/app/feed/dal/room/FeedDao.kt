/*
 * Feed-row operations that FeedDaoImpl runs as SQL; findByUrl gives null when nothing matches.
 */
package app.feed.dal.room

import com.ralvalix.anouncements.feed.data.database.room.FeedEntity

interface FeedDao {
    fun insert(feed: FeedEntity)

    fun findByUrl(url: String): FeedEntity?
}
