// Stand-in for WorkManager's database type: see README.md.
package androidx.work.impl

import androidx.room.RoomDatabase

/**
 * No DAOs, unlike the library's.
 */
abstract class WorkDatabase : RoomDatabase()
