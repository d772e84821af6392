/*
 * Runs EntryDao's operations as hand-written SQL on the database behind Room's open helper, and no
 * statement opens a transaction of its own.
 */
package app.feed.dal.room

import androidx.room.RoomDatabase
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import com.ralvalix.anouncements.feed.data.database.room.EntryEntity

class EntryDaoImpl(private val db: RoomDatabase) : EntryDao {
    private val sql get() = (db.openHelper.database as FrameworkSQLiteDatabase).mDelegate

    /**
     * Each entry is its own INSERT OR REPLACE, so a conflicting stored row is replaced; an empty
     * list runs nothing.
     */
    override fun insertAll(entries: List<EntryEntity>) = entries.forEach {
        sql.execSQL("INSERT OR REPLACE INTO `EntryEntity` (`id`,`feedId`,`publishedDate`,`updatedDate`,`authorName`,`url`,`title`,`content`) VALUES (?,?,?,?,?,?,?,?)",
            arrayOf(it.id, it.feedId, it.publishedDate, it.updatedDate, it.authorName, it.url, it.title, it.content))
    }

    /**
     * Goes through the URL's FeedEntity row, so a URL with no stored feed deletes nothing.
     */
    override fun deleteByFeedUrl(url: String) = sql.execSQL(
        "DELETE FROM `EntryEntity` WHERE `feedId` IN (SELECT `id` FROM `FeedEntity` WHERE `url` = ?)", arrayOf(url))

    override fun findByFeedId(feedId: String) = sql.rawQuery(
        "SELECT `id`,`feedId`,`publishedDate`,`updatedDate`,`authorName`,`url`,`title`,`content` FROM `EntryEntity` WHERE `feedId` = ?",
        arrayOf(feedId)).use { cursor ->
        List(cursor.count) {
            // Columns are read by position, so the SELECT list and EntryEntity's constructor must
            // keep one order.
            cursor.moveToPosition(it)
            EntryEntity(cursor.getString(0), cursor.getString(1), cursor.getLong(2), cursor.getLong(3),
                cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7))
        }
    }
}
