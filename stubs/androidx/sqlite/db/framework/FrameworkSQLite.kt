// Stand-in for the support SQLite types over Android's SQLite: see README.md.
package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase as Database
import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase as FrameworkDatabase

class FrameworkSQLiteDatabase(@JvmField val mDelegate: SQLiteDatabase) : Database {
    override fun execSQL(sql: String) = mDelegate.execSQL(sql)
}

class FrameworkSQLiteOpenHelperFactory : OpenHelper.Factory {
    override fun create(configuration: OpenHelper.Configuration): OpenHelper {
        val callback = configuration.callback
        // No onConfigure or onDowngrade forwarding here; a downgrade reaches SQLiteOpenHelper's
        // default, which throws, as the library's callback default does.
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
