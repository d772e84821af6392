// Stand-in for Room's configuration, tracker and open callback, under the short names that
// FeedDatabase_Impl was compiled against: see README.md.
package c.q

import android.content.Context
import androidx.room.RoomDatabase
import c.s.a.b_2 as Database
import c.s.a.c_2 as OpenHelper
import c.s.a.f.a as FrameworkDatabase

/** How a database is opened: the open-helper factory [a], the context [b] and the file name [c]. */
class a(@JvmField val a: OpenHelper.c, @JvmField val b: Context, @JvmField val c: String?)

/** Tracks the tables of a database from the moment it is open. */
class e_2(database: RoomDatabase, shadowTables: Map<String, String>, viewTables: Map<String, Set<String>>, vararg val tableNames: String) {
    var openDatabase: Database? = null

    fun a(db: Database) {
        openDatabase = db
    }
}

/**
 * Opens a database through [delegate]: creates its tables, drops and recreates them on a version
 * change (there are no migrations), and refuses one whose identity hash or schema is not the
 * expected one.
 */
class g_2(configuration: c.q.a, private val delegate: a, private val identityHash: String, private val legacyHash: String) :
    OpenHelper.a(delegate.version) {

    override fun onCreate(db: Database) {
        delegate.a(db)
        delegate.c(db)
    }

    override fun onUpgrade(db: Database, oldVersion: Int, newVersion: Int) {
        delegate.b(db)
        delegate.a(db)
    }

    override fun onOpen(db: Database) {
        val stored = (db as FrameworkDatabase).e.rawQuery("SELECT identity_hash FROM room_master_table WHERE id = 42", null)
            .use { if (it.moveToFirst()) it.getString(0) else null }
        check(stored == identityHash || stored == legacyHash) { "Room cannot verify the data integrity: the identity hash is $stored" }
        val result = delegate.g(db)
        check(result.a) { "The database does not have the expected schema: ${result.b}" }
        delegate.d(db)
    }

    /** The generated code: create tables, drop them, created, opened, before and after a migration, validate. */
    abstract class a(@JvmField val version: Int) {
        abstract fun a(db: Database)
        abstract fun b(db: Database)
        abstract fun c(db: Database)
        abstract fun d(db: Database)
        abstract fun e(db: Database)
        abstract fun f(db: Database)
        abstract fun g(db: Database): b_2
    }

    class b_2(@JvmField val a: Boolean, @JvmField val b: String?)
}
