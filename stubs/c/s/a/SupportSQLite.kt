// Stand-in for the support SQLite types, under the short names that FeedDatabase_Impl was compiled
// against: see README.md.
package c.s.a

import android.content.Context
import c.s.a.b_2 as Database

/** A database handed out by an open helper. */
interface b_2

/** An open helper: opens [database] on first use, through the callback it was made with. */
interface c_2 {
    val database: Database

    abstract class a(@JvmField val version: Int) {
        abstract fun onCreate(db: Database)
        abstract fun onUpgrade(db: Database, oldVersion: Int, newVersion: Int)
        abstract fun onOpen(db: Database)
    }

    /** What to open: the file [name] and the [callback]; the no-backup flag is not used. */
    class b_2(val context: Context, val name: String?, val callback: a, noBackupDirectory: Boolean)

    fun interface c {
        fun a(configuration: b_2): c_2
    }
}
