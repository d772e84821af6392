// Stand-in for Room's database (room-runtime's does not hold the members FeedDatabase_Impl uses):
// see README.md.
package androidx.room

import c.s.a.b_2 as Database
import c.s.a.c_2 as OpenHelper
import c.s.a.f.a as FrameworkDatabase

abstract class RoomDatabase {
    /** The database, once it is open. */
    @JvmField var a_4: Database? = null

    /** Told when the database opens. */
    @JvmField var g: MutableList<b_2>? = null
    lateinit var openHelper: OpenHelper
        private set
    private lateinit var tracker: c.q.e_2

    fun init(configuration: c.q.a) {
        openHelper = f(configuration)
        tracker = e()
    }

    /** Makes the open helper. */
    abstract fun f(configuration: c.q.a): OpenHelper

    /** Makes the tracker of the tables. */
    abstract fun e(): c.q.e_2

    /** Starts the tracker on the opened database. */
    fun i(db: Database) = tracker.a(db)

    fun runInTransaction(body: Runnable) {
        val sql = (openHelper.database as FrameworkDatabase).e
        sql.beginTransaction()
        try {
            body.run()
            sql.setTransactionSuccessful()
        } finally {
            sql.endTransaction()
        }
    }

    abstract class b_2 {
        abstract fun a(db: Database)
    }
}
