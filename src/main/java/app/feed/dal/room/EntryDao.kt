/*
 * Entry-row operations that EntryDaoImpl runs as SQL: deleting goes by feed URL, finding goes by
 * feed id.
 */
package app.feed.dal.room

import com.ralvalix.anouncements.feed.data.database.room.EntryEntity

interface EntryDao {
    fun insertAll(entries: List<EntryEntity>)

    fun deleteByFeedUrl(url: String)

    fun findByFeedId(feedId: String): List<EntryEntity>
}
