// Stand-in for Room's database: see README.md.
package androidx.room

import androidx.sqlite.db.SupportSQLiteDatabase as Database
import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase as FrameworkDatabase

abstract class RoomDatabase {
    @JvmField var mDatabase: Database? = null

    @JvmField var mCallbacks: MutableList<Callback>? = null
    lateinit var openHelper: OpenHelper
        private set
    private lateinit var tracker: InvalidationTracker

    fun init(configuration: DatabaseConfiguration) {
        openHelper = createOpenHelper(configuration)
        tracker = createInvalidationTracker()
    }

    abstract fun createOpenHelper(configuration: DatabaseConfiguration): OpenHelper

    abstract fun createInvalidationTracker(): InvalidationTracker

    fun internalInitInvalidationTracker(db: Database) = tracker.internalInit(db)

    /**
     * Unlike Room, there is no main-thread check or invalidation-tracker sync; the framework
     * database is used directly.
     */
    fun runInTransaction(body: Runnable) {
        val sql = (openHelper.database as FrameworkDatabase).mDelegate
        sql.beginTransaction()
        try {
            body.run()
            sql.setTransactionSuccessful()
        } finally {
            sql.endTransaction()
        }
    }

    abstract class Callback {
        abstract fun onOpen(db: Database)
    }
}
