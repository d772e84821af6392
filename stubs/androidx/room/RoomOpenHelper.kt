// Stand-in for Room's configuration, tracker and open callback: see README.md.
package androidx.room

import android.content.Context
import androidx.room.util.rows
import androidx.sqlite.db.SupportSQLiteDatabase as Database
import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper

class DatabaseConfiguration(@JvmField val sqliteOpenHelperFactory: OpenHelper.Factory, @JvmField val context: Context, @JvmField val name: String?)

/** Nothing in this app observes its tables, so there is nothing to track. */
class InvalidationTracker(database: RoomDatabase, shadowTables: Map<String, String>, viewTables: Map<String, Set<String>>, vararg tableNames: String) {
    fun internalInit(db: Database) {}
}

/**
 * Opens a database through [delegate]: creates its tables, drops and recreates them on a version
 * change (there are no migrations), and refuses one whose identity hash or schema is not the
 * expected one.
 */
class RoomOpenHelper(configuration: DatabaseConfiguration, private val delegate: Delegate, private val identityHash: String, private val legacyHash: String) :
    OpenHelper.Callback(delegate.version) {

    override fun onCreate(db: Database) {
        delegate.createAllTables(db)
        delegate.onCreate(db)
    }

    /**
     * Room throws here when there is no migration or destructive fallback; this stub always
     * recreates.
     */
    override fun onUpgrade(db: Database, oldVersion: Int, newVersion: Int) {
        delegate.dropAllTables(db)
        delegate.createAllTables(db)
    }

    override fun onOpen(db: Database) {
        // Room compares hashes only when this table exists and validates the schema otherwise;
        // this stub always queries it and validates on every open.
        val stored = rows(db, "SELECT identity_hash FROM room_master_table WHERE id = 42").firstOrNull()?.get("identity_hash")
        check(stored == identityHash || stored == legacyHash) { "Room cannot verify the data integrity: the identity hash is $stored" }
        val result = delegate.onValidateSchema(db)
        check(result.isValid) { "The database does not have the expected schema: ${result.expectedFoundMsg}" }
        delegate.onOpen(db)
    }

    abstract class Delegate(@JvmField val version: Int) {
        abstract fun createAllTables(db: Database)
        abstract fun dropAllTables(db: Database)
        abstract fun onCreate(db: Database)
        abstract fun onOpen(db: Database)
        abstract fun onPreMigrate(db: Database)
        abstract fun onPostMigrate(db: Database)
        abstract fun onValidateSchema(db: Database): ValidationResult
    }

    class ValidationResult(@JvmField val isValid: Boolean, @JvmField val expectedFoundMsg: String?)
}
