// Stand-in for the support SQLite types: see README.md.
package androidx.sqlite.db

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase as Database

interface SupportSQLiteDatabase {
    fun execSQL(sql: String)
}

interface SupportSQLiteOpenHelper {
    val database: Database

    abstract class Callback(@JvmField val version: Int) {
        abstract fun onCreate(db: Database)
        abstract fun onUpgrade(db: Database, oldVersion: Int, newVersion: Int)
        /**
         * Abstract here, unlike the library, where onOpen has an empty default body.
         */
        abstract fun onOpen(db: Database)
    }

    /** What to open: the file [name] and the [callback]; the no-backup flag is not used. */
    class Configuration(val context: Context, val name: String?, val callback: Callback, noBackupDirectory: Boolean)

    fun interface Factory {
        fun create(configuration: Configuration): SupportSQLiteOpenHelper
    }
}
