/*
 * Runs FeedDao's two operations as hand-written SQL on the database behind Room's open helper,
 * which is fetched anew on every call.
 */
package app.feed.dal.room

import androidx.room.RoomDatabase
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import com.ralvalix.anouncements.feed.data.database.room.FeedEntity

class FeedDaoImpl(private val db: RoomDatabase) : FeedDao {
    private val sql get() = (db.openHelper.database as FrameworkSQLiteDatabase).mDelegate

    override fun insert(feed: FeedEntity) = sql.execSQL(
        "INSERT OR REPLACE INTO `FeedEntity` (`id`,`url`,`lastUpdated`) VALUES (?,?,?)",
        arrayOf(feed.id, feed.url, feed.lastUpdated))

    override fun findByUrl(url: String) =
        sql.rawQuery("SELECT `id`,`url`,`lastUpdated` FROM `FeedEntity` WHERE `url` = ?", arrayOf(url)).use {
            // Reads only the first matching row; no match gives null, which RoomFeedDAL.hasFeed
            // turns into false.
            if (it.moveToFirst()) FeedEntity(it.getString(0), it.getString(1), it.getLong(2)) else null
        }
}
