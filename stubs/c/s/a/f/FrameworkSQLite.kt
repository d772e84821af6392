// Stand-in for the support SQLite types over Android's SQLite: see README.md.
package c.s.a.f

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import c.s.a.b_2 as Database
import c.s.a.c_2 as OpenHelper
import c.s.a.f.a as FrameworkDatabase

/** Android's SQLiteDatabase, as [e]. */
class a(@JvmField val e: SQLiteDatabase) : Database

/** Opens databases through Android's SQLiteOpenHelper. */
class c : OpenHelper.c {
    override fun a(configuration: OpenHelper.b_2): OpenHelper {
        val callback = configuration.callback
        val helper = object : SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
            override fun onCreate(db: SQLiteDatabase) = callback.onCreate(FrameworkDatabase(db))

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
                callback.onUpgrade(FrameworkDatabase(db), oldVersion, newVersion)

            override fun onOpen(db: SQLiteDatabase) = callback.onOpen(FrameworkDatabase(db))
        }
        return object : OpenHelper {
            override val database get() = FrameworkDatabase(helper.writableDatabase)
        }
    }
}
